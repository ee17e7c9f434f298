/*
 * Fetches goods history one page at a time through Retrofit and RxJava and collects every page
 * into listItems, which the view receives as one growing list. The view calls doLoadData(page,
 * size). doLoadMoreData requests the following page and doRefresh the first. Status and message
 * from the response are stored in fields so the main-thread callbacks can read them. On a failed
 * request page is decremented, so the same page is requested next time.
 */
package com.jalretec.Module.Mine.History;

import android.annotation.SuppressLint;

import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.History.GoodsHistoryBean;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class GoodsHisPresenter implements IGoodsHis.Presenter {

    private IGoodsHis.View view;
    /**
     * Holds every page fetched since the last page-1 request; this same list is what the view is
     * given.
     */
    private List<GoodsHistoryBean.DataBean.ListBean> listItems =new ArrayList<>();
    private int page=1;
    private int pageSize=10;
    private String status;
    private String message;
    private static final String TAG = "GoodsHisPresenter";

    public GoodsHisPresenter(IGoodsHis.View view) {
        this.view=view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void doLoadData(Object... obj) {
        // obj[0] is the page and obj[1] the page size, both Integer; anything else throws
        // ClassCastException.
        page = (Integer) obj[0];
        pageSize = (Integer) obj[1];
        // A first page starts the list again; a later page is added to what is loaded.
        if(page == 1){
            listItems.clear();
        }
        //数据回调接口
        buildConnect(page, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(goodsHistoryBean -> {
                    List<GoodsHistoryBean.DataBean.ListBean> list = new ArrayList<>();
                    // Set here on the io thread and read afterwards on the main thread by the
                    // subscriber.
                    status=String.valueOf(goodsHistoryBean.getStatus());
                    // When the response carries no message, the message from an earlier response
                    // stays.
                    if(goodsHistoryBean.getMessage()!=null){
                        message=goodsHistoryBean.getMessage().toString();
                    }
                    // Items are emitted only for status 200 with a non-null list; otherwise an
                    // empty stream flows on, and toList yields an empty list.
                    if(status.equals("200")) {
                        if (goodsHistoryBean.getData().getList() != null)
                            return Observable.fromIterable(goodsHistoryBean.getData().getList());
                    }
                    return Observable.fromIterable(list);
                })
                .toList()
                .compose(view.bindToLife())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listBeans -> {
                    hideLoading();
                    // If ExceptionUtil.getIsStatusError returns false, page is decremented and the
                    // view is left unchanged. For example, failing on page 4 sets page to 3, so
                    // the next load more asks for 4 again.
                    if (!ExceptionUtil.getIsStatusError(status)) {
                        if (page > 1) page--;
                        return;
                    }
                    if (listBeans.size() > 0) {
                        doSetAdapter(listBeans);
                    } else {
                        // No items after earlier pages means the end of the data; no items on a
                        // first load means nothing exists.
                        if (listItems.size() > 0) {
                            doShowNoMore();
                        } else {
                            view.onNoData();
                        }
                    }
                }, throwable -> {
                    // Called before page is decremented, so it hides the indicator for the page
                    // that was requested.
                    hideLoading();
                    if (page > 1) {
                        page--;
                    }
                    ExceptionUtil.getExceptionInfo(throwable, status, message);
                });
    }

    private void hideLoading() {
        // A page above 1 was started by load more, so its footer is hidden rather than the main
        // loading indicator.
        if (page > 1) {
            view.onHideLoadMore();
        } else {
            view.onHideLoading();
        }
    }

    @Override
    public void doLoadMoreData() {
        // ++page makes the request target the next page; doLoadData writes that same value back
        // into page.
        doLoadData(++page, pageSize);
    }

    @Override
    public void doLoadDataError() {

    }

    @Override
    public void doSetAdapter(List<GoodsHistoryBean.DataBean.ListBean> list) {
        // Adds the new page, then gives the view the full accumulated list, which it regroups
        // entirely; the indicator for the current page is hidden afterwards.
        listItems.addAll(list);
        view.setAdapter(listItems);
        hideLoading();
    }

    @Override
    public void doShowNoMore() {
        view.onShowNoMore();
    }

    @Override
    public void doRefresh() {
        listItems.clear();
        doLoadData(1,pageSize);
    }

    /**
     * Builds the Retrofit service and returns its request observable; the call is made only when
     * doLoadData subscribes.
     */
    private Observable<GoodsHistoryBean> buildConnect(int page, int pageSize) {
        return RetrofitFactory.getRetrofit()
                .create(NormalApi.class)
                .historyGoodsGet(page, pageSize);
    }
}
