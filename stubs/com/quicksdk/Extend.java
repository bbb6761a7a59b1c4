package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

/** Stand-in for the QuickSDK framework, which loads the channel adapters; not the real framework. */
public class Extend {
	private static final Extend instance = new Extend();

	public static Extend getInstance() {
		return instance;
	}

	public void callPlugin(Activity activity, int code, Object... params) {
		Log.d("QuickSDK", "callPlugin " + code + " " + Arrays.toString(params));
	}
}
