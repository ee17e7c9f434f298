/*
 * Holds one page of the user's red packets: a server timestamp and a list of packets. Each packet
 * has status and type codes, a name, an amount, a condition type and amount, and a validity window
 * given as text. The members are getters only, so a parsed page is read only.
 */
package com.jalretec.Bean.RedPacket;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * The user's own red packets (coupons), one page at a time. date is the server time in ms.
 *
 * data : {"list":[{"status":0,"type":0,"name":"","mount":5.0,"conditionType":1,"conditionMount":50.0,
 * "validityBegin":"2018-07-01 00:00:00","validityEnd":"2018-08-01 00:00:00"}]}
 */
public class RedPacket extends ResponseBean {
    /**
     * Epoch milliseconds; validityBegin and validityEnd are text and must be parsed before they
     * are compared with it.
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * A code with no fixed meaning here; the sample has 0. UnReceive entries have no
             * status at all.
             */
            private int status;
            private int type;
            private String name;
            /**
             * The packet's amount as a double, 5.0 in the sample, paired there with conditionType
             * 1 and conditionMount 50.0.
             */
            private double mount;
            private int conditionType;
            private double conditionMount;
            /**
             * Text in the pattern year-month-day hours:minutes:seconds, as in the sample.
             */
            private String validityBegin;
            private String validityEnd;

            public int getStatus() {
                return status;
            }

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public double getMount() {
                return mount;
            }

            public int getConditionType() {
                return conditionType;
            }

            public double getConditionMount() {
                return conditionMount;
            }

            public String getValidityBegin() {
                return validityBegin;
            }

            public String getValidityEnd() {
                return validityEnd;
            }
        }
    }
}
