package com.jalretec.WyServer.api;

/**
 * 网易UI初始化监听
 */
public interface UIKitInitStateListener {
    /**
     * 初始化完成回调
     */
    void onFinish();
}
