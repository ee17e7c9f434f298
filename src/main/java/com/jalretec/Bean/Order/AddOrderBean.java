package com.jalretec.Bean.Order;

import com.jalretec.Bean.ResponseBean;

import java.io.Serializable;

/**
 * The order just placed.
 *
 * data : {"id":1,"code":"","mount":40.0}
 */
public class AddOrderBean extends ResponseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Passed to the order-success screen as an Intent extra.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String code;
        private double mount;

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public double getMount() {
            return mount;
        }
    }
}
