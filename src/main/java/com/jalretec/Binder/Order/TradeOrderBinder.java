/*
 * Binds one trade-order row in a MultiType RecyclerView list. The row shows the order header,
 * goods thumbnails, the total, an optional pickup-point block, a status panel with a payment
 * countdown, and action buttons. Because holders are reused, each bind first resets the dynamic
 * views, then sets visibility from the order's status, delivery way and hide-countdown flag. Some
 * buttons open other screens. Pay, cancel and confirm-receipt go through one shared OrderModel;
 * cancel and confirm post RxBus refresh events when the server answers with status 200.
 */
package com.jalretec.Binder.Order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalretec.Bean.Order.SuccessBean;
import com.jalretec.Bean.Order.TradeOrderBean;
import com.jalretec.Bean.Order.WxPayOrderBean;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.Module.Mine.Order.OrderCodeActivity;
import com.jalretec.Module.Mine.Order.OrderExpressDetailActivity;
import com.jalretec.Module.Mine.Order.ReceiveGoodsSuccessActivity;
import com.jalretec.Module.Mine.Order.TradeOrderActivity;
import com.jalretec.Module.Mine.Order.TradeOrderDetailActivity;
import com.jalretec.Module.Mine.Order.models.OrderModel;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.activity.farm.FarmAddressMapActivity;
import com.jalretec.Module.Recommend.activity.farm.FarmListActivity;
import com.jalretec.Module.wxapi.WXPayEntryActivity;
import com.jalretec.RxBus;
import com.jalretec.Util.DialogUtil;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.SortedMap;
import java.util.TreeMap;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One instance serves every row of its adapter, so the formatter, Glide options, OrderModel, Gson
 * and dialog field below are shared by all bound rows.
 */
public class TradeOrderBinder extends ItemViewBinder<TradeOrderBean.DataBean.ListBean, TradeOrderBinder.ViewHolder> {

