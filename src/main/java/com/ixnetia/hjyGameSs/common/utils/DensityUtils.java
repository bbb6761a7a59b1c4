/*
 * Converts between dp or sp and pixels using the display's scaledDensity, rounded up to a density
 * bucket by normalizeScale. dp and sp share the same scale, so dpToPx matches spToPx and pxToDp
 * matches pxToSp.
 */
package com.ixnetia.hjyGameSs.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Contains convenience methods for common density related operations.
 */
public class DensityUtils

{

    /**
     * dp转px
     *
     */
    public static int dpToPx(Context context, float value)
    {
        // For example, 10 dp at a scaledDensity of 1.3 uses scale 1.5: 10 * 1.5 + 0.5 = 15.5,
        // which truncates to 15 px.
        float scale = getScale(context);
        return (int) (value * scale + 0.5f);
    }

    /**
     * px转dp
     *
     */
    public static int pxToDp(Context context, float value) {
        final float scale = getScale(context);
        // Adding 0.5 before the int cast rounds half up for positive values; for example, 45 px at
        // scale 3 gives 15.5, which becomes 15 dp.
        return (int) (value / scale + 0.5f);
    }

    /**
     * px转sp
     *
     */
    public static int pxToSp(Context context, float value) {
        final float scale = getScale(context);
        return (int) (value / scale + 0.5f);
    }

    /**
     * sp转px
     *
     */
    public static int spToPx(Context context, float value)
    {
        float scale = getScale(context);
        return (int) (value * scale + 0.5f);
    }

    private static float getScale(Context context)
    {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // scaledDensity is the display density multiplied by the user's font scale, so dp results
        // here also follow the font-size setting.
        return DensityUtils.normalizeScale(dm.scaledDensity);
    }

    /**
     * 将缩放比例向上归整到1、1.5、2、3档，大于3时保持原值
     */
    private static float normalizeScale(float density)
    {
    	// For example, 1.75 becomes 2 and 2.625 becomes 3, while 3.5 stays 3.5.
    	return density <= 1 ? 1 : density <= 1.5 ? 1.5f : density <= 2 ? 2 : density <= 3 ? 3 : density;
    }

}
