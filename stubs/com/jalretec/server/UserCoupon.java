/**
 * Stand-in for the app's own HTTP server (see AppServer): a red packet a user has received.
 */
package com.jalretec.server;

public class UserCoupon extends Entity {
    public int userId;
    public int couponId;
    /** 0 usable, 1 used, 2 expired. */
    public int status;
    /** The order it was used on, 0 for none. */
    public int orderId;
    public String received;
}
