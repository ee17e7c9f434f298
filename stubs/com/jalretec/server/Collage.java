/**
 * Stand-in for the app's own HTTP server (see AppServer): a group buy (拼团) of one goods spec
 * (Pintuan rows; the goods has activityType 3 and activityId = this id).
 */
package com.jalretec.server;

public class Collage extends Entity {
    public int goodsId;
    /** The spec sold (saleCharacterId). */
    public int specId;
    /** The group price. */
    public double price;
    /** Units one member may buy. */
    public int limit;
    public int membersMin;
    public int membersMax;
    /** "yyyy-MM-dd HH:mm:ss". */
    public String dateEnd;
    /** Hours a team has to fill up. */
    public int teamHours = 24;
}
