package com.jalretec.Util;

import android.util.Log;

/**
 * Info logging. The message may be null (callers pass exception messages), which Log.i rejects,
 * so it is written as text.
 */
public class LogUtil {

    public static void logi(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logi(String tag, String title, String msg) {
        Log.i(tag, title + " " + msg);
    }
}
