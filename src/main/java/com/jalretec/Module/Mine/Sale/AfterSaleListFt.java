/*
 * Lists after-sale entries in a recycler view, using a MultiTypeAdapter whose item types
 * AfterSaleRegister sets up. Data comes from an IAfterSale.Presenter. initData subscribes to the
 * after-sale status bus and triggers the first load, scrolling to the end asks the presenter for
 * more, and the presenter hands each full list back through setAdapter. newInstance stores its
 * argument under the TAG key.
 */
package com.jalretec.Module.Mine.Sale;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.jalretec.Adapter.DiffCallback;
import com.jalretec.Module.Base.ListBaseFragment;
import com.jalretec.Register;
import com.jalretec.Util.Constant;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class AfterSaleListFt extends ListBaseFragment<IAfterSale.Presenter> implements IAfterSale.View {

    public static final String TAG = "AfterSaleListFt";

    public static AfterSaleListFt newInstance(String content) {
        Bundle args = new Bundle();
        args.putString(TAG, content);
        AfterSaleListFt fragment = new AfterSaleListFt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        txtNoData.setText("暂无售后信息~");

        // The adapter is built over oldItems itself, so refreshing its data means changing that
        // list's contents, not replacing the list.
        adapter = new MultiTypeAdapter(oldItems);
        Register.AfterSaleRegister(adapter);
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.doLoadMoreData());
    }

    @Override
    protected void butterKnife(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void upRegisterButterKnife() {
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void setAdapter(List<?> newItems) {
        // The diff must be computed while oldItems still holds the previous list. Only after the
        // adapter has been notified are oldItems' contents swapped for the new items in place.
        Items items = new Items(newItems);
        DiffCallback.notifyDataSetChanged(
                oldItems,
                items,
                1,
                adapter
        );
        oldItems.clear();
        oldItems.addAll(items);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // Subscribed before the first load, so a status event that arrives during loading still
        // triggers a refresh. Values other than RX_BUS_AFTER_SALE_UPDATE_CODE are ignored.
        registerRxBus("RX_BUS_AFTER_SALE_STATUS");
        observable.subscribe(number -> {
            if (number == Constant.RX_BUS_AFTER_SALE_UPDATE_CODE) {
                onRefresh();
            }
        });
        onLoadData();
    }

    @Override
    public void setPresenter(IAfterSale.Presenter presenter) {
        if (presenter == null) {
            this.presenter = new AfterSalePresenter(this);
        }
    }

    @Override
    public void onLoadData() {
        presenter.doLoadData(1, 10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes the same bus key that initData registered.
        unRegisterRxBus("RX_BUS_AFTER_SALE_STATUS");
    }
}
