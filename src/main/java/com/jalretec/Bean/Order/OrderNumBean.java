/*
 * Carries the per-state order counts as four ints in one DataBean.
 */
package com.jalretec.Bean.Order;

import com.jalretec.Bean.ResponseBean;

/**
 * Order counts per state, the answer of NormalApi.getOrderNum.
 *
 * data : {"res":0,"nonpayment":1,"wait":2,"delive":3}
 */
public class OrderNumBean extends ResponseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each count is an int that reads as 0 when its key is missing, so a zero cannot show
         * whether the server sent it.
         */
        private int res;
        private int nonpayment;
        private int wait;
        private int delive;

        public int getRes() {
            return res;
        }

        public int getNonpayment() {
            return nonpayment;
        }

        public int getWait() {
            return wait;
        }

        public int getDelive() {
            return delive;
        }
    }
}
