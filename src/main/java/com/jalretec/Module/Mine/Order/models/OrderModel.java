/*
 * Calls the order endpoints of NormalApi without blocking: each request runs on the io scheduler
 * and its result reaches a callback on the Android main thread. Body calls turn the parameter map
 * into a request body, through JsonUtil.getBody or, for the two WeChat-pay calls, a Gson-built
 * JSON body. Query calls pass the map through unchanged. Most handlers copy the response status
 * and message into the shared status and message fields, test them with
 * ExceptionUtil.getIsStatusError, and call onSuccess only for a status of 200, while their error
 * handlers pass those same fields to ExceptionUtil.getExceptionInfo. Because every method shares
 * the fields, an error handler may see the status and message left by an earlier response, and
 * since each subscribe result is discarded, a started request cannot be cancelled through this
 * class.
 */
package com.jalretec.Module.Mine.Order.models;

import android.annotation.SuppressLint;
import android.app.Dialog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalretec.Api.NormalApi;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.CallBack.StringCallBack;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.JsonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.QueryMap;

public class OrderModel {

    private String status;// 结果状态码
    private String message;// 结果描述信息
    /**
     * Keeps null fields when responses are re-serialized, so a JSON string handed to a callback
     * lists null members instead of dropping them.
     */
    private Gson gson = new GsonBuilder().serializeNulls().create();

