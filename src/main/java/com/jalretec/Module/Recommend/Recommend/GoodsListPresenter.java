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
    private int status;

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
        Observable.zip(api.getHomePage(), api.getGoodsCategory(), (homePage, category) -> {
            // status is kept for the success handler. A home page that is not OK gives an empty
            // list; failed categories only leave the category row out.
            status = homePage.getStatus();
            List<Object> list = new ArrayList<>();
            if (status == 200 && homePage.getData() != null) {
                list.add(homePage.getData());
                if (category.getStatus() == 200 && category.getData() != null) {
                    list.addAll(category.getData());
                }
            }
            return list;
        })
                .subscribeOn(Schedulers.io())
                .compose(view.bindToLife())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    view.onHideLoading();
                    if (!ExceptionUtil.getIsStatusError(status)) {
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
