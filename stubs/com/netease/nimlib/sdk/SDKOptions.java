/** Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): options of NIMClient.init; the in-memory IM has none to set. */
package com.netease.nimlib.sdk;

public class SDKOptions {
    public static final SDKOptions DEFAULT = new SDKOptions();
}
