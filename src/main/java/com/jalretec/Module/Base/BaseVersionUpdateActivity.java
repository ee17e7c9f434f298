/*
 * Runs the in-app update flow: buildConnect sends the installed version and channel to the status
 * endpoint, and the parsed reply decides whether showUpdateDialog appears. Accepting either opens
 * the store page when the url is empty or downloads the APK through startDownLoad, which builds a
 * progress dialog and installs the file once it completes. Installation may first detour through
 * request code 8 in onRequestPermissionsResult or code 9 in onActivityResult, and code 99 re-runs
 * the check after the store returns. SettingUtil's cancel flag is shared by these methods and
 * keeps non-forced prompts quiet once the user declines.
 */
package com.jalretec.Module.Base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.meituan.android.walle.WalleChannelReader;
import com.jalretec.Api.NormalApi;
import com.jalretec.Module.R;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.DialogUtil;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.FileUtil;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@SuppressLint("Registered")
public class BaseVersionUpdateActivity extends BaseActivity {
    /**
     * 下载弹窗
     */
    private MaterialDialog dialog = null;
    /**
     * 更新提示弹窗
     */
    private MaterialDialog updateDialog;
    /**
     * 下载进度条
     */
    private NumberProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The packaging channel is read on each creation and cached on disk under "channel" so
        // buildConnect can send it; a null result leaves any earlier cached value in place.
        final String channel = WalleChannelReader.getChannel(this.getApplicationContext());
        if (channel != null) {
            CacheDiskUtils.getInstance().put("channel", channel);
        }
    }

    @Override
    protected int layoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }

    /**
     * 展示更新弹窗
     */
    protected void showUpdateDialog(Map<String, Object> updateMap) {
        // updateMap must hold a Boolean "isForce" and non-null "url" and "desc", or unboxing and
        // toString throw here.
        boolean isForce = (boolean) updateMap.get("isForce");
        final String url = updateMap.get("url").toString();
        // Both buttons reach this one callback because showDownLoadNormalDialog registers it with
        // onAny; forced and optional prompts differ only in their text.
        showDownLoadNormalDialog("更新提示", (isForce ? "检测到有新版本,请更新后再使用APP" : "检测到有新版本,是否更新?") + "\n" + updateMap.get("desc").toString(), (dialog, which) -> {
            if (which == DialogAction.POSITIVE) {
                // An empty url means there is no direct download, so the app's store page is
                // opened instead; its return arrives as request code 99 and re-runs buildConnect.
                if (TextUtils.isEmpty(url)) {
                    try {
                        //检测是否有安装商店
                        Uri uri = Uri.parse("market://details?id=" + AppUtils.getAppPackageName()); //跳转到应用商店
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivityForResult(intent, 99);
                    } catch (Exception e) {
                        Util.showToastLong("您的手机没有安装Android应用市场");
                    }
                    return;
                }
                // On 4G the user must confirm a second time before downloading. The download
                // dialog is cancelable only for optional updates, hence !isForce.
                if (NetworkUtils.is4G()) {
                    DialogUtil.showNormalDialogPositive(this, "提示", "当前检测到是4G流量,是否继续更新?", (dialog1, which1) -> {
                        if (which1 == DialogAction.POSITIVE) {
                            startDownLoad(url, !isForce);
                        }
                    });
                } else {
                    startDownLoad(url, !isForce);
                }
            } else {
                // Declining a forced update closes every activity; declining an optional one sets
                // the cancel flag so buildConnect stops prompting for optional updates.
                if (isForce) {
                    ActivityUtils.finishAllActivities(true);
                } else {
                    SettingUtil.getInstance().setCancel(true);
                    DialogUtil.showNormalDialog(BaseVersionUpdateActivity.this, "提示", "如需更新请前往我的->设置->关于->版本号进行更新");
                }
            }
        });
    }

    /**
     * 开始下载
     */
    protected void startDownLoad(String url, boolean cancelable) {
        // Saves the APK as ysk_buyer.apk under the base storage path with the tag downloadApk,
        // which the dismiss listener uses to cancel it; installation later reads
        // FileUtil.getApkPath().
        AndroidNetworking.download(url,
                FileUtil.getBaseStoragePath(),
                "ysk_buyer.apk")
                .setTag("downloadApk")
                .setPriority(Priority.MEDIUM)
                .build()
                .setDownloadProgressListener((bytesDownloaded, totalBytes) -> {
                    // The dialog is built on the first progress callback, so the bar's max comes
                    // from the first totalBytes; later callbacks only move the bar. The int casts
                    // hold for files under about 2 GB.
                    if (dialog == null) {
                        dialog = new MaterialDialog.Builder(BaseVersionUpdateActivity.this)
                                .title("下载中...")
                                .cancelable(cancelable)
                                .customView(R.layout.dialog_progress_bar, false)
                                .show();
                        progressBar = (NumberProgressBar) dialog.findViewById(R.id.number_progress_bar);
                        progressBar.setMax((int) totalBytes);
                        // Any dismissal, by the user or by onError, clears the field so the next
                        // download builds a fresh dialog, cancels the request and resets the
                        // cancel flag.
                        dialog.setOnDismissListener(dialog -> {
                            BaseVersionUpdateActivity.this.dialog = null;
                            AndroidNetworking.cancel("downloadApk");
                            SettingUtil.getInstance().setCancel(false);
                        });
                    }
                    progressBar.setProgress((int) bytesDownloaded);
                })
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // From Android 8.0 (API 26) installing needs the unknown-sources grant;
                        // without it request code 8 is raised and onRequestPermissionsResult
                        // resumes the install.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (getPackageManager().canRequestPackageInstalls()) {
                                AppUtils.installApp(FileUtil.getApkPath());
                            } else {
                                ActivityCompat.requestPermissions(BaseVersionUpdateActivity.this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 8);
                            }
                        } else {
                            //兼容8.0以下的版本
                            AppUtils.installApp(FileUtil.getApkPath());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        SettingUtil.getInstance().setCancel(false);
                        Log.e("TAG", anError.getErrorBody() + anError.getErrorDetail());
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Util.showToastLong("下载失败,请稍后重试");
                        // For a forced update (cancelable false) the check runs again, so the
                        // forced prompt reappears; an optional update just ends here.
                        if (!cancelable) {
                            buildConnect();
                        }
                    }
                });
    }

    /**
     * 展示更新提示弹窗
     */
    private void showDownLoadNormalDialog(String title, String content, MaterialDialog.SingleButtonCallback ok) {
        // Only one prompt is kept at a time.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        updateDialog = new MaterialDialog.Builder(BaseVersionUpdateActivity.this)
                .cancelable(false)
                .title(title)
                .content(content)
                .contentColor(Color.parseColor("#171717"))
                .positiveColor(Color.parseColor("#1C84E3"))
                .positiveText("现在更新")
                .negativeColor(Color.parseColor("#1C84E3"))
                .negativeText("以后再说")
                .onAny(ok)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 8 comes from onDownloadComplete: a grant installs at once, while a denial or an
        // empty result opens the unknown-sources settings under code 9.
        if (requestCode == 8) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppUtils.installApp(FileUtil.getApkPath());
            } else {
                startInstallPermissionSettingActivity();
            }
        }
    }

    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        startActivityForResult(intent, 9);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 9 tries the install whatever the result code; code 99 re-checks after the store.
        if (requestCode == 9) { //如果是9调用安装
            AppUtils.installApp(FileUtil.getApkPath());
        } else if (requestCode == 99) {
            buildConnect();
        }
    }

    /**
     * 网络请求
     */
    @SuppressLint("CheckResult")
    protected void buildConnect() {
        // Request body: installed version code and name, the channel cached in onCreate (empty
        // string if none) and appType 1.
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
                    // A non-empty error string ends the check silently; exceptions from the
                    // request go to ExceptionUtil.
                    String errorMessage = JsonUtil.errorString(response);
                    if (errorMessage.length() > 0) {
                        return;
                    }
                    updateMap = JsonUtil.getAppUpdateInfo(response);
                    boolean update = (boolean) updateMap.get("update");
                    boolean isForce = (boolean) updateMap.get("isForce");
                    boolean isCancel = SettingUtil.getInstance().isCancel();
                    // isForce true prompts regardless of update or the cancel flag. With isForce
                    // false and update true, a prompt appears only while the cancel flag is false,
                    // so after "later" it stays quiet until a dismissed download or a download
                    // error resets the flag.
                    if (isForce) {
                        BaseVersionUpdateActivity.this.showUpdateDialog(updateMap);
                    } else {
                        if (update && !isCancel) {
                            BaseVersionUpdateActivity.this.showUpdateDialog(updateMap);
                        }
                    }

                }, ExceptionUtil::getExceptionInfo);
    }
}
