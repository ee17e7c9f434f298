/**
 * Stand-in for the app's own HTTP server (see AppServer): a home banner (HomePage.roundImages).
 */
package com.jalretec.server;

public class Banner extends Entity {
    public String image;
    /** 1 goods, 2 farm (targetId), 3 web page (url). */
    public int actionType;
    public int targetId;
    public String url = "";
}
