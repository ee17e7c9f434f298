/*
 * Loads farm goods page by page through NormalApi.getGoods and keeps every received item in
 * listItems, which is handed whole to the view. The query map and the page counter are shared by
 * doLoadData, doLoadMoreData and doRefresh. The counter mirrors the map's "page" entry and decides
 * which loading indicator to hide.
 */
package com.jalretec.Module.Recommend.fragment;

import android.annotation.SuppressLint;

import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.farmGoods.FarmListGoodsBean;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FarmListGoodsPresenter implements IFarmListGoods.Presenter
{


    private static final String TAG = "FarmListGoodsPresenter";

    private IFarmListGoods.View view;
    private String status;
    private String message;

    private List<FarmListGoodsBean.DataBean.ListBean> listItems = new ArrayList<>();

    private int page = 1;
    private int pageSize = 10;
    /**
     * Empty until a caller supplies a map, so a doLoadData without arguments needs doRefresh or
     * doLoadMoreData to have put a "page" first.
     */
    private Map<String, Object> map = new HashMap<>();


    FarmListGoodsPresenter(IFarmListGoods.View view) {
        this.view = view;
    }

    @Override
    public void doRefresh() {
        listItems.clear();
        map.put("page", 1);
        doLoadData(map);
    }

    @SuppressLint("CheckResult")
    @Override
    public void doLoadData(Object... object) {
        if (null != object && object.length > 0) {
            // The caller's own map is kept, so later page changes are written into it; it must be
            // a HashMap.
            map = (HashMap<String, Object>) object[0];
        }

        // "page" must hold an Integer; a missing entry or a String makes this cast throw.
        page = (int) map.get("page");

        RetrofitFactory.getRetrofit().create(NormalApi.class).getGoods(
                map
        )
                .subscribeOn(Schedulers.io())
                .flatMap(bean -> {


                    List<FarmListGoodsBean.DataBean.ListBean> list = new ArrayList<>();

                    status = String.valueOf(bean.getStatus());

                    if (null != bean.getMessage()) {
                        message = bean.getMessage().toString();
                    }

                    // A status other than "200", or a missing list, produces an empty page.
                    if (status.equals("200")) {
                        if (null != bean.getData().getList()) {
                            return Observable.fromIterable(bean.getData().getList());
                        } else {
                            return Observable.fromIterable(list);
                        }
                    }


                    return Observable.fromIterable(list);
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((list) -> {
                    hideLoading();
                    if (!ExceptionUtil.getIsStatusError(status)) {
                        // A rejected response on a later page steps the counter back by one.
                        if (page > 1) page--;
                        return;
                    }

                    // An empty result after earlier pages means the end was reached; an empty
                    // result with nothing loaded means there is no data at all.
                    if (list.size() > 0) {
                        doSetAdapter(list);
                    } else {
                        if (listItems.size() > 0) {
                            doShowNoMore();
                        } else {
                            view.onNoData();
                        }
                    }

                }, (e) -> {
                    hideLoading();
                    // For example, a failed page 3 resets both the counter and the map to 2, so
                    // the next load-more asks for page 3 again.
                    if (page > 1) {
                        --page;
                        map.put("page", page);
                    }
                    ExceptionUtil.getExceptionInfo(e, status, message);
                });
    }

    private void hideLoading() {
        // Pages after the first come from load-more, so the footer indicator is hidden instead of
        // the main one.
        if (page > 1) {
            view.onHideLoadMore();
        } else {
            view.onHideLoading();
        }
    }

    @Override
    public void doLoadMoreData() {
        // The page advances before the request and steps back if the request fails.
        ++page;
        map.put("page", page);
        doLoadData(map);
    }

    @Override
    public void doLoadDataError() {

    }

    @Override
    public void doSetAdapter(List<FarmListGoodsBean.DataBean.ListBean> data) {
        // Each page is appended before the whole list is passed on.
        listItems.addAll(data);
        view.setAdapter(listItems);
    }

    @Override
    public void doShowNoMore() {
        view.onShowNoMore();
    }
}
