/*
 * Models one page of after-sale requests, where data holds a list. Each entry has an id, a status,
 * an end date, an order part with the farm name, and a goods part with name, two spec values,
 * image and count. Every field has only a getter, so the whole tree keeps the values it was built
 * with. Callers reach a row through getData().getList().get(i), then getOrder_detail() or
 * getGoods_detail(); each level is null until filled.
 */
package com.jalretec.Bean.Order;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * After-sale requests, one page at a time.
 *
 * data : {"list":[{"id":1,"status":1,"endDate":"2018-08-01 00:00:00","order_detail":{"farm_name":""},
 * "goods_detail":{"goods_name":"","goods_character_one":"","goods_character_two":"","image_url":"","goods_num":1}}]}
 */
public class AfterSale extends ResponseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            /**
             * A raw int code; this class gives no meaning to its values.
             */
            private int status;
            /**
             * Kept as text, so no date parsing or comparison happens here.
             */
            private String endDate;
            /**
             * Order_detailBean and Goods_detailBean are separate objects per row. Either can be
             * null while the row itself is present.
             */
            private Order_detailBean order_detail;
            private Goods_detailBean goods_detail;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getEndDate() {
                return endDate;
            }

            public Order_detailBean getOrder_detail() {
                return order_detail;
            }

            public Goods_detailBean getGoods_detail() {
                return goods_detail;
            }

            public static class Order_detailBean {
                private String farm_name;

                public String getFarm_name() {
                    return farm_name;
                }
            }

            public static class Goods_detailBean {
                private String goods_name;
                private String goods_character_one;
                private String goods_character_two;
                private String image_url;
                /**
                 * An int count, unlike FirmOrderGoodBean's goods_num, which is a String.
                 */
                private int goods_num;

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_character_one() {
                    return goods_character_one;
                }

                public String getGoods_character_two() {
                    return goods_character_two;
                }

                public String getImage_url() {
                    return image_url;
                }

                public int getGoods_num() {
                    return goods_num;
                }
            }
        }
    }
}
