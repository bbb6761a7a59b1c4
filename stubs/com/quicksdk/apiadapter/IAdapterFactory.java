package com.quicksdk.apiadapter;

/** Stand-in for the QuickSDK framework, which loads the channel adapters; not the real framework. */
public interface IAdapterFactory {
	IUserAdapter adtUser();

	IPayAdapter adtPay();

	ISdkAdapter adtSdk();

	IActivityAdapter adtActivity();

	IExtendAdapter adtExtend();
}
