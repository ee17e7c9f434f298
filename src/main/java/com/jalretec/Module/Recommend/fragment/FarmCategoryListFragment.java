/*
 * Shows farm goods grouped by category in a MultiType list, with pull-to-refresh and load-more
 * paging. Refresh resets cur_page to 1 and load-more raises it. Both go through onLoadData, which
 * builds the request from the page, tabId, ids and searchKey and passes it to the presenter,
 * created on first use. Results come back through setAdapter. It tells an optional
 * SearchResultListener either the total goods count of a search or that no search is active, then
 * hands the items and the page to the base list. searchFarmData lets a host start a search with
 * its own map.
 */
package com.jalretec.Module.Recommend.fragment;

import android.os.Bundle;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.ButterKnife;

import com.jalretec.Bean.farmGoods.FarmGoodsTypeBean;
import com.jalretec.Module.Base.ListBaseFragment;
import com.jalretec.Module.R;
import com.jalretec.Register;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 描述: 农场商品分类列表
 */
public class FarmCategoryListFragment extends ListBaseFragment<IFarmCategory.Presenter> implements IFarmCategory.View
{

    private static final String TAG = "TradeOrderListFragment";

    /// 代表商品类型---top_category字段参数
    public int tabId;


    /**
     * 1-based page of the next request: refresh and searchFarmData reset it to 1, load-more adds
     * one, and onHideLoadMore takes one back.
     */
    private int cur_page = 1;
    private String pageSize = "10";
    /**
     * Empty while no search is active; setAdapter then calls searchAll instead of reporting a
     * count.
     */
    private String searchKey = "";
    private String ids = "";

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
     * The keys "tabid" and "ids" must match the ones initView reads back.
     */
    public static FarmCategoryListFragment newInstance(int tabId, String favIds) {
        FarmCategoryListFragment fra = new FarmCategoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabid", tabId);
        bundle.putString("ids", favIds);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_farm_category_tab;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Without arguments tabId keeps its default 0, so onLoadData still sends top_category.
        if (getArguments() != null) {
            tabId = getArguments().getInt("tabid");
            ids = getArguments().getString("ids");
            if (Util.isEmptyStr(ids)) ids = "";
        }

        adapter = new MultiTypeAdapter();
        Register.FarmProductRegister(adapter);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Refresh turns load-more back on and restarts at page 1.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            smartRefreshLayout.setEnableLoadMore(true);
            cur_page = 1;
            onLoadData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            cur_page = cur_page + 1;
            onLoadData();
        });
    }

    @Override
    public void onHideLoadMore() {
        // The presenter calls this only when a load-more fails, so the same page is asked for again.
        if (cur_page > 1) cur_page--;
        super.onHideLoadMore();
    }

    @Override
    public void setAdapter(List items) {

        // A null list changes nothing: there is no listener call and no adapter update.
        if (null == items) return;

        if (!Util.isEmptyStr(searchKey)) {
            //更新搜索条目显示
            int size = 0;
            List<FarmGoodsTypeBean> goodsListBezies = (List<FarmGoodsTypeBean>) items;
            // Counts goods across all returned categories, e.g. categories with 3 and 4 goods give
            // 7; the count is reported only for page 1.
            for (final FarmGoodsTypeBean bean : goodsListBezies) {  //遍历左侧分类的对象,所有商品数量
                size = size + bean.getGood_list().size();
            }
            if (mSearchResultListener != null && cur_page == 1) {
                mSearchResultListener.getResultCount(size);
            }
        } else {
            if (mSearchResultListener != null) {
                mSearchResultListener.searchAll();
            }
        }

        super.setRecyclerAdapter(items, cur_page);
    }

    @Override
    public void fetchData() {
        super.fetchData();
        // autoRefresh runs the refresh listener, which resets to page 1 before loading; without a
        // refresh layout the current page is loaded as it is.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.autoRefresh();
        } else {
            onLoadData();
        }
    }

    public void searchFarmData(Map<String, String> map) {
        // Storing search and ids here makes later load-more pages, built by onLoadData, repeat the
        // same search; the caller's map itself is sent unchanged apart from the added type.
        searchKey = map.get("search");
        ids = map.get("ids");
        cur_page = 1;
        map.put("type", "2");
        if (presenter == null) {
            presenter = new FramCategoryPresenter(this);
        }
        presenter.doLoadData(map);
    }

    @Override
    public void onLoadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "" + cur_page);
        map.put("page_size", "" + JsonUtil.getConfigPageSizeNormal());
        map.put("goods_name", "");
        map.put("goods_list", JsonUtil.getGoodsListSize());
        // -1 means no category filter; any other value, including the default 0, is sent.
        if (tabId != -1) {
            map.put("top_category", tabId + "");
        }
        if (!Util.isEmptyStr(ids)) map.put("ids", ids + "");
        try {
            map.put("search", searchKey);
            map.put("type", "2");
        } catch (Exception e) {

        }
        if (presenter == null) {
            presenter = new FramCategoryPresenter(this);
        }
        presenter.doLoadData(map);
    }


    @Override
    public void setPresenter(IFarmCategory.Presenter presenter) {
        // Only a null argument leads to a presenter being created; a non-null one is not stored.
        if (null == presenter) {
            this.presenter = new FramCategoryPresenter(this);
        }
    }

    /**
     * 数据搜索结果返回
     */
    public interface SearchResultListener {

        public void getResultCount(int result);

        public void searchAll();
    }

    /**
     * Optional; while it is null, setAdapter skips both callbacks.
     */
    private SearchResultListener mSearchResultListener;

    public void setSearchResultListener(SearchResultListener mSearchListener) {
        this.mSearchResultListener = mSearchListener;

    }


}
