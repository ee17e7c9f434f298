/*
 * Screen where the user edits the nickname. initView fills the field with the cached nickname, and
 * the save button checks the text and sends it to the server. The new name is written to the
 * settings cache, a user-updated event is posted on RxBus and the IM profile is updated only when
 * the server reports no error. The screen stays open afterwards.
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

import com.jalretec.Api.NormalApi;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.RetrofitFactory;
import com.jalretec.RxBus;
import com.jalretec.Util.Constant;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.FixInputMethodMemory;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;
import com.jalretec.WyServer.business.uinfo.UserInfoHelper;

import java.util.HashMap;

public class ChangeNickname extends BaseActivity{

    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ed_nickname)
    AppCompatEditText edNickname;
    @BindView(R.id.btn_save)
    Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar is touched right after this call, so the views must already be bound by
        // then.
        super.onCreate(savedInstanceState);
        toolbar.setBackgroundColor(Color.WHITE);
        initToolBar(toolbar, false, "");
        txtTitle.setText("修改昵称");
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_nickname;
    }

    @Override
    protected void unRegisterButterKnife() {
        // Binds anew and unbinds at once, which nulls the view fields and detaches the two click
        // listeners.
        ButterKnife.bind(this).unbind();
    }

    @Override
    protected void initView() {
        //初始化昵称
        edNickname.setText(SettingUtil.getInstance().getNickName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FixInputMethodMemory.fixFocusedViewLeak(this, null);
    }

    @OnClick({R.id.txt_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                // Back only closes this screen; an unsaved nickname is not sent.
                finish();
                break;
            case R.id.btn_save:
                // The request is sent only when the text passes the nickname check.
                if (Util.checkLoginInputText(edNickname.getText().toString(), Constant.INPUT_NICKNAME)) {
                    changeNickname();
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void changeNickname() {
        // The nickname is added under the key name on top of the shared parameters and sent as a
        // JSON body.
        HashMap map = Util.getParams();
        map.put("name", edNickname.getText().toString());
        // The subscription is not kept, so the request is not cancelled when the screen closes.
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .usersPath(JsonUtil.getBody(map))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // A non-empty error string means the change was refused. Nothing local is
                    // updated and the field keeps the typed text.
                    if(JsonUtil.errorString(s).length() > 0) {
                        return;
                    }
                    // Once the server accepts the name, the toast is shown first. Then the cache,
                    // the RxBus listeners and the IM profile are updated in that order, each with
                    // the field's current text.
                    Util.showToastLong("修改昵称成功!");
                    //储存用户信息
                    SettingUtil.getInstance().setNickName(edNickname.getText().toString());
                    //通知用户信息已修改
                    RxBus.getInstance().post("RX_BUS_USER_STATUS", Constant.RX_BUS_USER_UPDATE_CODE);
                    //更新云信资料
                    UserInfoHelper.updateUserNickName(ChangeNickname.this, edNickname.getText().toString());
                }, ExceptionUtil::getExceptionInfo);
    }
}
