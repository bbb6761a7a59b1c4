package com.ixnetia.hjyGameSs.utils;

import android.content.Context;

public class StoreUtils {

    /**
     * The "token" saved by the login screen in SPDataUtils' file; "" when none is stored.
     */
    public static String getAccessToken(Context context) {
        return context.getSharedPreferences(SPDataUtils.FILE_NAME, Context.MODE_PRIVATE).getString("token", "");
    }
}
