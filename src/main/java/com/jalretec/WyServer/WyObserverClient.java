/*
 * Static helpers that hook NIM SDK observers for other logged-in clients, this account's online
 * status, login data sync progress and user info updates. Each helper passes a boolean to the
 * SDK's observe call, where true registers and false unregisters. Only the sync observer is kept
 * in a field, so a later call with false can remove the same instance. The user-info helper
 * forwards an observer supplied by the caller.
 */
package com.jalretec.WyServer;

import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

/**
 * <p>
 * Description:观察
 */
public class WyObserverClient {
    /**
     * 监听其他登录客户端
     */
    public static void registerWyClient() {
        // Only the first entry of the online-client list is inspected, and a null or empty list
        // returns before any lookup.
        Observer<List<OnlineClient>> clientsObserver = onlineClients -> {
            // 判断客户端类型
            if (onlineClients == null || onlineClients.size() == 0) {
                return;
            }
            OnlineClient client = onlineClients.get(0);
            switch (client.getClientType()) {
                case 4:
                    break;
                case 16:
                    break;
                case 64:
                    break;
                default:
                    break;
            }
        };
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(clientsObserver, true);
    }

    /**
     * 监听用户登录状态
     */
    public static void registerUserOnlineStatus() {
        // Logs an error only when the status code reports that the SDK will not log in again
        // automatically.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusCode -> {
            // 无法自动登录
            if (statusCode.wontAutoLogin()) {
                Log.e("TAG", "网易账号出错");
            }
        }, true);
    }

    /**
     * 监听同步数据
     */
    private static Observer<LoginSyncStatus> loginSyncStatusObserver;

    /**
     * synchronized ensures concurrent first calls create a single observer, and reusing it lets a
     * call with false remove the one registered before.
     */
    public static synchronized void synchronousData(boolean start){
        if (loginSyncStatusObserver == null) {
            loginSyncStatusObserver = status -> {
                if (status == LoginSyncStatus.BEGIN_SYNC) {
                    Log.e("synchronousData", "开始同步数据");
                } else if (status == LoginSyncStatus.SYNC_COMPLETED) {
                    Log.i("synchronousData", "同步完成");
                }
            };
        }
        NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(loginSyncStatusObserver, start);
    }

    /**
     * 监听用户信息
     */
    public static void registerUserInfoUpdate(Observer<List<NimUserInfo>> observer,boolean start){
        // To stop updates, the caller must pass the same observer instance with false.
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(observer,start);
    }

}
