/*
 * Static helpers that each send one Retrofit request through NormalApi on the io scheduler, handle
 * the result on the main thread and report to an ObjectCallBack. The login paths form a chain:
 * loginApp, bindingAppByWx and loginAppByWx store a token, then call getUserInfo. getUserInfo
 * caches the profile in SettingUtil and calls registerWy, which saves NetEase IM credentials and
 * calls loginWy, and only there does the caller's onSuccess fire. Failure paths re-enable the
 * caller's Button and dismiss its Dialog so the user can retry, and several of them wipe the
 * shared SettingUtil singleton with clearSettingCache.
 */
package com.jalretec.CallBack;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.PinTuan.PinTuanPeople;
import com.jalretec.Module.Login.BindingAct;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;
import com.jalretec.WyServer.WyObserverClient;
import com.jalretec.WyServer.api.NimUIKit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PresenterControl {

    /**
     * 查询优惠券
     */
    @SuppressLint("CheckResult")
    public static void couponGetinviter(final ObjectCallBack objectCallBack) {
        // A response with a non-empty errorString is dropped with no callback at all; only a clean
        // response reaches onSuccess.
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .couponGetinviter()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (JsonUtil.errorString(response).length() > 0) return;
                    objectCallBack.onSuccess(response);
                }, throwable -> {
                    // onError is called before the throwable is logged, so the listener reacts
                    // even if logging fails.
                    objectCallBack.onError();
                    ExceptionUtil.getExceptionInfo(throwable);
                });
    }

    /**
     * 忘记密码验证码
     */
    @SuppressLint("CheckResult")
    public static void getFindPassFromServer(HashMap<String, Object> hashMaps, final ObjectCallBack objectCallBack) {
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .codesPost(JsonUtil.getBody(hashMaps))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Server errors give onFailure(""). Network errors go to ExceptionUtil and
                    // then onError.
                    if (JsonUtil.errorString(response).length() > 0) {
                        objectCallBack.onFailure("");
                        return;
                    }
                    objectCallBack.onSuccess(response);
                }, throwable -> {
                    objectCallBack.onError();
                    ExceptionUtil.getExceptionInfo(throwable);
                });

    }
    /**
     * 微信绑定验证码
     */
    @SuppressLint("CheckResult")
    public static void wxBindingCode(HashMap<String, Object> hashMaps, final ObjectCallBack objectCallBack) {
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .getBindingCode(JsonUtil.getBody(hashMaps))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // Same rule as above: only a clean response reaches onSuccess, and errors
                    // reach onFailure or onError.
                    if (JsonUtil.errorString(s).length() > 0) {
                        objectCallBack.onFailure("");
                        return;
                    }
                    objectCallBack.onSuccess(s);
                }, throwable -> {
                    objectCallBack.onError();
                    ExceptionUtil.getExceptionInfo(throwable);
                });
    }
    /**
     * 在登录的时候绑定APP
     */
    @SuppressLint("CheckResult")
    public static void bindingAppByWxWhenLogin(String code, final ObjectCallBack objectCallBack) {
        // On a clean bind response the caller does not get that response; the chain continues with
        // getOnlyUserInfo, so onSuccess receives the user bean and the IM login is skipped.
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .bindingCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (JsonUtil.errorString(s).length() > 0) {
                        objectCallBack.onFailure("");
                    } else {
                        getOnlyUserInfo(objectCallBack);
                    }
                }, throwable -> objectCallBack.onError());
    }

    /**
     * 绑定微信APP
     */
    @SuppressLint("CheckResult")
    public static void bindingAppByWx(HashMap<String, Object> hashMaps, Button button, Dialog dialog, final ObjectCallBack objectCallBack) {
        // On a server error only the button and dialog are restored, and no callback fires; on
        // success the token taken from the body is stored before the user-info request starts.
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .bindingWx(JsonUtil.getBody(hashMaps))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> {
                    if (JsonUtil.errorString(responseBody).length() > 0) {
                        if (dialog != null) dialog.dismiss();
                        if (button != null) button.setEnabled(true);
                    } else {
                        SettingUtil.getInstance().setLoggedInToken(JsonUtil.getJsonInfo(responseBody));
                        getUserInfo(button, dialog, objectCallBack);
                    }
                }, throwable -> {
                    objectCallBack.onError();
                    ExceptionUtil.getExceptionInfo(throwable);
                });
    }

    /**
     * 微信登录
     */
    @SuppressLint("CheckResult")
    public static void loginAppByWx(Activity activity, String code, Button button, Dialog dialog, final ObjectCallBack objectCallBack) {
        // code is the auth code returned by WeChat. Statuses that getIsStatusError accepts are
        // then split three ways: 200 with no user id, 200 with a user id, and any other accepted
        // status.
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .getWxUserInfo(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginBean -> {
                    // Only a true result from getIsStatusError continues. Otherwise the caller
                    // hears onFailure.
                    if (!ExceptionUtil.getIsStatusError(loginBean.getStatus())) {
                        objectCallBack.onFailure("");
                        return;
                    }
                    // A 200 with a null user id opens BindingAct, passing the whole login bean as
                    // the "data" extra, and finishes this activity without any callback; a
                    // non-null user id stores the token and continues the login chain.
                    if (loginBean.getStatus() == 200) {
                        if (loginBean.getData().getUserId() == null) {
                            Intent intent = new Intent(activity, BindingAct.class);
                            intent.putExtra("data", loginBean);
                            ActivityUtils.startActivity(intent);
                            activity.finish();
                        } else {
                            SettingUtil.getInstance().setLoggedInToken(loginBean.getData().getToken().toString());
                            getUserInfo(button, dialog, objectCallBack);
                        }
                    } else {
                        // An accepted status other than 200 shows the server's error text in a
                        // toast and closes the activity, and the listener is never called.
                        Util.showToastLong(JsonUtil.errorString(loginBean));
                        activity.finish();
                    }
                }, throwable -> {
                    // A network error restores the button and dialog, then calls onError.
                    if (dialog != null) dialog.dismiss();
                    if (button != null) button.setEnabled(true);
                    ExceptionUtil.getExceptionInfo(throwable);
                    objectCallBack.onError();
                });
    }

    /**
     * 登录APP
     */
    @SuppressLint("CheckResult")
    public static void loginApp(HashMap<String, Object> hashMaps, Button button, Dialog dialog, final ObjectCallBack objectCallBack) {
        // Sends the caller's form fields as a JSON body and follows the same pattern as
        // bindingAppByWx: a server error only restores the UI, and success stores the token and
        // continues through getUserInfo.
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .loginPost(JsonUtil.getBody(hashMaps))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> {
                    if (JsonUtil.errorString(responseBody).length() > 0) {
                        if (button != null) button.setEnabled(true);
                        if (dialog != null) dialog.dismiss();
                    } else {
                        SettingUtil.getInstance().setLoggedInToken(JsonUtil.getJsonInfo(responseBody));
                        getUserInfo(button, dialog, objectCallBack);
                    }
                }, throwable -> {
                    if (dialog != null) dialog.dismiss();
                    if (button != null) button.setEnabled(true);
                    ExceptionUtil.getExceptionInfo(throwable);
                    objectCallBack.onError();
                });
    }

    /**
     * 仅仅查询用户信息 不登录网易云
     */
    @SuppressLint("CheckResult")
    private static void getOnlyUserInfo(ObjectCallBack objectCallBack) {
        // Same profile caching as getUserInfo, but it ends by handing the user bean to onSuccess
        // instead of registering and logging into NetEase IM.
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .usersGET()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userBean -> {
                    // The int status is turned into a String with + "" before the check; a
                    // rejected status yields onFailure with an empty string.
                    if (!ExceptionUtil.getIsStatusError(userBean.getStatus() + "")) {
                        objectCallBack.onFailure("");
                        return;
                    }
                    // All nine profile fields are written before onSuccess, so the listener can
                    // already read them from SettingUtil. An id of null is stored as the text
                    // "null".
                    SettingUtil.getInstance().setAccount(userBean.getData().getUsername());
                    SettingUtil.getInstance().setNickName(userBean.getData().getName());
                    SettingUtil.getInstance().setBirthDay(userBean.getData().getBirthday());
                    SettingUtil.getInstance().setEmail(userBean.getData().getEmail());
                    SettingUtil.getInstance().setSex(userBean.getData().getSex());
                    SettingUtil.getInstance().setMobile(userBean.getData().getMobile());
                    SettingUtil.getInstance().setImgUser(userBean.getData().getAvatar());
                    SettingUtil.getInstance().setUserId(userBean.getData().getId() + "");
                    SettingUtil.getInstance().setBinding(userBean.getData().isBinding());
                    objectCallBack.onSuccess(userBean);
                }, throwable -> objectCallBack.onError());
    }

    /**
     * 查询用户信息
     */
    @SuppressLint("CheckResult")
    public static void getUserInfo(Button button, Dialog dialog, final ObjectCallBack objectCallBack) {
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .usersGET()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userBean -> {
                    // A rejected status clears the whole settings cache, including the token the
                    // caller just stored, and restores the UI without calling the listener.
                    if (!ExceptionUtil.getIsStatusError(userBean.getStatus() + "")) {
                        SettingUtil.getInstance().clearSettingCache();
                        if (button != null) button.setEnabled(true);
                        if (dialog != null) dialog.dismiss();
                        return;
                    }
                    SettingUtil.getInstance().setAccount(userBean.getData().getUsername());
                    SettingUtil.getInstance().setNickName(userBean.getData().getName());
                    SettingUtil.getInstance().setBirthDay(userBean.getData().getBirthday());
                    SettingUtil.getInstance().setEmail(userBean.getData().getEmail());
                    SettingUtil.getInstance().setSex(userBean.getData().getSex());
                    SettingUtil.getInstance().setMobile(userBean.getData().getMobile());
                    SettingUtil.getInstance().setImgUser(userBean.getData().getAvatar());
                    SettingUtil.getInstance().setUserId(userBean.getData().getId() + "");
                    SettingUtil.getInstance().setBinding(userBean.getData().isBinding());
                    // The username doubles as the NetEase IM account that registerWy sends to the
                    // server.
                    String account = userBean.getData().getUsername();
                    registerWy(account, button, dialog, objectCallBack);
                }, throwable -> {
                    if (button != null) button.setEnabled(true);
                    if (dialog != null) dialog.dismiss();
                    SettingUtil.getInstance().clearSettingCache();
                    ExceptionUtil.getExceptionInfo(throwable);
                    objectCallBack.onError();
                });
    }

    /**
     * 注册网易云
     */
    @SuppressLint("CheckResult")
    private static void registerWy(String wyAccount, Button button, Dialog dialog, final ObjectCallBack objectCallBack) {
        // An empty account stops here with no request and no callback, so the caller's button and
        // dialog stay as they were.
        if (TextUtils.isEmpty(wyAccount)) return;
        // Starts from Util.getParams, then adds the username under the "username" key.
        HashMap<String, Object> hashMaps = Util.getParams();
        hashMaps.put("username", wyAccount);
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .registerWy(JsonUtil.getBody(hashMaps))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> {
                    if (JsonUtil.errorString(responseBody).length() > 0) {
                        if (button != null) button.setEnabled(true);
                        if (dialog != null) dialog.dismiss();
                    } else {
                        // The saved IM credentials are read back from SettingUtil as loginWy's
                        // arguments, so this save must come before that call.
                        JsonUtil.saveWyJsonInfo(responseBody);
                        Log.e("TAG", "注册网易云成功");
                        loginWy(SettingUtil.getInstance().getWYAccount(), SettingUtil.getInstance().getWYToken(), objectCallBack);
                    }
                }, throwable -> {
                    if (button != null) button.setEnabled(true);
                    if (dialog != null) dialog.dismiss();
                    SettingUtil.getInstance().clearSettingCache();
                    Util.showToastLong("登陆失败,请重试");
                    objectCallBack.onError();
                });
    }

    /**
     * 登陆网易云
     */
    @SuppressLint("CheckResult")
    private static void loginWy(String account, String account_token, ObjectCallBack objectCallBack) {
        // Reports to the caller's listener from the NIM RequestCallback, so whichever of the three
        // SDK outcomes occurs decides between onSuccess, onFailure and onError.
        NimUIKit.login(new LoginInfo(account, account_token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                // Stores the account and token as returned by the SDK, which may replace the
                // values saved by registerWy.
                SettingUtil.getInstance().setWYAccount(loginInfo.getAccount());
                SettingUtil.getInstance().setWYToken(loginInfo.getToken());
                Log.e("TAG", "登录网易云成功");
                // The UI kit account is set from the passed-in account, not from loginInfo.
                NimUIKit.setAccount(account);
                // The three WyObserverClient calls run only after a successful login, and
                // onSuccess receives the account string.
                WyObserverClient.registerWyClient();
                WyObserverClient.registerUserOnlineStatus();
                WyObserverClient.synchronousData(true);
                objectCallBack.onSuccess(account);
            }

            @Override
            public void onFailed(int i) {
                Log.e("TAG", "登录网易云失败:" + i);
                SettingUtil.getInstance().clearSettingCache();
                // The SDK's numeric failure code is passed on as text, after the cache has been
                // cleared.
                objectCallBack.onFailure(i + "");
            }

            @Override
            public void onException(Throwable throwable) {
                Log.e("TAG", "登录网易云失败:" + throwable.getLocalizedMessage());
                SettingUtil.getInstance().clearSettingCache();
                // An SDK exception clears the cache and reports onError, with its message written
                // to the log.
                objectCallBack.onError();
            }
        });
    }


    /**
     * 登录微信
     */
    public static void loginToWeixin(IWXAPI msgApi, String transaction) {
        // With WeChat installed, sends a SendAuth request asking for the userinfo scope. It
        // carries a fixed state value, and the caller's transaction is there to match the reply.
        if (msgApi.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_app_jalretec";
            req.transaction = transaction;
            msgApi.sendReq(req);
        } else {
            try {
                // Without WeChat, opens the store page for the WeChat package; NEW_TASK lets the
                // start work from a non-Activity context.
                Uri uri = Uri.parse("market://details?id=com.tencent.mm");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(intent);
            } catch (Exception e) {
                // Any exception while launching the store, such as no app handling market URIs,
                // ends in a toast rather than a crash.
                Util.showToastLong("您的手机没有安装Android应用市场");
            }
        }
    }

    /**
     * 拼团统计
     */
    @SuppressLint("CheckResult")
    public static void collagePrivileCount(ObjectCallBack objectCallBack) {
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .collagePrivileCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (JsonUtil.errorString(s).length() > 0) {
                        // A server error sends the network status code, as text, to onFailure.
                        objectCallBack.onFailure(JsonUtil.getNetStatus(s) + "");
                    } else {
                        objectCallBack.onSuccess(s);
                    }
                }, throwable -> {
                    objectCallBack.onError();
                    ExceptionUtil.getExceptionInfo(throwable);
                });
    }

    /**
     * 拼团列表
     */
    @SuppressLint("CheckResult")
    public static void collageTeamList(ObjectCallBack objectCallBack, HashMap<String, Object> hashMap) {
        // A one-element array lets the flatMap lambda record the response status for the
        // subscriber, since a lambda can only capture effectively final locals.
        final int[] teamStatus = new int[1];
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .collageTeamList(hashMap)
                .subscribeOn(Schedulers.io())
                .flatMap(pinTuanPeople -> {
                    teamStatus[0] = pinTuanPeople.getStatus();
                    List<PinTuanPeople.DataBean.ListBean> emptyBeans = new ArrayList<>();
                    // A null or empty list becomes an empty Observable, so toList still emits an
                    // empty list instead of nothing; a null getData() throws here and ends in
                    // onError.
                    if (pinTuanPeople.getData().getList() == null || pinTuanPeople.getData().getList().size() <= 0) {
                        return Observable.fromIterable(emptyBeans);
                    } else {
                        List<PinTuanPeople.DataBean.ListBean> listBeans = pinTuanPeople.getData().getList();
                        // The total count is attached to the first item only. For example, a total
                        // of 35 with 10 items on this page puts 35 on item 0, so readers must look
                        // at index 0.
                        listBeans.get(0).setTotal(pinTuanPeople.getData().getTotal());
                        return Observable.fromIterable(listBeans);
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pinTuanPeopleData -> {
                    // The status is checked only after the list is built; any value other than 200
                    // goes to onFailure as text, for example 404 becomes "404".
                    if (teamStatus[0] != 200) {
                        objectCallBack.onFailure("" + teamStatus[0]);
                    } else {
                        objectCallBack.onSuccess(pinTuanPeopleData);
                    }
                }, throwable -> {
                    objectCallBack.onError();
                    ExceptionUtil.getExceptionInfo(throwable);
                });
    }

    /**
     * 拼团时团的基本信息
     */
    @SuppressLint("CheckResult")
    public static void collageTeamDetail(ObjectCallBack objectCallBack, String teamId) {
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .collageTeamDetail(teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pinTuanDetail -> {
                    // An accepted status passes the whole detail bean to onSuccess; any other
                    // status yields onFailure with an empty string.
                    if (!ExceptionUtil.getIsStatusError(pinTuanDetail.getStatus())) {
                        objectCallBack.onFailure("");
                    } else {
                        objectCallBack.onSuccess(pinTuanDetail);
                    }
                }, throwable -> {
                    objectCallBack.onError();
                    ExceptionUtil.getExceptionInfo(throwable);
                });
    }

    /**
     * 查询提货码状态
     */
    @SuppressLint("CheckResult")
    public static void getTakeCodeStatus(int id, final ObjectCallBack objectCallBack) {
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .getTakeCodeStatus(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // onComplete fires first on every path, so the listener can stop its loading
                    // state before it sees the result or error. A server error yields onComplete
                    // alone.
                    if (JsonUtil.errorString(s).length() > 0) {
                        objectCallBack.onComplete();
                    } else {
                        objectCallBack.onComplete();
                        // The "data" field is parsed with fastjson's getIntValue, which gives 0
                        // when the field is missing, and the boxed int is passed to onSuccess.
                        objectCallBack.onSuccess(JSON.parseObject(s).getIntValue("data"));
                    }
                }, throwable -> {
                    // A network error calls onComplete, then onError, and only then logs the
                    // throwable.
                    objectCallBack.onComplete();
                    objectCallBack.onError();
                    ExceptionUtil.getExceptionInfo(throwable);
                });
    }

}
