/** Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): the kind of session; the in-memory IM has one-to-one sessions. */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P
}
