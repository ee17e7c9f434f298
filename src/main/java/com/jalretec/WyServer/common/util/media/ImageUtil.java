package com.jalretec.WyServer.common.util.media;

import android.content.Context;

/**
 * Image helpers of the IM kit.
 */
public class ImageUtil {

    private static Context context;

    /**
     * Keeps the application context for the kit's image work. Call once from the Application.
     */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
