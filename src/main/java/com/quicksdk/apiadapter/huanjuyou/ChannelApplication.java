/*
 * Application class whose whole behaviour comes from the channel SDK's SDKApplication.
 */
package com.quicksdk.apiadapter.huanjuyou;

import com.ixnetia.hjyGameSs.SDKApplication;

public class ChannelApplication extends SDKApplication {
	
}
