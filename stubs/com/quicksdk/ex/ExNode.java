package com.quicksdk.ex;

/** Stand-in for the QuickSDK framework, which loads the channel adapters; not the real framework. */
public enum ExNode {
	INIT, LOGIN, LOGOUT, PAY, EXIT
}
