/*
 * A static entry point for a game SDK. init reads game id, game key and pay key from an asset JSON
 * file, copies the non-null settings into ConfigUtils, stores the caller's listener, then resolves
 * a channel id and hands it to ChannelLoader with a ChannelInitCallback. Login, pay, upload and
 * logout calls read that shared static state (mContext, ConfigUtils, the listener), so they depend
 * on init having run first. onCreate starts a repeating timer task; destroy cancels it, clears the
 * request preferences and reports onExit.
 */
package com.ixnetia.hjyGameSs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.ixnetia.hjyGameSs.bean.PayBean;
import com.ixnetia.hjyGameSs.bean.PlayerBean;
import com.ixnetia.hjyGameSs.listener.CallbackListener;
import com.ixnetia.hjyGameSs.ui.LoginActivity;
import com.ixnetia.hjyGameSs.ui.PolicyDialogFragment;
import com.ixnetia.hjyGameSs.utils.AdultUtils;
import com.ixnetia.hjyGameSs.utils.ChannelUtil;
import com.ixnetia.hjyGameSs.utils.ConfigUtils;
import com.ixnetia.hjyGameSs.utils.GetJsonDataUtil;
import com.ixnetia.hjyGameSs.utils.GsonUtils;
import com.ixnetia.hjyGameSs.utils.HttpRequestUtil;
import com.ixnetia.hjyGameSs.utils.SPDataUtils;
import com.ixnetia.hjyGameSs.utils.StoreUtils;
import com.ixnetia.hjyGameSs.utils.ToastUtils;
import com.ixnetia.hjyGameSs.utils.UploadUtils;
import com.ixnetia.hjyGameSs.utils.WalleChannelReader;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.sourceforge.simcpux.SignUtil;

public class SDKManager {
    /**
     * Set by init; getCallBackListener substitutes a DefaultCallbackListener whenever this is
     * null, for example after destroy has cleared it.
     */
    private static CallbackListener mListener;

    public static final String TAG = "示例SDK";
    private static SharedPreferences sharedPreferences;

    /**
     * Assigned in init and set to null in destroy; logout and showDialog use it, so they need init
     * to have run and destroy not to have run since.
     */
    static Context mContext;
    public static Activity activity;
    /**
     * Replaced on each checkpassword call and cancelled by destroy; both are public static, so any
     * caller can reach them.
     */
    public static Timer timer;
    public static TimerTask task;
    static int heartbeatCode;

    /**
     * Starts the periodic check. Each call cancels any earlier Timer, then creates a new Timer and
     * task.
     */
    private static void checkpassword() {
        // Cancelling the old Timer first keeps repeated onCreate calls from leaving two schedules
        // running side by side.
        if (timer != null) {
            timer.cancel();
        }
        PasswordChecker passwordChecker = new PasswordChecker();
        task = new PasswordCheckTask(passwordChecker);
        timer = new Timer();
        // The first run comes after 1 second, then one every 60 seconds until the timer is
        // cancelled.
        timer.schedule(task, 1000, 60000); //延时1000ms后执行，每60000ms执行一次
    }

    public static void destroy() {
        // Clears the "REQUEST" preferences that init opened; if init never ran, nothing is
        // cleared.
        if (sharedPreferences != null) {
            sharedPreferences.edit().clear().apply();
        }

        if (SPDataUtils.getInstance().getString("uid", "") != null) {
            // Both are cancelled only when both exist, which means checkpassword has run at least
            // once.
            if (timer != null && task != null) {
                timer.cancel();
                task.cancel();
            }

        }

        mContext = null;
        if (mListener != null) {
            // The exit callback has to fire before the next line drops the listener reference.
            mListener.onExit(200);
        }
        mListener = null;
    }

    public static CallbackListener getCallBackListener() {
        if (mListener == null) {
            mListener = new DefaultCallbackListener();
        }
        return mListener;
    }

    /**
     * 获取token 令牌
     *
     * @param context 上下文
     * @return token
     */
    public static String getToken(Context context) {
        String token = StoreUtils.getAccessToken(context);
        // Normalizes an empty stored token to null, so callers only need to check for null.
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        return token;
    }

    /**
     * 获取用户id
     *
     * @param context 上下文
     * @return userid
     */
    public static String getUid(Context context) {
        // A stored uid is returned only while a token exists; without a token the result is null
        // even if a uid is still saved.
        String token = getToken(context);
        if (TextUtils.isEmpty(token)) {
            return null;
        }

        return SPDataUtils.getInstance().getString("uid", "");
    }

