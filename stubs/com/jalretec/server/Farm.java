/**
 * Stand-in for the app's own HTTP server (see AppServer): a farm of the store (FarmBean,
 * FarmGoodsTypeBean, LocateFarmBean are made from it).
 */
package com.jalretec.server;

import java.util.ArrayList;
import java.util.List;

public class Farm extends Entity {

    /** A business line of the farm (FarmBean.business_farm). */
    public static class Business {
        public String image;
        public String name;
    }

    public String name;
    /** Picture path ("files/..."). */
    public String avatar;
    /** The farmer's name (FarmGoodsTypeBean.real_name, FarmDynamicBean.farmer_name). */
    public String realName;
    /** Main products (FarmGoodsTypeBean.main_list). */
    public List<String> mainList = new ArrayList<>();
    /** The county's areaId (Store.regionNames gives province, city, county). */
    public String district;
    /** Street address within the county. */
    public String address;
    public double lat;
    public double lng;
    public String feature;
    /** "yyyy-MM-dd HH:mm:ss". */
    public String create;
    public String mobile;
    public String contacts;
    /** The farm's description (HTML). */
    public String desc;
    public List<String> images = new ArrayList<>();
    public List<Business> business = new ArrayList<>();
    /** Certificate pictures. */
    public List<String> certs = new ArrayList<>();
    /**
     * How far the farm lies from the nearest town (FarmGoodsTypeBean.distance): 0 within 3 km,
     * 1 3-5 km, 2 5-7 km, 3 farther.
     */
    public int distance;
    /** The seller's IM account (GoodsBean.user_name); AppServer registers it with the IM. */
    public String imAccount;
    /** 1 listed (LocateFarmBean.status). */
    public int status = 1;
    /** 0 unless deleted. */
    public int delflag;
    /** The farm's own pickup point (FarmBean.take_point_name, take_district text, take_address ...). */
    public String takePointName = "";
    public String takeDistrict = "";
    public String takeAddress = "";
    public String takePointContacts = "";
    public String takePointMobile = "";
}
