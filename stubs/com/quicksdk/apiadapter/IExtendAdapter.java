package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.BaseCallBack;

/** Stand-in for the QuickSDK framework, which loads the channel adapters; not the real framework. */
public interface IExtendAdapter {
	String callFunction(Activity activity, int messageCode);

	void callFunctionWithParams(Activity activity, int messageCode, Object... params);

	void callFunctionWithParamsCallBack(Activity activity, int messageCode, BaseCallBack callback, Object... params);

	boolean isFunctionSupported(int messageCode);
}
