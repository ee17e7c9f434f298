/*
 * Carries the list of the user's receiving addresses. Each DataBean mixes server fields with one
 * client flag, and setters exist only for id, isSelect and is_default.
 */
package com.jalretec.Bean.Order;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * The user's receiving addresses.
 *
 * data : [{"id":1,"is_default":true,"contacts":"","mobile":"","address":"","district":"110101",
 * "district_detail":{"wholeName":"中国 北京市 东城区"}}]
 */
public class Receiving extends ResponseBean {
    /**
     * Null if the answer carries no data key, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * isSelect is set on the client for the chosen address.
     */
    public static class DataBean {
        private int id;
        /**
         * isSelect is absent from the sample, starts false and is independent of is_default: an
         * entry can be selected without being the default, and the reverse.
         */
        private boolean isSelect;
        private boolean is_default;
        private String contacts;
        private String mobile;
        private String address;
        /**
         * district and district_detail arrive as separate keys. The region text shown in the
         * sample sits in district_detail.wholeName, which cannot be read when that object is null.
         */
        private String district;
        private District_detailBean district_detail;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isIs_default() {
            return is_default;
        }

        public void setIs_default(boolean is_default) {
            this.is_default = is_default;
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

        public String getDistrict() {
            return district;
        }

        public District_detailBean getDistrict_detail() {
            return district_detail;
        }

        public static class District_detailBean {
            private String wholeName;

            public String getWholeName() {
                return wholeName;
            }
        }
    }
}
