/*
 * Drives LoginActivity through TestSupport against SdkServer. It checks the forced orientation,
 * consecutive logins by two accounts, a wrong password, empty fields and an unreachable server.
 * For each case it checks whether the screen closes, what toast appears and which requests reach
 * the server.
 */
package com.ixnetia.hjyGameSs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import com.ixnetia.hjyGameSs.SDKManager;
import com.ixnetia.hjyGameSs.TestSupport;
import com.ixnetia.hjyGameSs.utils.ConfigUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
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
    public void twoAccountsLogInOneAfterTheOther() throws Exception {
        LoginActivity screen = t.openLogin();
        // The login screen asks for sensor portrait, whatever the game activity uses.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, screen.getRequestedOrientation());
        TestSupport.type(screen, "alice", "secret1");
        TestSupport.await(() -> !t.events.isEmpty());
        assertTrue(screen.isFinishing());
        // SdkServer numbers new accounts from 10001 in order of registration, so alice gets 10001
        // and bob gets 10002.
        assertEquals("10001", SDKManager.getUid(screen));
        assertEquals("10002", t.login("bob", "secret2"));
        assertEquals(Arrays.asList("login 10001 alice", "login 10002 bob"), t.events);
        assertEquals("10002", SDKManager.getUid(screen));
        // Each successful login is followed by an uploadLogin report. It is sent asynchronously,
        // so the test waits for both to arrive.
        TestSupport.await(() -> Collections.frequency(t.server.methods(), "uploadLogin") == 2);
    }

    @Test
    public void wrongPasswordLeavesTheScreenOpenWithTheServersMessage() throws Exception {
        t.login("alice", "secret1");
        LoginActivity screen = t.openLogin();
        TestSupport.type(screen, "alice", "wrong-password");
        TestSupport.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // Only alice's first login event is present; the failed attempt adds none.
        assertEquals(1, t.events.size());
    }

    @Test
    public void anEmptyFieldSendsNothing() throws Exception {
        LoginActivity screen = t.openLogin();
        TestSupport.type(screen, "alice", "");
        TestSupport.type(screen, "", "secret1");
        // The pause gives any request time to reach the server before the test checks that none
        // did.
        Thread.sleep(200);
        TestSupport.idle();
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        assertTrue(t.server.methods().isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anUnreachableServerIsReportedAsNoConnection() throws Exception {
        // Nothing listens on port 1 of the loopback address, so the connection is refused. The URL
        // is set after start(), so it affects only this test.
        ConfigUtils.setServerUrl("http://127.0.0.1:1/");
        LoginActivity screen = t.openLogin();
        TestSupport.type(screen, "alice", "secret1");
        TestSupport.await(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertTrue(t.events.isEmpty());
    }
}
