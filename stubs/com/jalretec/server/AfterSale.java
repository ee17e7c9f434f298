/**
 * Stand-in for the app's own HTTP server (see AppServer): an after-sale request on one order line
 * (AfterSale rows, AfterSaleDetail). Times are "yyyy-MM-dd HH:mm:ss".
 */
package com.jalretec.server;

import java.util.ArrayList;
import java.util.List;

public class AfterSale extends Entity {
    public String code;
    public int userId;
    public int orderId;
    /** The Order.Line it is about. */
    public int lineId;
    /** 0 refund only, 1 return goods and refund. */
    public int type;
    public String desc;
    /** Picture paths the user sent. */
    public List<String> images = new ArrayList<>();
    /** 0 pending, 1 handled, 2 done, 3 cancelled, 4 waiting for the seller to receive the return. */
    public int status;
    /** The seller's decision: 0 none yet, 1 agreed, 2 refused. */
    public int handleStatus;
    public String handleResult = "";
    public List<String> resultImages = new ArrayList<>();
    public String create = "";
    public String handleTime = "";
    /** The deadline of the current step. */
    public String endDate = "";
    /** The return parcel's express number and company. */
    public String deliverCode = "";
    public String deliverName = "";
    /** Where the goods go back to. */
    public String takePointName = "";
    public String district = "";
    public String address = "";
    public String contacts = "";
    public String mobile = "";
}
