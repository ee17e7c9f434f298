/** Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): result codes of requests. */
package com.netease.nimlib.sdk;

public class ResponseCode {
    public static final short RES_SUCCESS = 200;

    /** The account and token do not match. */
    public static final short RES_EPASSWORD = 302;

    /** The target account does not exist. */
    public static final short RES_ENONEXIST = 404;

    public static final short RES_EXCEPTION = 1000;
}
