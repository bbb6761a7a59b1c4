/*
 * Handles extension code 105 by reporting the current user's real-name status and age, taken from
 * fields set through setAdultChannel and setAgeChannel. The report goes as JSON to an optional
 * callback. It is then written into the user info, which is passed to a plugin call with code
 * 10086. Every other code is ignored, and callFunction always returns an empty string.
 */
package com.quicksdk.apiadapter.huanjuyou;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter {
	/**
	 * Copied once when the instance is created, so it stays "" if getInstance runs before
	 * ActivityAdapter.onApplicationInit.
	 */
	private String logTag = ActivityAdapter.logTag;

	private boolean adultChannel;// 是否实名认证，1实名，0游客
	private int ageChannel;// 年龄

	private static class AdapterHolder { 
		static ExtendAdapter instance = new ExtendAdapter();
	}

	public static ExtendAdapter getInstance() {
		return AdapterHolder.instance;
	}

	private void notifyResumeGame(Activity activity, BaseCallBack callback) {

		// With no logged-in user nothing happens at all: the callback is not called and the plugin
		// is not notified.
		if (UserAdapter.getInstance().getUserInfo(activity) == null) {
			// 还没有用户信息
			return;
		}
		JSONObject json = new JSONObject();
		boolean isRealName = adultChannel;
		int age = ageChannel;
		try {
			json.put("uid", UserAdapter.getInstance().getUserInfo(activity).getUID());
			json.put("age", age);
			json.put("realName", isRealName);
			json.put("resumeGame", true);
			json.put("other", "");
		} catch (JSONException e) {
		}
		Log.d(logTag, json.toString());
		if (callback != null) {
			callback.onSuccess(json);
		}

		UserAdapter.getInstance().getUserInfo(activity).setRealName(isRealName ? "1" : "0");
		// Age is reduced to two values: 25 becomes "18" and 17 becomes "0". An unset ageChannel is
		// 0, so it also gives "0".
		UserAdapter.getInstance().getUserInfo(activity).setAge(age >= 18 ? "18" : "0");
		Extend.getInstance().callPlugin(activity, 10086,
				UserAdapter.getInstance().getUserInfo(activity));

	}

	@Override
	public String callFunction(Activity activity, int messageCode) {
		Log.d(logTag, "callFunction:" + messageCode);
		return "";
	}

	@Override
	public void callFunctionWithParams(Activity activity, int messageCode, Object... params) {
		// Passes a null callback, so code 105 only updates the user info and notifies the plugin.
		this.callFunctionWithParamsCallBack(activity, messageCode, null, params);
	}

	@Override
	public void callFunctionWithParamsCallBack(Activity activity, int messageCode, BaseCallBack callback,
			Object... params) {
		switch (messageCode) {
		case 105:
			notifyResumeGame(activity, callback);
			break;
		}

	}

	@Override
	public boolean isFunctionSupported(int messageCode) {
		// Only code 105 is handled above.
		return messageCode == 105;
	}

	public void setAdultChannel(boolean adultChannel) {
		this.adultChannel = adultChannel;
	}

	public void setAgeChannel(int age) {
		this.ageChannel = age;
	}

}
