/*
 * Shows one paged list of trade orders filtered by a status passed in at creation, with loading
 * handed to a presenter. newInstance puts the status into the fragment arguments; initView reads
 * it back, builds the adapter over the shared oldItems list and hooks up load-more and an RxBus
 * refresh. onLoadData builds the request map from the page, status and a fixed search type, and
 * setAdapter replaces the shown rows with whatever list it receives. The bus listener registered
 * in initView is removed again in onDestroyView.
 */
package com.jalretec.Module.Mine.Order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import butterknife.ButterKnife;

import com.jalretec.Module.Base.ListBaseFragment;
import com.jalretec.Module.Mine.Order.models.TradeOrderListPresenter;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.fragment.IFarmOrderList;
import com.jalretec.Register;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class TradeOrderListFragment extends ListBaseFragment<IFarmOrderList.Presenter> implements IFarmOrderList.View {
    private static final String TAG = "TradeOrderListFragment";
    /**
     * Page number sent with every request from onLoadData; starts at the first page.
     */
    private int cur_page = 1;
    private String pageSize = "10";

    /**
     * Status filter; stays 0 unless initView finds a "status" argument, and is sent as-is with
     * each request.
     */
    private int mStatus = 0;

    @Override
    protected void butterKnife(View view) {
        this.unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void upRegisterButterKnife() {
        // unbinder is null until butterKnife has run, hence the check.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Keeps the status in the fragment arguments, which the system restores when it recreates the
     * fragment; initView reads it back. For example, newInstance(2) makes every request from that
     * fragment carry status 2.
     */
    public static TradeOrderListFragment newInstance(int status) {

        Bundle args = new Bundle();
        TradeOrderListFragment fragment = new TradeOrderListFragment();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView(View view) {
        super.initView(view);

        txtNoData.setText("暂无订单信息~");

        // Without arguments mStatus keeps its default of 0.
        if (getArguments() != null) {
            mStatus = getArguments().getInt("status");
        }

        // The adapter is built over oldItems itself, so setAdapter has to change that same list in
        // place for new rows to appear.
        adapter = new MultiTypeAdapter(oldItems);
        Register.TradeOrderRegister(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.item_decoration_20_gray));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
        // turn off change animations of the item animator
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Load-more paging is handed entirely to the presenter; this fragment only requests the
        // page held in cur_page.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.doLoadMoreData());

        // Every event under this key calls onRefresh, whatever value it carries; the same key is
        // unregistered in onDestroyView.
        registerRxBus("RX_BUS_UPDATE_ORDER_LIST");
        observable.subscribe(integer -> onRefresh());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void setAdapter(List<?> items) {
        // Clears and refills the adapter's own list, then redraws every row; an empty list leaves
        // no rows.
        oldItems.clear();
        oldItems.addAll(items);
        adapter.notifyDataSetChanged();


    }

    @Override
    public void fetchData() {
        // Runs the base fetch first, then requests the current page.
        super.fetchData();
        onLoadData();
    }

    @Override
    public void onLoadData() {
        LogUtil.logi(TAG, "onLoadData status" + mStatus);
        // Request parameters: current page, the configured page size, the status filter, and
        // search_type fixed at 2.
        Map map = new HashMap();
        map.put("page", cur_page);
        map.put("page_size", JsonUtil.getConfigPageSizeNormal());
        map.put("status", mStatus);
        map.put("search_type", 2);
        presenter.doLoadData(map);
    }

    @Override
    public void setPresenter(IFarmOrderList.Presenter presenter) {
        // Creates its own TradeOrderListPresenter tied to this view only when the argument is
        // null.
        if (presenter == null) {
            this.presenter = new TradeOrderListPresenter(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the bus key stops update events from calling onRefresh on a view that has been
        // destroyed.
        unRegisterRxBus("RX_BUS_UPDATE_ORDER_LIST");
    }
}
