/** Stand-in for the Baidu map SDK (com.baidu.mapapi): the SDK's start-up; the plain map needs no engine, key or download. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
        // Nothing to start: the stand-in's map only keeps what the app hands it.
    }
}
