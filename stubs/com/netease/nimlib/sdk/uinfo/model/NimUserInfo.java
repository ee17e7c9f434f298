/** Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): a user's profile. */
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo {
    String getAccount();

    String getName();

    String getAvatar();
}
