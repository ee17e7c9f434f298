/**
 * Stand-in for the app's own HTTP server (see AppServer): a goods category. Three levels:
 * parentId 0 for a top category (home grid, getGoodsFirstCategory), its children (the tabs of a
 * category screen, getGoodsSecondCategory) and theirs (leaves the goods are filed under).
 */
package com.jalretec.server;

public class Category extends Entity {
    public int parentId;
    public String name;
    /** Picture path. */
    public String pic;
}
