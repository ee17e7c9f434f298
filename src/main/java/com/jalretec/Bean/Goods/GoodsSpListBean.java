/*
 * Models a response whose data holds a list of items, each with an id, image, name and double
 * price. Both data and the list start null. The list has only a getter, so it keeps the value it
 * was built with, while each item's four fields have setters and can be changed afterwards.
 */
package com.jalretec.Bean.Goods;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

public class GoodsSpListBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * No setter, so the list stays as built. It is null if nothing filled it.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String image;
            private String goods_name;
            /**
             * A double, so 12.5 is held in binary floating point and a value such as 0.1 is not
             * exact.
             */
            private double goods_price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public double getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(double goods_price) {
                this.goods_price = goods_price;
            }
        }
    }
}
