/*
 * Holds one page of a farm's goods as Gson parses them: the outer class wraps a DataBean whose
 * list holds one ListBean per goods item, with its id, name, image, price and activity type. None
 * of these classes is Serializable, so an item cannot be put into an Intent as an object.
 */
package com.jalretec.Bean.farmGoods;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * Answer of getGoods: one page of a farm's goods.
 */
public class FarmListGoodsBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String name;
            private String characterImage;
            private double shop_price;
            /**
             * -1 none, 1 promotion, 2 hot item.
             */
            private int activityType;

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
             * When the key is absent Gson leaves the default 0, which is none of -1, 1 or 2, so a
             * switch on this value needs a default branch.
             */
            public int getActivityType() {
                return activityType;
            }

            public void setActivityType(int activityType) {
                this.activityType = activityType;
            }
        }
    }
}