    /**
     * SDKManager 初始化函数
     *
     * @param activity         上下文
     * @param initInfo         初始化信息
     * @param SdkInitListener 初始化结果
     */
    public static void init(Activity activity, final SDKInitInfo initInfo, final CallbackListener SdkInitListener) {
        mContext = activity;
        SDKManager.activity = activity;
        // Opened here so that destroy has preferences to clear later.
        sharedPreferences = mContext.getSharedPreferences("REQUEST", Context.MODE_PRIVATE);

        //读取Asset中的配置信息
        String json = GetJsonDataUtil.getJson(activity, "Parameter_config.json");//获取assets目录下的json文件数据
        // Values from the asset file overwrite whatever the caller put into initInfo for these
        // three fields before setConfig copies them on.
        if (!json.isEmpty()) {
            initInfo.setGameId(GsonUtils.getValue(json, "game_id"));
            initInfo.setGameKey(GsonUtils.getValue(json, "game_key"));
            initInfo.setPayKey(GsonUtils.getValue(json, "pay_key"));
        }

        setConfig(initInfo);//设置配置文件

        setCallBackListener(SdkInitListener);//设置事件变量

        ChannelLoader.ChannelInitListener listener = new ChannelInitCallback(activity);

        // When ChannelUtil has no channel, the Walle reader supplies one; a null result leaves the
        // previous promote id in place.
        if (ChannelUtil.getChannel(activity).isEmpty()) {  //获取渠道
            String result = WalleChannelReader.getChannel(mContext);
            if (result != null) {
                ConfigUtils.setPromoteId(result);
            }
            // A promote id of "0" marks the plain case: the flag is set false and the listener
            // gets success at once, without loading a channel.
            if (ConfigUtils.getPromoteId().equals("0")) {
                ConfigUtils.setHjySDK(false);
                listener.onResult("初始化成功");
            } else {
                ConfigUtils.setHjySDK(true);
                // The channel string is split on whitespace, e.g. "123 abc" loads channel "123"
                // and passes "abc" to loadExtra; a single token loads only the channel.
                String split[] = result.split("\\s+");
                ChannelLoader.load(activity, split[0], listener);
                if (split.length > 1) {
                    ChannelLoader.loadExtra(split[1]);
                }
            }
        } else {
            String channel = ChannelUtil.getChannel(activity);
            ConfigUtils.setPromoteId(channel);
            ChannelLoader.load(activity, channel, listener);
        }
    }

    /**
     * 初始化配置
     *
     * @param initInfo 初始化对象
     */
    private static void setConfig(SDKInitInfo initInfo) {
        // Only non-null fields overwrite ConfigUtils, so a null field keeps whatever value was
        // already configured.
        if (initInfo != null) {
            if (initInfo.getServerUrl() != null) {
                ConfigUtils.setServerUrl(initInfo.getServerUrl());
            }
            if (initInfo.getGameId() != null) {
                ConfigUtils.setGameId(initInfo.getGameId());
            }
            if (initInfo.getGameKey() != null) {
                ConfigUtils.setGameKey(initInfo.getGameKey());
            }
            if (initInfo.getPayKey() != null) {
                ConfigUtils.setPayKey(initInfo.getPayKey());
            }
            if (initInfo.getWxAppId() != null) {
                ConfigUtils.setWxAppId(initInfo.getWxAppId());
            }
            if (initInfo.getQqAppId() != null) {
                ConfigUtils.setQqAppId(initInfo.getQqAppId());
            }
            if (initInfo.getSinaAppId() != null) {
                ConfigUtils.setSinaAppId(initInfo.getSinaAppId());
            }
            if (initInfo.getQqSecret() != null) {
                ConfigUtils.setQqSecret(initInfo.getQqSecret());
            }
            if (initInfo.getWxSecret() != null) {
                ConfigUtils.setWxSecret(initInfo.getWxSecret());
            }
            if (initInfo.getSinaSecret() != null) {
                ConfigUtils.setSinaSecret(initInfo.getSinaSecret());
            }
            if (initInfo.getOrientation() != null) {
                ConfigUtils.setOrientation(initInfo.getOrientation());
            }
        }
    }

    /**
     * 设置调试模式
     *
     * @param bool true：开启
     *             false：关闭
     */
    public static void setDebugMode(boolean bool) {
        ConfigUtils.setDebugMode(bool);
    }

    public static void showRegisterUI(Context context) {
    }

    //打开用户中心
    public static void goUserCenter(Context context) {

    }

    public static void onResume() {

    }

    public static void onPause() {

    }

    public static void onStop() {

    }


    /**
     * 设置回调监听器
     *
     * @param listener
     */
    private static void setCallBackListener(CallbackListener listener) {
        mListener = listener;
    }


