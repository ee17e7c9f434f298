/** Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): logging the app's client in and out.
 * A login succeeds when the account and token are the ones the app server registered. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
