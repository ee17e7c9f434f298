/**
 * Stand-in for the app's own HTTP server (see AppServer): the home page's fixed pictures
 * (HomePage.roundBackImages, renzhengImage; their paths end in "?width=W&height=H", which the app
 * reads for the size).
 */
package com.jalretec.server;

public class HomeInfo {
    public String backImage = "";
    public String certImage = "";
}
