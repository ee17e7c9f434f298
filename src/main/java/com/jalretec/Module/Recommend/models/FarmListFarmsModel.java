/*
 * Wraps the app's Retrofit NormalApi endpoints for farm news, discover posts, farm details,
 * located farms, hot recommendations and goods categories, and hands their results to callbacks.
 * Each method builds the API from RetrofitFactory, runs the request on the RxJava io scheduler and
 * handles the result on the Android main thread. Most methods copy the response status and message
 * into the shared status and message fields, and those fields are passed to
 * ExceptionUtil.getExceptionInfo when a request fails. The list methods convert raw response items
 * into bean lists before the callback sees them.
 */
package com.jalretec.Module.Recommend.models;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.farmGoods.FirstCategoryBean;
import com.jalretec.Bean.farmGoods.HotRecommendBean;
import com.jalretec.Bean.farmGoods.LocateFarmBean;
import com.jalretec.Bean.farmGoods.SecondCategoryBean;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.CallBack.StringCallBack;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.LogUtil;
import com.jalretec.Util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FarmListFarmsModel implements IModel {

    /**
     * Log tag for every LogUtil call here; its value is "FarmListFarmsModel".
     */
    private String TAG = FarmListFarmsModel.class.getSimpleName() ;
    /**
     * serializeNulls keeps null fields as null in the JSON this instance writes, so getFarmById
     * and searchGoods do not drop them.
     */
    private Gson gson = new GsonBuilder().serializeNulls().create();
    /**
     * Status text of the last response parsed by any method. Because calls share it, an error
     * branch may see a value from an earlier or different request, or null if no response has
     * arrived yet.
     */
    private String status;
    /**
     * Only overwritten when a response carries a non-null message, so it can still hold text from
     * a previous response.
     */
    private String message;

    @Override
    @SuppressLint("CheckResult")
    public void postFarmnewsPraise(HashMap<String, Object> param, StringCallBack callBack) {
        RetrofitFactory.getRetrofit()
                .create(NormalApi.class)
                .postFarmnewsPraise(JsonUtil.getBody(param))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    status = String.valueOf(bean.getStatus());
                    // Continues only when getIsStatusError returns true for this status; otherwise
                    // it returns without telling the callback.
                    if (!  ExceptionUtil.getIsStatusError(status)) {
                        return;
                    }
                    if (null != bean.getMessage() ){
                        message= bean.getMessage().toString() ;
                    }

                    callBack.onSuccess("");
                }, throwable -> {
                    LogUtil.logi(TAG, throwable.getLocalizedMessage());
                    // Gets status and message as they stand in the fields; a request that throws
                    // never reaches the assignments above, so these may come from an earlier
                    // response.
                    ExceptionUtil.getExceptionInfo(throwable, status, message) ;

                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void postFarmnewsComment(HashMap<String, Object> param, StringCallBack callBack) {
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .postFarmnewsComment(JsonUtil.getBody(param))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    String errorJson = JsonUtil.errorString(json) ;
                    // Any non-empty text from JsonUtil.errorString counts as an error and ends
                    // handling without informing the callback.
                    if (errorJson.length() > 0) {
                        return;
                    }
                    callBack.onSuccess(json) ;
                }, throwable -> {
                    // Failures are only logged; neither the callback nor ExceptionUtil is
                    // involved.
                    LogUtil.logi(TAG, "accept accept" + throwable.getLocalizedMessage());
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void postDiscoverPraise(HashMap<String, Object> hashMap, StringCallBack callBack) {
        RetrofitFactory.getRetrofit()
                .create(NormalApi.class)
                .postDiscoverPraise(JsonUtil.getBody(hashMap))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    status = String.valueOf(bean.getStatus());
                    if (!ExceptionUtil.getIsStatusError(status)) {
                        return;
                    }

                    if (null != bean.getMessage()) {
                        message = bean.getMessage().toString();
                    }
                    callBack.onSuccess("");
                }, throwable -> {
                    LogUtil.logi(TAG, throwable.getLocalizedMessage());

                      ExceptionUtil.getExceptionInfo(throwable, status, message) ;
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void postDiscoverComment(HashMap<String, Object> hashMap, StringCallBack callBack) {
        RetrofitFactory.getRetrofit()
                .create(NormalApi.class)
                .postDiscoverComment(JsonUtil.getBody(hashMap))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    String errorJson = JsonUtil.errorString(json) ;
                    if (errorJson.length() > 0) {
                        return;
                    }
                    callBack.onSuccess(json) ;

                }, throwable -> {
                    LogUtil.logi(TAG, "accept accept" + throwable.getLocalizedMessage());
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void getFarmById(HashMap<String, Object> hashMap, ObjectCallBack objectCallBack) {
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                   .getFarmById( (Integer)hashMap.get("id"))
                   .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(bean -> {
                        // The status is serialised with the shared Gson rather than with the
                        // String.valueOf used elsewhere, and this string is what getIsStatusError
                        // checks.
                        status = gson.toJson(bean.getStatus());

                        if (!ExceptionUtil.getIsStatusError(status)) {
                            // Of all the methods here, only this one reports a rejected status:
                            // onFailure gets the server message, or "" when there is none.
                            objectCallBack.onFailure(null != bean.getMessage() ? bean.getMessage().toString() : "");
                            return;
                        }
                        if (null != bean.getMessage()){
                            message = bean.getMessage().toString() ;
                        }

                        // The data is re-serialised to a JSON string, so onSuccess receives text
                        // rather than the bean; with serializeNulls a null data gives "null".
                        objectCallBack.onSuccess(gson.toJson(bean.getData())) ;
                    }, throwable -> {

                     // onError tells the caller first, then the exception is passed on with the
                     // last known status and message.
                     objectCallBack.onError() ;

                        ExceptionUtil.getExceptionInfo(throwable, status, message) ;
                    });
    }

    @SuppressLint("CheckResult")
    public  void  getLocateFarm(Map<String,String> map, ObjectCallBack back){
        // A local Gson with the same setting as the field shadows it inside this method.
        Gson gson = new GsonBuilder().serializeNulls().create();
        // Holds the status of this call only, so overlapping calls keep their own.
        final String[] callStatus = new String[1];
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .getLocateFarm(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(objectMapResponseBean -> {
                    callStatus[0] = String.valueOf(objectMapResponseBean.getStatus());
                    status = callStatus[0];
                    if (null != objectMapResponseBean.getMessage()){
                        message = objectMapResponseBean.getMessage().toString() ;
                    }

                    // A null data or list throws NullPointerException here, which ends in the
                    // error branch below.
                    List<?> list = objectMapResponseBean.getData().getList();
                    List<LocateFarmBean> beanList = new ArrayList<>();
                    for (int i = 0 ; i< list.size(); i++) {
                        // Each item must be a Map; a non-map element throws ClassCastException
                        // outside the try and fails the whole request.
                        Map item = (Map) list.get(i);
                        // empty values are replaced so that Gson writes them as empty objects
                        Iterator entries = item.entrySet().iterator();
                        while (entries.hasNext()) {
                            Map.Entry entry = (Map.Entry) entries.next();
                            Object value = entry.getValue();
                            if (Util.isObjectEmpty(value)) {
                                entry.setValue(new Object());
                            }
                        }

                        // The round trip through JSON turns the untyped map into a LocateFarmBean
                        // using Gson's field mapping.
                        String json =  gson.toJson(item) ;

                        try{
                            LocateFarmBean bean = gson.fromJson(json, new TypeToken<LocateFarmBean>() {
                            }.getType());
                            beanList.add(bean) ;
                        }catch (Exception e ){
                            // An item Gson cannot convert is logged and dropped, so the list can
                            // be shorter than the response: 3 items with 1 bad one give a list of
                            // 2.
                            LogUtil.logi(TAG, "error msg" + e.getMessage());
                        }
                    }

                    // fromIterable together with toList below gathers the beans back into one
                    // List. An empty beanList still yields an empty list, which reaches onSuccess
                    // if the status is accepted.
                    return Observable.fromIterable(beanList);
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Reads this call's own status. When it is rejected, neither onSuccess nor
                    // onFailure is called.
                    if (!  ExceptionUtil.getIsStatusError(callStatus[0])) {
                        return;
                    }
                    back.onSuccess(list);
                }, throwable -> {
                    // This error branch logs, reports and tells back through onFailure.
                    LogUtil.logi(TAG, "accept error" + throwable.getLocalizedMessage());
                    ExceptionUtil.getExceptionInfo(throwable, status, message) ;
                    back.onFailure("");

                });
    }

    @SuppressLint("CheckResult")
    public  void  getHotRecommendBean(Map<String,String> map, ObjectCallBack back){
        Gson gson = new GsonBuilder().serializeNulls().create();
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .getHotRecommend(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(objectMapResponseBean -> {
                    status =String.valueOf(objectMapResponseBean.getStatus());
                    if (null != objectMapResponseBean.getMessage()){
                        message = objectMapResponseBean.getMessage().toString() ;
                    }

                    List<?> list = objectMapResponseBean.getData().getList();
                    List<HotRecommendBean> beanList = new ArrayList<>();
                    for (int i = 0 ; i< list.size(); i++) {
                        Map item = (Map) list.get(i);
                        Iterator entries = item.entrySet().iterator();
                        while (entries.hasNext()) {
                            Map.Entry entry = (Map.Entry) entries.next();
                            Object value = entry.getValue();
                            if (Util.isObjectEmpty(value)) {
                                entry.setValue(new Object());
                            }
                        }

                        String json =  gson.toJson(item) ;

                        try{
                            HotRecommendBean bean = gson.fromJson(json, new TypeToken<HotRecommendBean>() {
                            }.getType());
                            beanList.add(bean) ;
                        }catch (Exception e ){
                            LogUtil.logi(TAG, "error msg" + e.getMessage());
                        }
                    }

                    return Observable.fromIterable(beanList);
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Reads the shared status field. It is written on the io thread and checked
                    // here on the main thread, so a response to another call could replace it in
                    // between.
                    if (!  ExceptionUtil.getIsStatusError(status)) {
                        return;
                    }
                    back.onSuccess(list);
                }, throwable -> {
                    ExceptionUtil.getExceptionInfo(throwable, status, message) ;

                    LogUtil.logi(TAG, "accept error" + throwable.getLocalizedMessage());
                    // This fixed Chinese failure text goes to the caller on any error.
                    back.onFailure("热门搜索词获取失败");
                });
    }

    @SuppressLint("CheckResult")
    public  void  searchGoods(Map<String,String> map, ObjectCallBack back){
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .getHotRecommend(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(objectMapResponseBean -> {
                    status =String.valueOf(objectMapResponseBean.getStatus());
                    if (null != objectMapResponseBean.getMessage()){
                        message = objectMapResponseBean.getMessage().toString() ;
                    }

                    List<?> list = objectMapResponseBean.getData().getList();
                    List<HotRecommendBean> beanList = new ArrayList<>();
                    for (int i = 0 ; i< list.size(); i++) {
                        Map item = (Map) list.get(i);
                        Iterator entries = item.entrySet().iterator();
                        while (entries.hasNext()) {
                            Map.Entry entry = (Map.Entry) entries.next();
                            Object value = entry.getValue();
                            if (Util.isObjectEmpty(value)) {
                                entry.setValue(new Object());
                            }
                        }

                        String json =  gson.toJson(item) ;

                        try{
                            HotRecommendBean bean = gson.fromJson(json, new TypeToken<HotRecommendBean>() {
                            }.getType());
                            beanList.add(bean) ;
                        }catch (Exception e ){
                            LogUtil.logi(TAG, "error msg" + e.getMessage());
                        }
                    }

                    return Observable.fromIterable(beanList);
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Checks the shared status field, with the same timing as in
                    // getHotRecommendBean.
                    if (!  ExceptionUtil.getIsStatusError(status)) {
                        return;
                    }

                    back.onSuccess(list);
                }, throwable -> {
                    ExceptionUtil.getExceptionInfo(throwable, status, message) ;

                    LogUtil.logi(TAG, "accept error" + throwable.getLocalizedMessage());
                    back.onFailure("热门搜索词获取失败");
                });
    }

    @SuppressLint("CheckResult")
    public void getGoodsFirstCategory(ObjectCallBack back) {
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .getGoodsFirstCategory()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(objectMapResponseBean -> {
                    status = String.valueOf(objectMapResponseBean.getStatus());
                    if (null != objectMapResponseBean.getMessage()) {
                        message = objectMapResponseBean.getMessage().toString();
                    }
                    List<FirstCategoryBean.DataBean> beanList = objectMapResponseBean.getData();

                    return Observable.fromIterable(beanList);
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Gates onSuccess on the shared status field; a rejected status returns
                    // without any callback.
                    if (!  ExceptionUtil.getIsStatusError(status)) {
                        return;
                    }

                    back.onSuccess(list);
                }, throwable -> {
                    ExceptionUtil.getExceptionInfo(throwable, status, message) ;

                    LogUtil.logi(TAG, "accept error" + throwable.getLocalizedMessage());
                    back.onFailure("");
                });
    }

    @SuppressLint("CheckResult")
    public void  getGoodsSecondCategory(int id,ObjectCallBack back){
        Map<String, String> map = new HashMap<>() ;
        map.put("id","" + id );
        // Holds the status of this call only, so overlapping calls keep their own.
        final String[] callStatus = new String[1];
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .getGoodsSecondCategory(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(objectMapResponseBean -> {
                    callStatus[0] = String.valueOf(objectMapResponseBean.getStatus());
                    status = callStatus[0];
                    if (null != objectMapResponseBean.getMessage()) {
                        message = objectMapResponseBean.getMessage().toString();
                    }
                    List<SecondCategoryBean.DataBean> beanList = objectMapResponseBean.getData();

                    return Observable.fromIterable(beanList);
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Uses this call's own status. The shared field is also updated above so that
                    // the error branch has something to report.
                    if (!  ExceptionUtil.getIsStatusError(callStatus[0])) {
                        return;
                    }

                    back.onSuccess(list);
                }, throwable -> {
                    ExceptionUtil.getExceptionInfo(throwable, status, message) ;

                    LogUtil.logi(TAG, "accept error" + throwable.getLocalizedMessage());
                    back.onFailure("");
                });
    }

}
