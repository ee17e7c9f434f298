/** Stand-in for the NetEase IM SDK's recent contact: one session's last message and unread count. */
package com.netease.nimlib.sdk.stand;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * Sender, type, content, time and attachment come from the last message; the session type is fixed
 * at P2P.
 */
class ImRecentContact implements RecentContact {
    private final String contactId;
    private final ImMessage last;
    private final int unreadCount;

    ImRecentContact(String contactId, ImMessage last, int unreadCount) {
        this.contactId = contactId;
        this.last = last;
        this.unreadCount = unreadCount;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.P2P;
    }

    @Override
    public String getFromAccount() {
        return last.getFromAccount();
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return last.getMsgType();
    }

    @Override
    public String getContent() {
        return last.getContent();
    }

    @Override
    public long getTime() {
        return last.getTime();
    }

    @Override
    public MsgAttachment getAttachment() {
        return last.getAttachment();
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }
}
