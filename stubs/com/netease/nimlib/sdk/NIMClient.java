/** Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): the entry point of the in-memory IM.
 * init starts the app's client (and logs in with a saved account and token), getService hands out
 * the services. The messages live in com.netease.nimlib.sdk.stand.ImServer. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.stand.ImClient;

public class NIMClient {

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        ImClient.init(context, info);
    }

    public static <T> T getService(Class<T> clazz) {
        return ImClient.getService(clazz);
    }

    public static StatusCode getStatus() {
        return ImClient.getStatus();
    }

    public static void toggleNotification(boolean on) {
        ImClient.toggleNotification(on);
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        ImClient.updateStatusBarNotificationConfig(config);
    }
}
