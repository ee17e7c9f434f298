/** Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): the online status of the app's IM client. */
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINING,
    LOGINED,
    PWD_ERROR;

    /** True when the client gives up logging in by itself (here: a rejected account or token). */
    public boolean wontAutoLogin() {
        return this == PWD_ERROR;
    }
}
