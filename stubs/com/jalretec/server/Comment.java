/**
 * Stand-in for the app's own HTTP server (see AppServer): a comment on a farm news entry or a
 * discovery (FarmNewsCommentBean takes the user's name and avatar).
 */
package com.jalretec.server;

public class Comment extends Entity {
    public static final String NEWS = "news";
    public static final String DISCOVER = "discover";

    /** NEWS or DISCOVER. */
    public String kind;
    public int targetId;
    public int userId;
    /** The name replied to, "" for none. */
    public String replyName = "";
    public String content;
    public String create;
}
