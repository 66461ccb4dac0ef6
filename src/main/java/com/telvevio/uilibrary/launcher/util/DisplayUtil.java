package com.telvevio.uilibrary.launcher.util;

import android.content.Context;

/**
 * Unit conversions for text sizes.
 */
public class DisplayUtil {

    /**
     * Pixels to scaled pixels (sp), rounded to the nearest whole sp. For example 32 px at a
     * scaled density of 2 gives 16. Callers pass a dimension read in pixels to APIs that take sp.
     */
    public static int px2sp(Context context, float pxValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scaledDensity + 0.5f);
    }
}
