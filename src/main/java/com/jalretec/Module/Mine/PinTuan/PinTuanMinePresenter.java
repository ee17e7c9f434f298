/*
 * Fetches pages of the user's group-buy orders and adds them to one list that is pushed to the
 * view each time. The fragment's map, which holds page and status, is kept so that doLoadMoreData
 * and doRefresh can resend it with a new page number. buildConnect runs the request on an io
 * thread, flattens the response into items and collects them, then handles the result on the main
 * thread. There, page also decides which loading indicator to hide.
 */
package com.jalretec.Module.Mine.PinTuan;

import android.annotation.SuppressLint;

import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.PinTuan.PinTuanMineList;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.SettingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PinTuanMinePresenter implements IPinTuanMine.Presenter {
    private IPinTuanMine.View view;
    private int status;
    /**
     * Holds the items from every loaded page; it is kept across requests and handed whole to the
     * view each time.
     */
    private List<Object> listItems = new ArrayList<>();
    private int page = 1;
    private HashMap<String, Object> map = new HashMap<>();

    PinTuanMinePresenter(IPinTuanMine.View view) {
        this.view = view;
    }

    @Override
    public void doRefresh() {
        // A refresh drops the collected items and restarts at page 1, keeping the same filters.
        listItems.clear();
        map.put("page", 1);
        doLoadData(map);
    }

    @SuppressLint("CheckResult")
    @Override
    public void doLoadData(Object... objects) {
        if (objects != null) {
            // The caller's map replaces the stored one. Its "page" value must be an Integer,
            // because it is unboxed straight to int.
            map = (HashMap<String, Object>) objects[0];
            page = (int) map.get("page");
        }
        // When more than 150 items (30 times 5) have built up, the list is cleared before the next
        // page is added.
        if (listItems.size() > 30 * 5) {
            listItems.clear();
        }

        buildConnect(map);
    }

    private void hideLoading() {
        // Page-1 loads hide the full loading view, while later pages only end the load-more
        // footer.
        if (page > 1) {
            view.onHideLoadMore();
        } else {
            view.onHideLoading();
        }
    }

    @Override
    public void doLoadDataError() {

    }

    @Override
    public void doLoadMoreData() {
        // page advances before the request and is rolled back if the request fails.
        map.put("page", ++page);
        doLoadData(map);
    }

    @Override
    public void doSetAdapter(List<Object> listItems) {
        view.setAdapter(listItems);
    }

    @Override
    public void doShowNoMore() {
        view.onShowNoMore();
    }

    @SuppressLint("CheckResult")
    private void buildConnect(HashMap<String, Object> params) {
        NormalApi api = RetrofitFactory.getRetrofit().create(NormalApi.class);
        api.myCollages(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(response -> {
                    List<PinTuanMineList.DataBean.ListBean> list = new ArrayList<>();
                    // status is written here on the io thread and read later on the main thread to
                    // judge the result.
                    status = response.getStatus();
                    if (status == 200) {

                        if (response.getData().getList() != null) {
                            List<PinTuanMineList.DataBean.ListBean> list1 = response.getData().getList();

                            //同步服务器时间
                            SettingUtil.getInstance().setServerTime(response.getDate());

                            return Observable.fromIterable(list1);
                        }
                    }

                    // A non-200 status or a null list falls through to an empty stream.
                    return Observable.fromIterable(list);
                }).toList().compose(view.bindToLife())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beanList -> {
                    hideLoading();

                    // When getIsStatusError returns false, the page counter steps back and the
                    // view is left unchanged.
                    if (!ExceptionUtil.getIsStatusError(status)) {
                        if (page > 1) page--;
                        return;
                    }
                    // For example, if page 1 brings 10 items and page 2 brings 0, the first call
                    // shows all 10 and the second calls doShowNoMore, since items already exist.
                    if (beanList.size() > 0) {

                        listItems.addAll(beanList);

                        doSetAdapter(listItems);
                    } else {
                        if (listItems.size() == 0) {
                            view.onNoData();

                        } else {
                            doShowNoMore();
                        }
                    }
                }, throwable -> {
                    hideLoading();
                    // Errors also roll page back, so the next load-more asks for the same page
                    // again.
                    if (page > 1) {
                        page--;
                    }
                    ExceptionUtil.getExceptionInfo(throwable);
                });
    }
}
