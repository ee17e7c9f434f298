/*
 * Runs the login screen: it takes an account and either a password or an SMS code, sends them to
 * the server through PresenterControl, and on success reports over RxBus and closes. The label of
 * txtChangeLogin also serves as the mode flag: changeLogin swaps it, and onViewClicked and
 * loginToServer read it to choose the validation and the request type. A throttled click stream on
 * btnVCode requests a code and, on success, starts countDown, whose Disposable is kept in
 * mdDisposable and disposed on a restart or in onDestroy. Two text watchers keep the login button
 * enabled only while both fields hold text.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.CallBack.PresenterControl;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;
import com.jalretec.RxBus;
import com.jalretec.Util.Constant;
import com.jalretec.Util.FixInputMethodMemory;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class LoginAct extends BaseActivity {
    /**
     * The view fields below are filled by ButterKnife.bind in butterKnife() and set back to null
     * by the binding's unbind.
     */
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.txt_register)
    TextView txtRegister;
    @BindView(R.id.txt_find_pass)
    TextView txtFindPass;
    @BindView(R.id.edit_account)
    AppCompatEditText editAccount;
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_open_close_eyes)
    TextView txtOpenCloseEyes;
    @BindView(R.id.edit_pass)
    AppCompatEditText editPass;
    @BindView(R.id.img_weixin)
    ImageView imgWeixin;
    @BindView(R.id.btn_v_code)
    Button btnVCode;
    @BindView(R.id.txt_change_login)
    TextView txtChangeLogin;
    @BindView(R.id.txt_pass_drawable)
    ImageView txtPassDrawable;
    @BindView(R.id.rl_third_login)
    RelativeLayout rlThirdLogin;
    private static final String TAG = "LoginAct";
    //显示密码标识
    private boolean showPassword = false;
    //倒计时资源
    private io.reactivex.disposables.Disposable mdDisposable;
    /**
     * Created lazily by registerWxApi on the first WeChat tap and reused after that.
     */
    private IWXAPI iwxapi;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取验证码,在60秒之内只要返回成功就一直倒计时，只有超过等待时长之后才重新发送验证码
        RxView.clicks(btnVCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    // A code is requested only when the account passes the phone number check.
                    // Otherwise the tap is ignored without any message.
                    if (Util.checkLoginInputText(editAccount.getText().toString(), Constant.INPUT_PHONENUM)) {
                        // Only the mobile number is added to the shared parameter map;
                        // throttleFirst above lets at most one tap per second reach this request.
                        HashMap<String, Object> params = Util.getParams();
                        params.put("mobile", editAccount.getText().toString());
                        PresenterControl.getFindPassFromServer(params, new ObjectCallBack() {
                            @Override
                            public void onSuccess(Object object) {
                                // Disabling the button first stops later taps from starting a
                                // second countdown. countDown also disposes any earlier
                                // countdown, so only one runs at a time. An answer that comes
                                // after the screen is gone starts nothing.
                                if (isDestroyed()) return;
                                btnVCode.setEnabled(false);
                                // With 60 the button reads "60s" on the first tick and "0s" on the
                                // last, then becomes enabled again.
                                countDown(60L);
                            }

                            @Override
                            public void onFailure(String error) {

                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError() {

                            }
                        });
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
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Starts disabled because both fields begin empty; the two watchers below turn it on and
        // off.
        btnLogin.setEnabled(false);
        // The label names the mode the user can switch to, so "验证码登录" here means password login is
        // the current mode; changeLogin and the login branch compare against this exact text.
        txtChangeLogin.setText("验证码登录");
        btnVCode.setText("获取验证码");
        editAccount.requestFocus();
        editAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher's own field arrives as s, so only the other field is read from its
                // view; for example, account "a" with an empty password leaves the button gray and
                // disabled.
                if (!TextUtils.isEmpty(editPass.getText().toString()) && !TextUtils.isEmpty(s.toString())) {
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
                // Same rule seen from the password field: both texts must be non-empty to enable
                // login.
                if (!TextUtils.isEmpty(editAccount.getText().toString()) && !TextUtils.isEmpty(s.toString())) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 match the register and forgot-password screens started in
        // onViewClicked; a result code of 10 copies the returned "username" extra into the account
        // field.
        if ((requestCode == 1) || (requestCode == 2)) {
            if (resultCode == 10) {
                String username = data.getStringExtra("username");
                editAccount.setText(username);
            }
        }
    }

    @OnClick({R.id.txt_back, R.id.txt_open_close_eyes, R.id.txt_register
            , R.id.txt_find_pass, R.id.btn_login, R.id.img_weixin, R.id.btn_v_code, R.id.txt_change_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.txt_open_close_eyes:
                // When showPassword is true, the next tap reveals the text. Each branch flips the
                // flag and puts the cursor back at the end of the text after the transformation
                // changes.
                if (showPassword) {
                    txtOpenCloseEyes.setBackgroundResource(R.mipmap.open_eyes);
                    editPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    editPass.setSelection(editPass.getText().toString().length());
                    showPassword = !showPassword;
                } else {
                    txtOpenCloseEyes.setBackgroundResource(R.mipmap.login_close_eyes);
                    editPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editPass.setSelection(editPass.getText().toString().length());
                    showPassword = !showPassword;
                }
                break;
            case R.id.txt_register:
                ActivityUtils.startActivityForResult(this, RegisterUserAct.class, 1);
                break;
            case R.id.txt_find_pass:
                ActivityUtils.startActivityForResult(this, ForgetPassAct.class, 2);
                break;
            case R.id.btn_login:
                // In code mode (label "账号密码登录") the request is sent with no local check. In
                // password mode the account must pass the phone check and the password the
                // password check, otherwise the tap does nothing.
                if (txtChangeLogin.getText().toString().equals("账号密码登录")) {
                    loginToServer();
                } else {
                    if (Util.checkLoginInputText(editAccount.getText().toString(), Constant.INPUT_PHONENUM)
                            && Util.checkLoginInputText(editPass.getText().toString(), Constant.INPUT_PASS)) {
                        loginToServer();
                    }
                }
                break;
            case R.id.img_weixin:
                // registerWxApi runs first so that iwxapi is set before it is passed to
                // loginToWeixin.
                registerWxApi();
                PresenterControl.loginToWeixin(iwxapi, "1");
                break;
            case R.id.txt_change_login:
                changeLogin();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void loginToServer() {
        // The button stays disabled until the failure or error callback enables it again, so
        // repeated taps cannot send a second request; on success the screen finishes instead.
        showLoadingDialog(true);
        btnLogin.setEnabled(false);
        HashMap<String, Object> params = Util.getParams();
        params.put("username", editAccount.getText().toString());
        params.put("password", editPass.getText().toString());
        // type is 2 in code mode and 1 in password mode, read from the same label text that
        // changeLogin toggles.
        params.put("type", (txtChangeLogin.getText().toString().equals("账号密码登录")) ? 2 : 1);
        params.put("role", 1);
        PresenterControl.loginApp(params, btnLogin, loadingDialog
                , new ObjectCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        Util.showToastLong("登录成功!");
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // The cart-count refresh is posted only when a GoodsDetailInfoAct is in
                        // the activity stack; the logged-in status event is posted on every
                        // success.
                        if (ActivityUtils.isActivityExistsInStack(GoodsDetailInfoAct.class)) {
                            RxBus.getInstance().post("RX_BUS_GOODS_DETAIL_INFO_ACT", "updateCartNum");
                        }
                        SettingUtil.getInstance().setLogedyet(true);
                        RxBus.getInstance().post("RX_BUS_USER_STATUS", Constant.RX_BUS_USER_LOGEDIN_CODE);
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        // onFailure and onError do the same recovery: show a toast, enable the
                        // button again and close the dialog.
                        Util.showToastLong("登陆失败,请重试");
                        btnLogin.setEnabled(true);
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {
                        Util.showToastLong("登陆失败,请重试");
                        btnLogin.setEnabled(true);
                        dismissDialog();
                    }
                });
    }

    /**
     * Chooses the mode by comparing the label text. Code mode shows the code button and hides the
     * eye toggle; password mode does the reverse and restores the password icon and hint.
     */
    private void changeLogin() {
        if (txtChangeLogin.getText().toString().equals("验证码登录")) {
            txtChangeLogin.setText("账号密码登录");
            btnVCode.setVisibility(View.VISIBLE);
            txtPassDrawable.setImageResource(R.mipmap.login_v_code);
            editPass.setHint(R.string.v_code_hint);
            txtOpenCloseEyes.setVisibility(View.GONE);

        } else {
            txtChangeLogin.setText("验证码登录");
            btnVCode.setVisibility(View.GONE);
            txtPassDrawable.setImageResource(R.mipmap.login_pass);
            editPass.setHint(R.string.pass_hint);
            txtOpenCloseEyes.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 短信验证码的倒计时方法
     * 首先创建一个持续一分钟的定时器,时间计算的单位是秒
     *
     * @param count 倒计时显示的起始秒数
     */
    @SuppressLint("SetTextI18n")
    public void countDown(long count) {
        // Disposing the previous timer first stops two timers from writing to the button at once.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        // intervalRange emits 0 through 60, one value per second with no initial delay, so there
        // are always 61 values whatever count is. The button shows count minus tick, so
        // countDown(60) reads "60s" down to "0s". Results are observed on the main thread because
        // the callbacks change the button.
        mdDisposable = Flowable.intervalRange(0L, 61L, 0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Long>) tick ->
                        btnVCode.setText(count - tick + "s"))
                .doOnComplete(() -> {
                    // Runs only when the full range has been emitted; a disposed timer never
                    // reaches it, so the button stays as it was.
                    btnVCode.setText("重新获取验证码");
                    btnVCode.setEnabled(true);
                })
                .subscribe();

    }

    private void registerWxApi() {
        if (iwxapi == null) {
            // Created once and kept, so later WeChat taps reuse the same instance.
            iwxapi = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wx_id), true);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops further ticks from touching btnVCode once the screen is destroyed.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        // Called before super.onDestroy, while editAccount is still bound.
        FixInputMethodMemory.fixFocusedViewLeak(this, editAccount);
        super.onDestroy();
    }
}
