/*
 * Carries one parcel's tracking answer: DataBeanX holds the company name and the list of steps,
 * each DataBean being a text line and its time string.
 */
package com.jalretec.Bean.Order;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * Express tracking of one parcel, newest step first.
 *
 * data : {"expTextName":"","data":[{"context":"","time":"2018-07-20 12:00:00"}]}
 */
public class DeliverOrderBean extends ResponseBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private String expTextName;
        /**
         * The inner list reuses the key data under an outer data key, and Java forbids a nested
         * class sharing its enclosing class's name, so the two levels are DataBeanX and DataBean.
         */
        private List<DataBean> data;

        public String getExpTextName() {
            return expTextName;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String context;
            private String time;

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
