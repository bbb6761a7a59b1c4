package com.ixnetia.hjyGameSs.utils;

import android.content.Context;

/**
 * Resource ids by name, so the SDK does not depend on the host app's R class.
 */
public class ResourceUtil {

    public static int getIdResIDByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getLayoutResIDByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
