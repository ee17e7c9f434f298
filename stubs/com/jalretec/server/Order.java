/**
 * Stand-in for the app's own HTTP server (see AppServer): an order of one farm's goods
 * (TradeOrderBean, TradeOrderDetailBean, and for reserve orders ReserveTradeOrderBean/DetailBean).
 * Times are "yyyy-MM-dd HH:mm:ss", "" while not reached.
 */
package com.jalretec.server;

import java.util.ArrayList;
import java.util.List;

public class Order extends Entity {

    /** A goods line; id is the order_detail id (an after-sale request names it). */
    public static class Line {
        public int id;
        public int goodsId;
        public int specId;
        public String goodsName;
        public String image;
        public String oneName = "";
        public String one = "";
        public String twoName = "";
        public String two = "";
        /** The unit price paid. */
        public double price;
        public int num;
        public int activityType = -1;
        public int limit;
    }

    /** A step of the parcel's route (DeliverOrderBean.data). */
    public static class Trace {
        public String context;
        public String time;
    }

    public String code;
    public int userId;
    public int farmId;
    /** 1 normal, 2 group buy. */
    public int type = 1;
    /** A reserve (booking) order, listed by getBookingOrderList only. */
    public boolean reserve;
    /**
     * Trade orders: 0 to pay, 1 to ship, 2 shipped, 3 to pick up, 4 done, 5 cancelled,
     * 6 group forming, 7 group failed. Reserve orders: 0 to pay, 1 booked, 2 to transfer,
     * 3 transferred.
     */
    public int status;
    /** 0 express, 1 pickup. */
    public int deliverWay;
    public String leaveMsg = "";
    public String create = "";
    /** The last change of state (getCheckNewOrder compares it). */
    public String updated = "";
    public String payTime = "";
    public String deliverTime = "";
    public String takeTime = "";
    public String performTime = "";
    public String cancelTime = "";
    /** Pay by this time (status 0). */
    public String endTime = "";
    /** The receiver (express). address is the whole text. */
    public String contacts = "";
    public String mobile = "";
    public String address = "";
    /** The pickup point and who picks up (pickup). */
    public String takePointName = "";
    public String takeDistrict = "";
    public String takeAddress = "";
    public String takePointContacts = "";
    public String takePointMobile = "";
    public String takeContacts = "";
    public String takeMobile = "";
    /** The pickup code, and whether the farm has taken it. */
    public String takeCode = "";
    public boolean takeCodeUsed;
    /** The express number, company and route (newest first). */
    public String deliverCode = "";
    public String expressName = "";
    public List<Trace> traces = new ArrayList<>();
    /** The goods' total, the red packet taken off, and what is paid (goodsMount - couponMount). */
    public double goodsMount;
    public double couponMount;
    public double mount;
    /** The red packet used (UserCoupon.id), 0 for none. */
    public int userCouponId;
    /** The pay trade number handed out by wxPayOrder, "" before. */
    public String tradeId = "";
    /** Group buys: the Collage and Team. */
    public int collageId;
    public int teamId;
    public List<Line> lines = new ArrayList<>();

    public Line line(int lineId) {
        for (Line line : lines) {
            if (line.id == lineId) {
                return line;
            }
        }
        return null;
    }
}
