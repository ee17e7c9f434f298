/*
 * Receives WeChat SDK callbacks for login authorization and sharing. A successful authorization
 * stores the returned code and shows a loading dialog. Depending on the response's transaction, it
 * then either binds the account to WeChat or logs in with that code. Each outcome dismisses the
 * dialog, shows a toast where set, and closes this activity or returns to MainActivity. A share
 * response just closes the activity.
 */
package com.jalretec.Module.wxapi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.CallBack.PresenterControl;
import com.jalretec.MainActivity;
import com.jalretec.Module.R;
import com.jalretec.RxBus;
import com.jalretec.Util.Constant;
import com.jalretec.Util.DialogUtil;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;

public class WXEntryActivity extends RxAppCompatActivity implements IWXAPIEventHandler {

    /**
     * Compared with baseResp.getType() in onResp; any other type is only logged.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    private IWXAPI api;
    protected Dialog loadingDialog;

    /**
     * Each call replaces loadingDialog, so dismissDialog reaches only the most recent dialog.
     */
    public void showLoadingDialog(boolean can) {
        loadingDialog = DialogUtil.showLoadingDialog(this, "请稍后...", can);
    }

    public void dismissDialog() {
        // The null check makes dismissing harmless when no dialog has been created.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wx_id), false);
        // handleIntent reads the SDK data in the launching Intent and calls onReq or onResp on
        // this handler. An exception here is printed, and the activity stays open with no
        // callback.
        try {
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest Intent when the activity is reused rather
        // than recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("TAG", "onReq " + baseReq.getType());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("TAG", "onResp " + baseResp.getType());
        switch (baseResp.getType()) {
            case RETURN_MSG_TYPE_LOGIN:
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    // The code is saved before branching, so both the bind and the login paths can
                    // find it in SettingUtil as well as receiving it directly.
                    String wxCode = ((SendAuth.Resp) baseResp).code;
                    SettingUtil.getInstance().setWxCode(wxCode);
                    showLoadingDialog(true);
                    // transaction "2" marks a binding request rather than a login
                    if (baseResp.transaction.equals("2")) {
                        PresenterControl.bindingAppByWxWhenLogin(wxCode, new ObjectCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                dismissDialog();
                                Util.showToastLong("绑定成功!");
                                // Binding success records the bound state. The failure path closes
                                // without a toast, unlike onError.
                                SettingUtil.getInstance().setBinding(true);
                                finish();
                            }

                            @Override
                            public void onFailure(String message) {
                                dismissDialog();
                                finish();
                            }

                            @Override
                            public void onError() {
                                dismissDialog();
                                Util.showToastLong("绑定失败!");
                                finish();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                        // Returning here keeps a binding response from also running the login
                        // below.
                        return;
                    }
                    PresenterControl.loginAppByWx(this, wxCode, null, null, new ObjectCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            SettingUtil.getInstance().setLogedyet(true);
                            dismissDialog();
                            Util.showToastLong("登录成功!");
                            // Subscribers of the user-status and shop tags are notified before
                            // navigation, while this activity still exists.
                            RxBus.getInstance().post("RX_BUS_USER_STATUS", Constant.RX_BUS_USER_LOGEDIN_CODE);
                            RxBus.getInstance().post("RX_BUS_SHOP", 1);
                            // Finishes every activity above MainActivity and keeps MainActivity
                            // itself, which also closes this one.
                            ActivityUtils.finishToActivity(MainActivity.class, false, true);
                        }

                        @Override
                        public void onFailure(String message) {
                            dismissDialog();
                            Util.showToastLong("登录失败!");
                            finish();
                        }

                        @Override
                        public void onError() {
                            dismissDialog();
                            Util.showToastLong("登录失败!");
                            finish();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                } else {
                    // Any non-OK error code on a login response ends with a toast and closes the
                    // activity.
                    Util.showToastLong("授权失败");
                    finish();
                }
                break;
            case RETURN_MSG_TYPE_SHARE:
                finish();
                break;
            default:
                break;
        }
    }
}
