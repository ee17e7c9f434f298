/** Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): users' profiles, kept by the in-memory server. */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

public interface UserService {
    /** Sets fields of the logged-in account's profile; the profile observers hear the change. */
    InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields);

    /** The profile of account, or null when it has none. */
    NimUserInfo getUserInfo(String account);
}
