/*
 * Lets the user pick one of three sex options and saves the choice to the server. onCreate gives
 * each row a throttled click stream. A tap shows only that row's check text, sets the shared sex
 * field and calls changeSex. changeSex sends the field with the common request parameters; if the
 * reply has no error string, it stores the value locally and closes the screen. When the screen
 * opens, initView marks the row that matches the stored label.
 */
package com.jalretec.Module.Mine.Setting;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.jalretec.Api.NormalApi;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ChangeSexAct extends BaseActivity {

    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_secrecy)
    TextView txtSecrecy;
    @BindView(R.id.rl_secrecy)
    RelativeLayout rlSecrecy;
    @BindView(R.id.txt_man)
    TextView txtMan;
    @BindView(R.id.rl_man)
    RelativeLayout rlMan;
    @BindView(R.id.txt_woman)
    TextView txtWoman;
    @BindView(R.id.rl_woman)
    RelativeLayout rlWoman;
    /**
     * Shared between the row handlers and changeSex: each handler writes it just before calling
     * changeSex, and the success callback reads it again when storing the value locally.
     */
    private int sex;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        toolbar.setBackgroundColor(Color.WHITE);
        initToolBar(toolbar, false, "");
        txtTitle.setText("性别");

        // throttleFirst passes the first tap and drops later taps on the same row for two seconds,
        // so taps at 0 s, 1 s and 2.5 s send two requests, at 0 s and 2.5 s; each row has its own
        // throttle, so taps on different rows do not block each other.
        RxView.clicks(rlSecrecy)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The check text changes before the request is sent, so the new choice shows
                    // while the server call is still running.
                    txtSecrecy.setVisibility(View.VISIBLE);
                    txtMan.setVisibility(View.GONE);
                    txtWoman.setVisibility(View.GONE);
                    //2保密,1男,0女
                    sex = 2;
                    changeSex();
                });

        RxView.clicks(rlMan)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    txtMan.setVisibility(View.VISIBLE);
                    txtSecrecy.setVisibility(View.GONE);
                    txtWoman.setVisibility(View.GONE);
                    //2保密,1男,0女
                    sex = 1;
                    changeSex();
                });

        RxView.clicks(rlWoman)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    txtWoman.setVisibility(View.VISIBLE);
                    txtSecrecy.setVisibility(View.GONE);
                    txtMan.setVisibility(View.GONE);
                    //2保密,1男,0女
                    sex = 0;
                    changeSex();
                });

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_sex;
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
        // The three checks are independent; a stored label that matches none of 女, 男 or 保密 leaves
        // the layout's default visibilities as they are.
        if (SettingUtil.getInstance().getSex().equals("女")) {
            txtWoman.setVisibility(View.VISIBLE);
            txtSecrecy.setVisibility(View.GONE);
            txtMan.setVisibility(View.GONE);
        }
        if (SettingUtil.getInstance().getSex().equals("男")) {
            txtMan.setVisibility(View.VISIBLE);
            txtSecrecy.setVisibility(View.GONE);
            txtWoman.setVisibility(View.GONE);
        }
        if (SettingUtil.getInstance().getSex().equals("保密")) {
            txtSecrecy.setVisibility(View.VISIBLE);
            txtMan.setVisibility(View.GONE);
            txtWoman.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.txt_back)
    public void onViewClicked(View view) {
        finish();
    }

    @SuppressLint("CheckResult")
    private void changeSex() {
        // Starts from the common parameter map and adds the sex code; JsonUtil.getBody then turns
        // the map into the request body.
        HashMap<String, Object> map = Util.getParams();
        //2保密,1男,0女
        map.put("sex", sex);
        // The call runs on the io scheduler and results come back on the main thread, so the toast
        // and finish() act on the UI thread.
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .usersPath(JsonUtil.getBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // A non-empty error string ends the handler without a toast, leaving the
                    // screen open and the stored sex unchanged.
                    if (JsonUtil.errorString(s).length() > 0) {
                        //错误
                        return;
                    }
                    Util.showToastLong("修改性别成功!");
                    // Local storage is updated only after the server accepts the change; finish()
                    // then returns to the previous screen.
                    SettingUtil.getInstance().setSex(sex);
                    finish();
                }, throwable -> ExceptionUtil.getExceptionInfo(throwable));
    }

}
