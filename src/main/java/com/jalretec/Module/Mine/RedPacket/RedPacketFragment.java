/*
 * Shows red packets in a list backed by the base fragment's oldItems and picks one of two modes
 * from the string array it is created with. With more than one element it acts as a picker: it
 * requests the packets usable for the amount in element 1, disables load-more and returns the
 * tapped packet to the activity. Otherwise it requests page 1 with ten items per page and lets
 * load-more fetch later pages. The presenter hands results back through setAdapter.
 */
package com.jalretec.Module.Mine.RedPacket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.jalretec.Adapter.RedPacket.RedPacketAdapter;
import com.jalretec.Bean.RedPacket.UnReceive;
import com.jalretec.Module.Base.ListBaseFragment;
import com.jalretec.Module.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;

/**
 * 红包
 */

public class RedPacketFragment extends ListBaseFragment<IRedPacket.Presenter> implements IRedPacket.View {

    public static final String TAG = "RedPacketFragment";
    private RedPacketAdapter adapter;
    private String[] data = null;//选择使用的红包信息

    public static RedPacketFragment newInstance(String[] order) {
        Bundle args = new Bundle();
        // A null order is stored as well; getStringArray then returns null, which selects paged
        // mode.
        args.putStringArray(TAG, order);
        RedPacketFragment fragment = new RedPacketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        onLoadData();
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // An array that holds the order's amount means picker mode, where the list comes from one
        // request and load-more is disabled. Otherwise load-more asks the presenter for the next page.
        if (getArguments() != null) {
            data = getArguments().getStringArray(TAG);
            if (data != null && data.length > 1) {
                smartRefreshLayout.setEnableLoadMore(false);//禁止加载更多
            } else
                smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.doLoadMoreData());
        }
        txtNoData.setText("暂无可用红包");

        // The adapter shares oldItems, so setAdapter only has to refill that list and notify.
        adapter = new RedPacketAdapter(R.layout.item_red_packet, oldItems, data);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, thisView, position) -> {

            // Taps do something only in picker mode when the usable-packet request filled the list.
            // They return the amount and id with result code 1 and close the screen.
            if (data != null && data.length > 1) {
                UnReceive.DataBean dataBean = (UnReceive.DataBean) adapter1.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("select", dataBean.getMount());
                intent.putExtra("select_id", dataBean.getId());
                // setResult has to come before finish for the result to reach the calling
                // activity.
                getActivity().setResult(1, intent);
                getActivity().finish();
            }
        });

    }

    @Override
    protected void upRegisterButterKnife() {
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    protected void butterKnife(View v) {
        unbinder = ButterKnife.bind(this, v);
    }

    @Override
    public void onLoadData() {
        Map<String, Object> map = new HashMap<>();
        // data[1] is sent under mount, and no page is sent. The presenter treats a mount key as
        // the signal for the usable-packet request.
        if (data != null && data.length > 1)
            map.put("mount", data[1]);
        else {
            map.put("page", 1);
            map.put("page_size", 10);
        }

        presenter.doLoadData(map);
    }

    @Override
    public void setAdapter(List<?> items) {
        // Copying first keeps the data even if the caller passed oldItems itself, since oldItems
        // is cleared next.
        final Items newItems = new Items(items);
        this.oldItems.clear();
        this.oldItems.addAll(newItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(IRedPacket.Presenter presenter) {
        // Creates the presenter, bound to this view, when none is supplied.
        if (presenter == null)
            this.presenter = new RedPacketPresenter(this);
    }

}
