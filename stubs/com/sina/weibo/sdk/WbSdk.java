/** Stand-in for the Weibo SDK (com.sina.weibo.sdk): registers the app's key with the SDK.
 * The stand-in has no Weibo app or server to register with, so nothing is kept. */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    public static void install(Context context, AuthInfo info) {
    }
}
