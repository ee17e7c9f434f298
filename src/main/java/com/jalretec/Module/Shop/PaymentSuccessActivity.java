/*
 * Shows the result page after an order is paid and routes the user onward. onCreate takes the
 * order id from the intent and, while GoodsDetailInfoAct is in the stack, posts an RxBus event for
 * it. It then wires the buttons and calls initData, which reads the "head_group" flag and fetches
 * the order detail. The response chooses between the home-delivery and self-pickup layouts, and
 * initTab fills in the contact texts. With head_group set, the pintuan panel is shown and a
 * countdown opens PinTuanDetailActivity; onDestroy disposes that countdown so it cannot navigate
 * after the screen is gone.
 */
package com.jalretec.Module.Shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalretec.Bean.Order.TradeOrderDetailBean;
import com.jalretec.CallBack.ErrorCallback;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.MainActivity;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.Mine.Order.TradeOrderDetailActivity;
import com.jalretec.Module.Mine.Order.models.OrderModel;
import com.jalretec.Module.Mine.PinTuan.PinTuanDetailActivity;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;
import com.jalretec.RxBus;
import com.jalretec.Util.Util;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 订单支付完成页
 */
public class PaymentSuccessActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "PaymentSuccessActivity";
    @BindView(R.id.iv_back)
    ImageView m_iv_back;
    @BindView(R.id.tv_receive)
    TextView m_tv_receive;
    @BindView(R.id.tv_mobile)
    TextView m_tv_mobile;
    @BindView(R.id.tv_address)
    TextView m_tv_address;
    @BindView(R.id.btn_orderdetail)
    Button m_btn_orderdetail;
    @BindView(R.id.btn_gotoshop)
    Button m_btn_gotoshop;
    @BindView(R.id.rl_customer_pickup)
    RelativeLayout m_rl_customer_pickup;
    @BindView(R.id.tv_customer_pick)
    TextView m_tv_customer_pick;
    @BindView(R.id.tv_customer_pick_address)
    TextView m_tv_customer_pick_address;
    @BindView(R.id.tv_customer_pick_user)
    TextView m_tv_customer_pick_user;

    /**
     * Stays -1 until an order detail arrives, so intentToDetail sends -1 if it is reached before
     * then.
     */
    private int teamId = -1; //拼团ID
    /**
     * Replaced in onCreate by the "order_id" extra. That id is sent with the detail request and
     * passed on to the order-detail screen.
     */
    private int order_id = 0; // 订单ID
    private int deliver_way = 0;// 0.送货上门 1.客户自提
    private OrderModel orderModel = new OrderModel();
    private Gson gson = new GsonBuilder().serializeNulls().create();
    /**
     * Copied from the "head_group" extra in initData. It is read only after the detail response
     * arrives, to choose which panel to show.
     */
    private boolean headGroup = false;

    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_pintuan)
    LinearLayout llPintuan;
    @BindView(R.id.btn_pintuan)
    Button btnPintuan;
    @BindView(R.id.txt_count)
    TextView txt_count;

    @Override
    protected void initView() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_payment_success;
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }

    private TradeOrderDetailBean.DataBean mDataBean;
    /**
     * Handle to the running countdown, kept so onDestroy can stop it.
     */
    private io.reactivex.disposables.Disposable mdDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to -1 when the extra is absent, and that value is then used in the detail
        // request.
        order_id = getIntent().getIntExtra("order_id", -1);

        /// 通知商品详情页更新购物车数量
        if (ActivityUtils.isActivityExistsInStack(GoodsDetailInfoAct.class)) {
            // The event is posted only while GoodsDetailInfoAct is in the activity stack.
            RxBus.getInstance().post("RX_BUS_GOODS_DETAIL_INFO_ACT", "updateCartNum");
        }


        m_iv_back.setOnClickListener(this);
        m_btn_orderdetail.setOnClickListener(this);
        m_btn_gotoshop.setOnClickListener(this);
        btnPintuan.setOnClickListener(this);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("付款成功");

        initData();
    }

    @Override
    protected void doRefresh() {
        super.doRefresh();
        // Repeats the detail request whenever the base activity triggers doRefresh.
        getOrderInfo();
    }

    private void getOrderInfo() {
        // The dialog opened here is also handed to getOrderDetail, as loadingDialog, together with
        // the callback.
        showLoadingDialog(true);
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", order_id);

        orderModel.getOrderDetail(map, new ObjectCallBack() {
            @Override
            public void onSuccess(Object res) {
                if (Util.isObjectEmpty(res))
                    return;
                // The response object is turned back into JSON text with toString and parsed into
                // TradeOrderDetailBean.
                TradeOrderDetailBean detailBean = gson.fromJson(res.toString(), new TypeToken<TradeOrderDetailBean>() {
                }.getType());
                deliver_way = detailBean.getData().getDeliver_way();
                teamId = detailBean.getData().getTeamId();
                // Only a deliver_way of 0 shows the address line. Every other value hides it and
                // shows the pickup block instead.
                if (deliver_way == 0) {
                    m_tv_address.setVisibility(View.VISIBLE);
                    m_rl_customer_pickup.setVisibility(View.GONE);
                } else {
                    m_tv_address.setVisibility(View.GONE);
                    m_rl_customer_pickup.setVisibility(View.VISIBLE);
                }
                mDataBean = detailBean.getData();
                // initTab reads mDataBean and deliver_way, so both assignments above must come
                // first.
                initTab();

                // headGroup was read in initData before the request went out. Only this branch
                // starts the countdown.
                if (headGroup) {
                    llNormal.setVisibility(View.GONE);
                    llPintuan.setVisibility(View.VISIBLE);
                    countDown(10);
                } else {
                    llPintuan.setVisibility(View.GONE);
                    llNormal.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message) {
                Util.showToastLong("订单异常,请重试");
                // Both failure paths replace the page content with the ErrorCallback state. Only
                // this path also shows a toast.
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
        m_tv_receive.setText("收货人 :" + mDataBean.getContacts());
        m_tv_mobile.setText(mDataBean.getMobile());
        // The label prefix is added only when the address does not already contain it. For
        // example, "收货地址 :X" is shown unchanged, while "X" becomes "收货地址 :X".
        if (mDataBean.getAddress().contains("收货地址")) {
            m_tv_address.setText(mDataBean.getAddress());
        } else {
            m_tv_address.setText("收货地址 :" + mDataBean.getAddress());
        }
        // For pickup orders, this overwrites the receiver name and phone set above with the pickup
        // person's details, and fills the pickup-point block. getOrderInfo hides the address line
        // in this case.
        if (deliver_way == 1) { //若是自提订单则显示另一部分图层
            m_tv_customer_pick.setText("自提点: " + mDataBean.getTake_point_name());
            m_tv_customer_pick_address.setText(mDataBean.getTake_district() + mDataBean.getTake_address());
            m_tv_customer_pick_user.setText(mDataBean.getTake_point_contacts() + "    " + mDataBean.getTake_point_mobile());
            m_tv_receive.setText("提货人 :" + mDataBean.getTake_contacts());
            m_tv_mobile.setText(mDataBean.getTake_mobile());
        }
    }


    private void initData() {
        headGroup = getIntent().getBooleanExtra("head_group", false);

        getOrderInfo();
    }

    private void intentToDetail() {
        // teamId is -1 if no detail has loaded yet. This page closes after starting the detail
        // page, and both the countdown and btn_pintuan lead here.
        Intent intent = new Intent(this, PinTuanDetailActivity.class);
        intent.putExtra("team_id", teamId);
        ActivityUtils.startActivity(intent);
        finish();
    }

    /**
     * 倒计时
     */
    @SuppressLint("SetTextI18n")
    public void countDown(long time) {
        // intervalRange emits 0 through 10, one per second, with the first emission at once. Each
        // tick shows time minus the tick, so with time 10 the text runs 10, 9, … 0. The count is
        // fixed at 11, so other values of time change only the numbers shown, not the duration.
        // Completion follows the last tick, then the text is cleared and the detail page opens.
        // The timer runs on the io scheduler, but updates arrive on the main thread, where views
        // may be touched.
        mdDisposable = Flowable.intervalRange(0L, 11L, 0L, 1L,
                TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Long>) count -> {
                    txt_count.setText((time - count) + "秒...自动跳转到拼团详情页");
                })
                .doOnComplete(() -> {
                    txt_count.setText("");
                    intentToDetail();
                })
                .subscribe();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_orderdetail: {
                // Any existing TradeOrderDetailActivity is finished first, so only the new one,
                // carrying this order_id under "id", remains.
                if (ActivityUtils.isActivityExistsInStack(TradeOrderDetailActivity.class)) {
                    ActivityUtils.finishActivity(TradeOrderDetailActivity.class);
                }
                Intent intent = new Intent(v.getContext(), TradeOrderDetailActivity.class);
                intent.putExtra("id", order_id);
                ActivityUtils.startActivity(intent);
                finish();
            }
            break;
            case R.id.btn_gotoshop: {
                // Does nothing when MainActivity is not in the stack. Otherwise it finishes the
                // activities above MainActivity, keeping MainActivity itself and animating the
                // finishes. If the first entry of the activity list is then a MainActivity,
                // setCurrentSelect(0) is called on it; the isEmpty check guards get(0).
                if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                    ActivityUtils.finishToActivity(MainActivity.class, false, true);
                    if (!ActivityUtils.getActivityList().isEmpty() && ActivityUtils.getActivityList().get(0) instanceof MainActivity) {
                        MainActivity act = (MainActivity) ActivityUtils.getActivityList().get(0);
                        act.setCurrentSelect(0);
                    }
                }
            }
            break;
            case R.id.btn_pintuan:
                intentToDetail();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // mdDisposable is null when no countdown was started. Disposing it stops the timer, so
        // doOnComplete cannot open PinTuanDetailActivity after this screen is destroyed.
        if (null != mdDisposable)
            mdDisposable.dispose();
        super.onDestroy();
    }
}
