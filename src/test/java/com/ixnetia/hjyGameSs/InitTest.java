package com.ixnetia.hjyGameSs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.app.AlertDialog;

import com.ixnetia.hjyGameSs.utils.ConfigUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InitTest {
    private TestSupport t;

    @Before
    public void setUp() throws Exception {
        t = new TestSupport().start();
    }

    @After
    public void tearDown() {
        t.stop();
    }

    private DialogFragment policy() {
        return (DialogFragment) t.game.get().getFragmentManager().findFragmentByTag("policy_dialog_fragment");
    }

    @Test
    public void firstInitAsksForThePolicyThenLaterInitsReportAtOnce() throws Exception {
        t.factory.adtSdk().init(t.game.get());
        TestSupport.idle();
        assertTrue(t.events.isEmpty());
        ((AlertDialog) policy().getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(Arrays.asList("init"), t.events);
        assertEquals("1001", ConfigUtils.getGameId());
        assertEquals("0", ConfigUtils.getPromoteId());

        t.factory.adtSdk().init(t.game.get());
        assertEquals(Arrays.asList("init", "init"), t.events);
    }
}
