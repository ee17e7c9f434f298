/*
 * Carries the server's prepay data for a WeChat Pay order, with the order id set on the client.
 * The fields are named as in WeChat Pay's app payment parameters.
 */
package com.jalretec.Bean.Order;

import com.jalretec.Bean.ResponseBean;
import com.google.gson.annotations.SerializedName;

/**
 * A prepaid WeChat Pay order.
 *
 * data : {"appid":"","partnerid":"","prepayid":"","package":"Sign=WXPay","noncestr":"",
 * "timestamp":"1532000000","id":1,"trade_id":""}
 */
public class WxPayOrderBean extends ResponseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * id is the order id, set on the client before paying.
     */
    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX, and the annotation tells Gson
         * to read the JSON key package into it.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * timestamp is kept as the String the server sends, so no number conversion or overflow
         * check happens here.
         */
        private String timestamp;
        /**
         * id starts at 0 unless the answer carries it, and setId overwrites it; trade_id is a
         * separate string with no setter.
         */
        private int id;
        private String trade_id;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTrade_id() {
            return trade_id;
        }
    }
}
