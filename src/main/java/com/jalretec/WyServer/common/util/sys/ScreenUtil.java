package com.jalretec.WyServer.common.util.sys;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion. init must run first (the Application does it); until then the
 * sizes are 0.
 */
public class ScreenUtil {

    public static int screenWidth;
    public static int screenHeight;
    private static float density;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    public static int dip2px(float dipValue) {
        return (int) (dipValue * density + 0.5f);
    }
}
