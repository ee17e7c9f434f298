/*
 * Shows the goods of one farm as a paged list on top of ListBaseFragment. The farm id comes from
 * the arguments set by newInstance. fetchData builds a page-1 query for the presenter, which sends
 * the accumulated items back through setAdapter. Reaching the end asks for the next page, and
 * tapping an item opens GoodsDetailInfoAct with its goods id.
 */
package com.jalretec.Module.Recommend.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.jalretec.Adapter.Farm.FarmGoodsAdapter;
import com.jalretec.Bean.farmGoods.FarmListGoodsBean;
import com.jalretec.Module.Base.ListBaseFragment;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;
import com.jalretec.Util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description : 全部农场商品
 */
public class FarmListGoodsFragment extends ListBaseFragment<IFarmListGoods.Presenter>
        implements IFarmListGoods.View {


    /**
     * Wraps oldItems, so rows are updated by changing that list and then notifying the adapter.
     */
    private FarmGoodsAdapter adapter;


    private int farmId = 0;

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
        return R.layout.fragment_farmlist_goods;
    }

    /**
     * Stores the farm id under "farm", the key initView reads back.
     */
    public static FarmListGoodsFragment newInstance(int code, int farm) {
        Bundle args = new Bundle();
        args.putInt("farm", farm);
        FarmListGoodsFragment fragment = new FarmListGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Load-more is switched on before the base setup in super.initView runs.
        canLoadMore = true;
        super.initView(view);

        // The empty-state text says the farm has listed no goods yet, and its image is hidden.
        txtNoData.setText("该农场还未上架任何商品");
        imgNoData.setVisibility(View.GONE);

        farmId = getArguments().getInt("farm",0);
        adapter = new FarmGoodsAdapter(R.layout.item_farmlist_goods, oldItems
        );
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            FarmListGoodsBean.DataBean.ListBean bean = (FarmListGoodsBean.DataBean.ListBean)adapter.getItem(position);
            Intent intent = new Intent(getContext(), GoodsDetailInfoAct.class);
            intent.putExtra("goods_id", bean.getId());
            ActivityUtils.startActivity(intent);
        });
        recyclerView.setAdapter(adapter);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        MaterialHeader header = new MaterialHeader(getContext());
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.doLoadMoreData());
    }

    @Override
    public void setAdapter(List<?> data) {
        // The presenter passes every page loaded so far, so the list is replaced rather than
        // appended to.
        oldItems.clear();
        oldItems.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fetchData() {
        super.fetchData();
        onLoadData();
    }

    @Override
    public void onLoadData() {

        // The farm filter is fixed and the other filters are blank; "page" goes in as an Integer
        // because the presenter unboxes it with an int cast.
        Map<String, Object> map = new HashMap<>();
        map.put("farm", farmId);
        map.put("name", "");
        map.put("code", "");
        map.put("farm__user", "");
        map.put("status", "");
        map.put("inventory_status", "");
        map.put("lock_status", "");
        map.put("goods_code", "");
        map.put("bar_code", "");
        map.put("search", "");
        map.put("ordering", "");
        map.put("page", 1);
        map.put("page_size", ""+ JsonUtil.getConfigPageSizeNormal());
        presenter.doLoadData(map);
    }



    @Override
    public void setPresenter(IFarmListGoods.Presenter presenter) {
        // A presenter is built here only when null is passed.
        if (presenter == null) {
            this.presenter = new FarmListGoodsPresenter(this);
        }
    }

}
