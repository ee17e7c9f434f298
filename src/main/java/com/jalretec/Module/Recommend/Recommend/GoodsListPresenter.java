package com.jalretec.Module.Recommend.Recommend;

import android.annotation.SuppressLint;

import com.jalretec.Api.NormalApi;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the home page: the page itself (banners, images, recommend sections) and the top goods
 * categories, fetched together. The view gets one list: the HomePage.DataBean first, then the
 * GoodsCategoryBean.DataBean of each category.
 */
public class GoodsListPresenter implements IGoodsList.Presenter {

    private IGoodsList.View view;

    public GoodsListPresenter(IGoodsList.View view) {
        this.view = view;
    }

    @Override
    public void doRefresh() {
        doLoadData();
    }

    @SuppressLint("CheckResult")
    @Override
    public void doLoadData(Object... params) {
        NormalApi api = RetrofitFactory.getRetrofit().create(NormalApi.class);
        int[] loadStatus = new int[1];
        Observable.zip(api.getHomePage(), api.getGoodsCategory().materialize(), (homePage, category) -> {
            // The status is kept for the success handler. A home page that is not OK gives an empty
            // list; failed categories only leave the category row out.
            loadStatus[0] = homePage.getStatus();
            List<Object> list = new ArrayList<>();
            if (loadStatus[0] == 200 && homePage.getData() != null) {
                list.add(homePage.getData());
                if (category.isOnNext() && category.getValue().getStatus() == 200
                        && category.getValue().getData() != null) {
                    list.addAll(category.getValue().getData());
                }
            }
            return list;
        })
                .subscribeOn(Schedulers.io())
                .compose(view.bindToLife())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    view.onHideLoading();
                    if (!ExceptionUtil.getIsStatusError(loadStatus[0])) {
                        view.onShowNetError();
                        return;
                    }
                    if (list.isEmpty()) {
                        view.onNoData();
                    } else {
                        view.setAdapter(list);
                    }
                }, throwable -> {
                    view.onHideLoading();
                    view.onShowNetError();
                    ExceptionUtil.getExceptionInfo(throwable);
                });
    }

    @Override
    public void doLoadDataError() {

    }
}