    /**
     * Posts params as a body built by JsonUtil.getBody; the response is re-serialized with gson
     * and given to onSuccess as a string only when getIsStatusError returns true and the status is
     * 200. A transport error goes only to ExceptionUtil.getExceptionInfo and never reaches the
     * callback.
     */
    @SuppressLint("CheckResult")
    public void receiveOrder(@QueryMap HashMap<String, Object> params, StringCallBack stringCallBack) {

        RetrofitFactory.getRetrofit().create(NormalApi.class).postReceiveOrder(JsonUtil.getBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(re -> {
                    // String.valueOf turns the numeric status into text, e.g. 200 becomes "200",
                    // because the String overload of getIsStatusError is used here.
                    status = String.valueOf(re.getStatus());
                    // message is overwritten only when the response carries one, so a null message
                    // leaves the text from an earlier call in place.
                    if (re.getMessage() != null) {
                        message = re.getMessage().toString();
                    }
                    // When getIsStatusError returns false the method ends without any callback;
                    // only a true result lets the 200 check run.
                    if (!ExceptionUtil.getIsStatusError(status)) {
                        return;
                    }
                    // A status accepted by getIsStatusError but other than 200 reaches no callback
                    // at all.
                    if (re.getStatus() == 200) {
                        stringCallBack.onSuccess(gson.toJson(re));
                    }
                }, throwable -> {
                    // status and message here hold whatever the last parsed response stored,
                    // possibly from another request, or null if none has arrived yet.
                    ExceptionUtil.getExceptionInfo(throwable, status, message);
                });
    }

    /**
     * Query-map variant with an optional loading dialog that is dismissed first on both paths,
     * before any callback runs. A rejected status yields onFailure with an empty string, a 200
     * yields onSuccess with the response as a JSON string, and a transport error yields onError.
     */
    @SuppressLint("CheckResult")
    public void getOrderDetail(@QueryMap Map<String, Object> params, ObjectCallBack objectCallBack, Dialog loadingDialog) {
        RetrofitFactory.getRetrofit().create(NormalApi.class).getOrderDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(re -> {
                    if (loadingDialog != null) loadingDialog.dismiss();
                    status = String.valueOf(re.getStatus());
                    if (re.getMessage() != null) {
                        message = re.getMessage().toString();
                    }
                    if (!ExceptionUtil.getIsStatusError(status)) {
                        objectCallBack.onFailure("");
                        return;
                    }
                    if (re.getStatus() == 200) {
                        objectCallBack.onSuccess(gson.toJson(re));
                    }

                }, throwable -> {
                    if (loadingDialog != null) loadingDialog.dismiss();
                    ExceptionUtil.getExceptionInfo(throwable, status, message);
                    objectCallBack.onError();
                });
    }

    /**
     * Handled like receiveOrder, except that the String-valued map is passed unchanged to
     * getReserveOrderDetail instead of being turned into a body.
     */
    @SuppressLint("CheckResult")
    public void getReserveOrderDetail(@QueryMap Map<String, String> params, StringCallBack stringCallBack) {
        RetrofitFactory.getRetrofit().create(NormalApi.class).getReserveOrderDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(re -> {
                    status = String.valueOf(re.getStatus());
                    if (re.getMessage() != null) {
                        message = re.getMessage().toString();
                    }
                    if (!ExceptionUtil.getIsStatusError(status)) {
                        return;
                    }
                    if (re.getStatus() == 200) {
                        stringCallBack.onSuccess(gson.toJson(re));
                    }
                }, throwable -> {
                    ExceptionUtil.getExceptionInfo(throwable, status, message);
                });
    }


    /**
     * Like getOrderDetail, but onSuccess receives the response object itself rather than a JSON
     * string. A transport error is reported through onFailure with the throwable's localized
     * message, which can be null.
     */
    @SuppressLint("CheckResult")
    public void getDeliverOrder(Map<String, String> params, ObjectCallBack objectCallBack, Dialog loadingDialog) {
        RetrofitFactory.getRetrofit().create(NormalApi.class).getDeliverOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(re -> {
                    if (loadingDialog != null) loadingDialog.dismiss();
                    status = String.valueOf(re.getStatus());
                    if (re.getMessage() != null) {
                        message = re.getMessage().toString();
                    }
                    if (!ExceptionUtil.getIsStatusError(status)) {
                        objectCallBack.onFailure("");
                        return;
                    }
                    if (re.getStatus() == 200) {
                        objectCallBack.onSuccess(re);
                    }
                }, throwable -> {
                    if (loadingDialog != null) loadingDialog.dismiss();
                    ExceptionUtil.getExceptionInfo(throwable, status, message);
                    objectCallBack.onFailure(throwable.getLocalizedMessage());
                });
    }


    /**
     * Judges the reply by JsonUtil.errorString instead of the status fields: a non-empty error
     * string ends in onComplete and nothing else, and an empty one passes the raw response to
     * onSuccess. status and message are not touched here, so the error path uses the one-argument
     * getExceptionInfo.
     */
    @SuppressLint("CheckResult")
    public void addOrder(HashMap<String, Object> params, ObjectCallBack objectCallBack) {
        RetrofitFactory.getRetrofit().create(NormalApi.class).addOrder(JsonUtil.getBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(re -> {
                    if (JsonUtil.errorString(re).length() > 0) {
                        objectCallBack.onComplete();
                        return;
                    }
                    objectCallBack.onSuccess(re);
                }, throwable -> {
                    // onFailure runs before getExceptionInfo, so the caller is told about the
                    // error before it is logged.
                    objectCallBack.onFailure(throwable.getLocalizedMessage());
                    ExceptionUtil.getExceptionInfo(throwable);
                });
    }

    /**
     * Posts the payment request built from params; with an empty error string the raw response
     * goes to onSuccess, and a transport error sends its localized message to onFailure.
     */
    @SuppressLint("CheckResult")
    public void orderPay(HashMap<String, Object> params, ObjectCallBack objectCallBack) {
        RetrofitFactory.getRetrofit().create(NormalApi.class).orderPay(JsonUtil.getBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(re -> {
                    // On a non-empty error string the caller is notified through onFailure, and
                    // likewise in cancelOrder.
                    String error = JsonUtil.errorString(re);
                    if (error.length() > 0) {
                        objectCallBack.onFailure(error);
                        return;
                    }
                    objectCallBack.onSuccess(re);
                }, throwable -> {
                    objectCallBack.onFailure(throwable.getLocalizedMessage());
                    ExceptionUtil.getExceptionInfo(throwable);
                });
    }

    /**
     * Handles the reply exactly as orderPay does, only against the cancelOrder endpoint.
     */
    @SuppressLint("CheckResult")
    public void cancelOrder(HashMap<String, Object> params, ObjectCallBack objectCallBack) {
        RetrofitFactory.getRetrofit().create(NormalApi.class).cancelOrder(JsonUtil.getBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(re -> {
                    String error = JsonUtil.errorString(re);
                    if (error.length() > 0) {
                        objectCallBack.onFailure(error);
                        return;
                    }
                    objectCallBack.onSuccess(re);
                }, throwable -> {
                    objectCallBack.onFailure(throwable.getLocalizedMessage());
                    ExceptionUtil.getExceptionInfo(throwable);
                });
    }

    /**
     * Follows the receiveOrder pattern but hands the raw response object to onSuccess; rejected
     * statuses and transport errors produce no callback.
     */
    @SuppressLint("CheckResult")
    public void getCheckNewOrder(Map<String, String> params, ObjectCallBack objectCallBack) {
        RetrofitFactory.getRetrofit().create(NormalApi.class).getCheckNewOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(re -> {
                    status = String.valueOf(re.getStatus());
                    if (re.getMessage() != null) {
                        message = re.getMessage().toString();
                    }
                    if (!ExceptionUtil.getIsStatusError(status)) {
                        return;
                    }
                    if (re.getStatus() == 200) {
                        objectCallBack.onSuccess(re);
                    }
                }, throwable -> {
                    ExceptionUtil.getExceptionInfo(throwable, status, message);
                });

    }

    /**
     * 微信支付
     *
     * @param params
     * @param objectCallBack
     */

    @SuppressLint("CheckResult")
    public void wxPayOrder(SortedMap<Object, Object> params, ObjectCallBack objectCallBack) {
        // A local Gson with serializeNulls shadows the field, so null map values are written as
        // JSON null instead of being left out. Because params is a SortedMap, its entries are
        // written in key order. A rejected status gives onFailure with an empty string, a 200
        // gives the raw response, and a transport error gives its localized message.
        Gson gson = new GsonBuilder().serializeNulls().create();// 解决不可空对象
        String body = gson.toJson(params);
        // The explicit utf-8 charset in the media type tells OkHttp how to encode the JSON string.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, body);
        RetrofitFactory.getRetrofit().create(NormalApi.class).wxPayOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(re -> {
                    status = String.valueOf(re.getStatus());
                    if (re.getMessage() != null) {
                        message = re.getMessage().toString();
                    }
                    if (!ExceptionUtil.getIsStatusError(status)) {
                        objectCallBack.onFailure("");
                        return;
                    }
                    if (re.getStatus() == 200) {
                        objectCallBack.onSuccess(re);
                    }
                }, throwable -> {
                    ExceptionUtil.getExceptionInfo(throwable, status, message);
                    objectCallBack.onFailure(throwable.getLocalizedMessage());
                });
    }


    /**
     * 微信支付完成
     *
     * @param params
     * @param objectCallBack
     */
    @SuppressLint("CheckResult")
    public void wxPayDone(SortedMap<Object, Object> params, ObjectCallBack objectCallBack) {
        // Builds its body and handles the reply exactly as wxPayOrder does, only against the
        // wxPayDone endpoint.
        Gson gson = new GsonBuilder().serializeNulls().create();// 解决不可空对象
        String body = gson.toJson(params);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, body);
        RetrofitFactory.getRetrofit().create(NormalApi.class).wxPayDone(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(re -> {
                    status = String.valueOf(re.getStatus());
                    if (re.getMessage() != null) {
                        message = re.getMessage().toString();
                    }
                    if (!ExceptionUtil.getIsStatusError(status)) {
                        objectCallBack.onFailure("");
                        return;
                    }
                    if (re.getStatus() == 200) {
                        objectCallBack.onSuccess(re);
                    }
                }, throwable -> {
                    ExceptionUtil.getExceptionInfo(throwable, status, message);
                    objectCallBack.onFailure(throwable.getLocalizedMessage());
                });
    }


    /**
     * Never calls getIsStatusError: a 200 goes straight to onSuccess, while any other status and
     * any transport error reach no callback.
     */
    @SuppressLint("CheckResult")
    public void getExpressInfo(@QueryMap Map<String, String> params, ObjectCallBack objectCallBack) {
        RetrofitFactory.getRetrofit().create(NormalApi.class).getExpressInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(re -> {
                    status = String.valueOf(re.getStatus());
                    if (re.getMessage() != null) {
                        message = re.getMessage().toString();
                    }
                    if (re.getStatus() == 200) {
                        objectCallBack.onSuccess(re);
                    }
                }, throwable -> {
                    ExceptionUtil.getExceptionInfo(throwable, status, message);
                });
    }


    /**
     * Unwraps the response's data collection into one List for onSuccess: flatMap emits each
     * element and toList gathers them again, so an empty collection still yields onSuccess with an
     * empty list. The status is recorded but not checked, so a non-200 response that carries data
     * also succeeds.
     */
    @SuppressLint("CheckResult")
    public void getDeliver(Map<String, String> params, ObjectCallBack objectCallBack) {
        RetrofitFactory.getRetrofit().create(NormalApi.class).getDeliver(params)
                .subscribeOn(Schedulers.io())
                .flatMap(deliverBiseBean -> {
                    // This runs on the io thread, before observeOn, so the shared fields are
                    // written off the main thread.
                    status = String.valueOf(deliverBiseBean.getStatus());
                    if (deliverBiseBean.getMessage() != null) {
                        message = deliverBiseBean.getMessage().toString();
                    }
                    // RxJava's fromIterable rejects a null source with a NullPointerException, so
                    // a response without data ends in the error handler and onFailure with the
                    // fixed message.
                    return Observable.fromIterable(deliverBiseBean.getData());
                }).toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(objectCallBack::onSuccess, throwable -> {
                    ExceptionUtil.getExceptionInfo(throwable, status, message);
                    objectCallBack.onFailure("快递列表获取失败");
                });
    }

    /**
     * Any parsed response, whatever its status, is passed to onSuccess; only an error in the
     * request stream leads to onFailure with a fixed message, so the caller must inspect the
     * status itself.
     */
    @SuppressLint("CheckResult")
    public void postOrderDeliver(HashMap<String, Object> params, ObjectCallBack objectCallBack) {
        RetrofitFactory.getRetrofit().create(NormalApi.class).postOrderDeliver(JsonUtil.getBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(re -> {
                    status = String.valueOf(re.getStatus());
                    if (re.getMessage() != null) {
                        message = re.getMessage().toString();
                    }
                    objectCallBack.onSuccess(re);
                }, throwable -> {
                    ExceptionUtil.getExceptionInfo(throwable, status, message);
                    objectCallBack.onFailure("发货失败");
                });
    }


    /**
     * Handled the same way as postOrderDeliver, with its own fixed failure text.
     */
    @SuppressLint("CheckResult")
    public void postValidateTakeCode(HashMap<String, Object> params, ObjectCallBack objectCallBack) {
        RetrofitFactory.getRetrofit().create(NormalApi.class).postValidateTakeCode(JsonUtil.getBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(re -> {
                    status = String.valueOf(re.getStatus());
                    if (re.getMessage() != null) {
                        message = re.getMessage().toString();
                    }
                    objectCallBack.onSuccess(re);
                }, throwable -> {
                    ExceptionUtil.getExceptionInfo(throwable, status, message);
                    objectCallBack.onFailure("提货失败");
                });
    }

}
