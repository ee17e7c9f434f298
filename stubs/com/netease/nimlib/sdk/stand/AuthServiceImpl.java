/** Stand-in for the NetEase IM SDK's AuthService and AuthServiceObserver, on ImClient. */
package com.netease.nimlib.sdk.stand;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.List;

class AuthServiceImpl implements AuthService, AuthServiceObserver {

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        return ImClient.login(info);
    }

    @Override
    public void logout() {
        ImClient.logout();
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        ImClient.observe(ImClient.statusObservers, observer, register);
    }

    @Override
    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        // The observer is stored, but nothing in the in-memory IM ever calls it, whereas the SDK
        // uses it to report other devices of the account.
        ImClient.observe(ImClient.otherClientObservers, observer, register);
    }

    @Override
    public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
        ImClient.observe(ImClient.syncObservers, observer, register);
    }
}
