/*
 * Holds the single UserAdapter, built when this class first initializes.
 */
package com.quicksdk.apiadapter.huanjuyou;

class UserAdapterHolder {
	static UserAdapter instance = new UserAdapter();

	private UserAdapterHolder() {
	}
}
