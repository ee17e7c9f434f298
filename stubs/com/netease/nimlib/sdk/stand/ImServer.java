/**
 * Stand-in for the NetEase IM server, held in memory in this JVM: the accounts with their tokens,
 * every message of every account, each account's unread counts per session, and profiles.
 * The app server's stand-in registers the accounts it hands out and sends messages as any account
 * (the "jx_ysk" notices) through the public static methods here. A message for the account that
 * the app's client is logged in as reaches the client's observers and the status bar at once.
 */
package com.netease.nimlib.sdk.stand;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ImServer {

    /** One stored message, from one account to another. */
    static final class Record {
        final String uuid;
        final String from;
        final String to;
        final MsgTypeEnum type;
        final String content;
        final String attachmentJson;
        final long time;

        Record(String uuid, String from, String to, MsgTypeEnum type, String content, String attachmentJson, long time) {
            this.uuid = uuid;
            this.from = from;
            this.to = to;
            this.type = type;
            this.content = content;
            this.attachmentJson = attachmentJson;
            this.time = time;
        }
    }

    private static final Map<String, String> tokens = new HashMap<>();
    private static final List<Record> records = new ArrayList<>();
    /** account -> session (other account) -> unread count */
    private static final Map<String, Map<String, Integer>> unread = new HashMap<>();
    /** account -> its profile */
    private static final Map<String, ImUserInfo> profiles = new HashMap<>();
    private static long lastTime;

    private ImServer() {
    }

    /** Adds an account, or gives it a new token; a login with this account and token then succeeds. */
    public static synchronized void registerAccount(String account, String token) {
        tokens.put(account, token);
    }

    /** Sends a text message as fromAccount to toAccount; returns the message's uuid. */
    public static String sendTextMessage(String fromAccount, String toAccount, String text) {
        return send(UUID.randomUUID().toString(), fromAccount, toAccount, MsgTypeEnum.text, text, null).uuid;
    }

    /**
     * Sends a custom message as fromAccount to toAccount; the receiving client turns attachmentJson
     * into its attachment with the parser it registered. Returns the message's uuid.
     */
    public static String sendCustomMessage(String fromAccount, String toAccount, String attachmentJson) {
        return send(UUID.randomUUID().toString(), fromAccount, toAccount, MsgTypeEnum.custom, "", attachmentJson).uuid;
    }

    /** Sends a broadcast to every online client (here: the app's client, when logged in). */
    public static void broadcast(String content) {
        ImClient.onBroadcast(new BroadcastMessage(content));
    }

    /** The messages of account's session with sessionId, oldest first, as that account sees them. */
    public static List<IMMessage> history(String account, String sessionId) {
        List<IMMessage> messages = new ArrayList<>();
        for (Record record : session(account, sessionId)) {
            messages.add(ImMessage.view(record, account, ImClient.parser()));
        }
        return messages;
    }

    /** Forgets every account, message, unread count and profile. */
    public static synchronized void reset() {
        tokens.clear();
        records.clear();
        unread.clear();
        profiles.clear();
    }

    static Record send(String uuid, String from, String to, MsgTypeEnum type, String content, String attachmentJson) {
        Record record;
        synchronized (ImServer.class) {
            record = new Record(uuid, from, to, type, content, attachmentJson, nextTime());
            records.add(record);
            if (!to.equals(from)) {
                Map<String, Integer> counts = unread.get(to);
                if (counts == null) {
                    counts = new HashMap<>();
                    unread.put(to, counts);
                }
                Integer count = counts.get(from);
                counts.put(from, count == null ? 1 : count + 1);
            }
        }
        ImClient.onRecord(record);
        return record;
    }

    /** Message times are unique and rising, so a time marks one place in a session. */
    private static long nextTime() {
        long now = System.currentTimeMillis();
        lastTime = now > lastTime ? now : lastTime + 1;
        return lastTime;
    }

    /**
     * Sets the non-null fields of account's profile (the app server's stand-in names the accounts it
     * makes); returns the profile as it now is.
     */
    public static synchronized ImUserInfo updateProfile(String account, String name, String avatar) {
        ImUserInfo old = profiles.get(account);
        ImUserInfo info = new ImUserInfo(account,
                name != null ? name : old == null ? null : old.getName(),
                avatar != null ? avatar : old == null ? null : old.getAvatar());
        profiles.put(account, info);
        return info;
    }

    static synchronized ImUserInfo profile(String account) {
        return profiles.get(account);
    }

    static synchronized boolean accepts(String account, String token) {
        return account != null && token != null && token.equals(tokens.get(account));
    }

    static synchronized boolean exists(String account) {
        return tokens.containsKey(account);
    }

    /** account's messages with peer, oldest first. */
    static synchronized List<Record> session(String account, String peer) {
        List<Record> list = new ArrayList<>();
        for (Record record : records) {
            if ((record.from.equals(account) && record.to.equals(peer))
                    || (record.from.equals(peer) && record.to.equals(account))) {
                list.add(record);
            }
        }
        return list;
    }

    /** The last message of each of account's sessions, keyed by the other account. */
    static synchronized Map<String, Record> lastPerSession(String account) {
        Map<String, Record> last = new LinkedHashMap<>();
        for (Record record : records) {
            if (record.from.equals(account)) {
                last.put(record.to, record);
            } else if (record.to.equals(account)) {
                last.put(record.from, record);
            }
        }
        return last;
    }

    static synchronized int unreadCount(String account, String peer) {
        Map<String, Integer> counts = unread.get(account);
        Integer count = counts == null ? null : counts.get(peer);
        return count == null ? 0 : count;
    }

    static synchronized int totalUnreadCount(String account) {
        int total = 0;
        Map<String, Integer> counts = unread.get(account);
        if (counts != null) {
            for (int count : counts.values()) {
                total += count;
            }
        }
        return total;
    }

    static synchronized void clearUnreadCount(String account, String peer) {
        Map<String, Integer> counts = unread.get(account);
        if (counts != null) {
            counts.remove(peer);
        }
    }
}
