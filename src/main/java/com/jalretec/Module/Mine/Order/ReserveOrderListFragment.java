/*
 * Shows a list of orders filtered by a status code, loading them page by page through a
 * ReserveOrderListPresenter. initView reads the status from the arguments, registers item types on
 * a MultiTypeAdapter and hooks pull-to-refresh and load-more to onLoadData. onLoadData sends page,
 * page_size and status to the presenter. Results come back through setAdapter, where cur_page
 * decides whether the list is replaced or extended.
 */
package com.jalretec.Module.Mine.Order;

import android.os.Bundle;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.ButterKnife;

import com.jalretec.Module.Base.ListBaseFragment;
import com.jalretec.Module.Mine.Order.models.ReserveOrderListPresenter;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.fragment.IFarmCategory;
import com.jalretec.Register;
import com.jalretec.Util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class ReserveOrderListFragment extends ListBaseFragment<IFarmCategory.Presenter> implements IFarmCategory.View {

    private static final String TAG = "ReserveOrderListFragment";
    private int cur_page = 1;
    private String pageSize = "10";
    private int mStatus;
    static int status;
    /**
     * Stores status in the arguments Bundle so initView can read it back into mStatus. It also
     * writes the static status field, which every instance shares and which holds only the latest
     * value.
     */
    public static ReserveOrderListFragment newInstance(int status) {
        ReserveOrderListFragment.status = status;
        ReserveOrderListFragment fragment = new ReserveOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void butterKnife(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void upRegisterButterKnife() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }




    @Override
    protected int layoutId() {
        return R.layout.fragment_reserve_orderlist;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        if (getArguments() != null) {
            mStatus = getArguments().getInt("status");
        }
        LogUtil.logi(TAG, "initView mStatus" + mStatus);
        adapter = new MultiTypeAdapter();
        Register.ReserveTradeOrderRegister(adapter);
        recyclerView.setAdapter(adapter);
        // disable change animations on the item animator
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            cur_page = 1;
            onLoadData();
        });
        // Load-more advances the page, so its reply is appended. For example, with page 3 loaded,
        // the next pull requests page 4 with page_size 10.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            cur_page++;
            onLoadData();
        });
        // Only the status -1 list loads at creation. Lists for other statuses stay empty until
        // fetchData triggers an auto-refresh, which resets cur_page and loads page 1.
        if (mStatus==-1) {
            cur_page = 1;
            onLoadData();
        }
    }

    /**
     * On page 1 it ends the refresh and empties oldItems before adding. Otherwise the new items
     * are appended, so an empty later page leaves the list unchanged. The whole adapter is redrawn
     * each time.
     */
    @Override
    public void setAdapter(List list) {
        if (cur_page == 1) {
            smartRefreshLayout.finishRefresh(0);
            oldItems.clear();
        }
        if (smartRefreshLayout.isEnableLoadMore()) {
            smartRefreshLayout.finishLoadMore(0);
        }
        oldItems.addAll(list);
        adapter.setItems(oldItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fetchData() {
        super.fetchData();
        smartRefreshLayout.autoRefresh();
    }

    public void searchFarmData(Map<String, String> params) {
        presenter.doLoadData(params);
    }

    @Override
    public void onLoadData() {
        LogUtil.logi(TAG, "onLoadData status" + mStatus);
        Map<String, String> maps = new HashMap<>();
        maps.put("page", "" + cur_page);
        maps.put("page_size", "10");
        maps.put("status", mStatus + "");
        presenter.doLoadData(maps);
    }

    @Override
    public void setPresenter(IFarmCategory.Presenter presenter) {
        if (presenter == null) {
            this.presenter = new ReserveOrderListPresenter(this);
        }
    }

}
