/*
 * Shows short toasts through the application context stored by init. Calling showShort before init
 * passes a null context.
 */
package com.ixnetia.hjyGameSs.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Context context;

    public static void init(Context context) {
        ToastUtils.context = context.getApplicationContext();
    }

    public static void showShort(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
