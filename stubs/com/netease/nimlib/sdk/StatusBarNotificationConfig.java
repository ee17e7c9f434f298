/** Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): how arriving messages show in the status bar.
 * A tap on the notification opens notificationEntrance with the messages as the extra
 * "com.netease.nim.EXTRA.NOTIFY_CONTENT" (an ArrayList of IMMessage). */
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;

    public boolean ring = true;
}
