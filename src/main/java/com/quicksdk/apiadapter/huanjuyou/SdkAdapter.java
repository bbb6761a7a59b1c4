/*
 * Connects QuickSDK's init and exit calls to the channel SDK, and routes the channel's
 * asynchronous callbacks back to QuickSDK notifiers and to the sibling adapters. init builds one
 * CallbackListener, fills an SDKInitInfo from AppConfig values and hands both to SDKManager.init.
 * The init outcome arrives later through onInitSDK. The same listener then delivers login, logout,
 * payment and exit events to UserAdapter, PayAdapter, ExtendAdapter and the exit notifier. Each
 * success or failure helper checks for a null notifier first, so a result with no registered
 * notifier is only logged. One instance is shared through SdkAdapterHolder.
 */
package com.quicksdk.apiadapter.huanjuyou;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;
import com.ixnetia.hjyGameSs.SDKInitInfo;
import com.ixnetia.hjyGameSs.SDKManager;
import com.ixnetia.hjyGameSs.listener.CallbackListener;
import com.ixnetia.hjyGameSs.utils.ConfigUtils;

import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {
	/**
	 * Static so that printThrowableInfo can log without an instance; the value is copied from
	 * ActivityAdapter.logTag when this class is initialized.
	 */
	static String TAG = ActivityAdapter.logTag;

	
	/**
	 * Returns the instance kept in SdkAdapterHolder, which the JVM builds when that holder class
	 * is first initialized.
	 */
	public static SdkAdapter getInstance() {
		return SdkAdapterHolder.instance;
	}

	/**
	 * 是否展示退出游戏的对话框
	 */
	private boolean exitDialogShown = false;
	private CallbackListener callbackListener;

	/**
	 * Renders the whole stack trace into one string first, so it is logged as a single error entry
	 * between the begin and end markers.
	 */
	public static void printThrowableInfo(Throwable throwable) {
		Log.e(TAG, "====printThrowableInfo begin====");
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		throwable.printStackTrace(pw);
		Log.e(TAG, sw.toString());
		Log.e(TAG, "====printThrowableInfo end====");
	}

	/**
	 * 密钥类配置不在日志中输出明文
	 */
	private static String maskSecret(String secret) {
		// Null and empty pass through, so the log still shows a missing key. Any other value
		// becomes six asterisks whatever its length, so "abc123" and a 32-character key both log
		// as ******.
		return secret == null || secret.length() == 0 ? secret : "******";
	}

	SDKInitInfo sdkInitInfo;
	
	@Override
	public void checkUpdate(Activity activity) {
	}

	/**
	 * Makes no channel call and reports success to the exit notifier at once. Only an exception
	 * thrown while notifying reaches the catch, which records it under ExNode.EXIT and turns it
	 * into a failure callback.
	 */
	@Override
	public void exit(final Activity activity) {
		Log.d(TAG, "exit");
		try{
			exitSuccessed();
		} catch (final Exception e) {
			// 上报错误日志。
			ExCollector.reportError(e, ExNode.EXIT);
			// 退出失败
			exitFailed(e);
		}
	}

	/**
	 * Null content is sent as an empty string, and the second onFailed argument is always empty
	 * here.
	 */
	public void exitFailed(String content) {
		Log.e(TAG, "exit failed :" + content);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onFailed(content == null ? "" : content, "");
		}
	}

	/**
	 * 渠道退出失败，并抛出异常，抛出异常时用。
	 */
	public void exitFailed(Throwable e) {
		Log.e(TAG, "exit failed");
		printThrowableInfo(e);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			// Passes e.getMessage() unchanged, so an exception without a message gives null here,
			// unlike the String overload.
			QuickSDK.getInstance().getExitNotifier().onFailed(e.getMessage(), "");
		}
	}

	/**
	 * 渠道退出成功。。
	 */
	public void exitSuccessed() {
		Log.d(TAG, "exit successed");
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
	}

	@Override
	public String getChannelSdkVersion() {
		return "1.3.4";
	}

	@Override
	public String getSdkSubVersion() {
		return "28";
	}

	@Override
	public void init(final Activity activity) {
		Log.d(TAG, "init");
		try {
			// One listener carries every channel callback: init result, login, logout, payment and
			// exit; registration and upload events are only logged.
			callbackListener = new CallbackListener() {
				
				@Override
				public void onRegister(int code, Object desc) {
					Log.d(TAG, "onRegister   arg0===" + code + "\targ1" + desc);
				}
				
				@Override
				public void onUploadInformation(int code, Object desc) {
					Log.d(TAG, "onUploadInformation() code ===" + code + "\tobj====" + desc);
				}
				
				@Override
				public void onPay(int code) {
					// 200 is the only code treated as payment success; any other code becomes a
					// failure with an empty message.
					if (code == 200) {
						/**
						 * 支付成功。。
						 */
						PayAdapter.getInstance().paySuccessed();

					} else {
						/**
						 * 支付失败。
						 */
						
						PayAdapter.getInstance().payFailed("");

					}
				}
				
				@Override
				public void onLogout(int code) {
					
					// The code is not checked, so every channel logout clears the stored user and
					// reports success.
					UserAdapter.getInstance().logoutSuccessed();
				
				}
				
				@Override
				public void onLogin(int code, Object desc,String mUid,String mUName) {
					Log.d(TAG, "onLogin statusCode==" + code+"&&obj=="+desc+"&&uid=="+mUid+"&&userName=="+mUName);
					// Stays empty if desc is not a JSONObject or has no uToken; a missing realName
					// or age falls back to false or 0, and values set before a failure stay
					// applied.
					String uToken="";
					try {
						JSONObject json=(JSONObject) desc;
						ExtendAdapter.getInstance().setAdultChannel(json.optBoolean("realName"));
						ExtendAdapter.getInstance().setAgeChannel(json.optInt("age"));
						uToken=json.getString("uToken");
					} catch (Exception e) {
					
					}
					
					// Login is reported as successful for any code, using the activity captured in
					// init; afterwards the uid is sent to the channel through UploadMessage.
					UserAdapter.getInstance().loginSuccessed(activity, mUid, mUName, uToken);
					SDKManager.UploadMessage(activity, mUid);
				}
				
				@Override
				public void onInitSDK(int code, Object desc) {
					// 200 is the only success code; any other code yields the fixed failure
					// message.
					if (code == 200) {
						/**
						 * 初始化成功。。
						 */
						
						initSuccessed();
					} else {
						/**
						 * 初始化失败。
						 */
						String msg = "初始化失败";
						initFailed(msg);
					}
					
				}
				
				@Override
				public void onExit(int code) {
					Log.d(TAG, "onExit  code===" + code);
					// The exit code is only logged, and the exit notifier gets success whatever it
					// is.
					exitSuccessed();
				
				}
			};

			sdkInitInfo = new SDKInitInfo();

			String Huanjuyou_game_id = AppConfig.getInstance().getConfigValue(
					"game_id");
			String Huanjuyou_game_key = AppConfig.getInstance().getConfigValue(
					"game_key");
			String Huanjuyou_pay_key = AppConfig.getInstance().getConfigValue(
					"pay_key");
			String wxAppId = AppConfig.getInstance().getConfigValue(
					"wx_app_id");
			String wxSecret = AppConfig.getInstance().getConfigValue(
					"wx_secret");
			String qqAppId = AppConfig.getInstance().getConfigValue(
					"qq_app_id");
			String qqSecret = AppConfig.getInstance().getConfigValue(
					"qq_secret");
			Log.d(TAG, "game_id===" + Huanjuyou_game_id);
			Log.d(TAG, "game_key===" + maskSecret(Huanjuyou_game_key));
			Log.d(TAG, "pay_key===" + maskSecret(Huanjuyou_pay_key));
			Log.d(TAG, "wxAppId===" + wxAppId);
			Log.d(TAG, "wxSecret===" + maskSecret(wxSecret));
			Log.d(TAG, "qqAppId===" + qqAppId);
			Log.d(TAG, "qqSecret===" + maskSecret(qqSecret));

			sdkInitInfo.setGameId(Huanjuyou_game_id);
			sdkInitInfo.setGameKey(Huanjuyou_game_key);
			sdkInitInfo.setPayKey(Huanjuyou_pay_key);
			boolean isLandScape = AppConfig.getInstance().isLandScape();
			Log.d(TAG, "isLandScape===" + isLandScape);
			// The flag is the inverse of isLandScape, so a portrait game passes true; it is set
			// before SDKManager.init is called.
			ConfigUtils.setHjyRequestedOrientation(!isLandScape);
			SDKManager.init(activity, sdkInitInfo, callbackListener);
		} catch (final Exception e) {
			// Only a synchronous exception from setup or SDKManager.init lands here; a failure
			// reported through onInitSDK goes to initFailed(String) instead.
			ExCollector.reportError(e, ExNode.INIT);
			initFailed(e);
		}
	}

	public void initFailed(String content) {
		Log.e(TAG, "init failed:" + content);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onFailed(content == null ? "" : content, "");
		}
	}

	/**
	 * 初始化异常，抛出异常时用
	 */
	public void initFailed(Throwable e) {
		Log.e(TAG, "init failed");
		printThrowableInfo(e);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onFailed(e.getMessage(), "");
		}
	}

	public void initSuccessed() {
		Log.d(TAG, "init successed");
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	@Override
	public boolean isShowExitDialog() {
		return exitDialogShown;
	}

}
