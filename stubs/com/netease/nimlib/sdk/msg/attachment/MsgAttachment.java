/** Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): the payload of a custom message; toJson is what travels. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
