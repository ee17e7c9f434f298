/**
 * Stand-in for the app's own HTTP server (see AppServer): a discovery entry, an article or a video
 * (DynamicDiscoveryBean, FoodsContent).
 */
package com.jalretec.server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Discovery extends Entity {
    /** The tab: 0 美食, 1 采摘, 2 农场, 3 视频. */
    public int type;
    public String title;
    public String thumbnail;
    /** The header picture of the article. */
    public String image;
    /** 1 for a video. */
    public int video;
    public String videoUrl = "";
    public String name = "";
    public String size = "";
    public String create;
    /** The article as HTML. */
    public String content = "";
    /** Goods recommended with it (FoodsContent.recommend, VideoAssoiatedGoods). */
    public List<Integer> goodsIds = new ArrayList<>();
    /** Ids of the users who like it. */
    public Set<Integer> likes = new LinkedHashSet<>();
}
