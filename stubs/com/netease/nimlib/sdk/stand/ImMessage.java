/** Stand-in for the NetEase IM SDK's message object: a message as one account sees it. */
package com.netease.nimlib.sdk.stand;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.UUID;

/**
 * A message as one account sees it: outgoing stamps a random uuid, the logged-in account and the
 * current time, anchor keeps only session and time, and view rebuilds a stored record for a
 * viewer, whose session is the other account and whose direction is Out when the viewer sent it.
 * sent overwrites sender and time.
 */
public class ImMessage implements IMMessage {
    private final String uuid;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private String fromAccount;
    private final MsgDirectionEnum direct;
    private final MsgTypeEnum msgType;
    private final String content;
    private long time;
    private final MsgAttachment attachment;

    private ImMessage(String uuid, String sessionId, SessionTypeEnum sessionType, String fromAccount,
                      MsgDirectionEnum direct, MsgTypeEnum msgType, String content, long time,
                      MsgAttachment attachment) {
        this.uuid = uuid;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.fromAccount = fromAccount;
        this.direct = direct;
        this.msgType = msgType;
        this.content = content;
        this.time = time;
        this.attachment = attachment;
    }

    /** A new message of the logged-in account to sessionId, not sent yet. */
    public static ImMessage outgoing(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType,
                                     String content, MsgAttachment attachment) {
        return new ImMessage(UUID.randomUUID().toString(), sessionId, sessionType, ImClient.account(),
                MsgDirectionEnum.Out, msgType, content, System.currentTimeMillis(), attachment);
    }

    /** A message that only marks a session and a time. */
    public static ImMessage anchor(String sessionId, SessionTypeEnum sessionType, long time) {
        return new ImMessage(null, sessionId, sessionType, null, MsgDirectionEnum.Out, MsgTypeEnum.undef,
                null, time, null);
    }

    /** A stored message as viewer sees it; a custom message's attachment comes from the parser. */
    static ImMessage view(ImServer.Record record, String viewer, MsgAttachmentParser parser) {
        boolean out = record.from.equals(viewer);
        MsgAttachment attachment = record.attachmentJson != null && parser != null
                ? parser.parse(record.attachmentJson) : null;
        return new ImMessage(record.uuid, out ? record.to : record.from, SessionTypeEnum.P2P, record.from,
                out ? MsgDirectionEnum.Out : MsgDirectionEnum.In, record.type, record.content, record.time,
                attachment);
    }

    void sent(String fromAccount, long time) {
        this.fromAccount = fromAccount;
        this.time = time;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }
}
