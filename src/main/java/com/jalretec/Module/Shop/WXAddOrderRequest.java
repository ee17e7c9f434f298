package com.jalretec.Module.Shop;

import java.io.Serializable;

/**
 * Order request fields, sent as strings. Every field starts non-null, so serialization never sees
 * a null.
 */
public class WXAddOrderRequest implements Serializable {

    /**
     * appid :
     * mch_id :
     * nonce_str :
     * sign :
     * body :
     * out_trade_no :
     * fee_type :
     * total_fee :
     * spbill_create_ip :
     * notify_url : http://www.weixin.qq.com/wxpay/pay.php
     * trade_type : APP
     * device_info : WEB
     * detail :
     * attach : zhifuceshi
     * time_start :
     * time_expire :
     * goods_tag :
     * limit_pay : no_credit
     */

    public String appid = "";
    public String mch_id = "";
    public String nonce_str = "";
    public String sign = "";
    public String body = "";
    public String out_trade_no = "";
    public String fee_type = "";        //币种类型
    /**
     * The total is held as text; any parsing or formatting is left to the caller.
     */
    public String total_fee = "";       //总钱数
    public String spbill_create_ip = "";    //APP和网页支付提交用户端ip
    /**
     * Default values for notify_url, trade_type, device_info, attach and limit_pay stay in place
     * unless the caller overwrites them.
     */
    public String notify_url = "http://www.weixin.qq.com/wxpay/pay.php";    //微信异步通知url
    public String trade_type = "APP";
    public String device_info = "WEB";
    public String detail = "";
    public String attach = "zhifuceshi";
    public String time_start = "";
    public String time_expire = "";
    public String goods_tag = "";
    public String limit_pay = "no_credit";
}
