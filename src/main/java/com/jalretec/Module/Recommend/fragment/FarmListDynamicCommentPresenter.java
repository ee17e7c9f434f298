/*
 * Loads one page of comments, from getFarmNewsComment when the request's type is "1" and from
 * getDiscoverComment otherwise. Each raw response item is a map whose empty values are replaced
 * before it is re-serialised with Gson and parsed into a FarmNewsCommentBean. Items that fail to
 * parse are logged and left out. The network call runs on the io scheduler, and the parsed list
 * reaches MvpView.showData on the main thread. params keeps the last request so doLoadMoreData can
 * ask for the following page.
 */
package com.jalretec.Module.Recommend.fragment;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.farmGoods.FarmNewsCommentBean;
import com.jalretec.Bean.farmGoods.ResponseBean;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.LogUtil;
import com.jalretec.Util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FarmListDynamicCommentPresenter implements IFarmCategory.Presenter {

    private static final String TAG = "FarmListDynamicCommentPresenter";

    private List<FarmNewsCommentBean> listItems = new ArrayList<>();
    private int curPage = 1;
    private String pageSize = "10";
    /** The last request's map, which a load-more asks again for the next page. */
    private Map<String, Object> params = new HashMap<>();

    private String message;
    /**
     * Written by the flatMap step on the io thread and read by the subscriber on the main thread.
     */
    private String status;
    Gson gson = new GsonBuilder().serializeNulls().create();



    /**
     * Receives every successfully parsed page through doSetAdapter.
     */
    private MvpView mView;
    public FarmListDynamicCommentPresenter(MvpView view) {
        mView=view;
    }


    @SuppressLint("CheckResult")
    @Override
    public void doLoadData(Object... args) {
        Map<String, Object> map = new HashMap<>();
        if (args != null && args.length > 0) {
            // args[0] must be a HashMap holding a String under "type", since the type check below
            // casts and compares it.
            map = (HashMap<String, Object>) args[0];
        }
        // Kept by reference, so doLoadMoreData later changes the caller's map.
        params = map;

        // Building the Retrofit observable sends nothing; only the one subscribed below makes a
        // request.
        Observable<ResponseBean<FarmNewsCommentBean>> commentObservable = RetrofitFactory.getRetrofit().create(NormalApi.class).getFarmNewsComment(map);
        if (!((String) map.get("type")).equals("1")) {
            commentObservable = RetrofitFactory.getRetrofit().create(NormalApi.class).getDiscoverComment(map);
        }


        commentObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(listResponseBean -> {
                    status = String.valueOf(listResponseBean.getStatus());
                    if (listResponseBean.getMessage() != null) {
                        message = listResponseBean.getMessage().toString();
                    }
                    List<?> list = listResponseBean.getData().getList();
                    //空值替换为空字符串后再解析
                    ArrayList<FarmNewsCommentBean> list1 = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        Map<String, Object> maps = (Map<String, Object>) list.get(i);
                        Set<Map.Entry<String, Object>> entries = maps.entrySet();
                        for (Map.Entry<String, Object> entry : entries) {
                            if (Util.isObjectEmpty(entry.getValue())) {
                                // setValue writes into the map itself, so the JSON built next
                                // carries "" for those fields.
                                entry.setValue("");
                            }
                        }
                        String s = gson.toJson(maps);
                        // A bad item is skipped, so the parsed list can be shorter than the
                        // response.
                        try {
                            FarmNewsCommentBean bean = gson.fromJson(s, new TypeToken<FarmNewsCommentBean>() {
                            }.getType());
                            list1.add(bean);
                        } catch (Exception e) {
                            LogUtil.logi(TAG, "error msg" + e.getMessage());
                        }
                    }

                    // toList after this still emits one list when no item parsed, so the
                    // subscriber sees an empty page rather than nothing.
                    return Observable.fromIterable(list1);
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(farmNewsCommentBean -> {
                    // The page reaches the view only when ExceptionUtil.getIsStatusError returns
                    // true for the stored status.
                    if (!ExceptionUtil.getIsStatusError(status)) {
                        return;
                    }
                    doSetAdapter(farmNewsCommentBean);
                }, throwable -> {
                    LogUtil.logi(TAG, throwable.getLocalizedMessage());
                    doLoadDataError();
                });

    }


    @Override
    public void doRefresh() {

    }

    @Override
    public void doLoadDataError() {

    }

    @Override
    public void doLoadMoreData() {
        // page must be an Integer in params, as it is cast to int; page 2 becomes 3, which is
        // stored back before the repeated request.
        curPage = (int) params.get("page") + 1;
        params.put("page", curPage);
        doLoadData(params);
    }

    //设置适配器
    public void doSetAdapter(List<FarmNewsCommentBean> listItems) {
        // Each page's list goes to the view as it is; nothing is accumulated here.
        mView.showData(listItems);
    }

    @Override
    public void doShowNoMore() {

    }
}
