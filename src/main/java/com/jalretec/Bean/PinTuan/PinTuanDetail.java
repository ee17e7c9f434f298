/*
 * Holds one group-buy team read from a server answer: the team id, the member list, and a
 * CollageBean with the goods, prices, seat limit, remaining time and status codes. Status and
 * message come from ResponseBean, and data is this class's own payload. MembersBean.setId is the
 * only setter, so after reading, the only value the client can change is a member's id, which is
 * how a row becomes the placeholder seat.
 */
package com.jalretec.Bean.PinTuan;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * One group-buy team with its members. overTime is the seconds left.
 *
 * data : {"teamId":2,"members":[{"id":5,"memberImage":"","isLeader":1,"orderStatus":1}],
 * "collage":{"goodsId":3,"goodsImage":"","goodsName":"","goodsPrice":20.0,"price":0.0,"characterOne":"",
 * "characterTwo":"","overTime":3600,"membersMax":5,"teamStatus":0,"status":0}}
 */
public class PinTuanDetail extends ResponseBean {
    /**
     * Stays null unless the answer fills it, so check status or null before calling
     * getData().getMembers().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int teamId;
        /**
         * Its size can be compared with CollageBean.membersMax; in the sample, 1 member against a
         * limit of 5 leaves 4 open places.
         */
        private List<MembersBean> members;
        private CollageBean collage;

        public int getTeamId() {
            return teamId;
        }

        public List<MembersBean> getMembers() {
            return members;
        }

        public CollageBean getCollage() {
            return collage;
        }

        public static class CollageBean {
            private int goodsId;
            private String goodsImage;
            private String goodsName;
            private double goodsPrice;
            private double price;
            private String characterOne;
            private String characterTwo;
            /**
             * Held as a long count of seconds: the sample's 3600 is one hour, or 3,600,000 when a
             * millisecond timer needs it.
             */
            private long overTime;
            /**
             * The upper bound that the member list is measured against, 5 in the sample.
             */
            private int membersMax;
            private int teamStatus;
            private int status;

            public int getGoodsId() {
                return goodsId;
            }

            public String getGoodsImage() {
                return goodsImage;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public double getPrice() {
                return price;
            }

            public String getCharacterOne() {
                return characterOne;
            }

            public String getCharacterTwo() {
                return characterTwo;
            }

            public long getOverTime() {
                return overTime;
            }

            public int getMembersMax() {
                return membersMax;
            }

            public int getTeamStatus() {
                return teamStatus;
            }

            public int getStatus() {
                return status;
            }
        }

        /**
         * An id of -2 marks the empty seat the detail screen appends.
         */
        public static class MembersBean {
            private int id;
            private String memberImage;
            /**
             * An int flag, not a boolean, with 1 marking the leader in the sample; PinTuanMineList
             * uses a boolean leader instead.
             */
            private int isLeader;
            private int orderStatus;

            public int getId() {
                return id;
            }

            /**
             * Lets a plain MembersBean serve as the placeholder row; its other fields then keep
             * their Java defaults, null for the image and 0 for the flags.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getMemberImage() {
                return memberImage;
            }

            public int getIsLeader() {
                return isLeader;
            }

            public int getOrderStatus() {
                return orderStatus;
            }
        }
    }
}
