/*
 * Screen where the signed-in user changes the password. The eye toggle switches all three password
 * fields between masked and plain text at once. Save checks the old password and the two new
 * entries, then sends the old password and the confirmation entry. On a server success the cached
 * settings are cleared, the IM session logs out and a logged-out event is posted on RxBus. The app
 * then returns to MainActivity and opens LoginAct, so the user signs in again with the new
 * password.
 */
package com.jalretec.Module.Mine.Setting;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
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

import java.util.HashMap;

/**
 * 修改密码界面
 */
public class ChangePassAct extends BaseActivity {

    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ed_old_pass)
    AppCompatEditText edOldPass;
    @BindView(R.id.txt_eyes)
    TextView txtEyes;
    @BindView(R.id.ed_new_pass)
    AppCompatEditText edNewPass;
    @BindView(R.id.ed_new_pass_accept)
    AppCompatEditText edNewPassAccept;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Toggle state for the eye button, false at start. The first tap takes the else branch, masks
     * the fields and sets it true. The next tap shows plain text and sets it false again.
     */
    private boolean showPassword = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        toolbar.setBackgroundColor(Color.WHITE);
        initToolBar(toolbar, false, "");
        txtTitle.setText("修改密码");
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_change_pass;
    }

    @Override
    protected void onDestroy() {
        // Unbinding here, before super.onDestroy, clears the view fields and click listeners ahead
        // of the base class's own cleanup.
        ButterKnife.bind(this).unbind();
        super.onDestroy();
    }

    @OnClick({R.id.txt_back, R.id.txt_eyes, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.txt_eyes:
                // Both branches treat the three fields alike, so they always share one display
                // mode.
                if (showPassword) {
                    txtEyes.setBackgroundResource(R.mipmap.open_eyes);
                    edOldPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Swapping the transformation method moves the caret, so each field's caret is
                    // put back at the end of its text.
                    edOldPass.setSelection(edOldPass.getText().toString().length());
                    edNewPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edNewPass.setSelection(edNewPass.getText().toString().length());
                    edNewPassAccept.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edNewPassAccept.setSelection(edNewPassAccept.getText().toString().length());
                    // Flipping the flag in each branch makes the next tap take the other branch.
                    showPassword = !showPassword;
                } else {
                    txtEyes.setBackgroundResource(R.mipmap.login_close_eyes);
                    edOldPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edOldPass.setSelection(edOldPass.getText().toString().length());
                    edNewPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edNewPass.setSelection(edNewPass.getText().toString().length());
                    edNewPassAccept.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edNewPassAccept.setSelection(edNewPassAccept.getText().toString().length());
                    showPassword = !showPassword;
                }
                break;
            case R.id.btn_save:
                // The old password gets its own check, and checkNewPassInput compares the two new
                // entries. Both must pass before anything is sent.
                if (Util.checkLoginInputText(edOldPass.getText().toString(), Constant.INPUT_OLD_PASS)
                    && Util.checkNewPassInput(edNewPass.getText().toString(), edNewPassAccept.getText().toString())) {
                    changePass();
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void changePass() {
        // The confirmation entry is sent as the new password, and the old password goes under
        // old_password. Both go to the same user endpoint that ChangeNickname uses for the name.
        HashMap map = Util.getParams();
        map.put("password", edNewPassAccept.getText().toString());
        map.put("old_password", edOldPass.getText().toString());
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .usersPath(JsonUtil.getBody(map))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(s -> {
                // On a server error nothing is cleared and the user stays on this screen with the
                // typed entries.
                if(JsonUtil.errorString(s).length() > 0) {
                    return;
                }
                Util.showToastLong("修改密码成功!");
                // The session is ended only after the server confirms, in the same order as after
                // binding a new phone: cache, IM logout, RxBus event, then navigation.
                SettingUtil.getInstance().clearSettingCache();
                // 云信退出登录
                NIMClient.getService(AuthService.class).logout();
                RxBus.getInstance().post("RX_BUS_USER_STATUS", Constant.RX_BUS_USER_LOGED_OUT_CODE);
                // Keeps MainActivity, finishes the activities above it, then opens LoginAct on
                // top.
                ActivityUtils.finishToActivity(MainActivity.class, false, true);
                ActivityUtils.startActivity(LoginAct.class);
            }, e -> ExceptionUtil.getExceptionInfo(e));
    }
}
