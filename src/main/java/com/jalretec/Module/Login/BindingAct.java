/*
 * Links a WeChat account to a phone number and signs the user in. parseIntent takes the WeChat
 * user from the "data" extra, and initView enables the login button only while both the phone
 * field and the code field hold text. Tapping the code button, throttled to once a second, sends
 * the phone number to wxBindingCode; on success the button is locked and countDown runs a
 * 60-second label. The login button sends the WeChat tokens, profile, phone and code to
 * bindingAppByWx. On success it marks the user logged in, posts a login event and returns to
 * MainActivity. The countdown handle is shared with onDestroy, which stops it.
 */
package com.jalretec.Module.Login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jalretec.Bean.UserInfo.WxUser;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.CallBack.PresenterControl;
import com.jalretec.MainActivity;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.RxBus;
import com.jalretec.Util.Constant;
import com.jalretec.Util.FixInputMethodMemory;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class BindingAct extends BaseActivity {

    private static final String TAG = "ForgetPassAct";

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
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * Handle of the running countdown. Each countDown call replaces it, and onDestroy disposes it
     * so that no tick touches the button after the screen is gone.
     */
    io.reactivex.disposables.Disposable mdDisposable;
    /**
     * Filled by parseIntent from the "data" extra; stays null if that extra is absent.
     */
    private WxUser wxUser;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // throttleFirst passes the first tap and drops any further taps in the next second, so a
        // double tap asks for one code. The request goes out only when Util.checkLoginInputText
        // accepts the phone text.
        RxView.clicks(btnVCode).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    if (Util.checkLoginInputText(edPhoneNum.getText().toString(), Constant.INPUT_PHONENUM)) {
                        // The base parameters from Util.getParams get the phone number added under
                        // "mobile".
                        HashMap<String, Object> params = Util.getParams();
                        params.put("mobile", edPhoneNum.getText().toString());
                        PresenterControl.wxBindingCode(params, new ObjectCallBack() {
                            @Override
                            public void onFailure(String msg) {

                            }

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onSuccess(Object o) {
                                // On success the button is locked and the countdown starts.
                                // Failure and error leave it enabled so the user can ask again.
                                // An answer that comes after the screen is gone starts nothing.
                                if (isDestroyed()) return;
                                btnVCode.setEnabled(false);
                                countDown(60);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }

                }
        );
        // parseIntent runs here in onCreate, before any login tap can read wxUser.
        parseIntent();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_binding;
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
    protected void initView() {
        // The code button starts with its request label; doOnComplete in countDown later switches
        // it to the retry label.
        btnVCode.setText("获取验证码");
        edPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the phone field's new text, so the button turns green and enabled only when
                // both fields are non-empty. For example, phone "138" with an empty code leaves it
                // grey and disabled.
                if (TextUtils.isEmpty(editVCode.getText().toString()) || TextUtils.isEmpty(s.toString())) {
                    btnLogin.setBackgroundResource(R.drawable.btn_fill_gray_bg);
                    btnLogin.setEnabled(false);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.btn_fill_green_bg);
                    btnLogin.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable num) {
            }
        });
        editVCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the phone watcher: here s is the code text and the phone field is read
                // directly. Whichever field changes, both are checked.
                if (TextUtils.isEmpty(edPhoneNum.getText().toString()) || TextUtils.isEmpty(s.toString())) {
                    btnLogin.setBackgroundResource(R.drawable.btn_fill_gray_bg);
                    btnLogin.setEnabled(false);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.btn_fill_green_bg);
                    btnLogin.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable num) {
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void countDown(long time) {
        // The button label is time minus each emitted value. The last callback restores the label
        // and re-enables the button that onSuccess disabled. The handle is kept so onDestroy can
        // stop the updates. An earlier countdown is stopped first, so only one runs.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        // intervalRange(0, 61, 0, 1 s) emits 0 through 60, the first value at once. With time 60
        // the label runs 60s, 59s … 0s, showing 0s about 60 seconds in, and then completes. Values
        // are observed on the main thread because they set the button text.
        mdDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Long>) aLong -> btnVCode.setText(time - aLong + "s"))
                .doOnComplete(() -> {
                    btnVCode.setText("重新获取验证码");
                    btnVCode.setEnabled(true);
                })
                .subscribe();
    }

    @OnClick({R.id.txt_back, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.btn_login:
                // Both fields are checked again with Util.checkLoginInputText: the button's
                // enabled state only means the fields are non-empty, not that their contents pass
                // these checks.
                if (Util.checkLoginInputText(edPhoneNum.getText().toString(), Constant.INPUT_PHONENUM)
                        && Util.checkLoginInputText(editVCode.getText().toString(), Constant.INPUT_VCODE)) {
                    // Request body: WeChat identifiers, tokens, nickname and avatar from wxUser,
                    // plus the typed phone and code. The button stays disabled and the dialog
                    // shown until a callback runs.
                    HashMap hashMap = new HashMap();
                    if (wxUser != null) {
                        hashMap.put("unionid", wxUser.getData().getUnionid());
                        hashMap.put("openid", wxUser.getData().getOpenid());
                        hashMap.put("access_token", wxUser.getData().getAccess_token());
                        hashMap.put("refresh_token", wxUser.getData().getRefresh_token());
                        hashMap.put("mobile", edPhoneNum.getText().toString());
                        hashMap.put("code", editVCode.getText().toString());
                        hashMap.put("nickname", wxUser.getData().getNickname());
                        hashMap.put("headimgurl", wxUser.getData().getHeadimgurl());
                        showLoadingDialog(true);
                        btnLogin.setEnabled(false);
                    }

                    // btnLogin and loadingDialog are handed to the presenter along with the
                    // callback. The failure, error and success paths each re-enable the button and
                    // close the dialog themselves.
                    PresenterControl.bindingAppByWx(hashMap, btnLogin, loadingDialog, new ObjectCallBack() {
                        @Override
                        public void onFailure(String msg) {
                            Util.showToastLong("登录失败!");
                            btnLogin.setEnabled(true);
                            dismissDialog();
                        }

                        @Override
                        public void onError() {
                            Util.showToastLong("登录失败!");
                            btnLogin.setEnabled(true);
                            dismissDialog();
                        }

                        @Override
                        public void onSuccess(Object o) {
                            Util.showToastLong("登录成功!");
                            // The logged-in flag is stored before the bus event and the navigation
                            // that follow.
                            SettingUtil.getInstance().setLogedyet(true);
                            btnLogin.setEnabled(true);
                            dismissDialog();
                            RxBus.getInstance().post("RX_BUS_USER_STATUS", Constant.RX_BUS_USER_LOGEDIN_CODE);
                            // finishToActivity closes every activity above MainActivity, keeps
                            // MainActivity itself open, and plays the finish animation.
                            ActivityUtils.finishToActivity(MainActivity.class,false,true);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 解析传递过来的数据
     */
    private void parseIntent() {
        if (getIntent().hasExtra("data")) {
            // The extra must hold a WxUser; any other Serializable type fails this cast with a
            // ClassCastException.
            wxUser = (WxUser) getIntent().getSerializableExtra("data");
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onDestroy() {
        // Stopping the countdown before super.onDestroy keeps ticks from writing to btnVCode once
        // the screen is torn down.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        super.onDestroy();
        //解决输入法引起的内存泄露
        FixInputMethodMemory.fixFocusedViewLeak(this, edPhoneNum);
    }
}
