package com.quicksdk.notifier;

/** Stand-in for the QuickSDK framework, which loads the channel adapters; not the real framework. */
public interface ExitNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
