/*
 * List screen base built on BaseActivity. Its initView finds the empty-state views, recycler view
 * and refresh layout by id and sets pull-to-refresh to call refreshData. noData and showData
 * switch visibility between the empty-state view and the list.
 */
package com.jalretec.Module.Base;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.jalretec.Module.R;

import java.util.List;

import me.drakeet.multitype.Items;

public abstract class BaseListActivity extends BaseActivity {
    /**
     * RecyclerView 空页面
     */
    protected ImageView imgNoData;
    protected TextView txtNoData;
    protected NestedScrollView rlNotData;

    /**
     * Bound data
     */
    protected Items oldItems = new Items();

    /**
     * recyclerView
     */
    protected RecyclerView recyclerView;

    /**
     * smartRefreshLayout
     */
    protected SmartRefreshLayout smartRefreshLayout;

    protected abstract void refreshData();

    protected abstract void setAdapter(List<?> data);

    protected abstract void buildConnect(Object... args);


    /**
     * canLoadMore
     */
    protected boolean canLoadMore = true;

    /**
     * 初始化SmartRefreshLayout
     */
    @Override
    protected void initView() {
        // Runs from BaseActivity.onCreate after setContentView, so these lookups see the layout;
        // any id missing from it leaves that field null.
        rlNotData = findViewById(R.id.rl_no_data);
        imgNoData = findViewById(R.id.img_no_pic);
        txtNoData = findViewById(R.id.txt_no_text);
        recyclerView = findViewById(R.id.recycler_view);
        smartRefreshLayout = findViewById(R.id.refresh_layout);

        if (smartRefreshLayout != null) {
            smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()).setSpinnerStyle(SpinnerStyle.FixedBehind).setPrimaryColorId(R.color.refresh_color).setAccentColorId(android.R.color.black));
            // Read only here, so a subclass has to set canLoadMore to false before onCreate, for
            // example in a field initializer, to leave out the load-more footer.
            if (canLoadMore) {
                smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getApplicationContext()).setSpinnerStyle(SpinnerStyle.FixedBehind).setPrimaryColorId(R.color.refresh_color).setAccentColorId(android.R.color.black));
            }
            // Only pull-to-refresh gets a listener here; no load-more listener is registered in
            // this class.
            smartRefreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
            smartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
            // Load-more stays off while the list does not fill the screen, and the footer follows
            // the content once loading finishes.
            smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
            smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        }
    }

    protected void noData() {
        // The null checks let layouts without an empty-state view or a list still call these
        // methods.
        if (rlNotData != null) {
            rlNotData.setVisibility(View.VISIBLE);
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    protected void showData() {
        if (rlNotData != null) {
            rlNotData.setVisibility(View.GONE);
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

}
