/*
 * Loads booking orders for an IFarmCategory view. doLoadData fetches the list, turns each raw map
 * item into a ReserveTradeOrderBean on the io thread, and hands the collected beans to the view on
 * the main thread. Empty values are replaced before conversion, items that still fail to convert
 * are logged and dropped, and any error in the stream switches the view to its network-error
 * state.
 */
package com.jalretec.Module.Mine.Order.models;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.Order.ReserveTradeOrderBean;
import com.jalretec.Module.Recommend.fragment.IFarmCategory;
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

public class ReserveOrderListPresenter implements IFarmCategory.Presenter {
    private static final String TAG = "ReserveOrderListPresenter";
    private IFarmCategory.View view;
    private List<ReserveTradeOrderBean> listItems = new ArrayList<>();
    /**
     * Keeps nulls when each item map is re-serialized, so the JSON passed to fromJson carries
     * every key of the map.
     */
    Gson gson = new GsonBuilder().serializeNulls().create();
    private int status;
    private String message;

    public ReserveOrderListPresenter(IFarmCategory.View view) {
        this.view = view;
    }

    @Override
    public void doRefresh() {

    }

    @Override
    public void doLoadMoreData() {
        // Calls doLoadData with no arguments, so the request goes out with an empty parameter map;
        // no page number is tracked here.
        doLoadData();
    }

    @Override
    public void doShowNoMore() {

    }

    /**
     * This is the only place the loading indicator is hidden, so a rejected status or a network
     * error leaves it showing.
     */
    public void doSetAdapter(List<ReserveTradeOrderBean> listItems) {
        view.setAdapter(listItems);
        view.onHideLoading();
    }

    @Override
    public void doLoadDataError() {
        view.onShowNetError();
    }

    /**
     * 获取网络数据
     */
    @Override
    @SuppressLint("CheckResult")
    public void doLoadData(Object... params) {
        HashMap<String, String> data = new HashMap<>();

        // The first argument, when given, must be a HashMap of String to String and replaces the
        // empty map; any further arguments are ignored.
        if (params != null && params.length > 0) {
            data = (HashMap<String, String>) params[0];
        }
        RetrofitFactory.getRetrofit().create(NormalApi.class).getBookingOrderList(data)
                .subscribeOn(Schedulers.io())
                .flatMap(re -> {
                    status = Integer.valueOf(re.getStatus());
                    if (re.getMessage() != null) {
                        message = re.getMessage().toString();
                    }
                    List<?> mRawData = re.getData().getList();
                    List<ReserveTradeOrderBean> goodsBeans = new ArrayList<>();
                    for (int i = 0; i < mRawData.size(); i++) {
                        // Each raw element must be a Map; anything else makes this cast throw
                        // outside the try below, which fails the whole load into doLoadDataError.
                        Map<String, Object> itemData = (Map<String, Object>) mRawData.get(i);
                        // 空值替换为空对象后再转换
                        for (Map.Entry<String, Object> entry : itemData.entrySet()) {
                            if (Util.isObjectEmpty(entry.getValue())) {
                                // Gson writes a plain new Object() as {}, so a value that
                                // Util.isObjectEmpty reports empty reaches fromJson as an empty
                                // JSON object.
                                entry.setValue(new Object());
                            }
                        }
                        String jsonData = gson.toJson(itemData);
                        ReserveTradeOrderBean bargainGoodsBean = null;
                        // A conversion failure only logs and skips that item, so the list shown
                        // can hold fewer beans than the response had.
                        try {
                            bargainGoodsBean = gson.fromJson(jsonData, new TypeToken<ReserveTradeOrderBean>() {
                            }.getType());
                            goodsBeans.add(bargainGoodsBean);
                        } catch (Exception e) {
                            LogUtil.logi("ReserveOrderListPresenter", "error msg" + e.getMessage());
                        }
                    }
                    return Observable.fromIterable(goodsBeans);
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(re -> {

                    // The status stored in flatMap is checked only now, after every item has been
                    // converted; when getIsStatusError returns false the view is left unchanged.
                    if (!ExceptionUtil.getIsStatusError(status)) {
                        return;
                    }

                    doSetAdapter(re);

                }, throwable -> {
                    LogUtil.logi(TAG, throwable.getLocalizedMessage());
                    doLoadDataError();
                });
    }
}
