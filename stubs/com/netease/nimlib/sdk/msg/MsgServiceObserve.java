/** Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): observers of messages, called on the main thread.
 * register true adds the observer, false removes it. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgServiceObserve {
    /** Messages that arrive for the logged-in account. */
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    /** Sessions whose last message or unread count changed. */
    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);

    void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register);
}
