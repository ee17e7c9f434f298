/**
 * Stand-in for the app's own HTTP server (see AppServer): a line of a user's cart (cart_id = id).
 */
package com.jalretec.server;

public class CartItem extends Entity {
    public int userId;
    public int goodsId;
    public int specId;
    public int nums;
    public String create;
}
