package com.quicksdk.notifier;

/** Stand-in for the QuickSDK framework, which loads the channel adapters; not the real framework. */
public interface PayNotifier {
	void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

	void onCancel(String cpOrderID);

	void onFailed(String cpOrderID, String message, String trace);
}
