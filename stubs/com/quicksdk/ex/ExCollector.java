package com.quicksdk.ex;

import android.util.Log;

/** Stand-in for the QuickSDK framework, which loads the channel adapters; not the real framework. */
public class ExCollector {
	public static void reportError(Throwable e, ExNode node) {
		Log.e("QuickSDK", "reportError " + node, e);
	}
}
