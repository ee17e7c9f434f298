/**
 * Stand-in for the app's own HTTP server (see AppServer): a recommend block of the home page
 * (HomePage.recommend): its layout, title picture, big picture with its action, and its goods.
 */
package com.jalretec.server;

import java.util.ArrayList;
import java.util.List;

public class HomeSection {
    /** 0 list, 1 grid, 2 second list, 3 waterfall (needs 5 or more goods). */
    public int type;
    public String titleImage;
    /** The big picture (recommendItem) and its action: 1 goods, 2 farm, 5 farm map; targetId. */
    public String image;
    public int actionType;
    public int targetId;
    public List<Integer> goodsIds = new ArrayList<>();
}
