/*
 * Forwards Android activity lifecycle events to the channel's SDKManager and logs each one under a
 * tag built from the configured channel name. onApplicationInit must run first. It stores the
 * application context that getResId needs and sets logTag, which ExtendAdapter and PayAdapter copy
 * when their instances are first created. onResume also clears PayAdapter's pay-in-progress flag,
 * and onDestroy drops the stored context.
 */
package com.quicksdk.apiadapter.huanjuyou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;
import com.ixnetia.hjyGameSs.SDKManager;

public class ActivityAdapter implements IActivityAdapter {
	public static String logTag = "";
	private static Context appContext;


	/**
	 * Holder idiom: the single instance is built on the first getInstance call, and the JVM's
	 * class initialisation makes that creation thread-safe.
	 */
	private static class AdapterHolder {
		static ActivityAdapter instance = new ActivityAdapter();
	}

	public static ActivityAdapter getInstance() {
		return AdapterHolder.instance;
	}

	/**
	 * Looks up a resource id by name and type in the app's own package, returning 0 if none
	 * matches. It needs the context from onApplicationInit, so it throws before that call or after
	 * onDestroy.
	 */
	public static int getResId(String res, String type) {
		return appContext.getResources().getIdentifier(res, type,
				appContext.getPackageName());
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.i(logTag, "onNewIntent");
	}

	@Override
	public void onActivityResult(Activity activity, int activityOnResultCode,
								 int activityOnResultResultCode, Intent activityOnResultIntent) {
		Log.i(logTag, "onActivityResult");
	} 

	@Override
	public void onStart(Activity activity) {
		Log.i(logTag, "onStart");
	}

	@Override
	public void onPause(Activity activity) {
		Log.i(logTag, "onPause");
		SDKManager.onPause();
	}

	@Override
	public void onRestart(Activity activity) {
		Log.i(logTag, "onRestart");
	}

	@Override
	public void onStop(Activity activity) {
		Log.i(logTag, "onStop");
	}

	@Override
	public void onResume(Activity activity) {
		Log.i(logTag, "onResume");
		SDKManager.onResume();
		if (PayAdapter.getInstance().isAtPay()) {
			// 返回界面时清除支付中标记
			PayAdapter.getInstance().setAtPay(false);
		}
	}

	@Override
	public void onCreate(Activity activity) {
		Log.i(logTag, "onCreate");
		SDKManager.onCreate();
	}

	@Override
	public void onApplicationInit(Context applicationContext) {

		appContext = applicationContext;
		logTag = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");

		Log.i(logTag, "onApplicationInit");
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.i(logTag, "onDestroy");
		// From here until the next onApplicationInit, getResId has no context to use.
		appContext = null;
		SDKManager.destroy();
	}

}