    /**
     * 显示登录UI调用
     *
     * @param context
     */
    public static void showLoginUI(Context context) {
        if (ConfigUtils.isHjyLogin()) {
            // A new LoginActivity starts only when no live instance exists, which keeps repeated
            // calls from stacking login screens.
            if (LoginActivity.loginActivity == null || LoginActivity.loginActivity.isFinishing()) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                Log.e(TAG, "showLoginUI: 已调起");

            } else {
                Log.e(TAG, "showLoginUI: 未调起");
            }
        } else {
            ToastUtils.showShort("游戏已关闭，详情可以联系客服QQ：123456789");
        }
    }

    /**
     * 支付接口调用
     *
     * @param context
     * @param pay     : 充值接口字段
     */
    public static void showPayUI(Context context, PayBean pay) {
        Log.d(TAG, "支付------->showPayUI");
        AdultUtils adultUtils = new AdultUtils(context);
        // Payment does not start here; PayAdultCheckCallback receives the adult-check result
        // later, along with the context and the pay data.
        adultUtils.isAdult(new PayAdultCheckCallback(context, pay));
    }

    public static void onCreate() {
        // Each call restarts the 60-second periodic check.
        SDKManager.checkpassword();
    }

    public static void UploadMessage(Context activity, String string) {
        // Game id and promote id come from ConfigUtils, so init must have run for them to be set.
        UploadUtils.UpMessage(activity, string, ConfigUtils.getGameId(), ConfigUtils.getPromoteId());
    }

    public static void Upload(PlayerBean playerBean) {
        UploadUtils.Upload(playerBean);
    }

    /**
     * SDK退出登录
     */
    public static void logout(Context context) {
        // Clears the stored session keys; "header" and "userid" are saved as null, the rest as
        // empty strings.
        SPDataUtils.getInstance().savaString("uid", "");
        SPDataUtils.getInstance().savaString("username", "");
        SPDataUtils.getInstance().savaString("nickname", "");
        SPDataUtils.getInstance().savaString("uToken", "");
        SPDataUtils.getInstance().savaString("token", "");
        SPDataUtils.getInstance().savaString("header", null);
        SPDataUtils.getInstance().savaString("userid", null);
        SPDataUtils.getInstance().savaString("user", "");
        SPDataUtils.getInstance().savaString("password", "");
        SPDataUtils.getInstance().savaString("islogin", "");
        // The listener hears about the logout at once; LogoutRunnable runs about 1 second later on
        // the decor view, which needs mContext to be an Activity.
        getCallBackListener().onLogout(200);
        ((Activity) mContext).getWindow().getDecorView().postDelayed(new LogoutRunnable(context),
                1000);
    }

    static void showDialog(Activity activity) {
        Log.d(TAG, "showDialog: ");
        // Built on mContext, and not cancelable, so it can only be closed by the confirm button
        // that ExitDialogClickListener handles.
        new AlertDialog.Builder(mContext).setTitle("退出游戏")
                .setPositiveButton("确定", new ExitDialogClickListener())
                .setMessage("登录异常，请重新登录").setCancelable(false).show();
    }

    static void sendHeartbeat() {
        String url = "https://wap.sdkhost.example/check_heart";
        Map<String, String> map = new HashMap<String, String>();
        String uid = SPDataUtils.getInstance().getString("uid", "");
        String uToken = SPDataUtils.getInstance().getString("uToken", "");
        // Unix time in seconds, used both in the signature and as the "time" field.
        long current = System.currentTimeMillis() / 1000; //获取时间戳
        // Parameters go in alphabetical key order and the game key is appended last, e.g.
        // game_id=7&rom=1&time=100&token=t&user_id=5&key=K; the key is signed but never sent in
        // the form.
        String sign_data = "game_id=" + ConfigUtils.getGameId() + "&rom=1&time=" + current + "&token=" + uToken + "&user_id=" + uid + "&key=" + ConfigUtils.getGameKey();
        String md5 = SignUtil.sign(sign_data);
        map.put("rom", "" + 1);
        map.put("user_id", uid);
        map.put("game_id", ConfigUtils.getGameId());
        map.put("token", uToken);
        map.put("time", String.valueOf(current));
        map.put("sign", md5);
        // Sent as a form POST tagged "check_heart"; HeartbeatCallback handles the reply
        // asynchronously.
        HttpRequestUtil.okPostFormRequest(url, "check_heart", map, new HeartbeatCallback());
    }

    static void showPolicyDialog(Activity a, String initMessage) {
        // Once the policy has been agreed to, init success is reported right away; otherwise
        // PolicyAgreeListener holds initMessage until the user agrees in the dialog.
        boolean isAgreed = SPDataUtils.getInstance().getBoolean("is_policy_agreed");
        if (isAgreed) {
            getCallBackListener().onInitSDK(200, initMessage);

        } else {
            PolicyDialogFragment policyDialogFragment = new PolicyDialogFragment();
            policyDialogFragment.setOnAgreeListener(new PolicyAgreeListener(initMessage));
            policyDialogFragment.show(a.getFragmentManager(), "policy_dialog_fragment");

        }
    }
}
