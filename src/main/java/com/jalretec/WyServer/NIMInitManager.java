/*
 * Keeps one shared setup object that wires this process into the NIM SDK and the system locale
 * broadcast. init takes a process flag and passes it on as a register-or-unregister switch: true
 * adds the locale receiver and the all-user broadcast-message observer, and false removes both.
 * The receiver and observer are instance fields on the single shared object, so the same instances
 * are handed to the add and remove calls.
 */
package com.jalretec.WyServer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.jalretec.App.BaseApplication;
import com.jalretec.Util.Util;

/**
 * <p>
 * Description: 后台init类
 */
public class NIMInitManager {

    private static final String TAG = "NIMInitManager";
    private NIMInitManager(){
    }

    /**
     * The holder class is loaded only when getInstance first reads it, so the instance is built
     * lazily, and class loading makes that creation run once across threads.
     */
    private static class InstanceHolder {
        static NIMInitManager instance = new NIMInitManager();
    }

    public static NIMInitManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 初始化
     */
    public void init(boolean mainProcess) {
        registerIMMessageFilter();
        registerLocaleReceiver(mainProcess);
        registerGlobalObservers(mainProcess);
    }
    // 注册/注销系统广播
    private void registerGlobalObservers(boolean register) {
        // 广播消息
        registerBroadcastMessages(register);
    }

    /**
     * 注册IM消息过滤器
     */
    private void registerIMMessageFilter() {
    }

    /**
     * 注册地区更新广播
     */
    private void registerLocaleReceiver(boolean register) {
        // The current locale is applied right away and then kept current through
        // ACTION_LOCALE_CHANGED broadcasts.
        if (register) {
            updateLocale();
            IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            BaseApplication.AppContext.registerReceiver(localeReceiver, filter);
        } else {
            // Unregistering a receiver that this process never registered throws
            // IllegalArgumentException, so that case is swallowed instead of crashing.
            try {
                BaseApplication.AppContext.unregisterReceiver(localeReceiver);
            } catch (IllegalArgumentException e) {
                // 本进程内未注册过，无需注销
            }
        }
    }

    private BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                // 设置地区
                updateLocale();
            }
        }
    };

    private void updateLocale() {

    }

    /**
     * Shows each all-user broadcast message's content in a long toast.
     */
    private Observer<BroadcastMessage> broadcastObserver = message -> {
        Util.showToastLong("收到全员广播 ："+message.getContent());
    };

    /**
     * The SDK's register flag adds the observer when true and removes the same instance when
     * false.
     */
    private void registerBroadcastMessages(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(broadcastObserver, register);
    }
}
