/*
 * Receives WeChat Pay results, reports them to the server and moves the user on. The order and
 * trade ids come from the static WxPayDataBean, so it must hold the order being paid when the
 * result arrives. Together with the user id, a status and a signature, these ids form the request
 * sent through OrderModel.wxPayDone. When the server answers with status 200, a completed payment
 * opens PaymentSuccessActivity, a cancelled one opens the order detail, and this activity closes.
 */
package com.jalretec.Module.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.jalretec.App.BaseApplication;
import com.jalretec.Bean.Order.SuccessBean;
import com.jalretec.Bean.Order.WxPayOrderBean;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.MainActivity;
import com.jalretec.Module.Mine.Order.TradeOrderActivity;
import com.jalretec.Module.Mine.Order.TradeOrderDetailActivity;
import com.jalretec.Module.Mine.Order.models.OrderModel;
import com.jalretec.Module.R;
import com.jalretec.Module.Shop.FirmOrderActivity;
import com.jalretec.Module.Shop.PaymentSuccessActivity;
import com.jalretec.RxBus;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;

import java.util.SortedMap;
import java.util.TreeMap;

public class WXPayEntryActivity extends RxAppCompatActivity implements IWXAPIEventHandler {

    /**
     * Parameters are built for every response, but only this type sends anything or posts events.
     */
    private static final int RETURN_MSG_TYPE_PAY = 5;

    private IWXAPI api;

    private OrderModel orderModel;
    /**
     * Set right before each wxPayDone call and read in its callback to pick the next screen.
     */
    private boolean paySuccess;
    /**
     * Shared across instances; onResp and the wxPayDone callback read the ids from whatever bean
     * is stored here when they run.
     */
    public static WxPayOrderBean.DataBean WxPayDataBean = new WxPayOrderBean.DataBean();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paySuccess = true;
        orderModel = new OrderModel();
        api = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wx_id), false);
        try {
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("TAG", "onReqPay" + baseReq.getType());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("TAG", "onRespPay " + baseResp.getType() + " " + baseResp.errStr);
        // The order-confirmation screen is closed for every response, before the type is checked.
        if (ActivityUtils.isActivityExistsInStack(FirmOrderActivity.class)) {
            ActivityUtils.finishActivity(FirmOrderActivity.class);
        }
        // A TreeMap keeps the keys sorted, so the map's order is the same on every call. Every key
        // here is a String; a key of another type would make put throw ClassCastException.
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("order_id", WxPayDataBean.getId());
        parameters.put("trade_id", WxPayDataBean.getTrade_id());
        parameters.put("user_id", SettingUtil.getInstance().getUserId());
        if (baseResp.getType() == RETURN_MSG_TYPE_PAY) {
            // Example: errCode 0 puts status 1, then sign computed over order_id, status, trade_id
            // and user_id. sign is added after createSign returns, so it is not part of its own
            // input.
            if (String.valueOf(baseResp.errCode).equals("0")) {
                parameters.put("status", 1);
                parameters.put("sign", Util.createSign(parameters, "YOUR_SIGN_KEY"));
                paySuccess = true;
                wxPayDone(parameters);
            }
            // Code -1 only shows a toast and closes, with nothing reported. Codes other than 0, -1
            // and -2 report nothing and leave the activity open.
            if (String.valueOf(baseResp.errCode).equals("-1")) {
                Toast.makeText(BaseApplication.AppContext,
                        "支付异常,请取消该订单重新操作", Toast.LENGTH_SHORT).show();
                finish();
            }
            if (String.valueOf(baseResp.errCode).equals("-2")) {
                Toast.makeText(BaseApplication.AppContext, "支付取消", Toast.LENGTH_SHORT).show();
                parameters.put("status", 0);
                parameters.put("sign", Util.createSign(parameters, "YOUR_SIGN_KEY"));
                // A cancellation is still reported, with status 0, and leads to the order detail
                // instead of the success screen.
                paySuccess = false;
                wxPayDone(parameters);
            }
            // Update events go to open order screens only when errCode is 0, without waiting for
            // the wxPayDone reply.
            if (ActivityUtils.isActivityExistsInStack(TradeOrderDetailActivity.class)) {
                if (baseResp.errCode == 0) {
                    RxBus.getInstance().post("RX_BUS_UPDATE_ORDER_DETAIL", WxPayDataBean.getId());
                }
            }
            if (ActivityUtils.isActivityExistsInStack(TradeOrderActivity.class)) {
                if (baseResp.errCode == 0) {
                    RxBus.getInstance().post("RX_BUS_UPDATE_ORDER_LIST", 1);
                }
            }

        }
    }

    private void wxPayDone(SortedMap<Object, Object> params) {
        orderModel.wxPayDone(params, new ObjectCallBack() {
            @Override
            public void onSuccess(Object data) {
                // A null result, a status other than 200, a failure or an error all leave this
                // activity open with no message.
                if (data == null) {
                    return;
                }
                SuccessBean bean = (SuccessBean) data;
                if (bean.getStatus() == 200) {
                    if (paySuccess) {
                        if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                            RxBus.getInstance().post("RX_BUS_MINE_ORDER", 1);
                        }
                        Intent intent = new Intent(WXPayEntryActivity.this,
                                PaymentSuccessActivity.class);
                        intent.putExtra("order_id", WxPayDataBean.getId());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Intent intent = new Intent(WXPayEntryActivity.this,
                                TradeOrderDetailActivity.class);
                        intent.putExtra("id", WxPayDataBean.getId());
                        ActivityUtils.startActivity(intent);
                    }
                    WXPayEntryActivity.this.finish();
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
}
