/*
 * Fetches the address list for an IReceiving.View and collects the results in listItems.
 * doLoadData calls receiveAddressGet on the io scheduler and keeps the items only when the status
 * is "200". It gathers them into one list bound to the view's lifecycle, then on the main thread
 * adds them to listItems and pushes the whole list through doSetAdapter. doRefresh clears
 * listItems first, so a refresh shows only newly fetched data. The load-more, no-more and error
 * hooks are empty.
 */
package com.jalretec.Module.Mine.City;

import android.annotation.SuppressLint;

import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.Order.Receiving;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ReceivingPresenter implements IReceiving.Presenter {
    private IReceiving.View view;
    private List<Receiving.DataBean> listItems = new ArrayList<>();
    private String status;
    private String message;
    private final static String TAG = "ReceivingPresenter";

    public ReceivingPresenter(IReceiving.View view) {
        this.view = view;
    }

    @Override
    public void doRefresh() {
        listItems.clear();
        doLoadData();
    }

    @SuppressLint("CheckResult")
    @Override
    public void doLoadData(Object... objects) {
        // Limits growth: if more than 150 items have been collected, they are dropped before the
        // next fetch. Example: 151 items are cleared to 0, while 150 are kept.
        if (listItems.size() > 150) {
            listItems.clear();
        }
        buildConnect().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(result -> {
                    List<Receiving.DataBean> items = new ArrayList<>();
                    // Kept as a string for ExceptionUtil. "200" takes the data branch; any other
                    // status gives an empty list.
                    status = String.valueOf(result.getStatus());
                    if (result.getMessage() != null) {
                        message = result.getMessage().toString();
                    }
                    if (status.equals("200")) {
                        return Observable.fromIterable(result.getData());
                    } else {
                        return Observable.fromIterable(items);
                    }
                }).toList().compose(view.bindToLife())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {

                    if (!ExceptionUtil.getIsStatusError(status)){
                        return;
                    }


                    if (items != null && items.size() > 0) {
                        listItems.addAll(items);
                        doSetAdapter(listItems);
                    } else {
                        // onNoData is called only when nothing has been collected; an empty fetch
                        // that follows earlier results leaves the view as it is.
                        if (listItems.size() == 0) {
                            view.onNoData();
                        }
                    }
                }, throwable -> {
                    // Hides the loading state on failure too, then reports the error with the last
                    // recorded status and message.
                    view.onHideLoading();
                    ExceptionUtil.getExceptionInfo(throwable, status, message);
                });
    }


    @Override
    public void doLoadMoreData() {

    }

    @Override
    public void doSetAdapter(List<Receiving.DataBean> userReceivingBeans) {
        // Hands over the full collected list, not just the newest batch, and then hides the
        // loading state.
        view.setAdapter(userReceivingBeans);
        view.onHideLoading();
    }

    @Override
    public void doShowNoMore() {

    }

    @Override
    public void doLoadDataError() {

    }

    /**
     * Creates the API service from the shared Retrofit instance each time it is called; the
     * returned Observable does nothing until it is subscribed.
     */
    Observable<Receiving> buildConnect() {
        return RetrofitFactory.getRetrofit().create(NormalApi.class).receiveAddressGet();
    }
}
