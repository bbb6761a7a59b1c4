/*
 * Runs one full channel session under Robolectric, in the order a host framework would:
 * application init, notifier setup, activity lifecycle, SDK init with the optional policy dialog,
 * two logins, a role upload, a payment, an extend call, logout, exit and teardown. Every notifier
 * reports through print, which keeps only the latest line in last. waitFor polls that field, so
 * init, each login and the payment finish before the next step starts. The server starts first and
 * gives ConfigUtils the URL that later requests use.
 */
package com.ixnetia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;

import com.ixnetia.hjyGameSs.TestSupport;
import com.ixnetia.hjyGameSs.ui.LoginActivity;
import com.ixnetia.hjyGameSs.utils.ConfigUtils;
import com.ixnetia.sdkserver.SdkServer;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part, as the QuickSDK framework plays it, under Robolectric: starts the SDK server
 * stand-in, loads the channel's AdapterFactory by name and drives one session of a game. Account,
 * password and age come from the system properties account, password and age.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelExample {
    /**
     * Empty at start, so waitFor with any non-empty prefix keeps waiting until the first print.
     */
    private String last = "";

    /**
     * Makes the line the one waitFor checks, and echoes it to stdout with a ">> " prefix.
     */
    private void print(String line) {
        last = line;
        System.out.println(">> " + line);
    }

    /**
     * Blocks through TestSupport.await until the latest printed line starts with prefix. For
     * example, waitFor("login") passes on "login onSuccess ...", "login onCancel" or "login
     * onFailed ...", so it waits for an outcome, not for success.
     */
    private void waitFor(final String prefix) throws Exception {
        TestSupport.await(() -> last.startsWith(prefix));
    }

    @Test
    public void run() throws Exception {
        // System properties override these defaults; a non-numeric age property throws
        // NumberFormatException before the server starts.
        String account = System.getProperty("account", "13800138000");
        String password = System.getProperty("password", "secret1");
        int age = Integer.parseInt(System.getProperty("age", "20"));
        // The URL goes into ConfigUtils before the adapter is even loaded, so every SDK request
        // made later goes to this server.
        SdkServer server = new SdkServer().start();
        ConfigUtils.setServerUrl(server.url());

        // Loaded by name through reflection, so the class needs a public no-argument constructor
        // and only the IAdapterFactory interface is used at compile time.
        IAdapterFactory factory = (IAdapterFactory) Class
                .forName("com.quicksdk.apiadapter.huanjuyou.AdapterFactory").newInstance();
        print("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // Application init runs before any notifier or activity exists.
        factory.adtActivity().onApplicationInit(RuntimeEnvironment.getApplication());
        // The notifiers are set before init, so every later result passes through print.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() { print("init onSuccess"); }
            public void onFailed(String m, String t) { print("init onFailed " + m); }
        }).setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo u) { print("login onSuccess uid=" + u.getUID() + " name=" + u.getUserName()); }
            public void onCancel() { print("login onCancel"); }
            public void onFailed(String m, String t) { print("login onFailed " + m); }
        }).setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() { print("logout onSuccess"); }
            public void onFailed(String m, String t) { print("logout onFailed " + m); }
        }).setPayNotifier(new PayNotifier() {
            public void onSuccess(String s, String c, String e) { print("pay onSuccess " + s + " " + c + " " + e); }
            public void onCancel(String c) { print("pay onCancel " + c); }
            public void onFailed(String c, String m, String t) { print("pay onFailed cpOrderId=" + c + " " + m); }
        }).setExitNotifier(new ExitNotifier() {
            public void onSuccess() { print("exit onSuccess"); }
            public void onFailed(String m, String t) { print("exit onFailed " + m); }
        });

        // setup takes a plain Activity through create, start and resume, and it then serves as the
        // game's activity for every adapter call.
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        factory.adtActivity().onCreate(game.get());
        factory.adtActivity().onResume(game.get());
        factory.adtSdk().init(game.get());
        // Lets posted main-thread work run, so the policy dialog fragment exists, if it is shown
        // at all, before the lookup below.
        TestSupport.idle();
        // Null when no dialog was shown; when it is shown, clicking its positive button is the
        // agreement that lets init report.
        DialogFragment policy = (DialogFragment) game.get().getFragmentManager().findFragmentByTag("policy_dialog_fragment");
        if (policy != null) {
            print("policy dialog shown: agree");
            ((AlertDialog) policy.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        waitFor("init");

        // Each pass starts login and takes the Intent the adapter started from the game activity's
        // shadow. It builds that LoginActivity by hand, because Robolectric records started
        // activities without launching them.
        for (int i = 0; i < 2; i++) {
            factory.adtUser().login(game.get());
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                    shadowOf(game.get()).getNextStartedActivity()).setup().get();
            // TestSupport.type hands account and password to the login screen; waitFor then waits
            // for the login notifier's line.
            TestSupport.type(login, account, password);
            waitFor("login");
            if (i == 0) {
                // the first login created the account: set its identity, then log in again
                server.setIdentity(account, true, age);
                print("identity set: real name, age " + age);
            }
        }

        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("1");
        role.setServerName("S1");
        role.setGameRoleID("r1");
        role.setGameRoleName("Hero");
        role.setGameRoleLevel("1");
        // Uploading the role has no notifier here, so the step waits until a log line starts with
        // onUploadInformation, the prefix DefaultCallbackListener writes, and then prints each
        // such line.
        factory.adtUser().setGameRoleInfo(game.get(), role, true);
        TestSupport.await(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("onUploadInformation")));
        ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith("onUploadInformation")).forEach(l -> print("upload " + l.msg));

        OrderInfo order = new OrderInfo();
        // A millisecond timestamp makes the cp order id differ between runs.
        order.setCpOrderID("cp-" + System.currentTimeMillis());
        order.setGoodsID("gem60");
        order.setGoodsName("60 Gems");
        order.setAmount(6);
        order.setCount(1);
        // Runs after login and the role upload, because the order is paired with the role.
        factory.adtPay().pay(game.get(), "", "", order, role);
        waitFor("pay");

        // Extend function 105 answers through the callback, which prints the JSON; no step waits
        // for that answer.
        factory.adtExtend().callFunctionWithParamsCallBack(game.get(), 105, json -> print("extend 105 " + json));
        // Teardown: logout and exit first, then the game activity pauses and is destroyed, and the
        // server stops last.
        factory.adtUser().logout(game.get());
        factory.adtSdk().exit(game.get());
        factory.adtActivity().onPause(game.get());
        factory.adtActivity().onDestroy(game.get());
        server.stop();
    }
}
