/*
 * Listens for connectivity-change broadcasts and reports the resulting network state to one
 * registered listener. setOnNetChange must be called before a broadcast arrives, because onReceive
 * calls the listener without a null check.
 */
package com.jalretec.Util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.NetworkUtils;

public class NetBroadcastReceiver extends BroadcastReceiver {
    private onNetEventChange onNetChange;

    public void setOnNetChange(onNetEventChange onNetChange) {
        this.onNetChange = onNetChange;
    }

    public interface onNetEventChange {
        void onNetChange(int netMobile);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            NetworkUtils.isAvailableByPing();
            // -1: 无网络, 0: 移动数据, 1: WiFi（WiFi优先）
            int netWorkState = NetworkUtils.isMobileData() ? 0 : -1;
            // WiFi wins over mobile data: when both report connected, the listener receives 1.
            if (NetworkUtils.isWifiConnected()) {
                netWorkState = 1;
            }
            onNetChange.onNetChange(netWorkState);
        }
    }
}
