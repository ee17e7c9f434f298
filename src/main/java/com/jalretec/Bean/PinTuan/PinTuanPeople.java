/*
 * Holds the open teams of one group buy: a list with one row per team, giving its leader and its
 * filled and maximum counts, plus a total for the whole answer. Each row's own total is not in the
 * JSON and stays 0 until the client copies DataBean.total onto a row.
 */
package com.jalretec.Bean.PinTuan;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * Open teams of one group buy. total is the number of teams; the client copies it onto the
 * first row.
 *
 * data : {"total":4,"list":[{"id":2,"leaderImage":"","leaderName":"","teamNum":1,"maxNum":5}]}
 */
public class PinTuanPeople extends ResponseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * The server's team count, which can differ from list.size(); the sample reports 4 while
         * its list shows one row.
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {
            private int id;
            private String leaderImage;
            private String leaderName;
            /**
             * Read against maxNum; the sample's row has 1 of 5.
             */
            private int teamNum;
            private int maxNum;
            /**
             * Absent from the sample JSON, so it keeps the int default 0 until setTotal runs, and
             * only a row that was given the value holds it.
             */
            private int total;

            public int getId() {
                return id;
            }

            public String getLeaderImage() {
                return leaderImage;
            }

            public String getLeaderName() {
                return leaderName;
            }

            public int getTeamNum() {
                return teamNum;
            }

            public int getMaxNum() {
                return maxNum;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
