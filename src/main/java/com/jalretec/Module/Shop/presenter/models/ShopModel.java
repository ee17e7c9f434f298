/*
 * Runs shop and cart requests through a Retrofit NormalApi service with RxJava, doing the network
 * work on the io scheduler and delivering results to a callback on the Android main thread. The
 * address call reshapes each untyped list entry into an AssociationTradeAddressBean. It keeps the
 * response status and message in instance fields, which its subscriber then reads to choose
 * success or failure. The cart calls treat a non-empty JsonUtil.errorString of the response as a
 * failure before checking the body.
 */
package com.jalretec.Module.Shop.presenter.models;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.shop.AssociationTradeAddressBean;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.CallBack.StringCallBack;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.LogUtil;
import com.jalretec.Util.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShopModel implements IShopModel {
    private String TAG = ShopModel.this.getClass().getSimpleName();
    /**
     * Written in the io-thread flatMap and read in the main-thread subscriber. As instance fields,
     * they are shared by every request made on the same ShopModel.
     */
    private String message;
    private String status;
    private Gson gson = new GsonBuilder().serializeNulls().create();
    @Override
    @SuppressLint("CheckResult")
    public void getAssociationTradeAddress(Map<String, String> map, final ObjectCallBack objectCallBack) {
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                    .getAssociationTradeAddress(map)
                    .subscribeOn(Schedulers.io())
                    .flatMap(result -> {
                            ArrayList<AssociationTradeAddressBean> list = new ArrayList<>();
                            // status holds JSON text, so a numeric 200 becomes "200" and a string
                            // value keeps its quotes; this text is what ExceptionUtil receives.
                            status = gson.toJson(result.getStatus());
                            if(result.getMessage()!=null){
                                message = String.valueOf(result.getMessage());
                            }
                            List<?> addressList = result.getData().getList();
                            for(int i = 0 ; i < addressList.size() ; i ++ )
                            {
                                // A list entry that is not a map makes this cast throw, which
                                // sends the whole request to the error consumer.
                                Map<String,Object> maps = (Map<String, Object>) addressList.get(i);
                                Set<Map.Entry<String, Object>> entrySet = maps.entrySet();
                                Iterator<Map.Entry<String, Object>> it = entrySet.iterator();
                                // empty values are replaced so they serialize as objects
                                while(it.hasNext()) {
                                    Map.Entry<String, Object> mapEntry = it.next();
                                    if (Util.isObjectEmpty(mapEntry.getValue())) {
                                        mapEntry.setValue(new Object());
                                    }
                                }

                                // Each entry goes from map to JSON to bean. An entry that fails to
                                // parse is logged and skipped, so the list can be shorter than
                                // addressList.
                                String json = gson.toJson(maps);
                                try {
                                    AssociationTradeAddressBean address = gson.fromJson(json, new TypeToken<AssociationTradeAddressBean>() {}.getType());
                                    list.add(address);
                                }catch (Exception e){
                                    LogUtil.logi(TAG, "error msg" + e.getMessage());
                                }
                            }
                            // toList gathers the re-emitted beans into the single List given to
                            // onSuccess; an empty address list yields an empty List, not an error.
                            return Observable.fromIterable(list);
                    }).toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(objectCallBack::onComplete)
                    .subscribe(data -> {
                                       // A false result means failure: the stored message is
                                       // reported and the parsed list is dropped.
                                       if (!ExceptionUtil.getIsStatusError(status)) {
                                           objectCallBack.onFailure(message);
                                           return;
                                       }
                                       objectCallBack.onSuccess(data);
                               },
                            throwable -> {
                                    LogUtil.logi(TAG, throwable.getLocalizedMessage());
                                    objectCallBack.onFailure(throwable.getLocalizedMessage());
                                    // A null data or list in the response also ends here, as an
                                    // exception thrown inside the flatMap.
                                    ExceptionUtil.getExceptionInfo(throwable, status,message);
                            });


    }


    @SuppressLint("CheckResult")
    public void patchTradeShopcart(int cartNums, int proId, final ObjectCallBack objectCallBack) {
        // Only cart_nums goes in the body; proId is passed to the API call separately.
        HashMap<String, Object> resKey = new HashMap<>();
        resKey.put("cart_nums", cartNums);
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .patchTradeShopcart(proId, JsonUtil.getBody(resKey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // These cart callbacks never call onComplete, and thrown errors go to onError
                    // rather than onFailure.
                    if (JsonUtil.errorString(s).length() > 0) {
                        objectCallBack.onFailure("");
                        return;
                    }
                     if(Util.isEmptyStr(s)){
                         objectCallBack.onFailure("修改数量失败");
                    }else {
                         objectCallBack.onSuccess(s);
                     }
                }, e -> {
                    ExceptionUtil.getExceptionInfo(e);
                    objectCallBack.onError();
                });
    }

    @SuppressLint("CheckResult")
    public void deleteTradeShopcart(HashMap<String,Object> map, final ObjectCallBack objectCallBack) {
        // The try covers only building the request and subscribing; errors from the request itself
        // reach the error consumer instead.
        try {
            RetrofitFactory.getRetrofit().create(NormalApi.class)
                    .deleteTradeShopcart(JsonUtil.getBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        if (JsonUtil.errorString(s).length() > 0) {
                            objectCallBack.onFailure("");
                            return;
                        }
                        if (Util.isEmptyStr(s)) {
                            objectCallBack.onFailure("删除购物车成功");
                        } else {
                            objectCallBack.onSuccess(s);
                        }
                    }, e -> {
                        ExceptionUtil.getExceptionInfo(e);
                        objectCallBack.onError();
                    });
        }catch (Exception e){
            Log.i(TAG, "deleteTradeShopcart msg" + e.getMessage());
        }
    }


    /**
     * 加入购物车
     * @param map
     */
    @SuppressLint("CheckResult")
    public void addShopCart(HashMap<String, Object> map, final StringCallBack stringCallBack) {
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .postTradeShopcart(JsonUtil.getBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // A flagged response or a thrown error reaches no StringCallBack method; only
                    // a clean response calls onSuccess.
                    if (JsonUtil.errorString(s).length() > 0) return;
                    stringCallBack.onSuccess(s);
                }, e -> ExceptionUtil.getExceptionInfo(e));

    }


}