    /**
     * Always prints two decimals, e.g. 5 becomes "5.00" and 3.1 becomes "3.10".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Shows the same placeholder image while loading and when loading fails, and crops each
     * thumbnail to fill its view.
     */
    private RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder).centerCrop();
    /**
     * Holds only the most recently opened cancel dialog; both of its button callbacks dismiss
     * whatever this field points to.
     */
    private Dialog mDialog;
    private OrderModel orderModel = new OrderModel();

    private Gson gson = new Gson();

    /**
     * Parses the order's end_time string in the device's default time zone; the parsed millis are
     * then compared with SettingUtil's server time.
     */
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved.
        View view = inflater.inflate(R.layout.item_trade_order, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TradeOrderBean.DataBean.ListBean orderBean) {
        final Context context = holder.itemView.getContext();
        holder.tv_order_no.setText("订单编号: " + orderBean.getCode());
        holder.tv_order_status.setText(getStatus(orderBean.getStatus()));
        //等于2是拼团图标显示
        holder.img_pintuan.setVisibility(orderBean.getType() == 2 ? View.VISIBLE : View.GONE);
        // Holders are recycled, so thumbnails from the previously bound order must be cleared or
        // they would pile up.
        holder.ll_shops.removeAllViews();
        if (orderBean.getOrder_detail() == null || orderBean.getOrder_detail().isEmpty()) {
            holder.ll_shops.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < orderBean.getOrder_detail().size(); i++) {
                // Inflated without a parent, so the thumbnail root's own layout_* attributes are
                // not applied inside ll_shops.
                View view = LayoutInflater.from(context).inflate(R.layout.item_goods_style1, null);
                TextView tv_num = view.findViewById(R.id.tv_num);
                ImageView iv_pic = view.findViewById(R.id.iv_pic);

                Glide.with(context).load(orderBean.getOrder_detail().get(i).getImage_url()).apply(options).into(iv_pic);
                tv_num.setText("x" + orderBean.getOrder_detail().get(i).getGoods_num());

                holder.ll_shops.addView(view);
                holder.ll_shops.setVisibility(View.VISIBLE);
                // Each thumbnail opens the same order detail screen as a click on the whole row,
                // keyed by the order id.
                view.setOnClickListener(v -> {
                    Intent intent = new Intent(v.getContext(), TradeOrderDetailActivity.class);
                    intent.putExtra("id", orderBean.getId());
                    v.getContext().startActivity(intent);
                });
            }
        }
        holder.tv_total_info.setText("共" + orderBean.getTotalNum() + "件商品");
        holder.tv_total.setText("¥" + decimalFormat.format(orderBean.getTotalPrice()));
        // Only deliver_way 1 shows the pickup-point block; every other value hides it.
        if (orderBean.getDeliver_way() != 1) {
            holder.rl_customer_pickup.setVisibility(View.GONE);
        } else {
            holder.rl_customer_pickup.setVisibility(View.VISIBLE);
            // Starts collapsed on every bind, so an expansion from a recycled row does not carry
            // over to the next order.
            holder.rl_customer_pickup_more.setVisibility(View.GONE);
            holder.tv_show.setVisibility(View.VISIBLE);
            holder.tv_takepoint_name.setText("自提点: " + orderBean.getTake_point_name());
            holder.tv_customer_pick_address.setText(orderBean.getTake_district() + " " + orderBean.getTake_address());
            holder.tv_customer_pick_user.setText(orderBean.getTake_point_contacts() + " " + orderBean.getTake_point_mobile());
            holder.tv_show.setOnClickListener(v -> {
                holder.rl_customer_pickup_more.setVisibility(View.VISIBLE);
                holder.tv_show.setVisibility(View.GONE);
            });
            holder.tv_hide.setOnClickListener(v -> {
                holder.rl_customer_pickup_more.setVisibility(View.GONE);
                holder.tv_show.setVisibility(View.VISIBLE);
            });
        }

        // 先隐藏订单状态栏
        holder.rl_order_status.setVisibility(View.GONE);
        holder.view_trade_order_status0.setVisibility(View.GONE);
        holder.view_trade_order_status2.setVisibility(View.GONE);
        holder.view_trade_order_status3.setVisibility(View.GONE);

        holder.tv_name.setText(orderBean.getFarm_name() + "  >");
        holder.btn_cancelOrder.setVisibility(View.GONE);
        // The listener is attached even though the button was just hidden; it only fires if the
        // button is shown again elsewhere.
        holder.btn_cancelOrder.setOnClickListener(v -> cancelOrder(holder.itemView.getContext(), orderBean.getId()));
        holder.rl_farm.setOnClickListener(v -> {
            //跳转至对应的基地
            Intent intent = new Intent(context, FarmListActivity.class);
            intent.putExtra("farm", orderBean.getFarm_id());
            context.startActivity(intent);
            try {
                ((Activity) context).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            } catch (Exception ex) {
                // 非 Activity 的 context 不做转场动画
            }
        });

        // 订单状态，0.待付款，1.待发货,2.待收货,3.待提货,4.已完成,5.已取消
        int orderStatus = orderBean.getStatus();
        // Only statuses 0, 2 and 3 show a status panel; 1, 4, 5, 6, 7 and unknown values leave it
        // hidden.
        switch (orderStatus) {
            case 0:
                holder.rl_order_status.setVisibility(View.VISIBLE);
                holder.view_trade_order_status0.setVisibility(View.VISIBLE);
                try {
                    // 待付款的订单显示倒计时
                    // 交易关闭时间
                    long endTime = sdf.parse(orderBean.getEnd_time()).getTime();
                    long currentTime = SettingUtil.getInstance().getServerTime();
                    // Positive while the order can still be paid; zero or negative once the close
                    // time has passed.
                    long timeDiff = endTime - currentTime;

                    // 距离交易关闭倒计时
                    String[] timeArray = getCountDownTime(timeDiff);
                    // Hours and minutes are read from the end of the array so both array sizes
                    // work. For 3,725,000 ms the result is ["01","02","05"], and indexes 0 and 1
                    // give 01 h 02 m. For 90,061,000 ms it is ["25","25","01","01"], and indexes 1
                    // and 2 give 25 h 01 m.
                    if (timeArray != null && timeArray.length >= 3) {
                        holder.tv_close_time.setText("距离交易关闭还剩" + timeArray[timeArray.length - 3] + "小时" + timeArray[timeArray.length - 2] + "分");
                    }
                    // The text is filled in even for an expired order, but it is only shown while
                    // time remains.
                    if (timeDiff > 0) {
                        holder.tv_close_time.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_close_time.setVisibility(View.GONE);
                    }
                    holder.btn_payment.setVisibility(View.VISIBLE);
                    holder.btn_takegoods.setVisibility(View.GONE);
                    holder.btn_confirm_receive.setVisibility(View.VISIBLE);
                    holder.btn_logistics.setVisibility(View.VISIBLE);
                    holder.btn_takegoodscode.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // 时间解析失败时不显示倒计时
                }
                break;
            case 2:
                holder.rl_order_status.setVisibility(View.VISIBLE);
                holder.view_trade_order_status2.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.rl_order_status.setVisibility(View.VISIBLE);
                holder.view_trade_order_status3.setVisibility(View.VISIBLE);
                break;
        }

        // The flag overrides the switch above: when set, it hides the countdown and the whole
        // status panel. When unset, the five button visibilities are applied for any status, not
        // just 0.
        if (orderBean.isHideCountdown()) {
            holder.tv_close_time.setVisibility(View.GONE);
            holder.rl_order_status.setVisibility(View.GONE);
        } else {
            holder.btn_payment.setVisibility(View.VISIBLE);
            holder.btn_takegoods.setVisibility(View.GONE);
            holder.btn_confirm_receive.setVisibility(View.VISIBLE);
            holder.btn_logistics.setVisibility(View.VISIBLE);
            holder.btn_takegoodscode.setVisibility(View.VISIBLE);
        }
        // New listener objects are created on every bind, so each one holds the order currently
        // shown rather than a recycled row's old order.
        holder.btn_payment.setOnClickListener(new PaymentListener(orderBean, holder.itemView.getContext()));
        holder.btn_confirm_receive.setOnClickListener(new confirmClick(orderBean));
        // The same confirmClick class serves two buttons; it tells them apart by view id.
        holder.btn_takegoodscode.setOnClickListener(new confirmClick(orderBean));

        holder.btn_logistics.setOnClickListener(v -> {
            //查看物流
            Intent intent = new Intent(v.getContext(), OrderExpressDetailActivity.class);
            // The logistics screen receives the order code under the "id" key, whereas the detail
            // screens receive the numeric order id.
            intent.putExtra("id", orderBean.getCode());
            intent.putExtra("deliver_code", orderBean.getDeliver_code());
            v.getContext().startActivity(intent);
        });

        holder.btn_takegoods.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), FarmAddressMapActivity.class);
            // District and address are joined without a separator here, unlike the pickup text
            // above, which puts a space between them.
            intent.putExtra("location", orderBean.getTake_district() + orderBean.getTake_address());
            v.getContext().startActivity(intent);
        });
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), TradeOrderDetailActivity.class);
            intent.putExtra("id", orderBean.getId());
            v.getContext().startActivity(intent);
        });
    }

    @SuppressLint("DefaultLocale")
    private String[] getCountDownTime(long timeDiff) {
        // Splits milliseconds into zero-padded hours, minutes and seconds using integer division.
        // Hours are not capped at 24, so 90,061 s gives 25 h 1 min 1 s.
        String[] strCount = new String[3];

        long second = timeDiff / 1000;
        long hours = second / 3600;
        long minute = (second - hours * 3600) / 60;
        second = second - hours * 3600 - minute * 60;
        strCount[0] = String.format("%02d", hours);
        strCount[1] = String.format("%02d", minute);
        strCount[2] = String.format("%02d", second);
        // Above one day the method returns four entries, with hours in the first two slots;
        // callers index from the end, so the hour and minute positions still line up.
        if (timeDiff / 1000 > 24 * 3600) {
            String[] strArray = new String[4];
            strArray[0] = String.format("%02d", hours);
            strArray[1] = String.format("%02d", hours);
            strArray[2] = String.format("%02d", minute);
            strArray[3] = String.format("%02d", second);
            return strArray;
        } else {
            return strCount;
        }
    }

    /**
     * 生成订单提交到服务器微信支付
     *
     * @param params 签名后的支付参数
     */
    private void wxPayOrder(final SortedMap<Object, Object> params, final Context context) {
        // The callback runs with whatever the model delivers; only a non-null success result
        // starts the payment, and failure, error and completion are ignored.
        orderModel.wxPayOrder(params, new ObjectCallBack() {
            @Override
            public void onSuccess(Object returnData) {
                if (returnData == null) {
                    return;
                }
                // The result is assumed to be a WxPayOrderBean; any other type would throw a
                // ClassCastException here.
                WxPayOrderBean wxPayOrderBean = (WxPayOrderBean) returnData;
                WxPayOrderBean.DataBean dataBean = wxPayOrderBean.getData();
                // Three fields of the server reply are passed through Util.getWxPayKey before they
                // reach Util.weixinPay.
                dataBean.setPartnerid(Util.getWxPayKey(dataBean.getPartnerid()));
                dataBean.setPrepayid(Util.getWxPayKey(dataBean.getPrepayid()));
                dataBean.setAppid(Util.getWxPayKey(dataBean.getAppid()));
                // The cast holds because PaymentListener stored the order id as a boxed Integer
                // under this key.
                dataBean.setId((Integer) params.get("order_id"));
                Util.weixinPay(dataBean, context);
                // The prepared data is left in a static field of WXPayEntryActivity after
                // Util.weixinPay returns.
                WXPayEntryActivity.WxPayDataBean = dataBean;
            }

            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError() {
            }
        });
    }

    private void cancelOrder(Context context, int orderId) {
        // The first listener sends the cancel request and then closes the dialog; the second only
        // closes it. The dialog is closed right after the request is handed to orderModel, without
        // waiting for the reply.
        mDialog = DialogUtil.showDialog(context, "你确认要取消订单吗？", "取消", "确定", true, (view) -> {
            HashMap<String, Object> parMap = new HashMap<>();
            parMap.put("orderId", orderId);
            orderModel.cancelOrder(parMap, new ObjectCallBack() {
                @Override
                public void onSuccess(Object returnData) {
                    // The reply is turned into a string and parsed as SuccessBean; only status 200
                    // triggers the refresh events.
                    SuccessBean successBean = gson.fromJson(returnData.toString(), new TypeToken<SuccessBean>() {
                    }.getType());
                    if (successBean.getStatus() == 200) {
                        try {
                            // The order-list refresh is posted only when TradeOrderActivity is in
                            // the back stack, but the "mine" order event is always posted.
                            // Exceptions thrown while posting are swallowed.
                            if (ActivityUtils.isActivityExistsInStack(TradeOrderActivity.class)) {
                                RxBus.getInstance().post("RX_BUS_UPDATE_ORDER_LIST", 1);
                            }
                            RxBus.getInstance().post("RX_BUS_MINE_ORDER", 1);
                        } catch (Exception ex) {
                            // 通知刷新失败时忽略
                        }
                    }
                }

                @Override
                public void onFailure(String message) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError() {

                }
            });
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }, (view) -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Captures the order and the row's context at bind time; both are used only when the button is
     * clicked.
     */
    class PaymentListener implements View.OnClickListener {
        TradeOrderBean.DataBean.ListBean tradeOrderBean;
        private Context context;

        PaymentListener(TradeOrderBean.DataBean.ListBean orderBean, Context context) {
            this.tradeOrderBean = orderBean;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            // A TreeMap keeps the keys sorted, so the signature input is always in the same order:
            // body_type, code, order_id, total_fee, user_id.
            SortedMap<Object, Object> wxPayParams = new TreeMap<>();
            wxPayParams.put("order_id", tradeOrderBean.getId());
            wxPayParams.put("code", tradeOrderBean.getCode());
            wxPayParams.put("body_type", 1);
            // Building the BigDecimal from the string form keeps the printed value, e.g. 12.34
            // stays 12.34 instead of a long binary expansion.
            BigDecimal accountPrice = new BigDecimal(String.valueOf(tradeOrderBean.getTotalPrice()));
            // The amount is converted to hundredths, then truncated by intValue, e.g. 12.34
            // becomes 1234 and 0.1 becomes 10.
            wxPayParams.put("total_fee", accountPrice.multiply(new BigDecimal("100")).intValue());
            wxPayParams.put("user_id", SettingUtil.getInstance().getUserId());
            // The signature is computed over the five entries already present; "sign" itself is
            // added only afterwards, so it is not part of its own input.
            wxPayParams.put("sign", Util.createSign(wxPayParams, "SIGN_KEY_PLACEHOLDER"));
            wxPayOrder(wxPayParams, context);
        }
    }

    /**
     * Holds only the order, so any click behaviour depends on which of the two buttons it is
     * attached to.
     */
    class confirmClick implements View.OnClickListener {
        TradeOrderBean.DataBean.ListBean tradeOrderBean;

        public confirmClick(TradeOrderBean.DataBean.ListBean orderBean) {
            this.tradeOrderBean = orderBean;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.btn_confirm_receive) {
                //确认收货
                DialogUtil.showNormalDialogPositive(view.getContext(), "提示", "确认收到商品了吗?",
                        (dialog1, which) -> {
                            // The receipt request is sent only on the positive action; any other
                            // action just closes the dialog.
                            if (which == DialogAction.POSITIVE) {
                                HashMap parMap = new HashMap<>();
                                // The order id is sent as a string here, whereas cancelOrder puts
                                // it in as an int.
                                parMap.put("orderId", tradeOrderBean.getId() + "");
                                orderModel.receiveOrder(parMap, returnData -> {
                                    SuccessBean successBean = gson.fromJson(returnData, new TypeToken<SuccessBean>() {
                                    }.getType());
                                    if (successBean.getStatus() == 200) {
                                        if (ActivityUtils.isActivityExistsInStack(TradeOrderActivity.class)) {
                                            RxBus.getInstance().post("RX_BUS_UPDATE_ORDER_LIST", 1);
                                        }
                                        RxBus.getInstance().post("RX_BUS_MINE_ORDER", 1);
                                        // After a successful receipt, the success screen opens
                                        // through ActivityUtils rather than through the row's own
                                        // context.
                                        ActivityUtils.startActivity(ReceiveGoodsSuccessActivity.class);
                                    }
                                });

                            }
                        });
            } else if (id == R.id.btn_takegoodscode) {
                // Without a non-empty take code the click does nothing, so the code screen never
                // opens with an empty pickup code.
                if (tradeOrderBean != null && !Util.isEmptyStr(tradeOrderBean.getTake_code())) {
                    Intent intent = new Intent(view.getContext(), OrderCodeActivity.class);
                    intent.putExtra("orderCode", tradeOrderBean.getCode());
                    intent.putExtra("id", tradeOrderBean.getId());
                    intent.putExtra("takeCode", tradeOrderBean.getTake_code());
                    ActivityUtils.startActivity(intent);
                }
            }
        }
    }

    /**
     * Maps status codes to labels; any code outside 0 to 7 falls back to the initial "待付款" label,
     * the same as 0.
     */
    private String getStatus(int status) {
        String statusText = "待付款";
        switch (status) {
            case 0:
                statusText = "待付款";
                break;
            case 1:
                statusText = "待发货";
                break;
            case 2:
                statusText = "待收货";
                break;
            case 3:
                statusText = "待提货";
                break;
            case 4:
                statusText = "已完成";
                break;
            case 5:
                statusText = "已取消";
                break;
            case 6:
                statusText = "拼团中";
                break;
            case 7:
                statusText = "拼团失败";
                break;
        }
        return statusText;
    }

    /**
     * Looks up every child view once when the holder is created, so onBindViewHolder only updates
     * them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        //订单
        TextView tv_order_no;
        TextView tv_order_status;
        LinearLayout ll_shops;
        ImageView img_pintuan;

        TextView tv_total_info;
        TextView tv_total;

        TextView tv_close_time;

        // 自提点
        RelativeLayout rl_customer_pickup;
        TextView tv_takepoint_name;
        RelativeLayout rl_customer_pickup_more;
        TextView tv_show;
        TextView tv_customer_pick_address;
        TextView tv_customer_pick_user;
        TextView tv_hide;

        View view_trade_order_status0;
        View view_trade_order_status2;
        View view_trade_order_status3;
        RelativeLayout rl_order_status;

        TextView tv_name;

        Button btn_payment;
        Button btn_confirm_receive;
        Button btn_cancelOrder;
        Button btn_takegoodscode;
        Button btn_logistics;
        Button btn_takegoods;

        RelativeLayout rl_farm;

        ViewHolder(View view) {
            super(view);

            tv_order_no = view.findViewById(R.id.tv_order_no);
            tv_order_status = view.findViewById(R.id.tv_order_status);
            ll_shops = view.findViewById(R.id.ll_shops);
            img_pintuan = view.findViewById(R.id.img_pintuan);

            tv_total_info = view.findViewById(R.id.tv_total_info);
            tv_total = view.findViewById(R.id.tv_total);
            tv_close_time = view.findViewById(R.id.tv_close_time);

            rl_customer_pickup = view.findViewById(R.id.rl_customer_pickup);
            tv_takepoint_name = view.findViewById(R.id.tv_takepoint_name);
            rl_customer_pickup_more = view.findViewById(R.id.rl_customer_pickup_more);
            tv_show = view.findViewById(R.id.tv_show);
            tv_customer_pick_address = view.findViewById(R.id.tv_customer_pick_address);
            tv_customer_pick_user = view.findViewById(R.id.tv_customer_pick_user);
            tv_hide = view.findViewById(R.id.tv_hide);

            view_trade_order_status0 = view.findViewById(R.id.view_trade_order_status0);
            view_trade_order_status2 = view.findViewById(R.id.view_trade_order_status2);
            view_trade_order_status3 = view.findViewById(R.id.view_trade_order_status3);
            rl_order_status = view.findViewById(R.id.rl_order_status);

            tv_name = view.findViewById(R.id.tv_name);

            btn_payment = view.findViewById(R.id.btn_payment);
            btn_confirm_receive = view.findViewById(R.id.btn_confirm_receive);
            btn_takegoods = view.findViewById(R.id.btn_takegoods);
            btn_takegoodscode = view.findViewById(R.id.btn_takegoodscode);
            btn_logistics = view.findViewById(R.id.btn_logistics);
            btn_cancelOrder = view.findViewById(R.id.btn_takegoods_cancel);

            rl_farm = view.findViewById(R.id.rl_farm);
        }
    }
}
