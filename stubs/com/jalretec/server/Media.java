/**
 * Stand-in for the app's own HTTP server (see AppServer): a picture or video of a farm news entry
 * (FarmDynamicBean.NewsFarmBean: the same keys).
 */
package com.jalretec.server;

public class Media {
    public String image = "";
    public String thumbnail = "";
    /** The video path, "" for a picture. */
    public String file = "";
    public String name = "";
    public String size = "";
}
