/** Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): which side of the anchor a history query reads: older (QUERY_OLD) or newer (QUERY_NEW) messages. */
package com.netease.nimlib.sdk.msg.constant;

public enum QueryDirectionEnum {
    QUERY_OLD,
    QUERY_NEW
}
