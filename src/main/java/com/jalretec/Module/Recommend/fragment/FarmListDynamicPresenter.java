/*
 * Loads a farm's news page by page from getFarmNews and keeps all pages in listItems, handing that
 * whole list to the view after each non-empty page. map holds the last request and page holds its
 * page number. doLoadMoreData raises both, and doRefresh clears the list and goes back to page 1.
 * hideLoading uses page to close either the load-more footer or the refresh indicator. A failed
 * page is stepped back so the next load-more asks for it again.
 */
package com.jalretec.Module.Recommend.fragment;

import android.annotation.SuppressLint;

import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.farmGoods.FarmDynamicBean;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 农场动态
 */
public class FarmListDynamicPresenter implements IFarmDynamic.Presenter {


    /**
     * Set in the flatMap step on the io thread and read by the subscriber on the main thread.
     */
    private String status;
    /**
     * Grows with each page and is cleared only by doRefresh.
     */
    private List<FarmDynamicBean.DataBean.ListBean> listItems = new ArrayList<>();
    private int page = 1;
    /**
     * The caller's map replaces this on each doLoadData with arguments, so later page changes are
     * written into that caller's map.
     */
    private Map<String, Object> map = new HashMap<>();
    private IFarmDynamic.View view;

    public FarmListDynamicPresenter(IFarmDynamic.View view) {
        this.view = view;
    }

    @Override
    public void doRefresh() {
        listItems.clear();
        map.put("page", 1);
        doLoadData(map);
    }

    @Override
    public void doLoadDataError() {
        view.onNoData();
    }

    @SuppressLint("CheckResult")
    @Override
    public void doLoadData(Object... args) {
        if (args != null && args.length > 0) {
            map = (HashMap<String, Object>) args[0];
        }
        // page must be stored as an Integer, as it is cast to int.
        page = (int) map.get("page");

        RetrofitFactory.getRetrofit().create(NormalApi.class).getFarmNews(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(dynamicBeanResponseBean -> {
                    ArrayList<FarmDynamicBean.DataBean.ListBean> list = new ArrayList<>();
                    status = String.valueOf(dynamicBeanResponseBean.getStatus());
                    // Any other status or a null list gives an empty list, which toList still
                    // delivers.
                    if (status.equals("200") && dynamicBeanResponseBean.getData().getList() != null) {
                        list.addAll(dynamicBeanResponseBean.getData().getList());
                        return Observable.fromIterable(list);
                    }
                    return Observable.fromIterable(list);

                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listBeans -> {
                    hideLoading();

                    // Only the field is stepped back, which is enough because doLoadMoreData
                    // counts from page: a failed page 3 leaves page 2, so the next load-more asks
                    // for 3 again.
                    if (!ExceptionUtil.getIsStatusError(status)) {
                        if (page > 1) page--;
                        return;
                    }
                    // An empty page after earlier data means there is no more; with nothing loaded
                    // yet, the empty view is shown.
                    if (listBeans.size() > 0) {
                        doSetAdapter(listBeans);
                    } else {
                        if (listItems.size() > 0) {
                            doShowNoMore();
                        } else {
                            view.onNoData();
                        }
                    }
                }, throwable -> {
                    hideLoading();
                    // On an error both the field and the map are stepped back, so a repeat of the
                    // stored request also asks for the failed page.
                    if (page > 1) {
                        page = page - 1;
                        map.put("page", page);
                    }

                    ExceptionUtil.getExceptionInfo(throwable);
                });

    }


    /**
     * Called before any rollback, so page still names the page just requested.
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
        // E.g. page 1 becomes 2 and is written into map, which doLoadData reads back.
        page = page + 1;
        map.put("page", page);

        doLoadData(map);
    }


    @Override
    public void doSetAdapter(List<FarmDynamicBean.DataBean.ListBean> listItems) {
        this.listItems.addAll(listItems);
        // The view gets the same list instance each time, holding every page so far.
        view.setAdapter(this.listItems);
    }

    @Override
    public void doShowNoMore() {
        view.onShowNoMore();
    }
}
