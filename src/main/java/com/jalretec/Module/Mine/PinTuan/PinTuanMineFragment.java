/*
 * Lists the user's own group-buy orders for one status and lets the user either continue paying
 * through WeChat Pay or open the team's detail. The status code comes from the arguments and is
 * sent with each page-1 request; loads are started by fetchData and by an event-bus topic. A tap
 * on an item's button checks collageStatus: 0 builds a signed payment request for OrderModel, and
 * any other value opens PinTuanDetailActivity with the team id. A tap anywhere else on the item
 * opens that order's detail.
 */
package com.jalretec.Module.Mine.PinTuan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.jalretec.Adapter.PinTuan.PinTuanMineAdapter;
import com.jalretec.Bean.Order.WxPayOrderBean;
import com.jalretec.Bean.PinTuan.PinTuanMineList;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.Module.Base.ListBaseFragment;
import com.jalretec.Module.Mine.Order.TradeOrderDetailActivity;
import com.jalretec.Module.Mine.Order.models.OrderModel;
import com.jalretec.Module.R;
import com.jalretec.Module.wxapi.WXPayEntryActivity;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import me.drakeet.multitype.Items;

public class PinTuanMineFragment extends ListBaseFragment<IPinTuanMine.Presenter> implements IPinTuanMine.View {
    /**
     * This key has the same text as PinTuanFragment's TAG, and each class uses it only within its
     * own arguments bundle.
     */
    public static final String TAG = "PinTuanFragment";
    private PinTuanMineAdapter adapter;
    private OrderModel orderModel = new OrderModel();
    /**
     * Holds a status code such as "-1". It is read from the arguments in initData and sent as the
     * "status" request field.
     */
    private String status;

    /**
     * 接收参数
     */
    public static PinTuanMineFragment newInstance(String state) {
        Bundle args = new Bundle();
        args.putString(TAG, state);
        PinTuanMineFragment fragment = new PinTuanMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void butterKnife(View view) {

    }

    @Override
    protected void upRegisterButterKnife() {

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.item_decoration_20_gray));
        recyclerView.addItemDecoration(dividerItemDecoration);

        //适配器
        adapter = new PinTuanMineAdapter(R.layout.item_mine_pintuan, oldItems);
        //btn_pintuan点击事件
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            PinTuanMineList.DataBean.ListBean bean = (PinTuanMineList.DataBean.ListBean) adapter1.getItem(position);

            // Only btn_pintuan reacts. A collageStatus of 0 leads to payment, and every other
            // value leads to the team detail.
            if (view1.getId() == R.id.btn_pintuan && bean != null) {

                //未参与拼团 继续支付
                if (bean.getCollageStatus() == 0) {
                    // A TreeMap keeps the keys in sorted order. The sign is computed after the
                    // other five entries are in the map, so "sign" itself is not part of what it
                    // is computed from.
                    SortedMap<Object, Object> params = new TreeMap<>();
                    params.put("order_id", bean.getOrderId());
                    params.put("code", bean.getOrderCode());
                    params.put("body_type", 1);
                    // The price is converted to cents through its string form, so 12.5 becomes
                    // 1250. Going through the string avoids double arithmetic: 0.29 times 100 as a
                    // double is 28.999999999999996, but "0.29" times 100 is exactly 29. intValue
                    // then drops any leftover fraction, so 12.345 gives 1234.
                    params.put("total_fee", new BigDecimal(String.valueOf(bean.getGoodsPrice())).multiply(new BigDecimal("100")).intValue());
                    params.put("user_id", SettingUtil.getInstance().getUserId());
                    params.put("sign", Util.createSign(params, "YOUR_SIGN_KEY"));

                    // Payment is started with the fragment's context as it is at tap time.
                    wxPayOrder(params, getContext());
                } else {
                    //参与拼团 查看详情
                    Intent intent = new Intent(getContext(), PinTuanDetailActivity.class);
                    // Every non-zero status opens the team detail, keyed by team_id.
                    intent.putExtra("team_id", bean.getTeamId());
                    ActivityUtils.startActivity(intent);
                }
            }
        });
        //item点击事件
        adapter.setOnItemClickListener((adapter12, view12, i) -> {
            PinTuanMineList.DataBean.ListBean bean = (PinTuanMineList.DataBean.ListBean) adapter12.getItem(i);
            if (bean != null) {
                // A tap on the item body opens the order detail by order id, whatever the order's
                // status.
                Intent intent = new Intent(getContext(), TradeOrderDetailActivity.class);
                intent.putExtra("id", bean.getOrderId());
                ActivityUtils.startActivity(intent);
            }
        });

        recyclerView.setAdapter(adapter);
        //刷新
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.doLoadMoreData());
    }


    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // The status defaults to "-1" when the argument is absent. This method starts no load
        // itself; loads come from fetchData and from events on the topic below.
        status = getArguments().getString(TAG, "-1");
        registerRxBus("RX_BUS_MINE_PINTUAN");
        observable.subscribe(i -> {
            onLoadData();
        });
    }

    @Override
    public void setAdapter(List<?> objectList) {
        Items newItems = new Items(objectList);
        // oldItems is refilled in place so that the adapter created in initView keeps the same
        // list.
        oldItems.clear();
        oldItems.addAll(newItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", 1);
        // Only page 1 is requested here; later pages come from the presenter's load-more path.
        map.put("status", status);
        presenter.doLoadData(map);
    }

    @Override
    public void fetchData() {
        // The base class's fetchData runs first, and then page 1 is requested.
        super.fetchData();
        onLoadData();
    }

    @Override
    public void setPresenter(IPinTuanMine.Presenter presenter) {
        if (presenter == null) {
            this.presenter = new PinTuanMinePresenter(this);
        }
    }

    /**
     * 继续支付
     */
    private void wxPayOrder(SortedMap<Object, Object> params, Context context) {
        orderModel.wxPayOrder(params, new ObjectCallBack() {
            @Override
            public void onSuccess(Object data) {
                // A null result ends the flow without starting any payment.
                if (data == null)
                    return;
                WxPayOrderBean orderBean = (WxPayOrderBean) data;
                WxPayOrderBean.DataBean wxBean = orderBean.getData();
                // Partner id, prepay id and app id each pass through Util.getWxPayKey before the
                // bean is used for payment.
                wxBean.setPartnerid(Util.getWxPayKey(wxBean.getPartnerid()));
                wxBean.setPrepayid(Util.getWxPayKey(wxBean.getPrepayid()));
                wxBean.setAppid(Util.getWxPayKey(wxBean.getAppid()));

                // The order id is read back from the request map and cast to Integer, so it must
                // have been stored there as a boxed Integer.
                wxBean.setId((Integer) params.get("order_id"));

                Util.weixinPay(wxBean, context);
                // After the payment call, the bean is also stored in WXPayEntryActivity's static
                // field.
                WXPayEntryActivity.WxPayDataBean = wxBean;
            }

            @Override
            public void onFailure(String result) {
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
    public void onDestroyView() {
        // The topic registered in initData is released before the base class tears the view down.
        unRegisterRxBus("RX_BUS_MINE_PINTUAN");
        super.onDestroyView();
    }
}
