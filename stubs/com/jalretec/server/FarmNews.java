/**
 * Stand-in for the app's own HTTP server (see AppServer): a farm news entry (FarmDynamicBean).
 */
package com.jalretec.server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FarmNews extends Entity {
    public int farmId;
    public String content;
    public String create;
    public List<Media> photos = new ArrayList<>();
    /** The video, or null. */
    public Media video;
    /** Goods shown with its video (getAssociatedGoods). */
    public List<Integer> goodsIds = new ArrayList<>();
    /** Ids of the users who like it. */
    public Set<Integer> likes = new LinkedHashSet<>();
}
