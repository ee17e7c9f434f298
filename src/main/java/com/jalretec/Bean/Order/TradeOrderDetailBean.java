/*
 * Carries the full answer for one trade order: the order itself in DataBean, with its coupon in
 * CouponBean and goods lines in OrderDetailBean, plus the server clock in date. Amounts arrive
 * precomputed as goodsMount, mount and realMount and are stored as sent; nothing here derives one
 * from another. Of these classes, only OrderDetailBean implements Serializable.
 */
package com.jalretec.Bean.Order;

import com.jalretec.Bean.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * One trade order. date is the server time in ms; overTime is the seconds a group buy has left.
 *
 * data : {"id":1,"status":0,"type":1,"deliver_way":0,"code":"","farm_name":"","farm_id":2,"leave_msg":"",
 * "create":"","pay_time":"","deliver_time":"","perform_time":"","cancel_time":"","end_time":"","contacts":"",
 * "mobile":"","address":"","take_point_name":"","take_district":"","take_address":"","take_point_contacts":"",
 * "take_point_mobile":"","take_contacts":"","take_mobile":"","take_code":"","deliver_code":"",
 * "goodsMount":40.0,"mount":40.0,"realMount":35.0,"coupon":{"mount":5.0},"overTime":0,"teamId":0,
 * "order_detail":[{"id":7,"goods_id":3,"goods_name":"","image_url":"","goods_character_one":"",
 * "goods_character_two":"","goods_price":20.0,"goods_num":2,"mount":20.0,"activityType":0,"limit":0}]}
 */
public class TradeOrderDetailBean extends ResponseBean {
    /**
     * date counts milliseconds while overTime counts seconds, so any arithmetic mixing them needs
     * a factor of 1000; for example, 90 seconds is 90000 ms.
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
        private int id;
        /**
         * status, type and deliver_way are ints with no constants for their values in this class;
         * each reads 0 when its key is missing.
         */
        private int status;
        private int type;
        private int deliver_way;
        private String code;
        private String farm_name;
        private int farm_id;
        private String leave_msg;
        private String create;
        private String pay_time;
        private String deliver_time;
        private String perform_time;
        private String cancel_time;
        private String end_time;
        /**
         * The contact sets are kept apart: contacts, mobile and address; take_contacts and
         * take_mobile; and the take point's own name, district, address, contacts and mobile.
         */
        private String contacts;
        private String mobile;
        private String address;
        private String take_point_name;
        private String take_district;
        private String take_address;
        private String take_point_contacts;
        private String take_point_mobile;
        private String take_contacts;
        private String take_mobile;
        /**
         * take_code and deliver_code are strings; keeping them as text leaves any leading zeros
         * intact.
         */
        private String take_code;
        private String deliver_code;
        /**
         * In the sample, mount 40.0 less coupon.mount 5.0 gives realMount 35.0. The bean stores
         * all three as sent and performs no such subtraction itself.
         */
        private double goodsMount;
        private double mount;
        private double realMount;
        /**
         * coupon is an object that is null when the answer has no coupon key, so reach getMount
         * through a null check.
         */
        private CouponBean coupon;
        /**
         * overTime is a long count of seconds; at 0, as in the sample, no group-buy time is left.
         */
        private long overTime;
        /**
         * teamId is an int, 0 in the sample and when missing.
         */
        private int teamId;
        /**
         * Null if order_detail is missing; the elements are the Serializable goods lines below.
         */
        private List<OrderDetailBean> order_detail;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getDeliver_way() {
            return deliver_way;
        }

        public String getCode() {
            return code;
        }

        public String getFarm_name() {
            return farm_name;
        }

        public int getFarm_id() {
            return farm_id;
        }

        public String getLeave_msg() {
            return leave_msg;
        }

        public String getCreate() {
            return create;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getDeliver_time() {
            return deliver_time;
        }

        public String getPerform_time() {
            return perform_time;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getContacts() {
            return contacts;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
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

        public String getTake_contacts() {
            return take_contacts;
        }

        public String getTake_mobile() {
            return take_mobile;
        }

        public String getTake_code() {
            return take_code;
        }

        public String getDeliver_code() {
            return deliver_code;
        }

        public double getGoodsMount() {
            return goodsMount;
        }

        public double getMount() {
            return mount;
        }

        public double getRealMount() {
            return realMount;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public long getOverTime() {
            return overTime;
        }

        public int getTeamId() {
            return teamId;
        }

        public List<OrderDetailBean> getOrder_detail() {
            return order_detail;
        }

        public static class CouponBean {
            private double mount;

            public double getMount() {
                return mount;
            }
        }

        /**
         * Passed to the after-sale screen as an Intent extra.
         */
        public static class OrderDetailBean implements Serializable {
            /**
             * Serializable needs each field's type to be serializable too. All fields are now
             * primitives or Strings, and a field of a non-serializable type would make writing the
             * extra fail at runtime.
             */
            private int id;
            private int goods_id;
            private String goods_name;
            private String image_url;
            private String goods_character_one;
            private String goods_character_two;
            private double goods_price;
            private int goods_num;
            /**
             * mount is stored as sent, not worked out from goods_price and goods_num; in the
             * sample it is 20.0, while 20.0 times 2 is 40.0.
             */
            private double mount;
            /**
             * activityType and limit are ints with no constants for their values here; both read 0
             * when missing.
             */
            private int activityType;
            private int limit;

            public int getId() {
                return id;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getImage_url() {
                return image_url;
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

            public double getMount() {
                return mount;
            }

            public int getActivityType() {
                return activityType;
            }

            public int getLimit() {
                return limit;
            }
        }
    }
}
