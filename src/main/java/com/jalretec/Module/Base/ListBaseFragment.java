/*
 * Base fragment for paged lists. It wires a RecyclerView, a SmartRefreshLayout and an empty-data
 * view from fragment_listview, and acts as the IBaseListView its presenter reports to.
 * Pull-to-refresh calls onRefresh, which asks the presenter to reload and re-enables load-more.
 * Results come back through setRecyclerAdapter, which collects items in oldItems and resets them
 * on page 1. Subclasses must set adapter before data arrives and choose canLoadMore before
 * initView runs, because the footer is chosen there.
 */
package com.jalretec.Module.Base;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.jalretec.CallBack.ErrorCallback;
import com.jalretec.Module.R;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 列表继承的基类
 *
 */
public abstract class ListBaseFragment<T extends IBasePresenter> extends LazyLoadFragment<T> implements
        SwipeRefreshLayout.OnRefreshListener, IBaseListView<T> {
    /**
     * 列表
     */
    protected RecyclerView recyclerView;
    /**
     * 刷新视图
     */
    protected SmartRefreshLayout smartRefreshLayout;
    /**
     * 列表数组
     */
    protected Items oldItems = new Items();
    /**
     * 可以加载更多
     */
    protected boolean canLoadMore = true;
    /**
     * NotDataPic
     */
    protected ImageView imgNoData;
    /**
     * NotDataTxt
     */
    protected TextView txtNoData;

    /**
     * RecyclerView的适配器
     */
    protected MultiTypeAdapter adapter;
    /**
     * 日志
     */
    private static final String TAG = "ListBaseFragment";

    /**
     * Container shown in place of the list when there is no data.
     */
    protected NestedScrollView rlNotData;

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        rlNotData = view.findViewById(R.id.rl_no_data);
        imgNoData = view.findViewById(R.id.img_no_pic);
        txtNoData = view.findViewById(R.id.txt_no_text);
        // A lookup returns null when a subclass layout lacks that id, hence the null checks.
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
        }
        smartRefreshLayout = view.findViewById(R.id.refresh_layout);
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()).setSpinnerStyle(SpinnerStyle.FixedBehind).setPrimaryColorId(R.color.refresh_color).setAccentColorId(android.R.color.black));
            // canLoadMore decides the footer only here; onRefresh reads it again when it
            // re-enables load-more.
            if (canLoadMore) {
                final ClassicsFooter footer = new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.FixedBehind).setPrimaryColorId(R.color.refresh_color).setAccentColorId(android.R.color.black);
                // This static label is shared, so blanking it affects every ClassicsFooter in the
                // process, not just this fragment's.
                ClassicsFooter.REFRESH_FOOTER_FINISH = "";
                smartRefreshLayout.setRefreshFooter(footer);
            } else {
                smartRefreshLayout.setEnableLoadMore(false);
            }
            smartRefreshLayout.setEnableOverScrollDrag(true);
            // Only pull-to-refresh is wired here; no load-more listener is set.
            smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
            smartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);

            smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);

            smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_listview;
    }

    @Override
    public void onHideLoadMore() {
        Log.e(TAG, "onHideLoadMore");
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
        }
    }


    @Override
    public void onHideLoading() {
        Log.e(TAG, "onHideLoading");
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
        // Also closes the host's loading dialog opened by fetchData, when the host is a
        // BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialog();
        }
    }

    @Override
    public void onShowNetError() {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void fetchData() {
        // Shows only the host's blocking loading dialog, and onHideLoading closes it again; no
        // request is made here.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog(true);
        }
    }

    @Override
    public void onNoData() {
        // Marks the load as successful so the content area, with its no-data view, shows. It then
        // hides loading and turns off load-more so an empty list cannot page.
        if (loadService != null) {
            loadService.showSuccess();
        }
        onHideLoading();
        if (rlNotData != null) {
            rlNotData.setVisibility(View.VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // When canLoadMore is set, this undoes the disabled or no-more-data state left by
        // onNoData, onShowNoMore or an empty page.
        presenter.doRefresh();
        showViewData();
        if (canLoadMore) {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setEnableLoadMore(true);
                smartRefreshLayout.setNoMoreData(false);
            }
        }
    }


    @Override
    public void onShowNoMore() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 显示有数据的界面
     */
    protected void showViewData() {
        if (rlNotData != null) {
            rlNotData.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 填充数据
     */
    protected void setRecyclerAdapter(List items, int pageNum) {
        // A null list is ignored, leaving any refresh or load-more indicator running.
        if (items == null) {
            return;
        }
        // Nothing below runs without a refresh_layout, not even the item update.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            if (smartRefreshLayout.isEnableLoadMore()) {
                smartRefreshLayout.finishLoadMore(0);
            }
            // Page 1 is a fresh load: the refresh indicator stops and the collected items are
            // cleared before the new ones are added.
            if (pageNum == 1) {
                smartRefreshLayout.finishRefresh(0);
                oldItems.clear();
            }
            // An empty page 1 shows the no-data view, while an empty later page keeps the list.
            // Either way load-more turns off, so page 3 returning [] stops paging until the next
            // refresh.
            if (items.isEmpty()) {
                if (pageNum == 1) {
                    if (rlNotData != null) {
                        rlNotData.setVisibility(View.VISIBLE);
                    }
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.GONE);
                    }
                }
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                if (recyclerView.getVisibility() == View.GONE) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // Items are appended and the whole list is re-bound: page 1 with 10 items and then
                // page 2 with 10 leaves 20 in the adapter.
                oldItems.addAll(items);
                adapter.setItems(oldItems);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
