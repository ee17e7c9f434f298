/*
 * Holds the group buys open for joining: a server timestamp plus one ListBean per offer, with
 * farm, goods, two characteristic pairs, delivery options, prices, a limit, a minimum team size
 * and an end date. Each member is a getter, so the parsed list is read only. The date field gives
 * the server time, against which each dateEnd can be checked.
 */
package com.jalretec.Bean.PinTuan;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * Group buys open for joining. date is the server time in ms.
 *
 * data : {"list":[{"id":1,"farmId":2,"farmName":"","goodsId":3,"goodsName":"","goodsImage":"","address":"",
 * "characterOne":"","characterTwo":"","characterOneName":"","characterTwoName":"","saleCharacterId":4,
 * "ispickup":true,"isship":true,"goodsPrice":20.0,"price":0.0,"limit":1,"membersMin":2,
 * "dateEnd":"2018-08-01 00:00:00"}]}
 */
public class Pintuan extends ResponseBean {
    /**
     * Epoch milliseconds; dateEnd is text and has to be parsed before the two are compared.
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
            private int id;
            private int farmId;
            private String farmName;
            private int goodsId;
            private String goodsName;
            private String goodsImage;
            private String address;
            private String characterOne;
            private String characterTwo;
            /**
             * Each of these name fields sits beside characterOne or characterTwo, matching the key
             * pairs in the sample.
             */
            private String characterOneName;
            private String characterTwoName;
            private int saleCharacterId;
            /**
             * Two independent flags, so one offer can allow both; the sample sets both to true.
             */
            private boolean ispickup;
            private boolean isship;
            /**
             * goodsPrice and price are separate doubles; the sample has 20.0 and 0.0.
             */
            private double goodsPrice;
            private double price;
            private int limit;
            /**
             * The sample's value is 2; PinTuanDetail.CollageBean carries membersMax instead.
             */
            private int membersMin;
            /**
             * Text in the same pattern as PinTuanMineList.endTime, not milliseconds like date.
             */
            private String dateEnd;

            public int getId() {
                return id;
            }

            public int getFarmId() {
                return farmId;
            }

            public String getFarmName() {
                return farmName;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImage() {
                return goodsImage;
            }

            public String getAddress() {
                return address;
            }

            public String getCharacterOne() {
                return characterOne;
            }

            public String getCharacterTwo() {
                return characterTwo;
            }

            public String getCharacterOneName() {
                return characterOneName;
            }

            public String getCharacterTwoName() {
                return characterTwoName;
            }

            public int getSaleCharacterId() {
                return saleCharacterId;
            }

            /**
             * The getter repeats "is" because the field name already starts with it, so the
             * JavaBeans property derived from isIspickup is ispickup.
             */
            public boolean isIspickup() {
                return ispickup;
            }

            public boolean isIsship() {
                return isship;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public double getPrice() {
                return price;
            }

            public int getLimit() {
                return limit;
            }

            public int getMembersMin() {
                return membersMin;
            }

            public String getDateEnd() {
                return dateEnd;
            }
        }
    }
}
