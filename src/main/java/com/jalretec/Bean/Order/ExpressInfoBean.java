/*
 * Lists the express companies the server offers; the client adds a selection flag and pinyin sort
 * keys to each entry after parsing.
 */
package com.jalretec.Bean.Order;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * Express companies to choose from.
 *
 * data : [{"id":1,"expName":"","simpleName":""}]
 */
public class ExpressInfoBean extends ResponseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * checked, pinYin and firstPinYin are set on the client for the sorted list.
     */
    public static class DataBean {
        /**
         * id, expName and simpleName come only from the answer and have no setters.
         */
        private int id;
        private String expName;
        private String simpleName;
        /**
         * checked starts false, and pinYin and firstPinYin start null until the client sets them,
         * so a sort on firstPinYin must handle entries where it is still null.
         */
        private boolean checked;
        private String pinYin;
        private String firstPinYin;

        public int getId() {
            return id;
        }

        public String getExpName() {
            return expName;
        }

        public String getSimpleName() {
            return simpleName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setPinYin(String pinYin) {
            this.pinYin = pinYin;
        }

        public String getFirstPinYin() {
            return firstPinYin;
        }

        public void setFirstPinYin(String firstPinYin) {
            this.firstPinYin = firstPinYin;
        }
    }
}
