package com.jalretec.WyServer.api.model.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Decides which messages may not be forwarded.
 */
public interface MsgForwardFilter {
    /**
     * true: the message offers no forward.
     */
    boolean shouldIgnore(IMMessage message);
}
