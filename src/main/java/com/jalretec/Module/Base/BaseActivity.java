/*
 * Base activity: onCreate sets the layout, lets the subclass bind views and build its UI, and then
 * wraps the content in a LoadSir load service whose retry calls doRefresh. It also supplies a
 * toolbar whose up button goes through a back handler that pops fragments first. RxBus register
 * and unregister pairs keep the returned Observable in a field, and the loading dialog is closed
 * in onDestroy.
 */
package com.jalretec.Module.Base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.jalretec.App.BaseApplication;
import com.jalretec.RxBus;
import com.jalretec.Util.DialogUtil;
import com.jalretec.Util.LoadServiceUtil;
import com.jalretec.Util.PermissionUtil;
import com.jalretec.Util.StatusBarUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends RxAppCompatActivity {
    private static final String TAG = "BaseActivity";

    /**
     * Observable for listen
     */
    protected Observable<Integer> observable;
    protected Observable<?> observableObj;

    private Observer<List<OnlineClient>> listObserver;

    /**
     * 缺省页面展示工具loadService
     */
    protected LoadService loadService;

    protected Map<String, Object> updateMap;

    /**
     * 加载dialog
     */
    protected Dialog loadingDialog;

    /**
     * ButterKnife View
     */
    protected abstract void butterKnife();

    protected abstract void initView();

    protected abstract int layoutId();

    protected abstract void unRegisterButterKnife();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoadSir loadSir = LoadServiceUtil.loadSir();

        makeStatusBarTransparent();
        // The layout must be set before butterKnife and initView run, because both work on its
        // views.
        setContentView(layoutId());

        butterKnife();
        initView();

        // A subclass may set its own loadService in initView; only if it is still null is a
        // default one registered on this activity.
        if (loadService == null) {
            loadService = loadSir.register(this, v -> {
                doRefresh();
            });
        }

        loadService.showSuccess();
    }


    public BaseApplication getBaseApplication() {
        return ((BaseApplication) getApplication());
    }


    protected void makeStatusBarTransparent() {
        StatusBarUtils.setColorNoTranslucent(this, 0);
    }

    /**
     * Empty by default; subclasses override it to reload when the load service's retry is
     * triggered.
     */
    protected void doRefresh() {
    }


    /**
     * initToolBar
     *
     * @param scheduleToolbar
     * @param isupenable
     * @param title
     */
    protected void initToolBar(Toolbar scheduleToolbar, boolean isupenable, String title) {
        scheduleToolbar.setTitle(title);
        setSupportActionBar(scheduleToolbar);
        // getSupportActionBar returns the toolbar installed on the line above, so whether the up
        // arrow shows follows isupenable.
        getSupportActionBar().setDisplayHomeAsUpEnabled(isupenable);
        setTitle("");
    }

    //指定toolbar页面跳转 退出
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow goes through onBackPressed, so a fragment is popped before the activity
            // closes; super still receives the item.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 退出fragment用
     */
    @Override
    public void onBackPressed() {
        // With no back stack entries the activity handles back normally; otherwise only the top
        // fragment transaction is undone.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    protected void registerRxBusInt(Object subscriber) {
        // The returned Observable is kept so unRegisterRxBusInt can hand the same one back;
        // calling register again overwrites it, so only the latest is passed to unregister.
        observable = RxBus.getInstance().register(subscriber);
    }

    protected void unRegisterRxBusInt(Object subscriber) {
        RxBus.getInstance().unregister(subscriber, observable);
    }

    protected void registerRxBus(Object subscriber) {
        // Stored in observableObj rather than observable, so this registration and the one above
        // can be held at the same time.
        observableObj = RxBus.getInstance().register(subscriber);
    }

    protected void unRegisterRxBus(Object subscriber) {
        RxBus.getInstance().unregister(subscriber, observableObj);
    }

    /**
     * 检查SD卡
     */
    protected void checkSdCard() {
        PermissionUtil.hasSDCard();
    }

    /**
     * 显示加载dialog
     */
    public void showLoadingDialog(boolean show) {
        // Each call replaces the stored dialog with the one DialogUtil returns, so dismissDialog
        // only reaches the most recent one.
        loadingDialog = DialogUtil.showLoadingDialog(this, "请稍后...", show);
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Views are unbound and any visible dialog dismissed before the superclass tears the
        // activity down.
        unRegisterButterKnife();
        dismissDialog();
        super.onDestroy();
    }

}
