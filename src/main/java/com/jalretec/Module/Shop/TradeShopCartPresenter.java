/*
 * Loads the cart for an IFarmShopCart.View on an IO thread and reports back on the main thread,
 * either handing over the cart groups or signalling an empty cart. The response status and message
 * are written into fields inside the stream and read later by the subscriber and the error
 * handler. listItems is the list passed to the view.
 */
package com.jalretec.Module.Shop;

import android.annotation.SuppressLint;

import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.shop.ShopCartBean;
import com.jalretec.Module.Recommend.fragment.IFarmShopCart;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TradeShopCartPresenter implements IFarmShopCart.Presenter {
    private static final String TAG = "TradeShopCartPresenter";
    private IFarmShopCart.View view;
    private String status;
    private String message;
    private List<ShopCartBean.DataBean.ListBean> listItems = new ArrayList<>();

    public TradeShopCartPresenter(IFarmShopCart.View view) {
        this.view = view;
    }

    @Override
    public void doRefresh() {
        doLoadData();
    }

    @Override
    public void doLoadDataError() {
        view.onNoData();
    }

    @SuppressLint("CheckResult")
    @Override
    public void doLoadData(Object... objects) {
        // The call arguments are not read; every load fetches the whole cart.
        listItems.clear();
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .getTradeShopCart()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(shopCartBean -> {
                    List<ShopCartBean.DataBean.ListBean> result = new ArrayList<>();
                    status = String.valueOf(shopCartBean.getStatus());
                    // A null message keeps the text left by an earlier load.
                    if (shopCartBean.getMessage() != null) {
                        message = shopCartBean.getMessage().toString();
                    }
                    // Groups pass through only for status 200 with a non-null list; otherwise the
                    // stream is empty and toList hands the subscriber an empty list.
                    if (status.equals("200") && shopCartBean.getData().getList() != null) {
                        return Observable.fromIterable(shopCartBean.getData().getList());
                    }
                    return Observable.fromIterable(result);
                }).toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    view.onHideLoading();
                    // Nothing reaches the view unless ExceptionUtil.getIsStatusError accepts the
                    // status. When it does, a non-empty list is shown and an empty one reports no
                    // data.
                    if (ExceptionUtil.getIsStatusError(status)) {
                        if (list.size() > 0) {
                            doSetAdapter(list);
                        } else {
                            view.onNoData();
                        }
                    }
                }, throwable -> {
                    view.onHideLoading();
                    // Loading is hidden on failure too; reporting is left to ExceptionUtil with
                    // the last stored status and message.
                    ExceptionUtil.getExceptionInfo(throwable, status, message);
                });
    }

    @Override
    public void doSetAdapter(List<ShopCartBean.DataBean.ListBean> list) {
        // Refills the list with this answer alone (two loads may overlap, as ShopAct starts one
        // before its fragment starts its own), then hands that same list to the view.
        listItems.clear();
        listItems.addAll(list);
        view.setAdapter(listItems);
    }

    /**
     * No paging; ShopFt turns load-more off.
     */
    @Override
    public void doLoadMoreData() {

    }

    @Override
    public void doShowNoMore() {

    }
}
