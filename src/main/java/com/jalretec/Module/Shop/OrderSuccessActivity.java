/*
 * Turns a newly created order into a WeChat Pay request. onCreate reads the serialized order from
 * the "order_bean" extra. initData then builds a key-sorted parameter map from it, signs the map
 * with Util.createSign and hands it to OrderModel.wxPayOrder. On success, the returned payment
 * data is passed through Util.getWxPayKey, tagged with the order id and launched with
 * Util.weixinPay. The data is also left in the static WXPayEntryActivity.WxPayDataBean for that
 * activity to pick up, and this screen then closes.
 */
package com.jalretec.Module.Shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalretec.Bean.Order.AddOrderBean;
import com.jalretec.Bean.Order.WxPayOrderBean;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.Mine.Order.models.OrderModel;
import com.jalretec.Module.R;
import com.jalretec.Module.wxapi.WXPayEntryActivity;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.SortedMap;
import java.util.TreeMap;

public class OrderSuccessActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "OrderSuccessActivity";
    @BindView(R.id.iv_back)
    ImageView m_iv_back;
    private AddOrderBean.DataBean dataBean;
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    OrderModel orderModel = new OrderModel();


    @Override
    protected void initView() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_order_success;
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // m_iv_back is used right after this call, so the base class's onCreate must already have
        // done the binding.
        super.onCreate(savedInstanceState);

        m_iv_back.setOnClickListener(this);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("订单支付");

        dataBean = (AddOrderBean.DataBean)getIntent().getSerializableExtra("order_bean");
        initData();
    }

    private void initData() {
        try {
            // TreeMap keeps the keys in natural order, so createSign receives them in a fixed
            // sorted sequence. The sign entry is added only after signing, so it is not part of
            // its own input.
            SortedMap<Object, Object> packageParams = new TreeMap<>();

            packageParams.put("order_id", dataBean.getId());
            packageParams.put("code", dataBean.getCode());
            packageParams.put("body_type", 1);
            // Converts the amount to hundredths, so 12.5 becomes 1250. Building the BigDecimal
            // from the decimal string keeps a double 0.29 at 29, not the 28 that a floating-point
            // multiply and truncation would give. intValue drops any digits beyond the second
            // decimal place.
            packageParams.put("total_fee",
                    new BigDecimal(String.valueOf(dataBean.getMount())).multiply(new BigDecimal("100")).intValue());

            packageParams.put("user_id", SettingUtil.getInstance().getUserId());
            String sign = Util.createSign(packageParams, "YOUR_SIGN_KEY");
            packageParams.put("sign", sign);
            wxPayOrder(packageParams);
        } catch (NullPointerException e) {
             Util.showToastLong("支付订单失败,请重新打开app操作");
        }

    }

    private void wxPayOrder(SortedMap<Object, Object> params) {
        orderModel.wxPayOrder(params, new ObjectCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (o == null)
                    return;
                WxPayOrderBean bean = (WxPayOrderBean) o;
                // This local dataBean shadows the activity's field of the same name. From here on
                // it holds the payment data, not the order.
                WxPayOrderBean.DataBean dataBean = bean.getData();

                dataBean.setPartnerid(Util.getWxPayKey(dataBean.getPartnerid()));
                dataBean.setPrepayid(Util.getWxPayKey(dataBean.getPrepayid()));
                dataBean.setAppid(Util.getWxPayKey(dataBean.getAppid()));
                // The order id is read back out of the request map as text and parsed again, so 57
                // becomes "57" and then 57.
                dataBean.setId(Integer.valueOf(params.get("order_id") + ""));
                Util.weixinPay(dataBean, OrderSuccessActivity.this);

                //点击微信下单时，将bean对象传入给WXPayEntryActivity
                WXPayEntryActivity.WxPayDataBean = dataBean;
                finish();
            }

            @Override
            public void onFailure(String e) {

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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
