/*
 * Covers the session lifecycle through the activity, user, sdk and extend adapters. It checks that
 * the heartbeat timer is scheduled on create and torn down on destroy, and that a heartbeat reply
 * other than 200 raises a dialog that logs out. It also checks that function 105 reports real-name
 * state and age. Notifier calls land in t.events, which is cleared after init so each test sees
 * only its own events.
 */
package com.ixnetia.hjyGameSs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.ixnetia.hjyGameSs.ui.LoginActivity;
import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private TestSupport t;

    @Before
    public void setUp() throws Exception {
        t = new TestSupport().start();
        t.init();
        t.events.clear();
    }

    @After
    public void tearDown() {
        t.stop();
    }

    @Test
    public void createSchedulesTheCheckAndDestroyCancelsItAndExits() {
        t.factory.adtActivity().onCreate(t.game.get());
        t.factory.adtActivity().onResume(t.game.get());
        t.factory.adtActivity().onPause(t.game.get());
        // The check is still scheduled after onPause; only onDestroy is expected to end it.
        assertNotNull(SDKManager.task);
        t.factory.adtActivity().onDestroy(t.game.get());
        // java.util.Timer.schedule throws IllegalStateException once the timer has been cancelled.
        // A schedule call that succeeds therefore means destroy left the timer alive.
        try {
            SDKManager.timer.schedule(new TimerTask() {
                public void run() {
                }
            }, 1000);
            fail("the timer still runs");
        } catch (IllegalStateException expected) {
        }
        // Destroying the activity also reports exit to the host.
        assertEquals(Arrays.asList("exit"), t.events);
    }

    @Test
    public void refusedHeartbeatAsksToLogInAgainAndOkLogsOut() throws Exception {
        t.login("alice", "secret1");
        // The latest dialog is kept so that the 200 reply can be shown to raise no new one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // The callback is fed the JSON body directly, without a network round trip.
        new HeartbeatCallback().requestSuccess("{\"code\":200,\"msg\":\"ok\"}");
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        new HeartbeatCallback().requestSuccess("{\"code\":401,\"msg\":\"token expired\"}");
        assertEquals(401, SDKManager.heartbeatCode);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录异常，请重新登录", shadowOf(dialog).getMessage());
        // Confirming the dialog clears the uid and fires the logout notifier. Advancing the clock
        // by one second then lets the login screen be started.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertNull(SDKManager.getUid(t.game.get()));
        assertEquals(Arrays.asList("login 10001 alice", "logout"), t.events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(t.game.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void extend105ReportsTheUserOnlyAfterLoginThenLogoutAndExitNotify() throws Exception {
        final List<JSONObject> replies = new ArrayList<>();
        t.factory.adtExtend().callFunctionWithParamsCallBack(t.game.get(), 105, replies::add);
        // Before any login, 105 answers nothing at all.
        assertEquals(0, replies.size());
        String uid = t.login("alice", "secret1");
        // Identity is changed on the server after the first login. The second login picks it up
        // because SdkServer's login reply carries realName and age.
        t.server.setIdentity("alice", true, 27);
        t.login("alice", "secret1");
        t.factory.adtExtend().callFunctionWithParamsCallBack(t.game.get(), 105, replies::add);
        assertEquals(uid, replies.get(0).getString("uid"));
        assertEquals(true, replies.get(0).getBoolean("realName"));
        assertEquals(27, replies.get(0).getInt("age"));
        UserInfo user = t.factory.adtUser().getUserInfo(t.game.get());
        // Age 27 with real name set comes back from getUserInfo as "1" and "18", not as the raw
        // age.
        assertEquals(Arrays.asList("1", "18"), Arrays.asList(user.getRealName(), user.getAge()));

        // bob is a new account, so SdkServer gives him uid 10002 and the defaults false and 0.
        t.login("bob", "secret2");
        t.factory.adtExtend().callFunctionWithParamsCallBack(t.game.get(), 105, replies::add);
        assertEquals(false, replies.get(1).getBoolean("realName"));
        assertEquals(0, replies.get(1).getInt("age"));
        user = t.factory.adtUser().getUserInfo(t.game.get());
        assertEquals(Arrays.asList("0", "0"), Arrays.asList(user.getRealName(), user.getAge()));
        t.factory.adtUser().logout(t.game.get());
        t.factory.adtSdk().exit(t.game.get());
        // Both of alice's logins report the same uid, and the logout and exit calls each add one
        // event.
        assertEquals(Arrays.asList("login " + uid + " alice", "login " + uid + " alice", "login 10002 bob",
                "logout", "exit"), t.events);
    }
}
