/** Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): the fields of a user's profile that can be set. */
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name,
    AVATAR
}
