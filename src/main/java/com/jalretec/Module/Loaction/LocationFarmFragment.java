/*
 * Shows a paged list of farm products in a pull-to-refresh list and loads each page through a
 * FramCategoryPresenter. The arguments set by newInstance choose the category tab, an ids filter
 * and whether a loading dialog appears. searchFarmData stores a search key and ids, then triggers
 * a refresh, and onLoadData builds the request from them. cur_page is the shared paging state: a
 * refresh resets it to 1, load-more raises it only while a search key is set, and onHideLoadMore
 * lowers it again. Results arrive in setAdapter, which closes the dialog, notifies an optional
 * SearchResultListener and hands the page to the base list.
 */
package com.jalretec.Module.Loaction;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.SimpleItemAnimator;

import butterknife.ButterKnife;

import com.jalretec.Module.Base.ListBaseFragment;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.fragment.FramCategoryPresenter;
import com.jalretec.Module.Recommend.fragment.IFarmCategory;
import com.jalretec.Register;
import com.jalretec.Util.DialogUtil;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class LocationFarmFragment extends ListBaseFragment<IFarmCategory.Presenter> implements IFarmCategory.View {

    private static final String TAG = "LocationFarmFragment";

    /**
     * A value of -1 leaves top_category out of the request.
     */
    public int tabId;

    /**
     * The page to request next, counted from 1.
     */
    private int cur_page = 1;

    private String pageSize = "10";

    /**
     * Empty until searchFarmData sets it; load-more advances only while it is non-empty.
     */
    private String searchKey = "";

    private String ids = "";

    private Dialog mLoadingDialog;

    @Override
    protected int layoutId() {
        return R.layout.fragment_listview;
    }


    @Override
    protected void butterKnife(android.view.View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void upRegisterButterKnife() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * The bundle keys written here must match the ones initView reads back.
     */
    public static LocationFarmFragment newInstance(int tabId, String ids, boolean isShowDialog) {
        LocationFarmFragment farmFragment = new LocationFarmFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabid", tabId);
        bundle.putString("ids", ids);
        bundle.putBoolean("isShowDialog", isShowDialog);
        farmFragment.setArguments(bundle);
        return farmFragment;
    }

    private boolean isShowDialog;

    @Override
    protected void initView(android.view.View view) {
        super.initView(view);
        smartRefreshLayout.setBackgroundColor(Color.WHITE);
        if (getArguments() != null) {
            tabId = getArguments().getInt("tabid");
            ids = getArguments().getString("ids");
            isShowDialog = getArguments().getBoolean("isShowDialog");

            // Turns a missing ids argument into an empty string, so the equals call below and the
            // ids check in onLoadData never see null.
            if (Util.isEmptyStr(ids)) {
                ids = "";
            }
        }

        // The value "-1" selects the first empty-state message; any other value, including empty,
        // selects the second.
        if (!Util.isEmptyStr(ids) && ids.equals("-1")) {
            txtNoData.setText( "暂无推荐农场");
        } else {
            txtNoData.setText("暂无搜索产品\n搜索其他产品试试吧");
        }
        imgNoData.setImageResource(R.mipmap.icon_search_noresult);

        adapter = new MultiTypeAdapter();
        Register.FarmProductRegister(adapter);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//更新不闪动

        // A refresh turns load-more back on, restarts at page 1 and then requests.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            smartRefreshLayout.setEnableLoadMore(true);
            cur_page = 1;
            onLoadData();
        });
        // With no search key, load-more finishes at once and cur_page is left as it was.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (!Util.isEmptyStr(searchKey)) {
                cur_page++;
                onLoadData();
            } else {
                smartRefreshLayout.finishLoadMore(0);
            }
        });
        if (isShowDialog) {
            mLoadingDialog = DialogUtil.showLoadingDialog(getActivity());
        }
    }


    private SearchResultListener mSearchResultListener;

    @Override
    public void onHideLoadMore() {
        // The presenter calls this only when a load-more fails, so the same page is asked for again.
        if (cur_page > 1) cur_page--;
        // Worked example: with cur_page 3 the decrement leaves 2, so the next load-more raises it
        // back to 3; at page 1 the value stays 1.
        super.onHideLoadMore();
    }

    /**
     * The dialog is hidden first, so a null result still closes it. With a search key, the
     * listener gets only the first page (cur_page 1); with no key, searchAll runs on every
     * non-null result. cur_page is then passed to the base list together with the data.
     */
    @Override
    public void setAdapter(List datas) {
        DialogUtil.hideLoadingDialog(mLoadingDialog);
        if (datas == null) {
            return;
        }

        if (!Util.isEmptyStr(searchKey)) {
            if (mSearchResultListener != null && cur_page == 1) {
                mSearchResultListener.getResultList(datas);
            }
        } else {
            if (mSearchResultListener != null) {
                mSearchResultListener.searchAll();
            }
        }
        super.setRecyclerAdapter(datas, cur_page);
    }


    /**
     * When the layout exists, autoRefresh goes through the refresh listener, which resets cur_page
     * to 1; otherwise onLoadData runs with the current cur_page.
     */
    @Override
    public void fetchData() {
        super.fetchData();

        if (smartRefreshLayout != null) {
            smartRefreshLayout.autoRefresh();
        } else {
            onLoadData();
        }
    }

    /**
     * p's search and ids are stored for later loads. When the refresh layout exists, autoRefresh
     * reloads with them; without it p itself is sent.
     */
    public void searchFarmData(Map<String, String> p) {
        searchKey = p.get("search");
        ids = p.get("ids");
        if (smartRefreshLayout != null) {
            smartRefreshLayout.autoRefresh();
        } else {
            // This direct path sends only p's own entries plus type; it does not add the page,
            // page size, tab or goods fields that onLoadData adds.
            p.put("type", "1");
            if (presenter == null) {
                presenter = new FramCategoryPresenter(this);
            }
            presenter.doLoadData(p);
        }
    }



    /**
     * Builds the request from the current fields. Example: cur_page 2, tabId 5, ids "" and
     * searchKey "tea" give page "2", top_category "5", no ids entry, search "tea" and type "1",
     * plus the configured page_size and goods_list.
     */
    @Override
    public void onLoadData() {

        Map<String, String> parmas = new HashMap<>();

        parmas.put("page", cur_page + "");
        parmas.put("page_size", JsonUtil.getConfigPageSizeNormal() + "");
        parmas.put("goods_name", "");
        parmas.put("goods_list", JsonUtil.getGoodsListSize());
        if (tabId != -1) {
            parmas.put("top_category", tabId + "");
        }
        if (!Util.isEmptyStr(ids)) {
            parmas.put("ids", "" + ids);
        }
        // searchKey can be null here when searchFarmData's map had no search entry; a HashMap
        // accepts that null value.
        parmas.put("search", searchKey);
        parmas.put("type", "1");
        // The presenter is created lazily, so loads still work if setPresenter was never called.
        if (presenter == null) {
            presenter = new FramCategoryPresenter(this);
        }
        presenter.doLoadData(parmas);
    }


    /**
     * Acts only when given null, and then installs a default presenter bound to this view.
     */
    @Override
    public void setPresenter(IFarmCategory.Presenter presenter) {
        if (presenter == null) {
            this.presenter = new FramCategoryPresenter(this);
        }
    }

    /**
     * Does nothing until the view, and with it the refresh layout, exists.
     */
    public void setEnableRefresh(boolean b) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setEnableRefresh(b);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Closes the dialog if the fragment is destroyed while a load is still pending.
     */
    @Override
    public void onDestroy() {
        DialogUtil.hideLoadingDialog(mLoadingDialog);
        super.onDestroy();
    }

    public void setSearchResultListener(SearchResultListener listener) {
        mSearchResultListener = listener;
    }

    /**
     * getResultList receives the first page of a keyed search; searchAll is called for each
     * non-null result when no search key is set.
     */
    public interface SearchResultListener {
        void getResultList(List list);
        void searchAll();
    }
}
