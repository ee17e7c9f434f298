/** Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): the kind of a message. */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef,
    text,
    custom
}
