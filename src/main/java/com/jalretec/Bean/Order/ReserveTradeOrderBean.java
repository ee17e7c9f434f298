/*
 * Carries one reserve order as built from a raw list item: its id, code and status, and the goods
 * lines in OrderDetailBean. It does not extend ResponseBean and has no setters, so all values come
 * from the parsed item.
 */
package com.jalretec.Bean.Order;

import java.util.List;

/**
 * One reserve (booking) order, built from one raw list item.
 *
 * {"id":1,"code":"","status":0,"order_detail":[{"image_url":"","goods_name":"","goods_character_one":"",
 * "goods_character_two":"","goods_price":20.0,"goods_num":2}]}
 */
public class ReserveTradeOrderBean {
    private int id;
    private String code;
    private int status;
    private List<OrderDetailBean> order_detail;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public List<OrderDetailBean> getOrder_detail() {
        return order_detail;
    }

    /**
     * ReserveTradeOrderDetailBean reuses this class for its own goods lines, so a field added or
     * renamed here changes the parsing of both answers.
     */
    public static class OrderDetailBean {
        private String image_url;
        private String goods_name;
        private String goods_character_one;
        private String goods_character_two;
        /**
         * goods_price and goods_num are kept apart; nothing here multiplies them into a line
         * total.
         */
        private double goods_price;
        private int goods_num;

        public String getImage_url() {
            return image_url;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_character_one() {
            return goods_character_one;
        }

        public String getGoods_character_two() {
            return goods_character_two;
        }

        public double getGoods_price() {
            return goods_price;
        }

        public int getGoods_num() {
            return goods_num;
        }
    }
}
