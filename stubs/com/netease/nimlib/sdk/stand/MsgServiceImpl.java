/** Stand-in for the NetEase IM SDK's MsgService and MsgServiceObserve, reading and writing ImServer. */
package com.netease.nimlib.sdk.stand;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MsgServiceImpl implements MsgService, MsgServiceObserve {

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String me = ImClient.account();
        if (me == null) {
            return ImFuture.failure(ResponseCode.RES_EXCEPTION);
        }
        if (!ImServer.exists(message.getSessionId())) {
            return ImFuture.failure(ResponseCode.RES_ENONEXIST);
        }
        String json = message.getAttachment() == null ? null : message.getAttachment().toJson(true);
        ImServer.Record record = ImServer.send(message.getUuid(), me, message.getSessionId(), message.getMsgType(),
                message.getContent(), json);
        if (message instanceof ImMessage) {
            ((ImMessage) message).sent(me, record.time);
        }
        return ImFuture.success(null);
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        ImClient.setParser(parser);
    }

    @Override
    public int getTotalUnreadCount() {
        String me = ImClient.account();
        return me == null ? 0 : ImServer.totalUnreadCount(me);
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        String me = ImClient.account();
        if (me != null) {
            // The session type is ignored, so only the peer account picks the session; the SDK
            // tells a person's session from a team's by this type.
            ImServer.clearUnreadCount(me, account);
            ImClient.fireRecentContact(me, account);
        }
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        String me = ImClient.account();
        if (me == null) {
            return ImFuture.failure(ResponseCode.RES_EXCEPTION);
        }
        List<RecentContact> contacts = new ArrayList<>();
        for (String peer : ImServer.lastPerSession(me).keySet()) {
            contacts.add(ImClient.recentContact(me, peer));
        }
        Collections.sort(contacts, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return ImFuture.success(contacts);
    }

    @Override
    public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
        // The persist flag is ignored, and the history comes from the same local store that
        // queryMessageListEx reads, nearest-older first, whereas the SDK fetches this history from
        // the cloud.
        return queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, limit, false);
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        String me = ImClient.account();
        if (me == null) {
            return ImFuture.failure(ResponseCode.RES_EXCEPTION);
        }
        // Times are unique in the store, so comparing times leaves an anchor message itself out; an
        // empty anchor (createEmptyMessage, no uuid) only marks a time, and a message at that time counts.
        boolean mark = anchor.getUuid() == null;
        List<ImServer.Record> picked = new ArrayList<>();
        for (ImServer.Record record : ImServer.session(me, anchor.getSessionId())) {
            boolean beyond = direction == QueryDirectionEnum.QUERY_OLD ? record.time < anchor.getTime() : record.time > anchor.getTime();
            if (beyond || mark && record.time == anchor.getTime()) {
                picked.add(record);
            }
        }
        // Nearest to the anchor first: the newest of the older ones, or the oldest of the newer ones.
        if (direction == QueryDirectionEnum.QUERY_OLD) {
            Collections.reverse(picked);
        }
        if (limit > 0 && picked.size() > limit) {
            picked = new ArrayList<>(picked.subList(0, limit));
        }
        List<IMMessage> messages = new ArrayList<>();
        for (ImServer.Record record : picked) {
            messages.add(ImMessage.view(record, me, ImClient.parser()));
        }
        boolean ascending = direction == QueryDirectionEnum.QUERY_NEW;
        if (ascending != asc) {
            Collections.reverse(messages);
        }
        return ImFuture.success(messages);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        ImClient.observe(ImClient.receiveObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        ImClient.observe(ImClient.recentObservers, observer, register);
    }

    @Override
    public void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register) {
        ImClient.observe(ImClient.broadcastObservers, observer, register);
    }
}
