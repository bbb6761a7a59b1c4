/*
 * Holds the single SdkAdapter, built when this class first initializes.
 */
package com.quicksdk.apiadapter.huanjuyou;

class SdkAdapterHolder {
	static SdkAdapter instance = new SdkAdapter();

	private SdkAdapterHolder() {
	}
}
