/*
 * Fetches quality-judgement data for one goods id and passes it to an IJudge view. doLoadData
 * requests a Judge on an I/O thread and maps it to its data part while saving status and message.
 * Then, on the main thread, it either sends a one-item list through doSetAdapter or reports
 * onNoData. Failures go to ExceptionUtil.getExceptionInfo with the last saved status and message,
 * and then to the view's network-error display.
 */
package com.jalretec.Module.Recommend.GoodsInfo;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.Recommend.Judge;
import com.jalretec.Bean.Recommend.Judge.DataBean;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class JudgePresenter implements IJudge.Presenter {
    private static final String TAG = "JudgePresenter";

    private IJudge.View view;
    private List<DataBean> listItems = new ArrayList<>();
    private String message;
    /**
     * Written by the map step on the I/O thread and read later on the main thread; null until a
     * first response arrives.
     */
    private String status;
    /**
     * Defaults to 0, so doRefresh before any doLoadData requests id 0.
     */
    private int id;

    public JudgePresenter(IJudge.View view) {
        this.view = view;
    }

    @Override
    public void doRefresh() {
        listItems.clear();
        doLoadData(id);
    }


    @Override
    public void doLoadDataError() {
        view.onShowNetError();
    }

    @SuppressLint("CheckResult")
    @Override
    public void doLoadData(Object... params) {
        // params[0] must be an Integer, as JudgeFt passes its int goodId.
        id = (int) params[0];
        buildConnect(id).subscribeOn(Schedulers.io())
                .map(new Function<Judge, DataBean>() {
                    @Override
                    public DataBean apply(Judge judge) throws Exception {
                        // Saved here because the subscriber only receives the data part but still
                        // needs the status for its check.
                        status = String.valueOf(judge.getStatus());
                        if (judge.getMessage() != null) {
                            message = judge.getMessage().toString();
                        }
                        // In RxJava 2, a null data part makes map fail, so that case reaches the
                        // error consumer instead of accept.
                        return judge.getData();
                    }
                })
                .compose(view.<DataBean>bindToLife())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean>() {
                    @Override
                    public void accept(DataBean bean) throws Exception {
                        // The status is read from the field, which the map step set for this same
                        // emission.
                        if (!ExceptionUtil.getIsStatusError(status)) return;
                        // A blank farmer association name counts as no data; getFarmer must not
                        // return null here. Unlike the goods presenter, onNoData fires even when
                        // an earlier record is listed, and listItems is left unchanged.
                        if (!TextUtils.isEmpty(bean.getFarmer().getAssociationName())) {
                            listItems.clear();
                            listItems.add(bean);
                            doSetAdapter(bean);
                        } else {
                            view.onNoData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // With no response yet, status and message are both null here.
                        ExceptionUtil.getExceptionInfo(throwable, status, message);
                        doLoadDataError();
                    }
                });
    }

    @Override
    public void doLoadMoreData() {

    }

    @Override
    public void doSetAdapter(DataBean bean) {
        // The view reads only entry 0, which holds the latest load.
        view.setAdapter(listItems);
        view.onHideLoading();
    }

    @Override
    public void doShowNoMore() {
        view.onShowNoMore();
    }

    Observable<Judge> buildConnect(int id) {
        // A new service proxy is created from RetrofitFactory's Retrofit instance on each call.
        return RetrofitFactory.getRetrofit().create(NormalApi.class)
                .getGoodsQuality(id);
    }
}
