/*
 * Shows one order's details for the order id passed in the launching Intent, and lets the user act
 * on it. getOrderInfo asks OrderModel for the order, stores status, deliver_way and mDataBean in
 * fields, then calls initTab, which fills the text rows and picks which rows, buttons and
 * countdown to show from the numeric status and delivery way; addGoods builds one row per ordered
 * item. Countdowns reload the order when they end, and an RxBus message on
 * "RX_BUS_UPDATE_ORDER_DETAIL" can switch the id and reload. Clicks cancel the order, confirm
 * receipt, start a WeChat payment with signed sorted parameters, or open related screens, posting
 * RxBus events so other screens refresh.
 */
package com.jalretec.Module.Mine.Order;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.afollestad.materialdialogs.DialogAction;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalretec.Bean.Order.DeliverOrderBean;
import com.jalretec.Bean.Order.SuccessBean;
import com.jalretec.Bean.Order.TradeOrderDetailBean;
import com.jalretec.Bean.Order.WxPayOrderBean;
import com.jalretec.CallBack.ErrorCallback;
import com.jalretec.CallBack.LoadingCallback;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.Mine.Order.models.OrderModel;
import com.jalretec.Module.Mine.PinTuan.PinTuanDetailActivity;
import com.jalretec.Module.Mine.Sale.AfterSaleAct;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;
import com.jalretec.Module.Recommend.activity.farm.FarmAddressMapActivity;
import com.jalretec.Module.Recommend.activity.farm.FarmListActivity;
import com.jalretec.Module.Shop.FirmOrderActivity;
import com.jalretec.Module.Shop.OrderSuccessActivity;
import com.jalretec.Module.Shop.PaymentSuccessActivity;
import com.jalretec.Module.wxapi.WXPayEntryActivity;
import com.jalretec.RxBus;
import com.jalretec.UI.CornerTextView;
import com.jalretec.Util.DialogUtil;
import com.jalretec.Util.LogUtil;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class TradeOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_order_cancel)
    TextView m_tv_order_cancel;
    @BindView(R.id.tv_order_finish)
    TextView m_tv_order_finish;

    @BindView(R.id.tv_other_order_status)
    TextView m_tv_other_order_status;

    @BindView(R.id.btn_cancel_order)
    Button m_btn_cancel_order;

    @BindView(R.id.btn_takegoods_cancel)
    Button m_btn_takegoods_cancel;

    @BindView(R.id.btn_payment)
    Button m_btn_payment;

    @BindView(R.id.tv_order_paymenttime)
    TextView m_tv_order_paymenttime;
    @BindView(R.id.rl_payment_time)
    RelativeLayout m_rl_payment_time;


    /**
     * Log tag passed to LogUtil when a countdown date cannot be parsed.
     */
    private String TAG = "TradeOrderDetailActivity";
    @BindView(R.id.tv_order_close_time_desc)
    TextView tv_order_close_time_desc;
    @BindView(R.id.rl_farm_name_detail)
    RelativeLayout m_rl_farm_name_detail;

    @BindView(R.id.tv_title)
    TextView m_tv_title;

    @BindView(R.id.ll_goods)
    LinearLayout m_ll_goods;

    /**
     * Countdown shared by every status that shows a timer; calcRemainTime configures it, starts it
     * and reloads the order when it ends.
     */
    @BindView(R.id.tv_order_close_time)
    CountdownView m_tv_order_close_time;


    @BindView(R.id.rl_pending_payment)
    RelativeLayout m_rl_pending_payment;

    @BindView(R.id.tv_shops_total)
    TextView m_tv_shops_total;

    @BindView(R.id.tv_express_total)
    TextView m_tv_express_total;

    @BindView(R.id.tv_order_total)
    TextView m_tv_order_total;

    @BindView(R.id.tv_payment_total)
    TextView m_tv_payment_total;

    @BindView(R.id.tv_receive)
    TextView m_tv_receive;

    @BindView(R.id.tv_phone)
    TextView m_tv_phone;

    @BindView(R.id.tv_address)
    TextView m_tv_address;

    @BindView(R.id.btn_nati)
    Button m_btn_nati;

    @BindView(R.id.tv_fname)
    TextView m_tv_fname;

    @BindView(R.id.rl_order_receiveinfo)
    RelativeLayout m_rl_order_receiveinfo;

    @BindView(R.id.rl_order_receivetime)
    RelativeLayout m_rl_order_receivetime;

    @BindView(R.id.tv_leave_message)
    TextView m_tv_leave_message;

    @BindView(R.id.tv_order_code)
    TextView m_tv_order_code;

    @BindView(R.id.rl_bottom)
    RelativeLayout m_rl_bottom;

    @BindView(R.id.btn_copy)
    Button m_btn_copy;

    @BindView(R.id.btn_logistics)
    Button m_btn_logistics;

    @BindView(R.id.tv_order_status)
    TextView m_tv_order_status;

    @BindView(R.id.tv_order_createtime)
    TextView m_tv_order_createtime;

    @BindView(R.id.tv_order_receivetime)
    TextView m_tv_order_receivetime;

    @BindView(R.id.btn_confirm_receive)
    Button m_btn_confirm_receive;

    @BindView(R.id.btn_takegoods)
    Button m_btn_takegoods;

    @BindView(R.id.tv_pick_user)
    TextView m_tv_pick_user;

    @BindView(R.id.tv_pick_phone)
    TextView m_tv_pick_phone;

    @BindView(R.id.btn_takegoodscode)
    Button m_btn_takegoodscode;

    @BindView(R.id.rl_express)
    RelativeLayout m_rl_express;

    @BindView(R.id.tv_order_godeliverytime)
    TextView m_tv_order_godeliverytime;

    @BindView(R.id.rl_order_godeliverytime)
    RelativeLayout m_rl_order_godeliverytime;

    @BindView(R.id.tv_order_deliverytime)
    TextView m_tv_order_deliverytime;

    @BindView(R.id.rl_delivery_time)
    RelativeLayout m_rl_delivery_time;

    @BindView(R.id.rl_order_finishtime)
    RelativeLayout m_rl_order_finishtime;

    @BindView(R.id.tv_order_finishtime)
    TextView m_tv_order_finishtime;

    @BindView(R.id.rl_order_canceltime)
    RelativeLayout m_rl_order_canceltime;

    @BindView(R.id.tv_order_canceltime)
    TextView m_tv_order_canceltime;

    @BindView(R.id.rl_bottom_logistics)
    RelativeLayout m_rl_bottom_logistics;

    @BindView(R.id.rl_bottom_customer_pickup)
    RelativeLayout m_rl_bottom_customer_pickup;

    @BindView(R.id.rl_create_time)
    RelativeLayout m_rl_create_time;

    @BindView(R.id.rl_customer_pickup)
    RelativeLayout m_rl_customer_pickup;

    @BindView(R.id.tv_customer_pick)
    TextView m_tv_customer_pick;

    @BindView(R.id.tv_customer_pick_address)
    TextView m_tv_customer_pick_address;

    @BindView(R.id.tv_customer_pick_user)
    TextView m_tv_customer_pick_user;

    @BindView(R.id.tv_new_express)
    TextView m_tv_new_express;

    @BindView(R.id.rl_new_express)
    RelativeLayout m_rl_new_express;

    @BindView(R.id.tv_new_express_time)
    TextView m_tv_new_express_time;

    @BindView(R.id.tv_delivery_method)
    TextView m_tv_delivery_method;

    /**
     * Row for the coupon discount, shown only when the coupon amount is above zero.
     */
    @BindView(R.id.rl_red_packet)
    RelativeLayout rl_red_packet;

    /**
     * Cancel button in the bottom bar shown before shipping; it runs the same cancelOrder flow as
     * the other two cancel buttons.
     */
    @BindView(R.id.btn_daifahuo_cancel_order)
    Button btn_daifahuo_cancel_order;

    @BindView(R.id.rl_bottom_daifahuo)
    RelativeLayout rl_bottom_daifahuo;

    /**
     * "拼团详情" link, shown only for orders whose type is 2, opening the group-buy screen for the
     * order's team id.
     */
    @BindView(R.id.txt_pintuan_status)
    TextView txt_pintuan_status;

    @BindView(R.id.txt_red_packet_money)
    TextView txt_red_packet_money;

    /**
     * Label before the paid total; it reads "应付款" while status is 0 and "实付款" otherwise.
     */
    @BindView(R.id.tv_payment_desc)
    TextView m_tv_payment_desc;

    /**
     * Detail payload of the last successful load; it stays null until getOrderInfo succeeds, and
     * the click handlers and initTab read it on the assumption that a load has finished.
     */
    private TradeOrderDetailBean.DataBean mDataBean;

    /**
     * Left empty; all view setup is done in onCreate once the bound fields exist.
     */
    @Override
    protected void initView() {

    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order to show comes from the "id" extra; without it the value is -1 and that is what
        // the first request sends.
        id = getIntent().getIntExtra("id", -1);
        // One listener, this activity, serves every clickable view, and onClick tells them apart
        // by view id.
        findViewById(R.id.iv_back).setOnClickListener(this);
        m_btn_cancel_order.setOnClickListener(this);

        m_btn_takegoods_cancel.setOnClickListener(this);

        m_btn_payment.setOnClickListener(this);


        m_btn_nati.setOnClickListener(this);

        m_rl_farm_name_detail.setOnClickListener(this);

        m_btn_copy.setOnClickListener(this);

        m_btn_logistics.setOnClickListener(this);

        m_btn_confirm_receive.setOnClickListener(this);

        m_btn_takegoodscode.setOnClickListener(this);

        m_btn_takegoods.setOnClickListener(this);

        m_rl_new_express.setOnClickListener(this);
        btn_daifahuo_cancel_order.setOnClickListener(this);

        txt_pintuan_status.setOnClickListener(this);

        // The first load starts only after every listener is set, so the buttons already respond
        // once results arrive.
        getOrderInfo();

        //注册RxBus
        registerRxBus("RX_BUS_UPDATE_ORDER_DETAIL");

        //订阅消息
        observableObj.subscribe(object -> {
            // The message payload is cast to int, so a sender must post an Integer order id; any
            // other type throws here. The new id replaces the field and the order reloads.
            id = (int) object;

            getOrderInfo();
        });
    }

    /**
     * Refresh hook of the base class; it reloads the same order id after the base handling.
     */
    @Override
    protected void doRefresh() {
        super.doRefresh();

        getOrderInfo();
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }

    /**
     * Parser for the JSON strings that the order, cancel, receive and pay callbacks return;
     * serializeNulls changes only JSON output, not this parsing.
     */
    Gson gson = new GsonBuilder().serializeNulls().create();

    /**
     * Loads the order for the current id; on success it fills the shared fields, saves the server
     * time and calls initTab, and on failure it switches the page to the error state.
     */
    private void getOrderInfo() {

        // The page shows the loading state until onSuccess swaps in the content or a failure shows
        // the error state.
        loadService.showCallback(LoadingCallback.class);
        Map<String, Object> map = new HashMap<>();
        // The request key is "orderId" with the int field id, the same key that cancelOrder and
        // gotoPayment(String) send.
        map.put("orderId", id);

        orderModel.getOrderDetail(map, new ObjectCallBack() {
            @Override
            public void onSuccess(Object object) {
                // An empty response returns at once, so the fields and views keep whatever an
                // earlier load set.
                if (Util.isObjectEmpty(object))
                    return;
                // The callback delivers raw JSON text, so it is parsed here through a TypeToken
                // into the full response bean.
                TradeOrderDetailBean tradeOrderDetailBean = gson.fromJson(object.toString(), new TypeToken<TradeOrderDetailBean>() {
                }.getType());
                // status and deliver_way are copied into fields before initTab runs, because
                // initTab, addGoods and the click handlers read the fields, not the bean.
                status = tradeOrderDetailBean.getData().getStatus();
                deliver_way = tradeOrderDetailBean.getData().getDeliver_way();
                mDataBean = tradeOrderDetailBean.getData();
                //保存服务器时间
                SettingUtil.getInstance().setServerTime(tradeOrderDetailBean.getDate());

                // Tracking info is fetched only for status 2. The request runs alongside initTab
                // and reads mDataBean, which is set just above.
                if (status == 2) {
                    getExpressDetail();
                }

                initTab();
                loadService.showSuccess();

            }

            @Override
            public void onFailure(String message) {
                Util.showToastLong("订单异常,请重试");
                loadService.showCallback(ErrorCallback.class);
            }

            @Override
            public void onError() {
                loadService.showCallback(ErrorCallback.class);

            }

            @Override
            public void onComplete() {

            }
        }, loadingDialog);
    }

    @SuppressLint("SetTextI18n")
    private void initTab() {

        m_tv_title.setText("订单详情");

        // The pickup-point and pickup-person texts are filled on every load; whether their rows
        // show depends on deliver_way further down.
        if (mDataBean != null) {

            m_tv_customer_pick.setText("自提点: " + mDataBean.getTake_point_name());

            m_tv_customer_pick_address.setText(mDataBean.getTake_district() + mDataBean.getTake_address());

            m_tv_customer_pick_user.setText(mDataBean.getTake_point_contacts() + "    " + mDataBean.getTake_point_mobile());

            m_tv_pick_user.setText("提货人: " + mDataBean.getTake_contacts());

            m_tv_pick_phone.setText(mDataBean.getTake_mobile());
        }
        m_tv_fname.setText(mDataBean.getFarm_name());
        m_tv_leave_message.setText("留言: " + mDataBean.getLeave_msg());
        m_tv_order_code.setText("订单编号: " + mDataBean.getCode());

        // Each time text goes in unchanged from the server; the same perform time feeds the
        // receive, go-delivery and finish rows, and the status switch picks which row shows it.
        m_tv_order_createtime.setText(mDataBean.getCreate());

        m_tv_order_paymenttime.setText(mDataBean.getPay_time());

        m_tv_order_deliverytime.setText(mDataBean.getDeliver_time());
        m_tv_order_receivetime.setText(mDataBean.getPerform_time());
        m_tv_order_godeliverytime.setText(mDataBean.getPerform_time());
        m_tv_order_finishtime.setText(mDataBean.getPerform_time());

        m_tv_order_canceltime.setText(mDataBean.getCancel_time());

        double total = 0.0;
        for (int i = 0; i < mDataBean.getOrder_detail().size(); i++) {
            total += mDataBean.getOrder_detail().get(i).getGoods_price() * mDataBean.getOrder_detail().get(i).getGoods_num();
        }


        // Totals use decimalFormat, so a goods amount of 5 shows as "¥ 5.00" and 12.3 as "¥
        // 12.30".
        m_tv_shops_total.setText("¥ " + decimalFormat.format(mDataBean.getGoodsMount()));

        // Shipping always shows as zero here, whatever the order holds.
        m_tv_express_total.setText("+ ¥ " + "0.00");

        // A coupon amount of 3 gives a visible row reading "- ¥ 3.00"; 0 or less hides the row.
        if(mDataBean.getCoupon().getMount() > 0){
            rl_red_packet.setVisibility(View.VISIBLE);
            txt_red_packet_money.setText("- ¥ " + decimalFormat.format(mDataBean.getCoupon().getMount()));
        }
        else {
            rl_red_packet.setVisibility(View.GONE);
        }

        m_tv_receive.setText("收货人: " + mDataBean.getContacts());

        m_tv_phone.setText(mDataBean.getMobile());

        // The server's address may already start with the "收货地址" label; it is then shown as-is,
        // otherwise the label is added so it never appears twice.
        if (mDataBean.getAddress().contains("收货地址")) {
            m_tv_address.setText(mDataBean.getAddress());
        } else {
            m_tv_address.setText("收货地址: " + mDataBean.getAddress());
        }

        // The three header views are hidden first, so each status case shows only the ones it
        // turns back on.
        m_tv_order_close_time.setVisibility(View.GONE);
        m_tv_order_status.setVisibility(View.GONE);
        m_tv_other_order_status.setVisibility(View.GONE);


        ((GradientDrawable) m_btn_copy.getBackground()).setStroke(2, Color.parseColor("#979797"));

        txt_pintuan_status.setText("拼团详情");
        //2.拼团
        if (mDataBean.getType() == 2) {
            txt_pintuan_status.setVisibility(View.VISIBLE);
        } else {
            txt_pintuan_status.setVisibility(View.GONE);
        }

        // Any exception while formatting the two totals is swallowed, leaving both views with
        // their previous text.
        try {
            m_tv_order_total.setText("¥ " + decimalFormat.format(mDataBean.getMount()));
            m_tv_payment_total.setText("¥ " + decimalFormat.format(mDataBean.getRealMount()));
        } catch (Exception e) {
        }

        // Each status case rebuilds the goods rows, sets the header and picks rows and bottom
        // bars; statuses outside 0 to 7 skip all of this and keep only the reset header.
        switch (status) {
            // Status 1, "待发货": plain header, payment time and the bottom bar, no tracking row and
            // no countdown.
            case 1:
                addGoods(false);
                m_tv_order_status.setVisibility(View.GONE);
                m_tv_order_close_time.setVisibility(View.GONE);
                tv_order_close_time_desc.setVisibility(View.GONE);
                m_tv_other_order_status.setVisibility(View.VISIBLE);
                m_tv_other_order_status.setText("待发货");

                m_tv_order_finish.setVisibility(View.GONE);
                m_tv_order_cancel.setVisibility(View.GONE);

                m_tv_order_receivetime.setVisibility(View.GONE);

                m_rl_new_express.setVisibility(View.GONE);

                m_rl_payment_time.setVisibility(View.VISIBLE);
                m_rl_bottom.setVisibility(View.VISIBLE);

                rl_bottom_daifahuo.setVisibility(View.GONE);

                break;
            // Status 2, "待收货": tracking row, payment and delivery times, the logistics bar and an
            // auto-receive countdown.
            case 2:
                addGoods(false);
                m_tv_order_status.setVisibility(View.VISIBLE);
                m_tv_order_close_time.setVisibility(View.VISIBLE);
                tv_order_close_time_desc.setVisibility(View.VISIBLE);
                m_tv_other_order_status.setVisibility(View.GONE);
                m_tv_order_status.setText("待收货");

                m_tv_order_finish.setVisibility(View.GONE);
                m_tv_order_cancel.setVisibility(View.GONE);

                m_tv_order_receivetime.setVisibility(View.VISIBLE);

                m_rl_new_express.setVisibility(View.VISIBLE);
                m_rl_payment_time.setVisibility(View.VISIBLE);
                m_rl_delivery_time.setVisibility(View.VISIBLE);
                m_rl_bottom_logistics.setVisibility(View.VISIBLE);
                m_rl_bottom.setVisibility(View.VISIBLE);
                // The deadline is pay time plus 20 days measured against the saved server time;
                // paid 3 days earlier leaves 17 days, shown without seconds. A pay time that fails
                // to parse is logged and no countdown starts.
                try {

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(sdf.parse(mDataBean.getPay_time()));
                    calendar.add(Calendar.DATE, 20);

                    calcRemainTime(calendar.getTime(), new Date(SettingUtil.getInstance().getServerTime()), "自动收货: ", false, mDataBean.getType());
                } catch (Exception e) {
                    LogUtil.logi(TAG, "errortimeMsg" + e.getMessage());
                }

                break;
            // Status 4, "已完成": the only case that passes true, so each goods row shows its
            // after-sale button, and the bottom bars are hidden.
            case 4:
                addGoods(true);
                m_tv_order_status.setVisibility(View.GONE);
                m_tv_order_close_time.setVisibility(View.GONE);
                tv_order_close_time_desc.setVisibility(View.GONE);
                m_tv_other_order_status.setVisibility(View.VISIBLE);
                m_tv_other_order_status.setText("已完成");

                m_tv_order_finish.setVisibility(View.VISIBLE);
                m_tv_order_cancel.setVisibility(View.GONE);

                m_rl_new_express.setVisibility(View.GONE);
                m_rl_create_time.setVisibility(View.VISIBLE);
                m_rl_payment_time.setVisibility(View.VISIBLE);
                m_rl_order_finishtime.setVisibility(View.VISIBLE);
                m_rl_pending_payment.setVisibility(View.GONE);
                m_rl_bottom_logistics.setVisibility(View.GONE);
                m_rl_bottom.setVisibility(View.GONE);

                // For self-pickup (deliver_way 1) the finish time is shown in the go-delivery row
                // and the delivery-time row is hidden; for express the receive and delivery-time
                // rows are shown instead.
                if (deliver_way == 1) {
                    m_rl_order_receivetime.setVisibility(View.GONE);
                    m_rl_order_godeliverytime.setVisibility(View.VISIBLE);
                    m_rl_delivery_time.setVisibility(View.GONE);
                } else {
                    m_rl_order_receivetime.setVisibility(View.VISIBLE);
                    m_rl_order_godeliverytime.setVisibility(View.GONE);


                    m_rl_delivery_time.setVisibility(View.VISIBLE);
                }
                break;
            // Status 5, "已取消": shows creation and cancel times and hides every bottom bar and the
            // tracking row.
            case 5:
                addGoods(false);
                m_tv_order_status.setVisibility(View.GONE);
                m_tv_order_close_time.setVisibility(View.GONE);
                tv_order_close_time_desc.setVisibility(View.GONE);
                m_tv_other_order_status.setVisibility(View.VISIBLE);
                m_tv_other_order_status.setText("已取消");

                m_tv_order_finish.setVisibility(View.GONE);
                m_tv_order_cancel.setVisibility(View.VISIBLE);

                m_tv_order_receivetime.setVisibility(View.GONE);

                m_rl_new_express.setVisibility(View.GONE);
                m_rl_create_time.setVisibility(View.VISIBLE);
                m_rl_order_canceltime.setVisibility(View.VISIBLE);
                m_rl_pending_payment.setVisibility(View.GONE);
                m_rl_bottom_logistics.setVisibility(View.GONE);
                m_rl_bottom.setVisibility(View.GONE);

                break;
            // Status 0, "待付款": counts down to the server's end_time, with the payment section and
            // bottom bar visible.
            case 0:
                addGoods(false);
                m_tv_order_status.setVisibility(View.VISIBLE);
                m_tv_order_close_time.setVisibility(View.VISIBLE);
                m_tv_other_order_status.setVisibility(View.GONE);

                tv_order_close_time_desc.setVisibility(View.VISIBLE);
                m_tv_order_status.setText("待付款");
                try {
                    // endTime comes from the "yyyy-MM-dd HH:mm:ss" formatter; a missing or
                    // malformed end_time is logged and no countdown starts.
                    Date endTime = sdf.parse(mDataBean.getEnd_time());
                    Date serverTime = new Date(SettingUtil.getInstance().getServerTime());

                    calcRemainTime(endTime, serverTime, "距离交易关闭还剩", true, mDataBean.getType());
                } catch (Exception e) {
                    LogUtil.logi(TAG, "errortimeMsg" + e.getMessage());
                }

                m_tv_order_finish.setVisibility(View.GONE);
                m_tv_order_cancel.setVisibility(View.GONE);

                m_tv_order_receivetime.setVisibility(View.GONE);

                m_rl_new_express.setVisibility(View.GONE);
                m_rl_pending_payment.setVisibility(View.VISIBLE);
                m_rl_bottom.setVisibility(View.VISIBLE);

                break;
            // Status 6, "拼团中": group buy in progress with its countdown and no payment or bottom
            // bar.
            case 6:
                addGoods(false);
                m_tv_order_status.setText("拼团中");
                m_tv_order_status.setVisibility(View.VISIBLE);
                m_tv_order_close_time.setVisibility(View.VISIBLE);

                tv_order_close_time_desc.setVisibility(View.VISIBLE);
                m_tv_other_order_status.setVisibility(View.GONE);

                m_tv_order_finish.setVisibility(View.GONE);
                m_tv_order_cancel.setVisibility(View.GONE);

                m_tv_order_receivetime.setVisibility(View.GONE);

                m_rl_new_express.setVisibility(View.GONE);
                m_rl_pending_payment.setVisibility(View.GONE);
                m_rl_bottom.setVisibility(View.GONE);

                // Both dates are now, so the computed gap is zero; calcRemainTime replaces it with
                // the order's over time when type is 2, since status is 6 here, and otherwise
                // hides the countdown.
                calcRemainTime(new Date(), new Date(), "活动剩余时间: ", true, mDataBean.getType());

                break;

            // Status 3, "等待站点提货": waiting for pickup at the station, with the pickup bottom bar
            // minus its cancel button and a pickup deadline countdown.
            case 3:
                addGoods(false);
                m_tv_order_status.setVisibility(View.VISIBLE);
                m_tv_order_close_time.setVisibility(View.VISIBLE);
                tv_order_close_time_desc.setVisibility(View.VISIBLE);
                m_tv_other_order_status.setVisibility(View.GONE);
                m_tv_order_status.setText("等待站点提货");

                m_rl_new_express.setVisibility(View.GONE);
                m_rl_create_time.setVisibility(View.VISIBLE);
                m_rl_payment_time.setVisibility(View.VISIBLE);
                m_rl_bottom_customer_pickup.setVisibility(View.VISIBLE);

                m_btn_takegoods_cancel.setVisibility(View.GONE);

                // The pickup deadline is pay time plus 30 days against the saved server time;
                // parse failures are logged and leave the countdown as calcRemainTime last set it.
                try {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(sdf.parse(mDataBean.getPay_time()));
                    calendar.add(Calendar.DATE, 30);


                    calcRemainTime(calendar.getTime(), new Date(SettingUtil.getInstance().getServerTime()), "距离提货结束还剩", true, mDataBean.getType());
                } catch (Exception e) {
                    LogUtil.logi(TAG, "errortimeMsg" + e.getMessage());
                }

                break;

            // Status 7, "拼团失败": group buy failed; plain header, no bottom bar, no payment section.
            case 7:
                addGoods(false);
                m_tv_order_status.setVisibility(View.GONE);
                m_tv_order_close_time.setVisibility(View.GONE);
                tv_order_close_time_desc.setVisibility(View.GONE);
                m_tv_other_order_status.setVisibility(View.VISIBLE);
                m_tv_other_order_status.setText("拼团失败");

                m_rl_new_express.setVisibility(View.GONE);

                m_tv_order_finish.setVisibility(View.GONE);
                m_tv_order_cancel.setVisibility(View.GONE);

                m_tv_order_receivetime.setVisibility(View.GONE);

                m_rl_bottom.setVisibility(View.GONE);
                m_rl_pending_payment.setVisibility(View.GONE);

                break;
            default:
                break;
        }


        // deliver_way 1 means self-pickup and shows the pickup-point block; any other value is
        // treated as express delivery and shows the address block. This runs after the status
        // switch and touches none of the rows the switch sets.
        if (deliver_way == 1) {
            m_tv_delivery_method.setText("上门自提");
            m_rl_customer_pickup.setVisibility(View.VISIBLE);
            m_rl_express.setVisibility(View.GONE);
            m_rl_order_receiveinfo.setVisibility(View.GONE);
            m_tv_order_deliverytime.setVisibility(View.GONE);
        } else {
            m_tv_delivery_method.setText("快递配送");
            m_rl_customer_pickup.setVisibility(View.GONE);
            m_rl_express.setVisibility(View.VISIBLE);
            m_rl_order_receiveinfo.setVisibility(View.VISIBLE);
            m_tv_order_deliverytime.setVisibility(View.VISIBLE);
        }


        // Only status 0 is unpaid, so only it labels the total as the amount still due.
        if (status == 0) {
            m_tv_payment_desc.setText("应付款");
        } else {
            m_tv_payment_desc.setText("实付款");
        }
    }

    /**
     * Fetches tracking events for the order's deliver code and shows the first event's text and
     * time in the tracking row.
     */
    private void getExpressDetail() {
        Map<String, String> map = new HashMap<>();

        map.put("order", mDataBean.getDeliver_code());

        // Unlike getOrderDetail, this callback hands over an already typed DeliverOrderBean, so it
        // is cast rather than parsed; failures and errors leave the row as it was.
        orderModel.getDeliverOrder(map, new ObjectCallBack() {
            @Override
            public void onSuccess(Object object) {

                DeliverOrderBean expressBean = (DeliverOrderBean) object;

                // The row becomes visible before the empty check, so an order with no events still
                // shows the row with whatever text it already had.
                m_rl_new_express.setVisibility(View.VISIBLE);

                if (expressBean.getData().getData().isEmpty())
                    return;

                m_tv_new_express.setText(expressBean.getData().getData().get(0).getContext());

                m_tv_new_express_time.setText(expressBean.getData().getData().get(0).getTime());

                // Tapping the row opens the full tracking screen through onClick's rl_new_express
                // case.
                m_rl_new_express.setOnClickListener(TradeOrderDetailActivity.this);
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        }, null);

    }

    @SuppressLint("SetTextI18n")
    private void addGoods(boolean isCanBack) {
        // Clearing first keeps reloads from adding a second copy of every item.
        m_ll_goods.removeAllViews();


        for (int p = 0; p < mDataBean.getOrder_detail().size(); p++) {

            TradeOrderDetailBean.DataBean.OrderDetailBean orderDetailBean = mDataBean.getOrder_detail().get(p);

            // Each item inflates its own row with no parent, so the layout's root size attributes
            // are not applied until addView attaches it.
            LinearLayout goodsView = (LinearLayout) getLayoutInflater().inflate(R.layout.item_goods_style2, null);

            RelativeLayout rl_huodong = goodsView.findViewById(R.id.rl_huodong);
            CornerTextView txt_flag = goodsView.findViewById(R.id.txt_flag);
            TextView txt_huodong_info = goodsView.findViewById(R.id.txt_huodong_info);

            TextView txt_img_flag_desc = (TextView) goodsView.findViewById(R.id.txt_img_flag_desc);
            TextView tv_original_price = (TextView) goodsView.findViewById(R.id.tv_original_price);

            tv_original_price.getPaint().setAntiAlias(true);//抗锯齿
            // The original price is struck through by OR-ing the strike flag into the existing
            // paint flags, keeping any flags already set.
            tv_original_price.setPaintFlags(tv_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tv_original_price.setText("¥ " + decimalFormat.format(orderDetailBean.getMount()));

            rl_huodong.setVisibility(View.VISIBLE);
            // Activity type 1 is a promotion; the saving is original minus sale price, so 25.00
            // and 19.90 show "直降5.10元".
            if (orderDetailBean.getActivityType() == 1) {
                txt_img_flag_desc.setVisibility(View.GONE);
                txt_flag.setVisibility(View.VISIBLE);
                txt_flag.setCornerColor(Color.parseColor("#FF8432"));
                txt_flag.setText("促销");
                txt_huodong_info.setText("直降" + decimalFormat.format(orderDetailBean.getMount() - orderDetailBean.getGoods_price()) + "元");


            } else if (orderDetailBean.getActivityType() == 2) {
                txt_flag.setVisibility(View.VISIBLE);
                txt_img_flag_desc.setText("限购" + orderDetailBean.getLimit() + "件");


                if (orderDetailBean.getMount() - orderDetailBean.getGoods_price() > 0) {
                    txt_flag.setCornerColor(Color.parseColor("#F20E07"));
                    txt_flag.setText("爆款");
                    if (orderDetailBean.getMount() - orderDetailBean.getGoods_price() > 0) {
                        txt_huodong_info.setText("直降" + decimalFormat.format(orderDetailBean.getMount() - orderDetailBean.getGoods_price()) + "元");
                    }
                } else {
                    rl_huodong.setVisibility(View.GONE);
                }
            } else {
                txt_img_flag_desc.setVisibility(View.GONE);
                rl_huodong.setVisibility(View.GONE);
            }


            Button btn_customer_service = goodsView.findViewById(R.id.btn_customer_service);

            // The tag carries the item bean, though the click handler below reads the captured
            // bean directly.
            btn_customer_service.setTag(mDataBean.getOrder_detail().get(p));

            ImageView iv_prod = (ImageView) goodsView.findViewById(R.id.iv_prod);
            TextView tv_gname = (TextView) goodsView.findViewById(R.id.tv_gname);
            TextView tv_spec = (TextView) goodsView.findViewById(R.id.tv_spec);
            TextView tv_price = (TextView) goodsView.findViewById(R.id.tv_price);
            TextView tv_num = (TextView) goodsView.findViewById(R.id.tv_num);


            tv_price.setText("¥ " + decimalFormat.format(mDataBean.getOrder_detail().get(p).getGoods_price()));

            Glide.with(this)
                    .load(mDataBean.getOrder_detail().get(p).getImage_url())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.icon_placeholder)
                            .error(R.mipmap.icon_placeholder)
                            .centerCrop())
                    .into(iv_prod);

            tv_gname.setText(mDataBean.getOrder_detail().get(p).getGoods_name());


            if (TextUtils.isEmpty(orderDetailBean.getGoods_character_two())) {
                tv_spec.setText("规格 :" + orderDetailBean.getGoods_character_one());
            }
            else {
                tv_spec.setText("规格 :" + orderDetailBean.getGoods_character_one() + "、" + orderDetailBean.getGoods_character_two());
            }

            tv_num.setText("x" + mDataBean.getOrder_detail().get(p).getGoods_num());

            // Final copy so the click lambda opens the goods detail screen for this row's item and
            // not a later loop value.
            final TradeOrderDetailBean.DataBean.OrderDetailBean orderGoodsBean = orderDetailBean;
            goodsView.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), GoodsDetailInfoAct.class);
                intent.putExtra("goods_id", orderGoodsBean.getGoods_id());
                ActivityUtils.startActivity(intent);
            });


            if (isCanBack) {
                btn_customer_service.setVisibility(View.VISIBLE);
            } else {
                btn_customer_service.setVisibility(View.GONE);
            }

            // Opens after-sale with the item, the current status and the farm name; putExtra with
            // a bean compiles only if it is Serializable or Parcelable.
            btn_customer_service.setOnClickListener(v -> {
                Intent intent = new Intent(TradeOrderDetailActivity.this, AfterSaleAct.class);
                intent.putExtra("goods_info", orderDetailBean);
                intent.putExtra("status", status);
                intent.putExtra("farm_name", mDataBean.getFarm_name());
                ActivityUtils.startActivity(intent);
            });


            // The struck-through original price shows only for statuses above 5 (6 and 7) or for
            // group-buy orders of type 2.
            if (mDataBean.getStatus() > 5 || mDataBean.getType() == 2) {
                tv_original_price.setVisibility(View.VISIBLE);
            } else {
                tv_original_price.setVisibility(View.GONE);
            }

            m_ll_goods.addView(goodsView);
        }

    }


    /**
     * Defaults until the first load; status and deliver_way are overwritten on every successful
     * load and id by the launching Intent or an RxBus message.
     */
    private int status = 1;
    private int deliver_way = 1;
    private int id = 1;

    /**
     * Click handler shared by every clickable view; most cases read mDataBean, so they assume an
     * order has loaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The three cancel buttons, in the unpaid, pickup and pre-shipping bars, all run the
            // same confirm-and-cancel flow.
            case R.id.btn_cancel_order:
                cancelOrder(v.getContext());
                break;
            case R.id.btn_takegoods_cancel:
                cancelOrder(v.getContext());

                break;
            case R.id.btn_payment:
                gotoPayment();

                break;
            case R.id.iv_back:
                finish();

                break;
            case R.id.btn_nati:
                startActivity(new Intent(this, FarmAddressMapActivity.class));
                break;
            case R.id.rl_farm_name_detail:

                Intent intent = new Intent(this, FarmListActivity.class);
                intent.putExtra("farm", mDataBean.getFarm_id());
                startActivity(intent);

                break;
            case R.id.btn_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the order code as plain text with an empty clip label, then shows a
                // toast.
                cmb.setPrimaryClip(ClipData.newPlainText("", mDataBean.getCode()));
                Util.showToastLong("复制成功");
                break;

            // The logistics button and the tracking row open the same screen with the order code
            // and deliver code.
            case R.id.btn_logistics:
            case R.id.rl_new_express:
                Intent intent2 = new Intent(v.getContext(), OrderExpressDetailActivity.class);
                intent2.putExtra("id", mDataBean.getCode());
                intent2.putExtra("deliver_code", mDataBean.getDeliver_code());
                v.getContext().startActivity(intent2);
                break;
            case R.id.btn_confirm_receive:
                confirmReceive();
                break;
            case R.id.txt_pintuan_status:
                Intent pintuan_intent = new Intent(this, PinTuanDetailActivity.class);
                pintuan_intent.putExtra("team_id", mDataBean.getTeamId());
                ActivityUtils.startActivity(pintuan_intent);
                break;
            // These two cases pass "0" or "1" as the pay way to gotoPayment(String); the comment
            // on each names the payment service.
            case R.id.rl_zhifubao_payment:
                //支付宝
                gotoPayment("0");
                break;
            case R.id.rl_weixin_payment:
                //微信
                gotoPayment("1");
                break;
            case R.id.btn_takegoodscode:
                // The pickup-code screen opens only when the order has a non-empty take code;
                // otherwise the tap does nothing.
                if (mDataBean != null) {
                    if (!Util.isEmptyStr(mDataBean.getTake_code())) {
                        Intent firmOrderIntent = new Intent(v.getContext(), OrderCodeActivity.class);
                        firmOrderIntent.putExtra("orderCode", mDataBean.getCode());
                        firmOrderIntent.putExtra("id", mDataBean.getId());
                        firmOrderIntent.putExtra("takeCode", mDataBean.getTake_code());
                        ActivityUtils.startActivity(firmOrderIntent);
                    }
                }
                break;
            case R.id.btn_takegoods:
                Intent nativation_intent = new Intent(v.getContext(), FarmAddressMapActivity.class);
                // The map screen gets the pickup address as district plus address in one string.
                nativation_intent.putExtra("location", mDataBean.getTake_district() + mDataBean.getTake_address());
                v.getContext().startActivity(nativation_intent);

                break;
            case R.id.btn_daifahuo_cancel_order:

                cancelOrder(v.getContext());

                break;
            default:
                break;
        }
    }


    /**
     * Asks for confirmation and, only on the positive button, cancels the order with the field id;
     * a 200 status reloads this screen and posts refresh events for the shop, order list and mine
     * order screens.
     */
    private void cancelOrder(Context context) {
        DialogUtil.showNormalDialogPositive(context, "提示",
                "确认要取消订单吗?", (dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("orderId", id);
                        orderModel.cancelOrder(map, new ObjectCallBack() {
                            @Override
                            public void onSuccess(Object object) {
                                SuccessBean successBean = gson.fromJson(object.toString(), new TypeToken<SuccessBean>() {
                                }.getType());

                                // Any status other than 200, and every failure or error, is
                                // ignored without a message.
                                if (successBean.getStatus() == 200) {
                                    //取消成功，刷新订单
                                    getOrderInfo();
                                    RxBus.getInstance().post("RX_BUS_SHOP", 1);

                                    // The order list refresh is posted only while
                                    // TradeOrderActivity is in the activity stack.
                                    if (ActivityUtils.isActivityExistsInStack(TradeOrderActivity.class)) {
                                        RxBus.getInstance().post("RX_BUS_UPDATE_ORDER_LIST", 1);
                                    }
                                    RxBus.getInstance().post("RX_BUS_MINE_ORDER", 1);
                                }


                            }

                            @Override
                            public void onFailure(String message) {

                            }

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }
                });
    }


    /**
     * Confirms receipt after a positive dialog answer; a 200 status posts refresh events and opens
     * the receive-success screen while this screen stays open.
     */
    private void confirmReceive() {
        DialogUtil.showNormalDialogPositive(TradeOrderDetailActivity.this, "提示",
                "确认收到商品了吗?", (dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        HashMap map = new HashMap();
                        // Unlike cancel, receipt sends the loaded bean's id, converted to a
                        // String.
                        map.put("orderId", "" + mDataBean.getId());

                        // This call takes a single-method callback that gets the raw JSON string,
                        // so there is no failure branch here.
                        orderModel.receiveOrder(map, s -> {
                            SuccessBean successBean = gson.fromJson(s, new TypeToken<SuccessBean>() {
                            }.getType());

                            if (successBean.getStatus() == 200) {
                                if (ActivityUtils.isActivityExistsInStack(TradeOrderActivity.class)) {
                                    RxBus.getInstance().post("RX_BUS_UPDATE_ORDER_LIST", 1);
                                }

                                RxBus.getInstance().post("RX_BUS_MINE_ORDER", 1);
                                ActivityUtils.startActivity(ReceiveGoodsSuccessActivity.class);
                            }

                        });
                    }
                });
    }


    @SuppressLint("SetTextI18n")
    private void calcRemainTime(Date endTime, Date serverTime, String text, boolean isShowHour, int dataType) {
        Log.e("TAG", "起始时间:" + endTime.getTime() + " 结束时间:" + serverTime.getTime());
        try {
            // Remaining time is end minus server time; an end 90,000 ms after the server time
            // counts down 90 seconds.
            long totalMillis = endTime.getTime() - serverTime.getTime();


            DynamicConfig.Builder builder = new DynamicConfig.Builder();

            // For a group-buy order in status 6 the dates are ignored and the server's over time,
            // in seconds, is used, with seconds shown; 3600 becomes 3,600,000 ms, one hour.
            if (dataType == 2 && mDataBean.getStatus() == 6) {//拼团
                totalMillis = mDataBean.getOverTime() * 1000L;
                builder.setShowSecond(true);
            } else {
                builder.setShowSecond(false);
            }

            DynamicConfig dynamicConfig = builder.build();
            m_tv_order_close_time.dynamicShow(dynamicConfig);

            // A gap of zero or less hides the countdown and its caption instead of starting it.
            if (totalMillis <= 0) {
                m_tv_order_close_time.setVisibility(View.GONE);

                tv_order_close_time_desc.setVisibility(View.GONE);
            } else {
                m_tv_order_close_time.setVisibility(View.VISIBLE);
                tv_order_close_time_desc.setVisibility(View.VISIBLE);
                m_tv_order_close_time.start(totalMillis);
            }

            tv_order_close_time_desc.setText(text);


            // When the countdown reaches zero it stops, hides and reloads, so the screen follows
            // the status the server now reports.
            m_tv_order_close_time.setOnCountdownEndListener(countdownView -> {

                countdownView.stop();
                countdownView.setVisibility(View.GONE);

                getOrderInfo();
            });

        } catch (Exception e) {
        }

    }

    /**
     * Builds the signed parameter map for a WeChat payment and hands it to wxPayOrder.
     */
    private void gotoPayment() {

        // A TreeMap keeps keys sorted, so the signature is computed over body_type, code,
        // order_id, total_fee, user_id in that order.
        SortedMap<Object, Object> params = new TreeMap<>();
        params.put("order_id", mDataBean.getId());
        params.put("code", mDataBean.getCode());
        params.put("body_type", 1);
        // The fee is in cents. Going through String.valueOf keeps 12.34 exact, giving 1234; a
        // BigDecimal built from the double itself would be slightly below 12.34 and intValue would
        // truncate to 1233.
        params.put("total_fee", new BigDecimal(String.valueOf(mDataBean.getRealMount())).multiply(new BigDecimal("100")).intValue());

        params.put("user_id", SettingUtil.getInstance().getUserId());
        // The sign is put last so it is computed from every other parameter and is not part of its
        // own input.
        params.put("sign", Util.createSign(params, "SIGN_KEY_PLACEHOLDER"));

        wxPayOrder(params);

    }

    /**
     * Sends the signed parameters, then starts the WeChat payment with the returned order data and
     * stores that data on WXPayEntryActivity.
     */
    private void wxPayOrder(SortedMap<Object, Object> params) {

        orderModel.wxPayOrder(params, new ObjectCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (object == null)
                    return;

                WxPayOrderBean wxPayOrderBean = (WxPayOrderBean) object;
                WxPayOrderBean.DataBean orderBean = wxPayOrderBean.getData();
                // partnerid, prepayid and appid are each passed through Util.getWxPayKey before
                // the payment call uses them.
                orderBean.setPartnerid(Util.getWxPayKey(orderBean.getPartnerid()));
                orderBean.setPrepayid(Util.getWxPayKey(orderBean.getPrepayid()));
                orderBean.setAppid(Util.getWxPayKey(orderBean.getAppid()));
                // The order id is taken back from params, where gotoPayment put it as an Integer.
                orderBean.setId((Integer) params.get("order_id"));
                Util.weixinPay(orderBean, TradeOrderDetailActivity.this);
                WXPayEntryActivity.WxPayDataBean = orderBean;

            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Pays the current order id with the given pay way; a 200 status posts the shop refresh and
     * opens the payment-success screen.
     */
    private void gotoPayment(String payWay) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", id);
        map.put("payWay", payWay);

        orderModel.orderPay(map, new ObjectCallBack() {
            @Override
            public void onSuccess(Object object) {
                SuccessBean successBean = gson.fromJson(object.toString(), new TypeToken<SuccessBean>() {
                }.getType());

                if (successBean.getStatus() == 200) {

                    // An exception from the RxBus post is swallowed so the success screen still
                    // opens.
                    try {
                        RxBus.getInstance().post("RX_BUS_SHOP", 1);
                    } catch (Exception e) {
                    }

                    ActivityUtils.startActivity(new Intent(TradeOrderDetailActivity.this, PaymentSuccessActivity.class));

                }
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_trade_orderdetail;
    }

    /**
     * Always two decimals: 3 becomes "3.00" and 2.5 becomes "2.50", with the format's default
     * half-even rounding.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * One model instance sends every request this screen makes.
     */
    OrderModel orderModel = new OrderModel();


    @Override
    protected void onDestroy() {
        KeyboardUtils.fixSoftInputLeaks(this);
        super.onDestroy();
        unRegisterRxBus("RX_BUS_UPDATE_ORDER_DETAIL");

        if (ActivityUtils.isActivityExistsInStack(OrderSuccessActivity.class)) {
            ActivityUtils.finishActivity(OrderSuccessActivity.class);
        }
        if (ActivityUtils.isActivityExistsInStack(FirmOrderActivity.class)) {
            ActivityUtils.finishActivity(FirmOrderActivity.class);
            RxBus.getInstance().post("RX_BUS_SHOP", 1);
        }
    }

}
