/**
 * Stand-in for the app's own HTTP server (see AppServer): a hot search word (HotRecommendBean).
 */
package com.jalretec.server;

public class HotWord extends Entity {
    public String name;
}
