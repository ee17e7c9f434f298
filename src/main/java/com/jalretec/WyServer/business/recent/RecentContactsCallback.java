/*
 * Callbacks the recent-contacts list uses to report loading, unread totals and taps, and to ask
 * its host for digest text of attachments and tip messages.
 */
package com.jalretec.WyServer.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 会话列表操作回调
 */
public abstract interface RecentContactsCallback {

    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment);

    String getDigestOfTipMsg(RecentContact recent);
}
