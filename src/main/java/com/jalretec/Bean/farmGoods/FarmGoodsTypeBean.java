/*
 * Describes one farm in a list together with some of its goods, read by Gson from a Map element of
 * a PageListBean. Unlike FarmBean.DataBean it is not Serializable, so it cannot go into an Intent
 * as an object.
 */
package com.jalretec.Bean.farmGoods;

import java.util.List;

/**
 * One farm of the farm lists (an element of a PageListBean). Null values are replaced by {} before
 * parsing, so the fields the server may leave null are Objects.
 */
public class FarmGoodsTypeBean {

    private int id;
    private String name;
    /**
     * Gson stores a JSON string here as a String and the {} put in place of null as a Map, so test
     * for String before using it as an image URL.
     */
    private Object avatar_url;
    private String district;
    private String real_name;
    private List<String> main_list;
    /**
     * Metres.
     */
    private int distance;
    private DistrictDetailBean district_detail;
    private List<GoodListBean> good_list;
    /**
     * Set when the list has no search key and no category (client).
     */
    private boolean noKey;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getAvatar_url() {
        return avatar_url;
    }

    public String getDistrict() {
        return district;
    }

    public String getReal_name() {
        return real_name;
    }

    public List<String> getMain_list() {
        return main_list;
    }

    public int getDistance() {
        return distance;
    }

    public DistrictDetailBean getDistrict_detail() {
        return district_detail;
    }

    public List<GoodListBean> getGood_list() {
        return good_list;
    }

    public boolean isNoKey() {
        return noKey;
    }

    public void setNoKey(boolean noKey) {
        this.noKey = noKey;
    }

    /**
     * Has provinceName and countyName only, unlike FarmBean's district class with cityName and
     * areaName; JSON keys not declared here are ignored.
     */
    public static class DistrictDetailBean {

        private String provinceName;
        private String countyName;

        public String getProvinceName() {
            return provinceName;
        }

        public String getCountyName() {
            return countyName;
        }
    }

    public static class GoodListBean {

        private int id;
        private String name;
        private String characterImage;
        /**
         * A double, so a price such as 12.5 parses, but sums of prices can pick up binary rounding
         * (0.1 + 0.2 gives 0.30000000000000004) and should be rounded for display.
         */
        private double shop_price;
        /**
         * Features separated by "、"; may be null.
         */
        private Object feature_point;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCharacterImage() {
            return characterImage;
        }

        public double getShop_price() {
            return shop_price;
        }

        public void setShop_price(double shop_price) {
            this.shop_price = shop_price;
        }

        /**
         * Returns a String when the server sent text and a Map when {} was put in place of null,
         * so split on "、" only after checking for String.
         */
        public Object getFeature_point() {
            return feature_point;
        }
    }
}
