/*
 * Carries one page of trade orders: date gives the server clock once for the page, and DataBean
 * wraps the list of ListBean rows. Each row mixes server fields, including a reduced goods line
 * type, with client fields that start at Java defaults and change only through setters. Those
 * client fields are a hideCountdown flag, a group count and per-state counts that share their
 * names with OrderNumBean.DataBean.
 */
package com.jalretec.Bean.Order;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * Trade orders, one page at a time. date is the server time in ms.
 *
 * data : {"list":[{"id":1,"code":"","status":0,"type":1,"order_detail":[{"image_url":"","goods_num":2}],
 * "totalNum":2,"totalPrice":40.0,"deliver_way":0,"take_point_name":"","take_district":"","take_address":"",
 * "take_point_contacts":"","take_point_mobile":"","farm_name":"","farm_id":2,
 * "end_time":"2018-08-01 00:00:00","deliver_code":"","take_code":""}]}
 */
public class TradeOrderBean extends ResponseBean {
    /**
     * One value per page, shared by every row rather than stored per row.
     */
    private long date;
    private DataBean data;

    public long getDate() {
        return date;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The list sits one level down under data.list and is null if that key is missing.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * hideCountdown, nonpayment, wait, delive, res and collagePrivileCount are set on the client;
         * the counts are copied onto the first row only.
         */
        public static class ListBean {
            private int id;
            private String code;
            private int status;
            /**
             * type and status are separate ints with no constants for their values here;
             * deliver_way is an int as well.
             */
            private int type;
            private List<OrderDetailBean> order_detail;
            /**
             * totalNum and totalPrice are taken as sent; nothing here sums goods_num or prices
             * from order_detail to check them.
             */
            private int totalNum;
            private double totalPrice;
            private int deliver_way;
            private String take_point_name;
            private String take_district;
            private String take_address;
            private String take_point_contacts;
            private String take_point_mobile;
            private String farm_name;
            private int farm_id;
            /**
             * end_time is a date-time string in the sample's format and is never parsed in this
             * class.
             */
            private String end_time;
            private String deliver_code;
            private String take_code;
            /**
             * Starts false in every parsed row; only the client's setter changes it.
             */
            private boolean hideCountdown;
            /**
             * These counts use the same names as OrderNumBean.DataBean's fields. Being ints, they
             * read 0 on every row the client has not filled, so under the first-row rule above,
             * rows after the first report 0.
             */
            private int nonpayment;
            private int wait;
            private int delive;
            private int res;
            /**
             * collagePrivileCount is also client-set and starts at 0.
             */
            private int collagePrivileCount;

            public int getId() {
                return id;
            }

            public String getCode() {
                return code;
            }

            public int getStatus() {
                return status;
            }

            public int getType() {
                return type;
            }

            public List<OrderDetailBean> getOrder_detail() {
                return order_detail;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public int getDeliver_way() {
                return deliver_way;
            }

            public String getTake_point_name() {
                return take_point_name;
            }

            public String getTake_district() {
                return take_district;
            }

            public String getTake_address() {
                return take_address;
            }

            public String getTake_point_contacts() {
                return take_point_contacts;
            }

            public String getTake_point_mobile() {
                return take_point_mobile;
            }

            public String getFarm_name() {
                return farm_name;
            }

            public int getFarm_id() {
                return farm_id;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getDeliver_code() {
                return deliver_code;
            }

            public String getTake_code() {
                return take_code;
            }

            public boolean isHideCountdown() {
                return hideCountdown;
            }

            public void setHideCountdown(boolean hideCountdown) {
                this.hideCountdown = hideCountdown;
            }

            public int getNonpayment() {
                return nonpayment;
            }

            public void setNonpayment(int nonpayment) {
                this.nonpayment = nonpayment;
            }

            public int getWait() {
                return wait;
            }

            public void setWait(int wait) {
                this.wait = wait;
            }

            public int getDelive() {
                return delive;
            }

            public void setDelive(int delive) {
                this.delive = delive;
            }

            public void setRes(int res) {
                this.res = res;
            }

            public int getCollagePrivileCount() {
                return collagePrivileCount;
            }

            public void setCollagePrivileCount(int collagePrivileCount) {
                this.collagePrivileCount = collagePrivileCount;
            }

            /**
             * This goods line keeps only image_url and goods_num. It is a different class from the
             * OrderDetailBean types in the detail beans, so imports must name the right nested
             * class.
             */
            public static class OrderDetailBean {
                private String image_url;
                private int goods_num;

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
