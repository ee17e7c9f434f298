package com.jalretec.WyServer.api.model.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Decides which sent messages may not be revoked.
 */
public interface MsgRevokeFilter {
    /**
     * true: the message offers no revoke.
     */
    boolean shouldIgnore(IMMessage message);
}
