/*
 * Fetches discovery list pages over Retrofit for one tab type and collects them in listBeans,
 * pushing the whole list to the view after each page. The request map is shared state: doRefresh
 * resets it to page 1, doLoadMoreData raises the page, and doLoadData reads page, page_size and
 * type back out before the call. The response status is kept in a field from the background
 * mapping until the main-thread result.
 */
package com.jalretec.Module.Dynamic;

import android.annotation.SuppressLint;

import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.farmGoods.DynamicDiscoveryBean;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicDiscoveryPresenter implements IDynamicDiscoveryList.Presenter {
    private static final String TAG = "DynamicDiscoveryPresenter";
    private IDynamicDiscoveryList.View view;
    private HashMap<String, Object> data = new HashMap<>();
    /**
     * Every item loaded since the last refresh; doRefresh clears it.
     */
    private List<DynamicDiscoveryBean.DataBean.ListBean> listBeans = new ArrayList<>();
    private int page = 1;
    private int page_size = 10;
    private int type;
    private int status;

    public DynamicDiscoveryPresenter(IDynamicDiscoveryList.View view) {
        this.view = view;
    }

    @Override
    public void doRefresh() {
        listBeans.clear();
        data.put("page_size", page_size);
        data.put("page", 1);
        data.put("type", type);
        doLoadData(data);
    }

    @Override
    public void doLoadDataError() {
        view.onNoData();
    }

    @SuppressLint("CheckResult")
    @Override
    public void doLoadData(Object... objects) {
        if (objects != null && objects.length > 0) {
            // A passed map replaces the stored one, so later load-more calls reuse the caller's
            // type and page_size.
            data = (HashMap<String, Object>) objects[0];
        }
        page = (int) data.get("page");
        page_size = (int) data.get("page_size");
        type = (int) data.get("type");
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .getDiscoveryList(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(dynamicDiscoveryBean -> {
                    // Written on the io thread and read in the main-thread callback below.
                    status = dynamicDiscoveryBean.getStatus();
                    List<DynamicDiscoveryBean.DataBean.ListBean> list = new ArrayList<>();
                    // A non-200 status or a missing list maps to an empty stream, so toList still
                    // emits one empty list.
                    if (status == 200 && dynamicDiscoveryBean.getData().getList() != null) {
                        return Observable.fromIterable(dynamicDiscoveryBean.getData().getList());
                    }
                    return Observable.fromIterable(list);
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beans -> {
                    hideLoading();
                    if (!ExceptionUtil.getIsStatusError(status)) {
                        // When ExceptionUtil.getIsStatusError returns false, the page counter
                        // steps back one (never below 1) and the view is left as it is.
                        if (page > 1) page--;
                        return;
                    }
                    // For an empty result, the view shows no-more if earlier pages are loaded, and
                    // the empty state otherwise.
                    if (beans.size() > 0) {
                        doSetAdapter(beans);
                    } else if (listBeans.size() > 0) {
                        doShowNoMore();
                    } else {
                        view.onNoData();
                    }
                }, e -> {
                    hideLoading();
                    // On failure the page is rolled back in the map as well. For example, a
                    // load-more from page 2 asks for page 3, fails, and both go back to 2, so the
                    // next attempt asks for 3 again.
                    if (page > 1) {
                        --page;
                        data.put("page", page);
                    }
                    ExceptionUtil.getExceptionInfo(e);
                });
    }

    /**
     * A page above 1 means this was a load-more, so only the footer spinner is hidden.
     */
    private void hideLoading() {
        if (page > 1) {
            view.onHideLoadMore();
        } else {
            view.onHideLoading();
        }
    }


    @Override
    public void doLoadMoreData() {
        ++page;
        data.put("page", page);
        doLoadData(data);
    }

    @Override
    public void doSetAdapter(List<DynamicDiscoveryBean.DataBean.ListBean> beans) {
        listBeans.addAll(beans);
        view.setAdapter(listBeans);
    }

    @Override
    public void doShowNoMore() {
        view.onShowNoMore();
    }
}
