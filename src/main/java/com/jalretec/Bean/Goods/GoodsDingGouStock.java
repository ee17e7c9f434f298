/*
 * Holds a server response about one goods item's stock. DataBean carries price, status and total
 * inventory, plus a list of GoodsBathBean batches, each with its own count, reserved count and
 * selection flag. The classes only store values; nothing here validates or computes them.
 */
package com.jalretec.Bean.Goods;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * Adds the data payload to whatever ResponseBean holds.
 */
public class GoodsDingGouStock extends ResponseBean {
    /**
     * data : {"id":725,"shop_price":597,"status":1,"goods_id":9047,"inventory_nums":145,"reserve_nums":null,"goodsBath":[{"batch":"1807202313","nums":100,"reserve_nums":0,"isSelect":false},{"batch":"1807202313","nums":45,"reserve_nums":0,"isSelect":false}]}
     */

    private DataBean data;


    /**
     * Returns null until setData runs or the field is filled some other way.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * id : 725
         * shop_price : 597.0
         * status : 1
         * goods_id : 9047
         * inventory_nums : 145
         * reserve_nums : null
         * goodsBath : [{"batch":"1807202313","nums":100,"reserve_nums":0,"isSelect":false},{"batch":"1807202313","nums":45,"reserve_nums":0,"isSelect":false}]
         */

        private int id;
        /**
         * Stored as double, so the sample's whole-number price 597 reads back as 597.0.
         */
        private double shop_price;
        /**
         * image_url is absent from the sample above and keeps its default null unless set.
         */
        private String image_url;
        private int status;
        private int goods_id;
        /**
         * In the sample, inventory_nums 145 equals the batch counts 100 + 45, but no code here
         * keeps the two in step.
         */
        private int inventory_nums;
        /**
         * Declared as Object, so it can hold the sample's null or whatever type the parser
         * produces; check its runtime type before using it as a number.
         */
        private Object reserve_nums;
        /**
         * getGoodsBath returns this stored reference, so edits through it alter this bean. The
         * sample has two batches that share one batch code, so batch is not a unique key.
         */
        private List<GoodsBathBean> goodsBath;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getShop_price() {
            return shop_price;
        }

        public void setShop_price(double shop_price) {
            this.shop_price = shop_price;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getInventory_nums() {
            return inventory_nums;
        }

        public void setInventory_nums(int inventory_nums) {
            this.inventory_nums = inventory_nums;
        }

        public Object getReserve_nums() {
            return reserve_nums;
        }

        public void setReserve_nums(Object reserve_nums) {
            this.reserve_nums = reserve_nums;
        }

        public List<GoodsBathBean> getGoodsBath() {
            return goodsBath;
        }

        public void setGoodsBath(List<GoodsBathBean> goodsBath) {
            this.goodsBath = goodsBath;
        }

        public static class GoodsBathBean {
            /**
             * batch : 1807202313
             * nums : 100
             * reserve_nums : 0
             * isSelect : false
             */

            private String batch;
            private int nums;
            /**
             * A primitive int, unlike the parent's reserve_nums, so it can never be null and reads
             * 0 when unset.
             */
            private int reserve_nums;
            /**
             * Starts false; isSelect and setSelect follow the bean naming for a boolean property.
             */
            private boolean isSelect;

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getBatch() {
                return batch;
            }

            public void setBatch(String batch) {
                this.batch = batch;
            }

            public int getNums() {
                return nums;
            }

            public void setNums(int nums) {
                this.nums = nums;
            }

            public int getReserve_nums() {
                return reserve_nums;
            }

            public void setReserve_nums(int reserve_nums) {
                this.reserve_nums = reserve_nums;
            }
        }
    }
}
