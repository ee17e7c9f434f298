/*
 * Shows an order's pickup code as a QR image and as text, then polls the server for the code's
 * status. A one-second interval of up to 36000 ticks drives the polling and calls buildConnect on
 * every fifth tick. When the server reports status 0, the code is hidden, the trade order list is
 * told to reload if TradeOrderActivity is in the back stack, and the interval is disposed. If the
 * interval runs to its end, the activity finishes itself; the interval is also disposed in
 * onDestroy.
 */
package com.jalretec.Module.Mine.Order;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.CallBack.PresenterControl;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.RxBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 提货码
 */
@SuppressLint("SetTextI18n")
public class OrderCodeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_qr_code)
    ImageView imgQrCode;
    @BindView(R.id.txt_order_code)
    TextView txtOrderCode;
    @BindView(R.id.txt_take_code)
    TextView txtTakeCode;
    @BindView(R.id.txt_code_status)
    TextView txt_code_status;

    private String orderCode;
    private String takeCode;
    private Bitmap bitmapCode;

    /**
     * Id of the pickup code whose status is polled; -1 when the launching intent has no "id"
     * extra.
     */
    private int id;

    /**
     * Makes only the first poll show the loading dialog, so later polls run without it.
     */
    private boolean isFirstEnter = true;

    @Override
    protected int layoutId() {
        return R.layout.activity_take_code;
    }

    @Override
    protected void initView() {
        txtTitle.setText("查看提货码");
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar(toolbar, false, "");
        orderCode = getIntent().getStringExtra("orderCode");
        takeCode = getIntent().getStringExtra("takeCode");
        id = getIntent().getIntExtra("id", -1);
        txtOrderCode.setText("订单编号:" + orderCode);
        // The QR image is a 390 pt square converted to pixels for this screen, with no logo in the
        // middle.
        bitmapCode = CodeUtils.createImage(takeCode, AutoSizeUtils.pt2px(this, 390), AutoSizeUtils.pt2px(this, 390), null);
        imgQrCode.setImageBitmap(bitmapCode);
        txtTakeCode.setText(takeCode);
        countDown();
    }

    @OnClick(R.id.txt_back)
    public void onViewClicked() {
        finish();
    }

    private void buildConnect() {
        if (isFirstEnter) {
            showLoadingDialog(true);
            isFirstEnter = false;
        }
        PresenterControl.getTakeCodeStatus(id, new ObjectCallBack() {
            @Override
            public void onSuccess(Object result) {
                // The result is expected to be a boxed int. Any value other than 0 leaves the
                // screen unchanged until the next poll.
                int code = (int) result;
                if (code == 0) {
                    txt_code_status.setText("提货码已被确认");
                    imgQrCode.setVisibility(View.GONE);
                    txtTakeCode.setVisibility(View.GONE);
                    if (ActivityUtils.isActivityExistsInStack(TradeOrderActivity.class))
                        RxBus.getInstance().post("RX_BUS_UPDATE_ORDER_LIST", 1);
                    // Disposing stops further polls and also prevents doOnComplete from running,
                    // so the screen stays open showing the confirmed status.
                    if (mdDisposable != null)
                        mdDisposable.dispose();
                }
            }

            @Override
            public void onComplete() {
                // Runs after every poll, but a dialog is only shown on the first one.
                dismissDialog();
            }

            @Override
            public void onFailure(String result) {
            }

            @Override
            public void onError() {
            }
        });

    }

    /**
     * Subscription of the polling interval. It is set in countDown and disposed when the code is
     * confirmed or the activity is destroyed.
     */
    private Disposable mdDisposable;

    public void countDown() {
        //倒计时 间隔1秒 持续10小时
        mdDisposable = Observable.intervalRange(0, 36000, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    //每5秒查询一次
                    Log.e("TAG","当前:"+aLong);
                    // Ticks run from 0 to 35999, so polls fire at 0, 5, 10 and so on up to 35995
                    // seconds, 7200 in all. The first poll runs at once, since the initial delay
                    // is 0.
                    if (aLong % 5 == 0) {
                        buildConnect();
                    }
                }).doOnComplete(this::finish).subscribe();

    }

    @Override
    protected void onDestroy() {
        // Stops the interval so no poll or finish call runs after the activity is gone.
        if (mdDisposable != null) mdDisposable.dispose();
        super.onDestroy();
    }
}
