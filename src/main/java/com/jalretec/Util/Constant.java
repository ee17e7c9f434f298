/*
 * Holds the app's shared compile-time constants: Weibo OAuth settings, activity and permission
 * request codes, RxBus event tags (strings) with their int event codes, intent extra keys, the
 * paging size and the kinds of input field. There are no methods and no mutable state. Every field
 * is static final with a literal value, so Java copies the int and String values into the classes
 * that use them at compile time, and changing one means recompiling those callers. Several int
 * values are reused across groups (99 is both UPDATE_VERSION_REQUEST_CODE and
 * USER_IMG_CAMERA_CAPTURE; 1 is HOME_PAGE, RX_BUS_USER_LOGEDIN_CODE, INTENT_WY_CODE and
 * INPUT_ACCOUNT). A code is therefore only unambiguous together with the tag, request or field
 * type it travels with.
 */
package com.jalretec.Util;

public class Constant {
    //微博申请的App_KEY
    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String WEIBO_APP_SECRET = "YOUR_WEIBO_APP_SECRET";
    public static final String WEIBO_CALLBACK_URL = " https://api.weibo.com/oauth2/default.html";
    //一分钟时间
    public static final int V_CODE_SECOND = 60;
    /**
     * Shares the value 99 with USER_IMG_CAMERA_CAPTURE below, so an onActivityResult that handles
     * both cannot tell them apart by request code alone.
     */
    public static final int UPDATE_VERSION_REQUEST_CODE = 99;
    //用户照片选择方式
    public static final int USER_IMG_CHOOSE_CAPTURE = 89;
    //相机照片选择方式
    public static final int USER_IMG_CAMERA_CAPTURE = 99;

    public static final String APP_CONFIG = "APP_CONFIG";

    //首页请求
    public static final int HOME_PAGE = 1;
    /**
     * HOME_PAGE and GOODS_DEATAIL (1 and 2) overlap the RxBus user codes 1 to 3 further down, so
     * they must not be posted under RX_BUS_USER_STATUS.
     */
    public static final int GOODS_DEATAIL = 2;

    //--------------------- RX bus ---------------------------------------------------

    /**
     * 首页单个列表
     */
    public static final int HOME_PAGE_LIST_ONE_ITEM = 3;

    /**
     * 首页多个列表
     */
    public static final int HOME_PAGE_LIST_MULTI_ITEM = 4;

    /**
     * 首页多个列表（仅图片）
     */
    public static final int HOME_PAGE_LIST_MULTI_ITEM_ONLY_IMG = 5;

    // 获取收货地址
    public static final int RX_BUS_ADDRESS_CODE = 12;
    // 用户登陆成功
    public static final int RX_BUS_USER_LOGEDIN_CODE = 1;
    // 用户信息修改
    public static final int RX_BUS_USER_UPDATE_CODE = 2;
    // 用户退出登陆
    public static final int RX_BUS_USER_LOGED_OUT_CODE = 3;

    /**
     * Tag for login-state events. ExceptionUtil.returnToLoginAct posts it with
     * RX_BUS_USER_LOGED_OUT_CODE, so subscribers on this tag switch on the user codes 1 to 3
     * declared just above.
     */
    public static final String RX_BUS_USER_STATUS = "RX_BUS_USER_STATUS";

    public static final String RX_BUS_NOTICE = "RX_BUS_NOTICE";

    //修改公告
    public static final String RX_BUS_UPDATE_NOTICE = "RX_BUS_UPDATE_NOTICE";

    // 售后申请状态变化
    public static final String RX_BUS_AFTER_SALE_STATUS ="RX_BUS_AFTER_SALE_STATUS";

    // 售后申请更新
    public static final int RX_BUS_AFTER_SALE_UPDATE_CODE = 16;

    public static final String RX_BUS_SHOP = "RX_BUS_SHOP";

    public static final String RX_BUS_MINE_ORDER = "RX_BUS_MINE_ORDER";

    public static final String RX_BUS_MINE_PINTUAN = "RX_BUS_MINE_PINTUAN";

    public static final String RX_BUS_UPDATE_DYNAMIC = "RX_BUS_UPDATE_DYNAMIC";

    //更新动态点赞
    public static final String RX_BUS_UPDATE_DYNAMIC_LIKE = "RX_BUS_UPDATE_DYNAMIC_LIKE";

    public static final String RX_BUS_UPDATE_ORDER_DETAIL = "RX_BUS_UPDATE_ORDER_DETAIL";

