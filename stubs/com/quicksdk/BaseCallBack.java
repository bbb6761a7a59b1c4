package com.quicksdk;

import org.json.JSONObject;

/** Stand-in for the QuickSDK framework, which loads the channel adapters; not the real framework. */
public interface BaseCallBack {
	void onSuccess(JSONObject result);
}
