package com.jalretec.Module.Mine.Sale;

import android.annotation.SuppressLint;

import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.Order.AfterSale;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the after-sale requests page by page and accumulates them. The whole accumulated list goes
 * to the view each time, because the view diffs it against what it shows.
 */
public class AfterSalePresenter implements IAfterSale.Presenter {

    private IAfterSale.View view;
    private List<AfterSale.DataBean.ListBean> listItems = new ArrayList<>();
    private int page = 1;
    private int pageSize = 10;
    private String status;
    private String message;

    public AfterSalePresenter(IAfterSale.View view) {
        this.view = view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void doLoadData(Object... obj) {
        page = (Integer) obj[0];
        pageSize = (Integer) obj[1];
        RetrofitFactory.getRetrofit()
                .create(NormalApi.class)
                .tradeAfterMarketGet(page, pageSize)
                .subscribeOn(Schedulers.io())
                .flatMap(afterSale -> {
                    // status and message are kept for the handlers below. Only status 200 with a
                    // list yields rows; any other answer yields an empty list.
                    status = String.valueOf(afterSale.getStatus());
                    if (afterSale.getMessage() != null) {
                        message = afterSale.getMessage().toString();
                    }
                    if (status.equals("200") && afterSale.getData() != null && afterSale.getData().getList() != null) {
                        return Observable.fromIterable(afterSale.getData().getList());
                    }
                    return Observable.fromIterable(new ArrayList<AfterSale.DataBean.ListBean>());
                })
                .toList()
                .compose(view.bindToLife())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listBeans -> {
                    hideLoading();
                    if (!ExceptionUtil.getIsStatusError(status)) {
                        if (page > 1) page--;
                        return;
                    }
                    // An empty page means the end when rows are already loaded, and no data at
                    // all otherwise.
                    if (listBeans.size() > 0) {
                        doSetAdapter(listBeans);
                    } else if (listItems.size() > 0) {
                        doShowNoMore();
                    } else {
                        view.onNoData();
                    }
                }, throwable -> {
                    hideLoading();
                    if (page > 1) page--;
                    ExceptionUtil.getExceptionInfo(throwable, status, message);
                });
    }

    private void hideLoading() {
        // A page above 1 is a load-more, so the footer is closed instead of the refresh header.
        if (page > 1) {
            view.onHideLoadMore();
        } else {
            view.onHideLoading();
        }
    }

    @Override
    public void doLoadMoreData() {
        doLoadData(++page, pageSize);
    }

    @Override
    public void doLoadDataError() {

    }

    @Override
    public void doSetAdapter(List<AfterSale.DataBean.ListBean> list) {
        listItems.addAll(list);
        view.setAdapter(listItems);
    }

    @Override
    public void doShowNoMore() {
        view.onShowNoMore();
    }

    @Override
    public void doRefresh() {
        // Cleared first so page 1 replaces the rows instead of adding to them.
        listItems.clear();
        doLoadData(1, pageSize);
    }
}
