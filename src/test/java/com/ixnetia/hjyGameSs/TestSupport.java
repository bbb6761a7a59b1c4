/*
 * Shared harness for the SDK tests. start() brings up SdkServer on a free port, points the SDK
 * config at it and resets static SDK state. It then loads the channel adapter factory by class
 * name and registers host notifiers that append one text line per callback to events. init() runs
 * channel init and accepts the policy dialog. openLogin, type and login drive the real
 * LoginActivity, and await polls the main looper. Call start before init and init before login;
 * stop must follow each test.
 */
package com.ixnetia.hjyGameSs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.ixnetia.hjyGameSs.ui.LoginActivity;
import com.ixnetia.hjyGameSs.utils.ConfigUtils;
import com.ixnetia.hjyGameSs.utils.ResourceUtil;
import com.ixnetia.sdkserver.SdkServer;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Shared set-up: the SDK server stand-in, the host's notifiers that record what they get, a game activity. */
public class TestSupport {
    /**
     * Lines look like "login <uid> <username>". login() takes the uid from the second word, so a
     * username containing spaces would still give the right uid, but an event format change would
     * break it.
     */
    public final List<String> events = new ArrayList<>();
    public SdkServer server;
    public IAdapterFactory factory;
    public ActivityController<Activity> game;

    public TestSupport start() throws Exception {
        // Port 0 lets the OS pick a free port, so url() can only be read after start().
        server = new SdkServer().start();
        ConfigUtils.setServerUrl(server.url());
        ConfigUtils.setPromoteId("0");
        // Static fields of SDKManager and LoginActivity may still hold state from an earlier test
        // in the same JVM.
        SDKManager.destroy();
        LoginActivity.loginActivity = null;
        // newInstance needs a public no-argument constructor on the factory.
        factory = (IAdapterFactory) Class.forName("com.quicksdk.apiadapter.huanjuyou.AdapterFactory").newInstance();
        // Application init has to run before any other adapter call.
        factory.adtActivity().onApplicationInit(RuntimeEnvironment.getApplication());
        // This runs before this instance's notifiers are registered, so whatever it reports cannot
        // reach this events list.
        factory.adtUser().logout(null);
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() { events.add("init"); }
            public void onFailed(String m, String t) { events.add("initFailed " + m); }
        }).setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo u) { events.add("login " + u.getUID() + " " + u.getUserName()); }
            public void onCancel() { events.add("loginCancel"); }
            public void onFailed(String m, String t) { events.add("loginFailed " + m); }
        }).setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() { events.add("logout"); }
            public void onFailed(String m, String t) { events.add("logoutFailed " + m); }
        }).setPayNotifier(new PayNotifier() {
            public void onSuccess(String s, String c, String e) { events.add("paid " + s + " " + c + " " + e); }
            public void onCancel(String c) { events.add("payCancel " + c); }
            public void onFailed(String c, String m, String t) { events.add("payFailed " + c + " " + m); }
        }).setExitNotifier(new ExitNotifier() {
            public void onSuccess() { events.add("exit"); }
            public void onFailed(String m, String t) { events.add("exitFailed " + m); }
        });
        // setup() takes the game activity through create, start and resume.
        game = Robolectric.buildActivity(Activity.class).setup();
        return this;
    }

    /** Inits the channel and agrees to the policy when the dialog shows. */
    public Activity init() throws Exception {
        factory.adtSdk().init(game.get());
        // The policy dialog is shown through a fragment transaction posted to the main looper, so
        // the looper must run before the lookup can find it.
        idle();
        android.app.Fragment dialog = game.get().getFragmentManager().findFragmentByTag("policy_dialog_fragment");
        // No dialog under that tag means there is nothing to accept, and init simply returns.
        if (dialog != null) {
            ((android.app.AlertDialog) ((android.app.DialogFragment) dialog).getDialog())
                    .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        return game.get();
    }

    /** Opens the login screen as the game does, through the user adapter. */
    public LoginActivity openLogin() {
        factory.adtUser().login(game.get());
        // The intent the user adapter started is replayed to build the screen, so LoginActivity
        // gets the same extras it would get in the app.
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(game.get()).getNextStartedActivity()).setup().get();
    }

    /** Types the account and password into the login screen and taps login. */
    public static void type(LoginActivity screen, String account, String password) {
        ((EditText) screen.findViewById(ResourceUtil.getIdResIDByName(screen, "login_account"))).setText(account);
        ((EditText) screen.findViewById(ResourceUtil.getIdResIDByName(screen, "login_password"))).setText(password);
        screen.findViewById(ResourceUtil.getIdResIDByName(screen, "login_button")).performClick();
    }

    /** Logs in through the login screen and waits for the login notifier; returns the uid. */
    public String login(String account, String password) throws Exception {
        // Only a "login " event added after this point ends the wait. A failed login adds none, so
        // it times out after 10 s instead of returning a stale uid.
        final int before = events.size();
        type(openLogin(), account, password);
        await(() -> events.size() > before && events.get(events.size() - 1).startsWith("login "));
        // For "login 10001 alice" this gives "10001".
        return events.get(events.size() - 1).split(" ")[1];
    }

    public void stop() {
        // The SDK is destroyed first so its timer stops before the server it talks to goes away.
        SDKManager.destroy();
        server.stop();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies of the server arrive through it). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 seconds. Each pass runs the main looper so that replies posted from
        // network threads are handled, then sleeps 10 ms so those threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            Thread.sleep(10);
        }
    }
}
