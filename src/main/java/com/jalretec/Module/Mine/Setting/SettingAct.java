package com.jalretec.Module.Mine.Setting;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalretec.CallBack.PresenterControl;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.RxBus;
import com.jalretec.Util.Constant;
import com.jalretec.Util.SettingUtil;

/**
 * 设置: links to change the password (ChangePassAct), re-bind the phone (BindPhoneAct), bind
 * WeChat to the account (a WeChat auth request with transaction "2", answered by WXEntryActivity)
 * and the version screen (关于, UpdateVersionAct), and logs out.
 */
public class SettingAct extends BaseActivity {
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_change_pass)
    RelativeLayout rlChangePass;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout rlBindPhone;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.rl_bind_weixin)
    RelativeLayout rlBindWeixin;
    @BindView(R.id.txt_weixin)
    TextView txtWeixin;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.txt_version)
    TextView txtVersion;
    @BindView(R.id.btn_login_out)
    Button btnLoginOut;

    private IWXAPI iwxapi;

    @Override
    protected int layoutId() {
        return R.layout.activity_setting;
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
        toolbar.setBackgroundColor(Color.WHITE);
        initToolBar(toolbar, false, "");
        txtTitle.setText("设置");
        txtVersion.setText("V" + AppUtils.getAppVersionName());
    }

    /**
     * The phone and the WeChat binding are read again on every return, since BindPhoneAct and
     * WXEntryActivity change them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        txtPhone.setText(SettingUtil.getInstance().getMobile());
        txtWeixin.setText(SettingUtil.getInstance().isBinding() ? "已绑定" : "未绑定");
    }

    @OnClick({R.id.txt_back, R.id.rl_change_pass, R.id.rl_bind_phone, R.id.rl_bind_weixin, R.id.rl_version, R.id.btn_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.rl_change_pass:
                ActivityUtils.startActivity(ChangePassAct.class);
                break;
            case R.id.rl_bind_phone:
                ActivityUtils.startActivity(BindPhoneAct.class);
                break;
            case R.id.rl_bind_weixin:
                // An account already bound sends no request.
                if (!SettingUtil.getInstance().isBinding()) {
                    registerWxApi();
                    PresenterControl.loginToWeixin(iwxapi, "2");
                }
                break;
            case R.id.rl_version:
                ActivityUtils.startActivity(UpdateVersionAct.class);
                break;
            case R.id.btn_login_out:
                loginOut();
                break;
        }
    }

    private void registerWxApi() {
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wx_id), true);
        }
    }

    /**
     * Logs out as the other logouts do: the cache is cleared, the IM logs out and MainActivity
     * hears status 3, then this screen closes.
     */
    private void loginOut() {
        SettingUtil.getInstance().clearSettingCache();
        SettingUtil.getInstance().setFromSettingLoginOut(true);
        // 云信退出登录
        NIMClient.getService(AuthService.class).logout();
        RxBus.getInstance().post("RX_BUS_USER_STATUS", Constant.RX_BUS_USER_LOGED_OUT_CODE);
        finish();
    }
}
