/**
 * Stand-in for the app's own HTTP server (see AppServer): a goods of the store with its specs
 * (GoodsBean, GoodsGuiGeNew, Judge, the goods cards are made from it).
 */
package com.jalretec.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Goods extends Entity {

    /**
     * One sale unit: a value of the first character group and (when the goods has a second group)
     * one of the second, with its price, stock and picture. id is the "character"/cid the app
     * sends back; ids are unique across all goods.
     */
    public static class Spec {
        public int id;
        public String one;
        public String two = "";
        public double price;
        /** The activity price (promotion, hot item) of this unit, 0 when none. */
        public double activityPrice;
        public int stock;
        public String image;
    }

    /** A name/value row (GoodsBean.goods_nature, goods_feature). */
    public static class NameValue {
        public String name;
        public String value;
    }

    /** A block of the description (GoodsBean.desc_app): type 1 text, 2 picture path. */
    public static class Desc {
        public int type;
        public String htmlContent;
    }

    public int farmId;
    /** The leaf category (Category.id) it is filed under. */
    public int categoryId;
    public String name;
    public String subname;
    public String featureDesc;
    /** Feature tags separated by "、" (FarmGoodsTypeBean.good_list[].feature_point). */
    public String featurePoint = "";
    /** 1 off the shelf, 2 on sale. Sold out = on sale with no stock left. */
    public int status = 2;
    public List<String> images = new ArrayList<>();
    public List<NameValue> nature = new ArrayList<>();
    public List<NameValue> feature = new ArrayList<>();
    public List<Desc> descApp = new ArrayList<>();
    public boolean ispickup;
    public boolean isship;
    /** -1 none, 1 promotion, 2 hot item, 3 group buy (activityId = Collage.id). */
    public int activityType = -1;
    public int activityId;
    /** Per-user limit of the activity, 0 for none. */
    public int limit;
    /** When the activity ends ("yyyy-MM-dd HH:mm:ss", "" for none); overTime counts down to it. */
    public String activityEnd = "";
    public String characterOneName;
    /** "" when the goods has only one character group. */
    public String characterTwoName = "";
    public List<Spec> specs = new ArrayList<>();
    /** Goods ids shown as recommended on the detail page. */
    public List<Integer> recommend = new ArrayList<>();
    /** Whether it can be booked (reserve order, getReserveGoodsCharacter). */
    public boolean reserve;
    /** Quality appraisal in the shape of Judge.data ({farmer, association, platform, employee}), or null. */
    public JsonObject quality;

    /** The lowest spec price (the list price). */
    public double price() {
        double price = 0;
        for (Spec spec : specs) {
            if (price == 0 || spec.price < price) {
                price = spec.price;
            }
        }
        return price;
    }

    /** The stock of all specs. */
    public int stock() {
        int stock = 0;
        for (Spec spec : specs) {
            stock += spec.stock;
        }
        return stock;
    }

    public Spec spec(int specId) {
        for (Spec spec : specs) {
            if (spec.id == specId) {
                return spec;
            }
        }
        return null;
    }

    /** The first picture, or "". */
    public String image() {
        return images.isEmpty() ? "" : images.get(0);
    }
}
