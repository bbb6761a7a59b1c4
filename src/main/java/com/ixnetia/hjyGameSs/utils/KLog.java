package com.ixnetia.hjyGameSs.utils;

import android.util.Log;

/**
 * Debug log: writes only while SDKManager.setDebugMode(true) is in force.
 */
public class KLog {

    public static void e(String tag, String msg) {
        if (ConfigUtils.isDebugMode()) {
            Log.e(tag, msg);
        }
    }
}
