package com.quicksdk.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Stand-in for the QuickSDK framework, which loads the channel adapters; not the real framework. */
public interface IActivityAdapter {
	void onNewIntent(Intent intent);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onStart(Activity activity);

	void onPause(Activity activity);

	void onRestart(Activity activity);

	void onStop(Activity activity);

	void onResume(Activity activity);

	void onCreate(Activity activity);

	void onApplicationInit(Context applicationContext);

	void onDestroy(Activity activity);
}
