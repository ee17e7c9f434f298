package com.jalretec.Module.Mine.Notice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.jalretec.Adapter.Notice.NoticeAdapter;
import com.jalretec.Bean.Notice.Notice;
import com.jalretec.Module.Base.ListBaseFragment;
import com.jalretec.Module.Mine.Order.TradeOrderDetailActivity;
import com.jalretec.Module.Mine.PinTuan.PinTuanActivity;
import com.jalretec.Module.Mine.Sale.AfterSaleDetailAct;
import com.jalretec.Module.R;

import java.util.List;

import me.drakeet.multitype.Items;

public class NoticeListFt extends ListBaseFragment<INotice.Presenter> implements INotice.View {
    public static final String TAG = "NoticeListFt";
    private NoticeAdapter adapter;

    public static NoticeListFt newInstance(String param1) {
        NoticeListFt fragment = new NoticeListFt();
        Bundle args = new Bundle();
        args.putString(TAG, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView(View view) {
        super.initView(view);

        txtNoData.setText("暂无订单消息~");

        adapter = new NoticeAdapter(R.layout.item_notice_list, oldItems);
        adapter.setOnItemClickListener((adapter, view1, position) -> {

            List<Notice> list = adapter.getData();
            Notice notice = list.get(position);

            try {
                Intent intent;
                if (notice.getJump_type().equals("1")) {
                    //订单详情
                    intent = new Intent(getContext(), TradeOrderDetailActivity.class);
                    intent.putExtra("id", TextUtils.isEmpty(notice.getId()) ? 0 : Integer.valueOf(notice.getId()));
                } else if (notice.getJump_type().equals("2")) {
                    //售后详情
                    intent = new Intent(getContext(), AfterSaleDetailAct.class);
                    intent.putExtra("id", TextUtils.isEmpty(notice.getId()) ? 0 : Integer.valueOf(notice.getId()));
                } else {
                    intent = new Intent(getContext(), PinTuanActivity.class);

                }
                ActivityUtils.startActivity(intent);
            } catch (NullPointerException e) {

            }
        });

        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.doLoadMoreData());

        registerRxBus("RX_BUS_UPDATE_NOTICE");
        observable.subscribe(o -> onRefresh());
    }

    @Override
    protected void butterKnife(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void upRegisterButterKnife() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void setPresenter(INotice.Presenter presenter) {
        if (presenter == null) {
            this.presenter = new NoticeListPresenter(this);
        }
    }

    @Override
    public void onLoadData() {
        presenter.doLoadData(10);
    }

    @Override
    public void setAdapter(List<?> list) {
        Items items_ = new Items(list);
        oldItems.clear();
        oldItems.addAll(items_);
        adapter.notifyDataSetChanged();

        NIMClient.getService(MsgService.class).clearUnreadCount("jx_ysk", SessionTypeEnum.P2P);
    }

    @Override
    protected void initData() {
        onLoadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterRxBus("RX_BUS_UPDATE_NOTICE");
    }
}
