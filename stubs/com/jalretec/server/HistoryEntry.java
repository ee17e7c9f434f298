/**
 * Stand-in for the app's own HTTP server (see AppServer): a goods or farm a user has viewed.
 */
package com.jalretec.server;

public class HistoryEntry extends Entity {
    public static final String GOODS = "goods";
    public static final String FARM = "farm";

    public int userId;
    /** GOODS or FARM. */
    public String kind;
    public int targetId;
    /** "yyyy-MM-dd HH:mm:ss" of the last view. */
    public String create;
}
