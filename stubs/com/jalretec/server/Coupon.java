/**
 * Stand-in for the app's own HTTP server (see AppServer): a red packet (coupon) users can receive
 * (UnReceive, RedPacket rows).
 */
package com.jalretec.server;

public class Coupon extends Entity {
    /** 0 activity (普通), 1 new-user (新人专享), 2 invitation (邀请红包, couponGetinviter). */
    public int type;
    public String name;
    /** The amount taken off. */
    public double mount;
    /** 0 no condition, 1 order of at least conditionMount. */
    public int conditionType;
    public double conditionMount;
    /** "yyyy-MM-dd HH:mm:ss". */
    public String validityBegin;
    public String validityEnd;
}
