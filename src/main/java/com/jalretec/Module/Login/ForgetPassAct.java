/*
 * Lets a user reset a password with a phone number, an SMS code and a new password. onCreate wires
 * the code button, and initView sets up text watchers so the submit button is enabled only while
 * all three fields hold text. A successful code request disables the code button and starts
 * countDown, whose end re-enables it. The submit click validates the fields in order and calls
 * changePassFromServer, which hands the phone number back to the caller and closes the screen. The
 * two Disposable fields are shared by these paths and onDestroy, so no timer tick or server answer
 * touches the views after the screen ends.
 */
package com.jalretec.Module.Login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.jakewharton.rxbinding2.view.RxView;
import com.jalretec.Api.NormalApi;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.Constant;
import com.jalretec.Util.DialogUtil;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.FixInputMethodMemory;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.PermissionUtil;
import com.jalretec.Util.Util;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ForgetPassAct extends BaseActivity {
    private final static String TAG = "ForgetPassAct";

    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.ed_phone_num)
    AppCompatEditText edPhoneNum;
    @BindView(R.id.edit_v_code)
    AppCompatEditText editVCode;
    @BindView(R.id.btn_v_code)
    Button btnVCode;
    @BindView(R.id.edit_pass)
    AppCompatEditText editPass;
    @BindView(R.id.txt_open_close_eyes)
    TextView txtOpenCloseEyes;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.txt_not_received_v_code)
    TextView txtNotReceivedVCode;

    /**
     * Decides which state the eye toggle switches to on the next tap; each tap flips it.
     */
    private boolean showPassword = false;
    /**
     * Holds the running countdown so that a new countdown or onDestroy can stop it.
     */
    Disposable mdDisposable;
    /**
     * Set by getFindPassFromServer and disposed in onDestroy so a late answer is not handled.
     */
    private Disposable codeDisposable;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // throttleFirst keeps the first click in each one-second window and drops the rest, so a
        // double tap sends one code request. The request goes out only when the phone number
        // passes the check.
        RxView.clicks(btnVCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    if (Util.checkLoginInputText(edPhoneNum.getText().toString(), Constant.INPUT_PHONENUM)) {
                        getFindPassFromServer();
                    }
                });
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_forget_pass;
    }

    @Override
    protected void initView() {
        btnVCode.setText("获取验证码");

        // The three watchers share one rule: each checks the two other fields plus the new text s.
        // For example, with phone "1", code empty and password "x" the button is gray and
        // disabled; typing one digit into the code field turns it green and enabled.
        edPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(editPass.getText().toString()) && !TextUtils.isEmpty(editVCode.getText().toString()) && !TextUtils.isEmpty(s.toString())) {
                    btnLogin.setBackgroundResource(R.drawable.btn_fill_green_bg);
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.btn_fill_gray_bg);
                    btnLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(editVCode.getText().toString()) && !TextUtils.isEmpty(edPhoneNum.getText().toString()) && !TextUtils.isEmpty(s.toString())) {
                    btnLogin.setBackgroundResource(R.drawable.btn_fill_green_bg);
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.btn_fill_gray_bg);
                    btnLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editVCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(editPass.getText().toString()) && !TextUtils.isEmpty(edPhoneNum.getText().toString()) && !TextUtils.isEmpty(s.toString())) {
                    btnLogin.setBackgroundResource(R.drawable.btn_fill_green_bg);
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.btn_fill_gray_bg);
                    btnLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //获取验证码倒计时
    @SuppressLint("SetTextI18n")
    public void countDown(long time) {
        // Emits 61 ticks, 0 through 60, one second apart and starting at once. With time 60 the
        // label reads 60s, 59s and so on down to 0s, then doFinally restores the text and
        // re-enables the button. doFinally also runs on dispose, so stopping the timer early
        // re-enables the button as well.
        mdDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    btnVCode.setText((time - aLong) + "s");
                }).doFinally(() -> {
                    btnVCode.setText("重新获取验证码");
                    btnVCode.setEnabled(true);
                }).subscribe();
    }

    @OnClick({R.id.txt_back, R.id.txt_open_close_eyes, R.id.txt_not_received_v_code, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.txt_open_close_eyes:
                // Showing uses HideReturnsTransformationMethod for plain text and hiding uses
                // PasswordTransformationMethod. After either one, setSelection moves the cursor to
                // the end of the text.
                if (showPassword) {
                    txtOpenCloseEyes.setBackgroundResource(R.mipmap.open_eyes);
                    //显示密码
                    editPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    editPass.setSelection(editPass.getText().toString().length());
                    showPassword = !showPassword;
                } else {
                    txtOpenCloseEyes.setBackgroundResource(R.mipmap.login_close_eyes);
                    //隐藏密码
                    editPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editPass.setSelection(editPass.getText().toString().length());
                    showPassword = !showPassword;
                }
                break;
            case R.id.txt_not_received_v_code:
                // Only the dialog's negative action places the phone call; the other actions do
                // nothing here.
                DialogUtil.showNormalDialogVCodePositive(this, "验证码有效期30分钟,如未收到请联系客服", (dialog, which) -> {
                    if (which == DialogAction.NEGATIVE) {
                        //联系客服
                        PermissionUtil.callPhone("012345678901");
                    }
                });
                break;
            case R.id.btn_login:
                // The checks run phone, then code, then password, and a failing check stops the
                // chain. changePassFromServer therefore runs only when all three return true.
                if (Util.checkLoginInputText(edPhoneNum.getText().toString(), Constant.INPUT_PHONENUM)) {
                    if (Util.checkLoginInputText(editVCode.getText().toString(), Constant.INPUT_VCODE)) {
                        if (Util.checkLoginInputText(editPass.getText().toString(), Constant.INPUT_PASS)) {
                            changePassFromServer();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Both subscriptions are disposed before super.onDestroy, so no tick or server answer
        // reaches the views after this point.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        if (codeDisposable != null) {
            codeDisposable.dispose();
        }
        super.onDestroy();
        //修复输入法内存泄漏
        FixInputMethodMemory.fixFocusedViewLeak(this, edPhoneNum);
    }

    //忘记密码发送验证码
    @SuppressLint("CheckResult")
    private void getFindPassFromServer() {
        // The map from Util.getParams gets the phone number added and is sent as the JSON body.
        // Failures go to ExceptionUtil.getExceptionInfo and leave the button state as it was.
        HashMap<String, Object> map = Util.getParams();
        map.put("mobile", edPhoneNum.getText().toString());
        codeDisposable = RetrofitFactory.getRetrofit().create(NormalApi.class)
                .codesPost(JsonUtil.getBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // A non-empty error string means the server refused, so no countdown starts
                    // and the button stays usable.
                    if (JsonUtil.errorString(s).length() > 0) return;
                    // An earlier countdown is stopped first, as its doFinally re-enables the
                    // button, so only one runs. A disabled button receives no clicks until then.
                    if (mdDisposable != null) {
                        mdDisposable.dispose();
                    }
                    btnVCode.setEnabled(false);
                    countDown(60);
                }, ExceptionUtil::getExceptionInfo);
    }

    //修改密码
    @SuppressLint("CheckResult")
    private void changePassFromServer() {
        // Phone, code, new password and role 1 are sent together in one body.
        HashMap<String, Object> map = Util.getParams();

        map.put("mobile", edPhoneNum.getText().toString());
        map.put("code", editVCode.getText().toString());
        map.put("password", editPass.getText().toString());
        map.put("role", 1);
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .usersPasswordPath(JsonUtil.getBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // On success, result code 10 carries the phone number under "username" before
                    // the screen finishes. On an error string nothing happens and the screen stays
                    // open.
                    if (JsonUtil.errorString(s).length() > 0) return;
                    Util.showToastLong("修改密码成功!");
                    final Intent intent = new Intent();
                    intent.putExtra("username", edPhoneNum.getText().toString());
                    setResult(10, intent);
                    finish();

                }, ExceptionUtil::getExceptionInfo);
    }
}
