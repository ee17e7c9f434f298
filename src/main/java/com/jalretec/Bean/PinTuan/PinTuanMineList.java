/*
 * Holds the user's own group buys: a server timestamp plus one ListBean per order, each with
 * order, team, goods, farm and end-time fields. The date field and each row's endTime together let
 * the time left be measured by the server's clock. Every member is a getter, so a parsed answer is
 * read only.
 */
package com.jalretec.Bean.PinTuan;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * The user's own group buys. date is the server time in ms.
 *
 * data : {"list":[{"orderId":1,"orderCode":"","teamId":2,"collageStatus":0,"goodsPrice":20.0,"goodsImage":"",
 * "goodsName":"","farmName":"","goods_character_one":"","goods_character_two":"","membersMin":2,
 * "leader":true,"endTime":"2018-08-01 00:00:00"}]}
 */
public class PinTuanMineList extends ResponseBean {
    /**
     * Epoch milliseconds, while endTime is text, so endTime must be parsed to milliseconds before
     * the two can be subtracted.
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
            private int orderId;
            private String orderCode;
            private int teamId;
            private int collageStatus;
            private double goodsPrice;
            private String goodsImage;
            private String goodsName;
            private String farmName;
            /**
             * Named exactly as its JSON key in the class comment, in snake case, unlike
             * characterOne in the other group-buy beans.
             */
            private String goods_character_one;
            private String goods_character_two;
            private int membersMin;
            /**
             * A real boolean here, whereas PinTuanDetail.MembersBean marks the leader with the int
             * isLeader.
             */
            private boolean leader;
            /**
             * Text in the pattern year-month-day hours:minutes:seconds, as in the sample, not a
             * number like date.
             */
            private String endTime;

            public int getOrderId() {
                return orderId;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public int getTeamId() {
                return teamId;
            }

            public int getCollageStatus() {
                return collageStatus;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public String getGoodsImage() {
                return goodsImage;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getFarmName() {
                return farmName;
            }

            public String getGoods_character_one() {
                return goods_character_one;
            }

            public String getGoods_character_two() {
                return goods_character_two;
            }

            public int getMembersMin() {
                return membersMin;
            }

            public boolean isLeader() {
                return leader;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
