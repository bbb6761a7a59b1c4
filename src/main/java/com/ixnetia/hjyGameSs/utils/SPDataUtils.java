/*
 * Wraps one private preferences file in a singleton. StoreUtils opens the same file by FILE_NAME
 * to read the login token. init must run before any getter or saver, since sp stays null until
 * then and every method dereferences it.
 */
package com.ixnetia.hjyGameSs.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地会话存储：一个 SharedPreferences 文件，由 SDKApplication 准备。
 */
public class SPDataUtils {
    /**
     * This is package-visible so that StoreUtils reads the very same file.
     */
    static final String FILE_NAME = "hjy_sdk_data";
    private static final SPDataUtils instance = new SPDataUtils();
    private SharedPreferences sp;

    public static void init(Context context) {
        // The application context is used so that no activity is held by the singleton.
        instance.sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SPDataUtils getInstance() {
        return instance;
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void savaString(String key, String value) {
        // apply() writes to disk in the background, while later reads see the new value at once.
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void saveBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
