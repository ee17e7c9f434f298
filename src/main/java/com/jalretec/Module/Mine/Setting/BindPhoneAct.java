/*
 * Lets the signed-in user move the account to a new phone number in two server steps. A throttled
 * click on the send label checks the typed number and asks the server for a code. On success the
 * label is disabled while countDown shows the seconds left. The save button sends the number with
 * the entered code. On success the cached settings are cleared, the IM session is logged out, a
 * logged-out event goes on RxBus, and the app returns to MainActivity and opens LoginAct. Both
 * disposables are released in onDestroy.
 */
package com.jalretec.Module.Mine.Setting;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.jalretec.Api.NormalApi;
import com.jalretec.MainActivity;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.Login.LoginAct;
import com.jalretec.Module.R;
import com.jalretec.RetrofitFactory;
import com.jalretec.RxBus;
import com.jalretec.Util.Constant;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 手机绑定
 */
public class BindPhoneAct extends BaseActivity {
    private static final String TAG = "RegisterUserAct";
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_current_phone)
    TextView txtCurrentPhone;
    @BindView(R.id.ed_new_phone)
    AppCompatEditText edNewPhone;
    @BindView(R.id.txt_send_code)
    TextView txtSendCode;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.edit_v_code)
    AppCompatEditText editVCode;
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar and other bound views are used right after this call, so they must already
        // be bound by the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        toolbar.setBackgroundColor(Color.WHITE);
        initToolBar(toolbar, false, "");
        txtTitle.setText("换绑手机");
        //添加点击
        RxView.clicks(txtSendCode).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(obj ->{
                    // The request goes out only when the new number passes the phone number check;
                    // otherwise nothing is sent and the label stays enabled.
                    if (Util.checkLoginInputText(edNewPhone.getText().toString(), Constant.INPUT_PHONENUM)) {
                        getVCodeFromServer();
                    }
                });
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void unRegisterButterKnife() {
        // Creates a fresh binding and unbinds it at once, which nulls the bound view fields and
        // removes the back and save click listeners.
        ButterKnife.bind(this).unbind();
    }

    @Override
    protected void initView() {
        // Shows the number held in the settings cache; the number to bind comes only from
        // edNewPhone.
        txtCurrentPhone.setText(SettingUtil.getInstance().getMobile());
    }

    @OnClick({R.id.txt_back, R.id.btn_save})
    public void onViewClicked(View view) {
        // Back closes only this screen. Save sends the bind request with no local check of the
        // code field, so a wrong or empty code is judged by the server alone.
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.btn_save:
                bindPhone();
                break;
        }
    }

    /**
     * Handle of the running countdown. It is replaced on each countDown call and disposed in
     * onDestroy, so no label updates reach a destroyed screen.
     */
    io.reactivex.disposables.Disposable mdDisposable;
    /** Set by getVCodeFromServer and disposed in onDestroy so a late answer is not handled. */
    private io.reactivex.disposables.Disposable codeDisposable;
    /**
     * Updates the send label once per second. With time 60, an emitted 0 shows "60s" and an
     * emitted 5 shows "55s".
     * An earlier countdown is stopped first, so only one runs.
     */
    public void countDown(long time) {
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        // intervalRange emits 0 through 60 with no initial delay, 61 values one second apart,
        // whatever time is. With time 60 the label runs from 60s down to 0s, and doOnComplete then
        // re-enables it with the re-send text.
        mdDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Long>) l -> {
                    txtSendCode.setText((time - l) + "s");
                })
                .doOnComplete(() -> {
                    // The label was disabled when the code request succeeded, and a disabled view
                    // gets no clicks, so only from here can a new code be requested.
                    txtSendCode.setEnabled(true);
                    txtSendCode.setText("重新发送");
                }).subscribe();
    }

    @SuppressLint("CheckResult")
    private void getVCodeFromServer() {
        // Starts from the shared request parameters and adds the typed number and role 1 before
        // the map is sent as a JSON body.
        HashMap map = Util.getParams();
        map.put("mobile", edNewPhone.getText().toString());
        map.put("role", 1);
        // Each call replaces codeDisposable. The one-second throttle on the label limits how often
        // this runs, and the disabled label blocks it during a countdown.
        codeDisposable = RetrofitFactory.getRetrofit().create(NormalApi.class)
                .codesRegPost(JsonUtil.getBody(map))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(s -> {
                // A non-empty error string means the server refused; returning here leaves the
                // label enabled so the user can retry at once.
                if(JsonUtil.errorString(s).length() > 0) {
                    return;
                }
                // Disabled before the countdown starts, so a click during the 60 seconds cannot
                // request another code.
                txtSendCode.setEnabled(false);
                this.countDown(60);
            }, e -> ExceptionUtil.getExceptionInfo(e));
    }

    @SuppressLint("CheckResult")
    private void bindPhone() {
        HashMap map = Util.getParams();
        map.put("mobile", edNewPhone.getText().toString());
        map.put("code", editVCode.getText().toString());
        // This subscription is not kept in a field, so the request is not disposed in onDestroy.
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .usersMobilePath(JsonUtil.getBody(map))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // On a server error nothing changes and the user stays on this screen.
                    if(JsonUtil.errorString(s).length() > 0) {
                        return;
                    }
                    Util.showToastLong("绑定手机成功");
                    // After a successful change the old login is ended in order: cached settings
                    // are cleared, the IM session logs out and the logged-out code is posted, all
                    // before navigation.
                    SettingUtil.getInstance().clearSettingCache();
                    // 云信退出登录
                    NIMClient.getService(AuthService.class).logout();
                    RxBus.getInstance().post("RX_BUS_USER_STATUS", Constant.RX_BUS_USER_LOGED_OUT_CODE);
                    // Finishes every activity above MainActivity while keeping MainActivity
                    // itself, then opens LoginAct on top so the user signs in with the new number.
                    ActivityUtils.finishToActivity(MainActivity.class, false, true);
                    ActivityUtils.startActivity(LoginAct.class);
                }, e -> ExceptionUtil.getExceptionInfo(e));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either handle may still be null if no code was requested or no countdown started.
        // Disposing stops the countdown and drops a pending code answer.
        if (mdDisposable != null)
            mdDisposable.dispose();
        if (codeDisposable != null)
            codeDisposable.dispose();
    }
}
