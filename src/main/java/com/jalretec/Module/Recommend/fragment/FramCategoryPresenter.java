/*
 * Loads a page of farms, from the nearby endpoint when the request's "type" is "1" and from the
 * general one otherwise. Each raw list entry is written to JSON with Gson and read back as a
 * FarmGoodsTypeBean. The search key and top_category tab seen in requests carry over to later
 * calls and decide whether items are flagged with setNoKey. Only the page just received reaches
 * the view, through doSetAdapter.
 */
package com.jalretec.Module.Recommend.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.farmGoods.FarmGoodsTypeBean;
import com.jalretec.Bean.farmGoods.ResponseBean;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.LogUtil;
import com.jalretec.Util.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FramCategoryPresenter implements IFarmCategory.Presenter {
    private IFarmCategory.View view;
    private List<FarmGoodsTypeBean> listItems = new ArrayList<>();
    private String status;
    private String message;
    /**
     * Both keep their value until a later request carries "search" or "top_category"; tabId starts
     * as "-1", the value the setNoKey check compares against.
     */
    private String searchKey;
    private String tabId = "-1";
    /** A copy of the last request's map, "type" included, which a load-more asks again for the next page. */
    private Map<String, String> params = new HashMap<>();
    /**
     * serializeNulls keeps null entries in the JSON instead of dropping them.
     */
    private Gson gson = new GsonBuilder().serializeNulls().create();
    private static final String TAG = "FramCategoryPresenter";

    public FramCategoryPresenter(IFarmCategory.View view) {
        this.view = view;
    }

    @Override
    public void doLoadDataError() {
        view.onShowNetError();
    }

    @Override
    @SuppressLint("CheckResult")
    public void doLoadData(Object... value) {
        // Without arguments this map stays empty, so "page" is null and the failure paths fall
        // back to hiding both indicators.
        Map<String, String> map = new HashMap<>();
        if (null != value && value.length > 0) {
            map = (HashMap) value[0];
            // The copy is taken before "type" is removed below.
            params = new HashMap<>(map);
            if (map.containsKey("search")) {
                searchKey = (String) map.get("search");
            }
            if (map.containsKey("top_category")) {
                tabId = (String) map.get("top_category");
                Log.e("TAG", "tabId " + tabId);
            }
        }
        final String page = map.get("page");
        // For example, type "1" calls getNearbyFarm, while "2" or an empty value calls getFarm.
        Observable<ResponseBean> observable = !Util.isEmptyStr(map.get("type")) && map.get("type").equals("1") ?
                RetrofitFactory.getRetrofit().create(NormalApi.class).getNearbyFarm(map)
                : RetrofitFactory.getRetrofit().create(NormalApi.class).getFarm(map);
        try {
            // Dropped from the caller's map once the endpoint has been chosen.
            map.remove("type");
        } catch (Exception e) {
        }
        observable.subscribeOn(Schedulers.io())
                .flatMap(bean -> {

                    status = String.valueOf(bean.getStatus());
                    if (null != bean.getMessage()) {
                        message = bean.getMessage().toString();
                    }

                    List<?> list = bean.getData().getList();

                    List<FarmGoodsTypeBean> result = new ArrayList<>();

                    for (int i = 0; i < list.size(); i++) {

                        // Each entry in the raw list is expected to be a map of field names to
                        // values.
                        Map<String, Object> object = (Map<String, Object>) list.get(i);

                        // empty values are replaced so that Gson serializes them as objects
                        for (Map.Entry<String, Object> entry : object.entrySet()) {
                            if (Util.isObjectEmpty(entry.getValue())) {
                                entry.setValue(new Object());
                            }
                        }
                        String json = gson.toJson(object);

                        try {
                            FarmGoodsTypeBean bean2 = gson.fromJson(json, new TypeToken<FarmGoodsTypeBean>() {
                            }.getType());

                            if (TextUtils.isEmpty(searchKey) && tabId.equals("-1")) {
                                bean2.setNoKey(true);
                            }

                            result.add(bean2);
                        } catch (Exception e) {
                            LogUtil.logi(TAG, "error msg" + e.getMessage());
                        }

                    }


                    return Observable.fromIterable(result);
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((list) -> {

                    // When the status check returns false nothing is shown. A "page" above 1 hides
                    // the load-more footer and any other number hides the main indicator, so "3"
                    // hides the footer; a null or non-numeric page hides both.
                    if (!ExceptionUtil.getIsStatusError(status)) {

                        try {
                            if (Integer.parseInt(page) > 1) {
                                view.onHideLoadMore();
                            } else {
                                view.onHideLoading();
                            }
                        } catch (Exception e) {
                            view.onHideLoadMore();
                            view.onHideLoading();
                        }


                        return;
                    }

                    doSetAdapter(list);

                }, (e) -> {

                    try {
                        // The indicator is chosen as for a rejected status, and the error is then
                        // reported with the last status and message.
                        if (Integer.parseInt(page) > 1) {
                            view.onHideLoadMore();
                        } else {
                            view.onHideLoading();
                        }
                    } catch (Exception e1) {
                        view.onHideLoadMore();
                        view.onHideLoading();
                    }

                    ExceptionUtil.getExceptionInfo(e, status, message);

                });


    }

    @Override
    public void doRefresh() {

    }

    @Override
    public void doLoadMoreData() {
        // For example, "page" "2" becomes "3"; a doLoadData with a numeric "page" must come first,
        // or parseInt fails.
        params.put("page", String.valueOf(Integer.parseInt(params.get("page")) + 1));
        doLoadData(params);
    }

    public void doSetAdapter(List<FarmGoodsTypeBean> data) {
        // Hides the main indicator even when the page came from load-more.
        view.setAdapter(data);
        view.onHideLoading();
    }

    @Override
    public void doShowNoMore() {

    }
}
