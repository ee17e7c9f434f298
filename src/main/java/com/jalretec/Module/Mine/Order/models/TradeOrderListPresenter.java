/*
 * Drives a paged trade-order list for an IFarmOrderList view. doRefresh and doLoadMoreData write
 * page, page_size, status and search_type into the shared data map, and doLoadData reads them back
 * into fields before requesting the list. With search_type 1 the result replaces the list, and two
 * follow-up calls, buildOrderNum and then buildCollagePrivileCount, attach counts to the first row
 * before the view is updated; with other search types each page is appended. page is rolled back
 * when a load fails, so the next load-more asks for the same page again.
 */
package com.jalretec.Module.Mine.Order.models;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.Order.TradeOrderBean;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.CallBack.PresenterControl;
import com.jalretec.Module.Recommend.fragment.IFarmOrderList;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.SettingUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TradeOrderListPresenter implements IFarmOrderList.Presenter {
    private static final String TAG = "TradeOrderListPresenter";

    private IFarmOrderList.View view;
    private String status;
    private String message;
    private int searchType;
    private int orderStatus;
    private int page;
    private int page_size;
    /**
     * Holds the current query; doLoadData may replace it with the caller's map, which doRefresh
     * and doLoadMoreData then mutate in place.
     */
    private HashMap<String, Object> data = new HashMap<>();
    /**
     * Accumulates every loaded row and is what the view always receives; row 0 also carries the
     * order counts and the count from PresenterControl.
     */
    private List<TradeOrderBean.DataBean.ListBean> mOrderBeanList = new ArrayList<>();

    public TradeOrderListPresenter(IFarmOrderList.View view) {
        this.view = view;
        // page and page_size are only defaults; doLoadData overwrites both from the map on every
        // call.
        page = 1;
        page_size = 10;
    }

    @Override
    public void doRefresh() {
        mOrderBeanList.clear();
        // On the first refresh search_type is absent, so it is set to 1 with a page size of 50;
        // later refreshes keep the existing search_type and reuse the page_size last read.
        if (!data.containsKey("search_type")) {
            data.put("search_type", 1);
            data.put("page_size", 50);
        } else {
            data.put("page_size", page_size);
        }
        data.put("page", 1);
        // orderStatus is 0 until a map holding a status has been loaded.
        data.put("status", orderStatus);
        doLoadData(data);
    }

    @Override
    @SuppressLint("CheckResult")
    public void doLoadData(Object... params) {
        if (params != null && params.length > 0) {
            data = (HashMap<String, Object>) params[0];
        }
        // All four keys must be present with Integer values; a missing key makes the unboxing
        // throw a NullPointerException before any request is sent.
        page = (Integer) data.get("page");
        orderStatus = (Integer) data.get("status");
        searchType = (Integer) data.get("search_type");
        page_size = (Integer) data.get("page_size");
        RetrofitFactory.getRetrofit().create(NormalApi.class).getOrderList(data)
                .subscribeOn(Schedulers.io())
                .flatMap(orderBiseBean -> {
                    status = String.valueOf(orderBiseBean.getStatus());
                    List<TradeOrderBean.DataBean.ListBean> list = new ArrayList<>();
                    // Only a 200 with a non-null list emits rows and records the response date as
                    // server time; every other case emits an empty list, and the subscriber tells
                    // these cases apart through status.
                    if (status.equals("200")) {
                        if (orderBiseBean.getData().getList() != null) {
                            SettingUtil.getInstance().setServerTime(orderBiseBean.getDate());
                            return Observable.fromIterable(orderBiseBean.getData().getList());
                        } else {
                            return Observable.fromIterable(list);
                        }
                    } else {
                        return Observable.fromIterable(list);
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(re -> {

                    hideLoading();

                    // Rolling page back keeps load-more in step: e.g. a failed page 3 sets page to
                    // 2, so the next doLoadMoreData requests page 3 again.
                    if (!ExceptionUtil.getIsStatusError(status)) {
                        if (page > 1) page--;
                        return;
                    }

                    // With search_type 1 the rows replace the list outright, and the adapter is
                    // set only at the end of the count chain, not here.
                    if (searchType == 1) {
                        hideLoading();
                        if (mOrderBeanList.size() > 0) {
                            mOrderBeanList.clear();
                        }
                        mOrderBeanList.addAll(re);
                        buildOrderNum();
                        return;
                    }

                    // For other search types an empty page means no more data when rows already
                    // exist, or the no-data state when none do.
                    if (re.size() > 0) {
                        doSetAdapter(re);
                    } else {
                        if (mOrderBeanList.size() > 0) {
                            doShowNoMore();
                        } else {
                            view.onNoData();
                        }
                    }
                }, throwable -> {
                    hideLoading();
                    if (page > 1) {
                        page--;
                    }
                    // status is the value from the last flatMap that ran, which may belong to an
                    // earlier request.
                    ExceptionUtil.getExceptionInfo(throwable, status, message);
                });
    }

    /**
     * Past the first page the load-more indicator is hidden, otherwise the main loading indicator.
     */
    private void hideLoading() {
        if (page > 1) {
            view.onHideLoadMore();
        } else {
            view.onHideLoading();
        }
    }

    private int netStatus;

    /**
     * Fetches the order counts and copies them onto row 0. Every outcome except a 301 status
     * continues to buildCollagePrivileCount, which is what finally sets the adapter.
     */
    @SuppressLint("CheckResult")
    private void buildOrderNum() {
        RetrofitFactory.getRetrofit().create(NormalApi.class).getOrderNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(re -> {
                    netStatus = re.getStatus();
                    if (re.getMessage() != null) {
                        message = re.getMessage().toString();
                    }
                    if (!ExceptionUtil.getIsStatusError(netStatus)) {
                        // After a 301 the user is sent to log in, so the chain stops there.
                        if (netStatus != 301) {
                            buildCollagePrivileCount();
                        }
                        return;
                    }
                    // The counts need a row to sit on; with an empty list they are dropped.
                    if (mOrderBeanList.size() > 0) {
                        mOrderBeanList.get(0).setRes(re.getData().getRes());
                        mOrderBeanList.get(0).setNonpayment(re.getData().getNonpayment());
                        mOrderBeanList.get(0).setWait(re.getData().getWait());
                        mOrderBeanList.get(0).setDelive(re.getData().getDelive());
                    }
                    buildCollagePrivileCount();
                }, throwable -> {
                    buildCollagePrivileCount();
                    ExceptionUtil.getExceptionInfo(throwable);
                });
    }

    /**
     * Requests a count through PresenterControl.collagePrivileCount, stores it on row 0 and then
     * shows mOrderBeanList; onSuccess expects data to be JSON with an integer field named data.
     */
    private void buildCollagePrivileCount() {
        PresenterControl.collagePrivileCount(new ObjectCallBack() {
            @Override
            public void onSuccess(Object data) {
                int count = JSON.parseObject(data.toString()).getInteger("data");
                if (mOrderBeanList.size() > 0) {
                    mOrderBeanList.get(0).setCollagePrivileCount(count);
                }
                doSetAdapter(mOrderBeanList);
            }

            @Override
            public void onFailure(String ex) {
                // A "301" failure leaves the view unchanged, matching the stop in buildOrderNum;
                // any other failure text still shows the list.
                if (!ex.equals("301")) {
                    doSetAdapter(mOrderBeanList);
                }
            }

            @Override
            public void onError() {
                doSetAdapter(mOrderBeanList);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void doLoadMoreData() {
        // page is incremented before it is stored, so from page 1 the request asks for page 2;
        // doLoadData then reads that same value back.
        data.put("page", ++page);
        doLoadData(data);
    }

    @Override
    public void doShowNoMore() {
        view.onShowNoMore();
    }

    @Override
    public void doSetAdapter(List<TradeOrderBean.DataBean.ListBean> listItems) {
        // In the search_type 1 path the argument is mOrderBeanList itself, so only other search
        // types append; the view always receives the whole accumulated list.
        if (searchType != 1) {
            mOrderBeanList.addAll(listItems);
        }
        view.setAdapter(mOrderBeanList);
    }

    @Override
    public void doLoadDataError() {

    }
}
