/*
 * Logs in with a phone number, which SdkServer registers on first login, then taps forget_password
 * on the login screen to open ChangePwdActivity. The tests cover phone validation, requesting a
 * code, local password checks and a reset through the server, including that the old password
 * stops working afterwards.
 */
package com.ixnetia.hjyGameSs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnetia.hjyGameSs.TestSupport;
import com.ixnetia.hjyGameSs.utils.ResourceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {
    private static final String PHONE = "13800138000";
    private TestSupport t;
    private ChangePwdActivity screen;

    @Before
    public void setUp() throws Exception {
        t = new TestSupport().start();
        t.init();
        // The account must exist first: SdkServer's userLostPwd returns 404 for an unknown phone.
        t.login(PHONE, "oldpass1");
        LoginActivity login = t.openLogin();
        login.findViewById(ResourceUtil.getIdResIDByName(login, "forget_password")).performClick();
        // The screen is built from the intent the login screen started.
        screen = Robolectric.buildActivity(ChangePwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        t.stop();
    }

    private TextView view(String name) {
        return screen.findViewById(ResourceUtil.getIdResIDByName(screen, name));
    }

    private void fill(String phone, String code, String password, String second) {
        ((EditText) view("change_phone")).setText(phone);
        ((EditText) view("change_code")).setText(code);
        ((EditText) view("change_password")).setText(password);
        ((EditText) view("second_password")).setText(second);
    }

    /**
     * Waits until the code button's text ends with "秒", which happens only after the server
     * accepted the code request.
     */
    private void getCode() throws Exception {
        fill(PHONE, "", "", "");
        view("tv_getCode").performClick();
        TestSupport.await(() -> view("tv_getCode").getText().toString().endsWith("秒"));
    }

    @Test
    public void resetByPhoneCodeChangesThePassword() throws Exception {
        // A five-digit number fails the phone check, and only a toast appears.
        fill("12345", "", "", "");
        view("tv_getCode").performClick();
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        fill(PHONE, "", "", "");
        // Resetting before a code was requested is refused on the device.
        view("reset_password").performClick();
        assertEquals("请先获取并输入验证码", ShadowToast.getTextOfLatestToast());
        getCode();
        assertFalse(view("tv_getCode").isEnabled());

        // The current dialog is kept so the await can notice a new one.
        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        // SdkServer keeps the last code per phone, which gives the test the code that would arrive
        // by SMS.
        fill(PHONE, t.server.phoneCode(PHONE), "newpass1", "newpass1");
        view("reset_password").performClick();
        TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != policy);
        // Confirming the result dialog finishes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertTrue(screen.isFinishing());

        t.events.clear();
        // The old password now gets the server's error toast. The new one logs in as the same
        // account, uid 10001.
        TestSupport.type(t.openLogin(), PHONE, "oldpass1");
        TestSupport.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10001", t.login(PHONE, "newpass1"));
    }

    @Test
    public void passwordsAreCheckedOnceACodeWasSent() throws Exception {
        getCode();
        // Each case is refused by a local check, with its own toast, before any request is sent.
        String[][] cases = {{"short", "newpass1", "密码长度不正确"}, {"newpass1", "short", "密码长度不正确"},
                {"newpass1", "newpass2", "两次密码不一致"}};
        for (String[] c : cases) {
            fill(PHONE, t.server.phoneCode(PHONE), c[0], c[1]);
            view("reset_password").performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        // Counting requests lets the test wait for exactly the one reset call.
        int sent = t.server.methods().size();
        // Picks a code that surely differs from the sent one, so SdkServer answers 400.
        fill(PHONE, "000000".equals(t.server.phoneCode(PHONE)) ? "111111" : "000000", "newpass1", "newpass1");
        view("reset_password").performClick();
        TestSupport.await(() -> t.server.methods().size() == sent + 1);
        // The pause and looper run let the reply be handled before checking that no dialog
        // appeared and the screen stayed open.
        Thread.sleep(100);
        TestSupport.idle();
        assertSame(policy, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(screen.isFinishing());
    }
}
