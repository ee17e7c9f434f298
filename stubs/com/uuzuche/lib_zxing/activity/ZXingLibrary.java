/** Stand-in for zxing-library 2.2 (com.uuzuche.lib_zxing.activity): keeps the screen density that the scanner screen sizes itself with. */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    static float density = 1f;

    public static void initDisplayOpinion(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }
}
