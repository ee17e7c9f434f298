/*
 * Shows the news of one farm, whose id comes from the fragment arguments, in a
 * FarmListDynamicAdapter over the base class's oldItems. The first load asks for page 1 through
 * onLoadData. Load-more is left to the presenter, which counts pages itself and returns its whole
 * accumulated list to setAdapter. An RX_BUS_UPDATE_DYNAMIC bus event triggers onRefresh, and that
 * registration is dropped in onDestroy.
 */
package com.jalretec.Module.Recommend.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.jalretec.Adapter.Farm.FarmListDynamicAdapter;
import com.jalretec.Module.Base.ListBaseFragment;
import com.jalretec.Module.R;
import com.jalretec.Util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 农场 - 列表 - 动态
 */
public class FarmListDynamicFragment extends ListBaseFragment<IFarmDynamic.Presenter> implements IFarmDynamic.View {


    private int farm = -1;
    FarmListDynamicAdapter adapter;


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

    public static FarmListDynamicFragment newInstance(int farm) {
        Bundle args = new Bundle();
        args.putInt("farm", farm);
        FarmListDynamicFragment fragment = new FarmListDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_farm_dynamic_list;
    }

    @Override
    protected void initData() {
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView(View view) {
        // Set before super.initView so the value is already in place while the base setup runs.
        canLoadMore = true;
        super.initView(view);

        txtNoData.setText("该农场还没有农场动态");
        imgNoData.setVisibility(View.GONE);

        // getArguments must be non-null, as newInstance sets it.
        farm = getArguments().getInt("farm");

        // The adapter shares oldItems, so setAdapter only has to refill that list and notify.
        adapter = new FarmListDynamicAdapter(R.layout.item_farmlist_dynamic, oldItems);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        registerRxBus("RX_BUS_UPDATE_DYNAMIC");
        observable.subscribe(integer -> {
            onRefresh();
        });


        MaterialHeader header = new MaterialHeader(getContext());
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Paging is left to the presenter, which raises its own page count from the last
            // request.
            presenter.doLoadMoreData();
        });
    }

    @Override
    public void setAdapter(List<?> items) {
        // The presenter passes every page loaded so far, so clearing before adding keeps earlier
        // pages from showing twice.
        oldItems.clear();
        oldItems.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fetchData() {
        super.fetchData();
        onLoadData();
    }


    @Override
    public void onLoadData() {
        // The values are Integers, which the presenter casts when it reads page.
        Map<String, Object> map = new HashMap<>();
        map.put("farm", farm);
        map.put("page", 1);
        map.put("page_size", JsonUtil.getConfigPageSizeNormal());

        presenter.doLoadData(map);
    }

    @Override
    public void setPresenter(IFarmDynamic.Presenter presenter) {
        // A non-null argument is not stored; only null creates the presenter.
        if (null == presenter) this.presenter = new FarmListDynamicPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消RxBus注册
        unRegisterRxBus("RX_BUS_UPDATE_DYNAMIC");
    }
}
