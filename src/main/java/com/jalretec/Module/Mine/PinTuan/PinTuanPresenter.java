/*
 * Loads Pintuan list items page by page for a view and keeps the growing list that view shows.
 * doLoadData takes the request map and page, clears the list for page 1, then buildConnect sends
 * the map on an IO thread. It flattens the response into an empty list when the status is not 200
 * or the list is null, and handles the result on the main thread. doRefresh and doLoadMoreData
 * rewrite the page in the shared map before calling doLoadData. page and status are shared between
 * a request and its result handler.
 */
package com.jalretec.Module.Mine.PinTuan;

import android.annotation.SuppressLint;

import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.PinTuan.Pintuan;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.SettingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 拼团列表的 Presenter
 */

public class PinTuanPresenter implements IPinTuan.Presenter {

    /**
     * Holds every page received so far and is the list handed to the view. Only doRefresh or a
     * first page empties it.
     */
    private List<Pintuan.DataBean.ListBean> listItems = new ArrayList<>();
    /**
     * Page of the request in flight. doLoadData reads it from the map, doLoadMoreData raises it,
     * and it is lowered again when a later page fails.
     */
    private int page = 1;
    /**
     * Request parameters sent as they are to collageHandingList. doLoadData replaces this with the
     * map it is given, so doRefresh and doLoadMoreData edit that same map.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private IPinTuan.View view;
    /**
     * Status code of the last response, written in flatMap on the IO thread and read by the
     * main-thread result handler.
     */
    private int status;

    PinTuanPresenter(IPinTuan.View view) {
        this.view = view;
    }

    @Override
    @SuppressLint("CheckResult")
    public void doLoadData(Object... args) {
        if (args != null) {
            // Expects args[0] to be a HashMap with an int under page. A missing page key fails
            // when it is unboxed to int.
            map = (HashMap<String, Object>) args[0];
            page = (int) map.get("page");
        }

        // A first page replaces what is shown; a later page extends it.
        if (page == 1) {
            listItems.clear();
        }

        buildConnect(map);
    }

    /**
     * 隐藏当前加载状态的UI
     */
    private void hideLoading() {
        // The page decides which indicator stops: page 1 stops the main loading view, and any
        // later page stops the load-more footer.
        if (page > 1) {
            view.onHideLoadMore();
        } else {
            view.onHideLoading();
        }
    }

    /**
     * 加载数据错误
     */
    @Override
    public void doLoadDataError() {

    }

    /**
     * 刷新页面
     */
    @Override
    public void doRefresh() {
        listItems.clear();
        // Resets the page in the map so that doLoadData reads 1 back.
        map.put("page", 1);
        doLoadData(map);
    }

    /**
     * 加载更多数据
     */
    @Override
    public void doLoadMoreData() {
        // Example: from page 2, page becomes 3 and is written to the map; doLoadData reads 3 back
        // and keeps the items already held.
        page++;
        map.put("page", page);
        doLoadData(map);
    }

    /**
     * 设置Adapter的数据
     *
     * @param items List集合
     */
    @Override
    public void doSetAdapter(List<Pintuan.DataBean.ListBean> items) {
        view.setAdapter(items);
    }

    /**
     * 没有更多数据了
     */
    @Override
    public void doShowNoMore() {
        view.onShowNoMore();
    }

    /**
     * 连接服务器并初始化数据
     */
    @SuppressLint("CheckResult")
    private void buildConnect(HashMap<String, Object> map) {
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .collageHandingList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(pintuan -> {
                    // Starts empty so that a non-200 status or a null list still yields an empty
                    // list rather than an error.
                    List<Pintuan.DataBean.ListBean> newList = new ArrayList<>();

                    status = pintuan.getStatus();
                    //判断请求状态码
                    if (status == 200 && pintuan.getData().getList() != null) {
                        newList = pintuan.getData().getList();
                        // Only a successful response with a list updates the stored server time.
                        SettingUtil.getInstance().setServerTime(pintuan.getDate());
                        return Observable.fromIterable(newList);
                    }

                    return Observable.fromIterable(newList);
                })
                .toList()
                .compose(view.bindToLife())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    hideLoading();

                    // When the status check returns false, nothing is shown and a load-more page
                    // is stepped back, so the next doLoadMoreData raises it to the same page and
                    // asks again.
                    if (!ExceptionUtil.getIsStatusError(status)) {
                        if (page > 1) page--;
                        return;
                    }

                    // Three outcomes: new items are appended and the whole list is sent again; an
                    // empty result with nothing held shows the empty state; an empty result after
                    // earlier pages shows the no-more footer.
                    if (list.size() > 0) {
                        listItems.addAll(list);
                        doSetAdapter(listItems);
                    } else if (listItems.size() == 0) {
                        view.onNoData();
                    } else {
                        doShowNoMore();
                    }
                }, e -> {
                    // On error the loading indicator is cleared and a load-more page is stepped
                    // back so it is asked for again; items already shown stay.
                    hideLoading();
                    if (page > 1) {
                        page--;
                    }
                    ExceptionUtil.getExceptionInfo(e);
                });
    }

}
