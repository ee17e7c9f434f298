/** Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): another device logged in with the same account. */
package com.netease.nimlib.sdk.auth;

public interface OnlineClient {
    int getClientType();
}
