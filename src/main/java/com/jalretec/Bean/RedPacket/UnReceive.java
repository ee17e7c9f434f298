/*
 * Holds red packets not yet received, or usable for an order. Here data is a bare list, not an
 * object that wraps a list as in RedPacket, and each entry has an id but no status. All members
 * are getters.
 */
package com.jalretec.Bean.RedPacket;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * Red packets not yet received, or usable for an order.
 *
 * data : [{"id":1,"mount":5.0,"type":1,"name":"","conditionType":0,"conditionMount":0.0,
 * "validityBegin":"2018-07-01 00:00:00","validityEnd":"2018-08-01 00:00:00"}]
 */
public class UnReceive extends ResponseBean {
    /**
     * A list directly, so getData() returns the entries with no getList() step; it is null if the
     * answer has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Present here but absent from RedPacket.ListBean, so only these entries can be told apart
         * by id.
         */
        private int id;
        private double mount;
        private int type;
        private String name;
        /**
         * The sample pairs conditionType 0 with conditionMount 0.0, while RedPacket's sample has 1
         * with 50.0.
         */
        private int conditionType;
        private double conditionMount;
        private String validityBegin;
        private String validityEnd;

        public int getId() {
            return id;
        }

        public double getMount() {
            return mount;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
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
