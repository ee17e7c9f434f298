package com.jalretec.Module.Mine.Setting;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.jalretec.Api.NormalApi;
import com.jalretec.Module.Base.BaseVersionUpdateActivity;
import com.jalretec.Module.R;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 关于: the installed version, and the result of asking the server for a newer one (the same
 * getAppStatus request as BaseVersionUpdateActivity's check). With an update the new version, its
 * description and the update button show; the button opens the update dialog of
 * BaseVersionUpdateActivity, which downloads and installs it.
 */
public class UpdateVersionAct extends BaseVersionUpdateActivity {
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_current_version)
    TextView txtCurrentVersion;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.txt_is_new)
    TextView txtIsNew;
    @BindView(R.id.txt_update_info)
    TextView txtUpdateInfo;
    @BindView(R.id.txt_update_title)
    TextView txtUpdateTitle;

    @Override
    protected int layoutId() {
        return R.layout.activity_update_version;
    }

    @Override
    protected void initView() {
        toolbar.setBackgroundColor(Color.WHITE);
        initToolBar(toolbar, false, "");
        txtTitle.setText("关于");
        txtCurrentVersion.setText("版本号 V" + AppUtils.getAppVersionName());
        txtIsNew.setText("正在检查更新...");
        showUpdateInfo(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildConnect();
    }

    /**
     * Asks for the newest version as BaseVersionUpdateActivity does, but shows the answer on this
     * screen, whether or not there is an update, instead of only opening the dialog.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void buildConnect() {
        Map<String, Object> map = new HashMap<>();
        map.put("version", AppUtils.getAppVersionCode());
        map.put("versionName", AppUtils.getAppVersionName());
        map.put("channel", CacheDiskUtils.getInstance().getString("channel", ""));
        map.put("appType", 1);
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .getAppStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (txtIsNew == null) {
                        return;
                    }
                    if (JsonUtil.errorString(response).length() > 0) {
                        txtIsNew.setText("检查更新失败");
                        return;
                    }
                    updateMap = JsonUtil.getAppUpdateInfo(response);
                    if (Boolean.TRUE.equals(updateMap.get("update"))) {
                        txtIsNew.setText("发现新版本 V" + updateMap.get("versionName"));
                        txtUpdateTitle.setText("更新内容");
                        txtUpdateInfo.setText(String.valueOf(updateMap.get("desc")));
                        showUpdateInfo(true);
                    } else {
                        txtIsNew.setText("当前已是最新版本");
                        showUpdateInfo(false);
                    }
                }, throwable -> {
                    if (txtIsNew != null) {
                        txtIsNew.setText("检查更新失败");
                    }
                    ExceptionUtil.getExceptionInfo(throwable);
                });
    }

    private void showUpdateInfo(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        txtUpdateTitle.setVisibility(visibility);
        txtUpdateInfo.setVisibility(visibility);
        btnUpdate.setVisibility(visibility);
    }

    @OnClick({R.id.txt_back, R.id.btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.btn_update:
                // The button shows only after an answer with an update, so updateMap is set.
                showUpdateDialog(updateMap);
                break;
        }
    }
}
