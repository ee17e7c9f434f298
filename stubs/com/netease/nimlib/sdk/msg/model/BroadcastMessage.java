/** Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): a message the server sends to every online user. */
package com.netease.nimlib.sdk.msg.model;

public class BroadcastMessage {
    private final String content;

    public BroadcastMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
