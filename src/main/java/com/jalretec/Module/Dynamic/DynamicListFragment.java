/*
 * Shows the farm dynamics feed as one list on the first dynamics tab, using
 * FarmListDynamicPresenter. onLoadData always asks for page 1 with the configured page size; later
 * pages come from the presenter through load-more, and setAdapter puts results into oldItems. A
 * bus event on the dynamics key triggers onRefresh.
 */
package com.jalretec.Module.Dynamic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.ButterKnife;

import com.jalretec.Adapter.Dynamic.HomeFarmDynamicAdapter;
import com.jalretec.Module.Base.ListBaseFragment;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.fragment.FarmListDynamicPresenter;
import com.jalretec.Module.Recommend.fragment.IFarmDynamic;
import com.jalretec.Util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicListFragment extends ListBaseFragment<IFarmDynamic.Presenter> implements IFarmDynamic.View {

    private HomeFarmDynamicAdapter adapter;

    @Override
    protected void initData() {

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

    /**
     * The value is stored under "farm"; DynamicFt passes 0.
     */
    public static DynamicListFragment newInstance(int farm) {
        Bundle bundle = new Bundle();
        bundle.putInt("farm", farm);
        DynamicListFragment fragment = new DynamicListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView(View view) {
        canLoadMore = true;
        super.initView(view);
        txtNoData.setText("还没有任何动态，去别处看看吧~");
        imgNoData.setVisibility(View.GONE);
        // The adapter wraps oldItems, so refilling that list and notifying in setAdapter is enough
        // to redraw.
        adapter = new HomeFarmDynamicAdapter(R.layout.item_home_farmdynamic, oldItems);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> presenter.doLoadMoreData());
        // Any event on this key reloads the list through onRefresh; the key is unregistered in
        // onDestroy.
        registerRxBus("RX_BUS_UPDATE_DYNAMIC");
        observable.subscribe(integer -> onRefresh());
    }


    @Override
    public void setAdapter(List list) {
        // The shared oldItems list is refilled in place, which keeps the adapter's reference
        // valid.
        oldItems.clear();
        oldItems.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fetchData() {
        super.fetchData();
        onLoadData();
    }


    @Override
    public void onLoadData() {
        Map map = new HashMap();
        // The page is fixed at 1, so every call here starts from the first page.
        map.put("page", 1);
        map.put("page_size", JsonUtil.getConfigPageSizeNormal());
        presenter.doLoadData(map);
    }


    @Override
    public void setPresenter(IFarmDynamic.Presenter presenter) {
        // Builds a presenter bound to this view when passed null.
        if (presenter == null) {
            this.presenter = new FarmListDynamicPresenter(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterRxBus("RX_BUS_UPDATE_DYNAMIC");
    }
}
