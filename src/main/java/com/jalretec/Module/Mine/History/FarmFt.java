/*
 * Shows farm history items as one list grouped under year-month headers, fed by FarmHisPresenter.
 * initView builds a MultiTypeAdapter over the inherited oldItems list and sends load-more gestures
 * to the presenter. fetchData starts an automatic refresh, and onLoadData asks for page 1. Each
 * time the presenter hands over its accumulated list, setAdapter rebuilds the whole grouped list,
 * diffs it against oldItems to notify the adapter, then copies it into oldItems.
 */
package com.jalretec.Module.Mine.History;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.jalretec.Adapter.DiffCallback;
import com.jalretec.Bean.History.FarmHistoryBean;
import com.jalretec.Module.Base.ListBaseFragment;
import com.jalretec.Register;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.Util;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 农场足迹
 */

public class FarmFt extends ListBaseFragment<IFarmHis.Presenter> implements IFarmHis.View {

    public static final String TAG = "FarmFt";
    /**
     * Stores param1 in the fragment arguments under the TAG key.
     */
    public static FarmFt newInstance(String param1) {
        FarmFt fragment = new FarmFt();
        Bundle args = new Bundle();
        args.putString(TAG, param1);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The adapter wraps oldItems itself, so setAdapter must change that list in place for the
        // adapter to see new rows.
        adapter = new MultiTypeAdapter(oldItems);
        Register.FarmHisRegister(adapter);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.doLoadMoreData());
    }

    @Override
    protected void upRegisterButterKnife() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void butterKnife(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void setAdapter(List<?> list) {
        Items temporaryItems = new Items();
        List<String> dateList = new ArrayList<>();
        for (FarmHistoryBean.DataBean.ListBean lists : (List<FarmHistoryBean.DataBean.ListBean>) list) {
            String[] temporaryCreate = lists.getCreate().split(" ");
            dateList.add(temporaryCreate[0].substring(0, temporaryCreate[0].lastIndexOf("-")));
        }
        List<String> removeDateList = Util.removeDuplicate(dateList);
        for (String years : removeDateList) {
            FarmHistoryBean.DataBean.ListBean lists = new FarmHistoryBean.DataBean.ListBean();
            lists.setCreate(years);
            lists.setOnlyDate(true);
            temporaryItems.add(lists);
            for (FarmHistoryBean.DataBean.ListBean listes : (List<FarmHistoryBean.DataBean.ListBean>) list) {
                String[] goodsCreate = listes.getCreate().split(" ");
                if (years.equals(goodsCreate[0].substring(0, goodsCreate[0].lastIndexOf("-")))) {
                    temporaryItems.add(listes);
                }
            }
        }
        // The diff runs while oldItems still holds the previous rows; only after it is oldItems
        // overwritten with the new ones.
        DiffCallback.notifyDataSetChanged(oldItems, temporaryItems, 3, adapter);
        oldItems.clear();
        oldItems.addAll(temporaryItems);
    }

    @Override
    public void fetchData() {
        super.fetchData();
        // After the base fetch, starts the refresh layout's automatic refresh.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void setPresenter(IFarmHis.Presenter presenter) {
        // A null argument makes the fragment build its own FarmHisPresenter bound to itself.
        if (presenter == null) {
            this.presenter = new FarmHisPresenter(this);
        }
    }

    @Override
    public void onLoadData() {
        // Always asks for the first page, which makes the presenter drop its accumulated items,
        // using the configured normal page size.
        presenter.doLoadData(1, JsonUtil.getConfigPageSizeNormal());
    }
}
