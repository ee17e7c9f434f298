/*
 * Holds the server's answer for one after-sale request: the request itself in DataBean, the
 * product it concerns in Goods_detailBean and the order it came from in Order_detailBean, plus the
 * server clock in date. The classes only carry values. None of them computes, checks or converts
 * anything, and every getter hands back the stored field or list itself. Each field name mirrors a
 * key in the sample above, mixing snake_case and camelCase exactly as the keys do, so renaming a
 * field without an annotation would stop it matching its key.
 */
package com.jalretec.Bean.Order;

import com.jalretec.Bean.ResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One after-sale request. date is the server time in ms; type is "0" (refund only) or "1".
 *
 * data : {"status":1,"code":"","create":"","handle_time":"","desc":"","handleResult":"","takePointName":"",
 * "district":"","address":"","contacts":"","mobile":"","endDate":"2018-08-01 00:00:00","type":"0",
 * "deliverCode":"","isTimeOut":0,"handleStatus":1,"desc_images":[""],"result_images":[],
 * "goods_detail":{"image_url":"","goods_name":"","goods_character_one":"","goods_character_two":"","goods_price":20.0},
 * "order_detail":{"farm_name":"","deliver_way":0,"code":"","contacts":"","mobile":"","address":"",
 * "take_contacts":"","take_mobile":"","take_point_name":"","take_district":"","take_address":"",
 * "take_point_contacts":"","take_point_mobile":""}}
 */
public class AfterSaleDetail extends ResponseBean {
    /**
     * Kept as a long because a millisecond count is far past the int range.
     */
    private long date;
    /**
     * Stays null when the answer has no data key, so callers must check it before reading any
     * detail.
     */
    private DataBean data;

    public long getDate() {
        return date;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The image lists start empty: the screen reads both without a null check.
     */
    public static class DataBean {
        /**
         * status and handleStatus are plain ints that default to 0 when a key is missing, so 0
         * cannot tell a missing value from a sent one.
         */
        private int status;
        private String code;
        private String create;
        /**
         * handle_time and handleResult differ in naming style because their keys do; keep both
         * spellings as they are.
         */
        private String handle_time;
        private String desc;
        private String handleResult;
        private String takePointName;
        private String district;
        private String address;
        private String contacts;
        private String mobile;
        /**
         * endDate is a date-time text in the sample's pattern, not a parsed date, so any deadline
         * arithmetic has to parse it first.
         */
        private String endDate;
        /**
         * type is a String, so compare it with "0" or "1" by equals, not as a number.
         */
        private String type;
        private String deliverCode;
        /**
         * An int flag rather than a boolean, matching the 0 in the sample; compare it as a number.
         */
        private int isTimeOut;
        private int handleStatus;
        /**
         * Initialised when the object is built through its constructor; a caller that adds to the
         * list returned by the getter changes this bean's own list.
         */
        private List<String> desc_images = new ArrayList<>();
        private List<String> result_images = new ArrayList<>();
        /**
         * Unlike the two lists, these nested beans have no initializer and stay null when their
         * keys are absent.
         */
        private Goods_detailBean goods_detail;
        private Order_detailBean order_detail;

        public int getStatus() {
            return status;
        }

        public String getCode() {
            return code;
        }

        public String getCreate() {
            return create;
        }

        public String getHandle_time() {
            return handle_time;
        }

        public String getDesc() {
            return desc;
        }

        public String getHandleResult() {
            return handleResult;
        }

        public String getTakePointName() {
            return takePointName;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getContacts() {
            return contacts;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getType() {
            return type;
        }

        public String getDeliverCode() {
            return deliverCode;
        }

        public int getIsTimeOut() {
            return isTimeOut;
        }

        public int getHandleStatus() {
            return handleStatus;
        }

        public List<String> getDesc_images() {
            return desc_images;
        }

        public List<String> getResult_images() {
            return result_images;
        }

        public Goods_detailBean getGoods_detail() {
            return goods_detail;
        }

        public Order_detailBean getOrder_detail() {
            return order_detail;
        }

        /**
         * goods_price is a double, so a sum of prices can pick up binary rounding.
         */
        public static class Goods_detailBean {
            private String image_url;
            private String goods_name;
            private String goods_character_one;
            private String goods_character_two;
            private double goods_price;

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
        }

        /**
         * code here is its own field, separate from DataBean.code; contacts, mobile and address
         * sit beside a take_ set and a take_point_ set, each read from its own key.
         */
        public static class Order_detailBean {
            private String farm_name;
            private int deliver_way;
            private String code;
            private String contacts;
            private String mobile;
            private String address;
            private String take_contacts;
            private String take_mobile;
            private String take_point_name;
            private String take_district;
            private String take_address;
            private String take_point_contacts;
            private String take_point_mobile;

            public String getFarm_name() {
                return farm_name;
            }

            public int getDeliver_way() {
                return deliver_way;
            }

            public String getCode() {
                return code;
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

            public String getTake_contacts() {
                return take_contacts;
            }

            public String getTake_mobile() {
                return take_mobile;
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
        }
    }
}