    public static final String RX_BUS_UPDATE_ORDER_LIST = "RX_BUS_UPDATE_ORDER_LIST";



    //用户收货地址
    public static final String RX_BUS_GET_ADDRESS = "RX_BUS_GET_ADDRESS";

    //修改用户收货地址
    public static final String RX_BUS_UPDATE_ADDRESS = "RX_BUS_UPDATE_ADDRESS";
    //下单后修改默认地址
    public static final String RX_BUS_UPDATE_ADDRESS_ORDER = "RX_BUS_UPDATE_ADDRESS_ORDER";

    public static final String RX_LOCATION_SEARCH = "RX_LOCATION_SEARCH";

    public static final String RX_BUS_LAUNCH_PINTUAN = "RX_BUS_LAUNCH_PINTUAN";

    /**
     * Tag for goods-detail events. The int codes after it (23 to 27, 30 and 31) are distinct from
     * one another, so a subscriber on this tag can switch on them without clashes.
     */
    public static final String RX_BUS_GOODS_DETAIL_INFO_ACT = "RX_BUS_GOODS_DETAIL_INFO_ACT";
    public static final int RX_BUS_GOODS_DETAIL_INFO_GUIGE = 23;
    public static final int RX_BUS_GOODS_DETAIL_INFO_STATUS_SOLD_OUT = 24;
    public static final int RX_BUS_GOODS_DETAIL_INFO_STATUS_SOLD_DOWN = 25;
    public static final int RX_BUS_GOODS_DETAIL_INFO_GUIGE_UPDATE = 26;
    public static final int RX_BUS_GOODS_DETAIL_INFO_STATUS_ERROR = 27;
    public static final int RX_BUS_GOODS_DETAIL_INFO_STATUS_DATA_LOADED = 30;
    public static final int RX_BUS_GOODS_DETAIL_INFO_STATUS_DATA_LOADED_ERROR = 31;

    //-----------------------网易七鱼---------------------------------
    public static final String INTENT_WY = "INTENT_WY";
    /**
     * INTENT_WY_CODE (1) and INTENT_WY_JUMP_CODE (2) tell the receiving side which kind of request
     * an intent carries. They are compared only among themselves, since 1 and 2 also appear in
     * other groups here.
     */
    public static final int INTENT_WY_CODE = 1;
    public static final String INTENT_WY_SESSION_ID = "INTENT_WY_SESSION_ID";
    public static final String INTENT_MAIN_JUMP_GOODS_ID = "INTENT_MAIN_JUMP_GOODS_ID";

    //网易七鱼跳转MainActivity
    public static final int INTENT_WY_JUMP_CODE = 2;

    public static final String JALRETEC_KEY = "ysk_mobile";
    // 10个数据并分页
    public static final String PAGE_SIZE = "10";
    //--------------------RequestSdCard---------------------------------------------------
    public static final int REQUEST_SDCARD = 200;
    /**
     * A content URI is resolved by its authority, so this string must match the authorities value
     * of the provider declared for the app, or URIs built with it will not resolve.
     */
    public static final String AUTHORITY = "com.jalretec.Module.utilcode.provider";
    //--------------CallPhone--------------------------------------------------
    public static final int CALL_PHONE =202;
    //-------------Camera-------------------------------------------------
    public static final int RC_CAMERA = 201;
    //---------------RECORD--------------------------------------
    public static final int RECORD_AUDIO = 203;
    //--------------------CHOOSE_CITY-----------------------------------------------
    public static final int CHOOSE_CITY_REQUEST = 110;
    /**
     * CHOOSE_CITY_REQUEST is the request code a caller starts with, while CHOOSE_CITY_RESULT is
     * the result code the picking screen returns. The two are compared in different places and
     * need not be equal.
     */
    public static final int CHOOSE_CITY_RESULT = 100;
    //------------------输入规则---------------------------------------------------
    public static final int INPUT_ACCOUNT = 1;
    /**
     * The input kinds run 1 to 8 without gaps, from INPUT_ACCOUNT to INPUT_OLD_PASS, and pick
     * which validation rule applies to a field.
     */
    public static final int INPUT_PASS = 2;
    public static final int INPUT_VCODE = 3;
    public static final int INPUT_PHONENUM = 4;
    public static final int INPUT_RECEIVER = 5;
    public static final int INPUT_DETAIL_ADDRESS = 6;
    public static final int INPUT_NICKNAME = 7;
    public static final int INPUT_OLD_PASS = 8;

    //----------------------- Location----------------------------------------
    public static final int FINE_LOCATION = 204;
}
