/*
 * Runs Robolectric tests of SDK init: the privacy-policy dialog, reading the channel from the
 * package, and debug logging. Each test starts a TestSupport harness and records the callbacks it
 * sees in t.events. installPackage writes a small zip to a temp file and points the game's
 * ApplicationInfo.sourceDir at it, optionally with a signing block carrying channel JSON.
 * ChannelUtil and WalleChannelReader then read that file as if it were the installed APK.
 */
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class InitTest {
    private TestSupport t;
    private String sourceDir;

    @Before
    public void setUp() throws Exception {
        t = new TestSupport().start();
        // installPackage overwrites sourceDir, so the original is kept here and put back in
        // tearDown.
        sourceDir = t.game.get().getApplicationInfo().sourceDir;
    }

    @After
    public void tearDown() {
        t.game.get().getApplicationInfo().sourceDir = sourceDir;
        t.stop();
    }

    private DialogFragment policy() {
        // The policy dialog is found by its fragment tag, and the result is null once the dialog
        // has been dismissed.
        return (DialogFragment) t.game.get().getFragmentManager().findFragmentByTag("policy_dialog_fragment");
    }

    @Test
    public void firstInitAsksForThePolicyThenLaterInitsReportAtOnce() throws Exception {
        // The first init only shows the policy dialog. The test checks that no event is recorded
        // until the dialog is accepted.
        t.factory.adtSdk().init(t.game.get());
        TestSupport.idle();
        assertTrue(t.events.isEmpty());
        ((AlertDialog) policy().getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(Arrays.asList("init"), t.events);
        // With no channel in the package, the promote id keeps its default of "0".
        assertEquals("1001", ConfigUtils.getGameId());
        assertEquals("0", ConfigUtils.getPromoteId());

        // The second init records its event straight away, with no dialog and without idling the
        // looper.
        t.factory.adtSdk().init(t.game.get());
        assertEquals(Arrays.asList("init", "init"), t.events);
    }

    @Test
    public void decliningThePolicyClosesTheGame() throws Exception {
        t.factory.adtSdk().init(t.game.get());
        TestSupport.idle();
        ((AlertDialog) policy().getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        // Declining finishes the game activity, removes the dialog and reports no init.
        assertTrue(t.game.get().isFinishing());
        assertNull(policy());
        assertTrue(t.events.isEmpty());
    }

    @Test
    public void channelInTheSigningBlockSetsPromoteIdAndExtra() throws Exception {
        // A channel of "1024 7" is expected to split at the space: "1024" becomes the promote id
        // and "7" the extra.
        installPackage(null, "{\"channel\":\"1024 7\"}");
        t.init();
        assertEquals("1024", ConfigUtils.getPromoteId());
        assertEquals("7", ChannelLoader.getExtra());
        assertEquals(Arrays.asList("init"), t.events);
    }

    @Test
    public void channelEntryInMetaInfSetsPromoteId() throws Exception {
        // With no signing block, the channel comes from the META-INF entry name instead.
        installPackage("META-INF/channel_2048", null);
        t.init();
        assertEquals("2048", ConfigUtils.getPromoteId());
        assertEquals("2048", ChannelLoader.getChannel());
        assertEquals(Arrays.asList("init"), t.events);
    }

    @Test
    public void debugModeSwitchesKLog() {
        SDKManager.setDebugMode(false);
        com.ixnetia.hjyGameSs.utils.KLog.e("klog", "hidden");
        SDKManager.setDebugMode(true);
        com.ixnetia.hjyGameSs.utils.KLog.e("klog", "shown");
        // The flag is reset to false so that later tests start with logging off.
        SDKManager.setDebugMode(false);
        // Only the message logged while debug mode was on reaches ShadowLog.
        assertEquals(1, org.robolectric.shadows.ShadowLog.getLogsForTag("klog").size());
        assertEquals("shown", org.robolectric.shadows.ShadowLog.getLogsForTag("klog").get(0).msg);
    }

    /** Writes a package file with an optional entry and an optional Walle-style signing block, and installs it. */
    private void installPackage(String entry, String channelJson) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // The zip always gets one entry, "classes.dex" when no entry name is given.
            zip.putNextEntry(new ZipEntry(entry == null ? "classes.dex" : entry));
            zip.closeEntry();
        }
        byte[] apk = bytes.toByteArray();
        if (channelJson != null) {
            byte[] value = channelJson.getBytes("UTF-8");
            // The layout is an 8-byte size, one pair (8-byte length, 4-byte ID, value), an 8-byte
            // size again and the 16-byte magic, so 12 + v + 32 bytes in total. Each size field is
            // the capacity minus 8, matching WalleChannelReader.
            ByteBuffer block = ByteBuffer.allocate(12 + value.length + 32).order(ByteOrder.LITTLE_ENDIAN);
            block.putLong(block.capacity() - 8).putLong(4 + value.length).putInt(0x71777777).put(value)
                    .putLong(block.capacity() - 8).put("APK Sig Block 42".getBytes("US-ASCII"));
            ByteBuffer in = ByteBuffer.wrap(apk).order(ByteOrder.LITTLE_ENDIAN);
            // ZipOutputStream writes no archive comment, so the end record is the last 22 bytes.
            // Its central directory offset therefore sits 6 bytes from the end.
            int cd = in.getInt(apk.length - 6);
            ByteBuffer out = ByteBuffer.allocate(apk.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
            // The block goes directly in front of the central directory, which is where the reader
            // looks for its footer.
            out.put(apk, 0, cd).put(block.array()).put(apk, cd, apk.length - cd);
            // The central directory has moved up by the block's length, so the end record's offset
            // is rewritten to match.
            out.putInt(out.capacity() - 6, cd + block.capacity());
            apk = out.array();
        }
        File file = File.createTempFile("channel", ".apk");
        file.deleteOnExit();
        Files.write(file.toPath(), apk);
        // Both channel readers open the package through this path.
        t.game.get().getApplicationInfo().sourceDir = file.getPath();
    }
}
