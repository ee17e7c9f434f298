/** Stand-in for the NetEase IM SDK's user profile: a copy of what ImServer keeps for an account. */
package com.netease.nimlib.sdk.stand;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

class ImUserInfo implements NimUserInfo {
    private final String account;
    private final String name;
    private final String avatar;

    ImUserInfo(String account, String name, String avatar) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }
}
