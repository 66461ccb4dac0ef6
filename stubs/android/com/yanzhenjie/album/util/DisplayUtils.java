// Stand-in for the Album 1.x screen helper (com.yanzhenjie.album.util.DisplayUtils), written from its caller
// AddDiagnoseNoPeopleActivity: initScreen(ctx), then screenWidth (pixels) and dip2px(dp).
package com.yanzhenjie.album.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtils {

    public static int screenWidth;
    private static float density = 1f;

    private DisplayUtils() {
    }

    public static void initScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        density = metrics.density;
    }

    public static int dip2px(float dp) {
        return (int) (dp * density + 0.5f);
    }
}
