/*
 * Carries the full answer for one reserve order: buyer, farm, a pickup block in Take_infoBean, a
 * set of stage times and the goods lines. The goods lines use
 * ReserveTradeOrderBean.OrderDetailBean, so the list and detail answers share one item type.
 * Nothing here converts or checks values; each getter returns the stored field.
 */
package com.jalretec.Bean.Order;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * One reserve (booking) order.
 *
 * data : {"status":0,"take_info":{"take_point":"","take_place":"","take_contacts":"","take_mobile":""},
 * "user_name":"","mobile":"","farm_name":"","farm_id":2,"leave_msg":"","code":"","create":"","pay_time":"",
 * "deliver_time":"","take_time":"","perform_time":"","cancel_time":"","contacts":"","address":"",
 * "order_detail":[{"image_url":"","goods_name":"","goods_character_one":"","goods_character_two":"",
 * "goods_price":20.0,"goods_num":2}]}
 */
public class ReserveTradeOrderDetailBean extends ResponseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * status is a plain int with no constants for its values in this class. It defaults to 0
         * when the key is missing, the same value the sample holds.
         */
        private int status;
        /**
         * Pickup details sit in their own object, which is null if the take_info key is absent.
         */
        private Take_infoBean take_info;
        private String user_name;
        private String mobile;
        private String farm_name;
        private int farm_id;
        private String leave_msg;
        private String code;
        private String create;
        /**
         * The stage times are kept as strings in the sample's date-time format. None is parsed
         * here, so comparing them needs parsing first, and each is null when its key is missing.
         */
        private String pay_time;
        private String deliver_time;
        private String take_time;
        private String perform_time;
        private String cancel_time;
        /**
         * contacts and address are top-level fields, separate from take_contacts in Take_infoBean;
         * each is read from its own key.
         */
        private String contacts;
        private String address;
        private List<ReserveTradeOrderBean.OrderDetailBean> order_detail;

        public int getStatus() {
            return status;
        }

        public Take_infoBean getTake_info() {
            return take_info;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getMobile() {
            return mobile;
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

        public String getCode() {
            return code;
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

        public String getTake_time() {
            return take_time;
        }

        public String getPerform_time() {
            return perform_time;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public String getContacts() {
            return contacts;
        }

        public String getAddress() {
            return address;
        }

        public List<ReserveTradeOrderBean.OrderDetailBean> getOrder_detail() {
            return order_detail;
        }

        /**
         * All four pickup fields are strings, including take_mobile, so leading zeros or plus
         * signs in a number survive parsing.
         */
        public static class Take_infoBean {
            private String take_point;
            private String take_place;
            private String take_contacts;
            private String take_mobile;

            public String getTake_point() {
                return take_point;
            }

            public String getTake_place() {
                return take_place;
            }

            public String getTake_contacts() {
                return take_contacts;
            }

            public String getTake_mobile() {
                return take_mobile;
            }
        }
    }
}
