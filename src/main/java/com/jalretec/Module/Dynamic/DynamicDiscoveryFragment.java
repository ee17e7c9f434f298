/*
 * Shows one discovery tab. The tab type from the arguments picks either a two-column video grid or
 * a plain list, and both adapters draw the shared oldItems list. DynamicDiscoveryPresenter takes a
 * page/page_size/type map, fetches that page and hands the whole accumulated list back to
 * setAdapter.
 */
package com.jalretec.Module.Dynamic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.ButterKnife;

import com.jalretec.Adapter.Dynamic.DiscoveryAdapter;
import com.jalretec.Adapter.Dynamic.DiscoveryVideoAdapter;
import com.jalretec.Module.Base.ListBaseFragment;
import com.jalretec.Module.R;
import com.jalretec.Util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicDiscoveryFragment extends ListBaseFragment<IDynamicDiscoveryList.Presenter> implements IDynamicDiscoveryList.View {
    /**
     * Page number that onLoadData sends; after that the presenter keeps its own counter for later
     * pages.
     */
    private int cur_page = 1;
    private int type;
    private DiscoveryAdapter adapter;
    private DiscoveryVideoAdapter videoAdapter;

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

    @Override
    protected int layoutId() {
        return R.layout.fragment_discovervideo;
    }

    /**
     * Stores the tab type under "type", and initView reads it back; 3 selects the video grid.
     */
    public static DynamicDiscoveryFragment newInstance(int type) {
        DynamicDiscoveryFragment fragment = new DynamicDiscoveryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView(View view) {
        super.initView(view);
        txtNoData.setText("暂无信息~");
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // Both adapters wrap the same oldItems list, so when setAdapter refills it only the
        // adapter attached below needs notifying.
        videoAdapter = new DiscoveryVideoAdapter(R.layout.item_discovery_video, oldItems);
        adapter = new DiscoveryAdapter(R.layout.item_discovery_other, oldItems);
        // type 3 is the video tab, shown as a two-column grid
        if (type == 3) {
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(videoAdapter);
        } else {
            recyclerView.setAdapter(adapter);
        }
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Load-more goes straight to the presenter, which moves its page forward before fetching.
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> presenter.doLoadMoreData());
        // Any event on this bus key, such as a like change, reloads the list through onRefresh;
        // the key is unregistered in onDestroyView.
        registerRxBus("RX_BUS_UPDATE_DYNAMIC_LIKE");
        observable.subscribe(integer -> onRefresh());
    }

    @Override
    public void setAdapter(List list) {
        // Replaces the contents rather than appending, because the presenter passes its whole
        // accumulated list each time.
        oldItems.clear();
        oldItems.addAll(list);
        if (type == 3) {
            videoAdapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void fetchData() {
        super.fetchData();
        onLoadData();
    }

    @Override
    public void onLoadData() {
        // The presenter unboxes page, page_size and type from this map, so all three keys must be
        // present as integers.
        Map map = new HashMap();
        map.put("page", cur_page);
        map.put("page_size", JsonUtil.getConfigPageSizeNormal());
        map.put("type", type);
        presenter.doLoadData(map);
    }

    @Override
    public void setPresenter(IDynamicDiscoveryList.Presenter presenter) {
        // Builds a presenter bound to this view when passed null.
        if (presenter == null) {
            this.presenter = new DynamicDiscoveryPresenter(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterRxBus("RX_BUS_UPDATE_DYNAMIC_LIKE");
    }
}
