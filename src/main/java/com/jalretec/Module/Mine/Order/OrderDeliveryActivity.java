/*
 * Screen for shipping an order. The user enters or scans a tracking number, picks a courier from
 * ExpressListActivity, and submits both with the order id passed in the launching intent. Scanning
 * starts CaptureActivity for a result, asking for camera permission first when needed.
 * onActivityResult copies the scanned text into the edit box or stores the chosen courier's name
 * and id. delivery checks both inputs and posts them through NormalApi on an IO thread; on a
 * success response it shows a toast, notifies any open AfterSaleListAct through RxBus and
 * finishes.
 */
package com.jalretec.Module.Mine.Order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.jalretec.Api.NormalApi;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.Mine.Sale.AfterSaleListAct;
import com.jalretec.Module.R;
import com.jalretec.RetrofitFactory;
import com.jalretec.RxBus;
import com.jalretec.Util.Constant;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.Util;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderDeliveryActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView m_tv_title;
    @BindView(R.id.iv_scan)
    ImageView m_iv_scan;
    @BindView(R.id.rl_express)
    RelativeLayout m_rl_express;
    @BindView(R.id.et_qrcode)
    EditText m_et_qrcode;
    @BindView(R.id.tv_express)
    TextView m_tv_express;
    @BindView(R.id.iv_back)
    ImageView m_iv_back;
    @BindView(R.id.tv_order_delivery)
    TextView m_tv_order_delivery;
    private String TAG = OrderDeliveryActivity.class.getSimpleName();
    /**
     * Request code for the scanner; every other request code reaching onActivityResult is treated
     * as the courier picker's.
     */
    private int REQUEST_CODE = 0X000000;
    /**
     * Order id from the intent extra "id"; -1 means none was passed.
     */
    private int id = -1;
    private String deliveryName;
    /**
     * Stays -1 until a courier is picked, and delivery refuses to submit while it is -1.
     */
    private int deliveryId = -1;

    @Override
    protected int layoutId() {
        return R.layout.activity_orderdelivery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("id", -1);
        // Without an id the activity returns before binding views or attaching any listeners.
        if (id == -1) return;
        ButterKnife.bind(this);
        initTab();
        findViewById(R.id.iv_back).setOnClickListener(this);
        m_tv_title.setText("订单发货");

        m_rl_express.setOnClickListener(this);
        m_iv_scan.setOnClickListener(this);
        m_iv_back.setOnClickListener(this);
        m_tv_order_delivery.setOnClickListener(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }

    private void initTab() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                // If the camera permission is already granted the scanner opens at once; otherwise
                // it opens only from the onGranted callback, and a denial does nothing.
                if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                } else
                    PermissionUtils.permission(Manifest.permission.CAMERA)
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    Intent intent = new Intent(OrderDeliveryActivity.this, CaptureActivity.class);
                                    startActivityForResult(intent, REQUEST_CODE);
                                }

                                @Override
                                public void onDenied() {

                                }
                            })
                            .request();
                break;
            case R.id.rl_express:
                Intent intent = new Intent(this, ExpressListActivity.class);
                // 256 is the request code for the courier list; onActivityResult reaches the
                // courier branch only because this differs from REQUEST_CODE.
                startActivityForResult(intent, 256);
                break;
            case R.id.tv_order_delivery:
                delivery();
                break;

        }
    }

    @SuppressLint("CheckResult")
    private void delivery() {
        // Both checks run before any request: an empty tracking number or a courier not yet chosen
        // shows a toast and returns.
        if (Util.isEmptyStr(m_et_qrcode.getText().toString())) {
            Util.showToastLong("物流单号不能为空");
            return;
        }
        if (deliveryId == -1) {
            Util.showToastLong("请选择物流公司");
            return;
        }
        // The body carries the order id, the tracking text and the courier name; deliveryId serves
        // only the check above and is not sent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("deliverCode", m_et_qrcode.getText().toString());
        map.put("deliverName", deliveryName);
        RetrofitFactory.getRetrofit().create(NormalApi.class).tradeAfterMarketDeliver(JsonUtil.getBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((s) -> {
                    // A non-empty error string from JsonUtil means failure, and the screen stays
                    // open with no further handling here; an empty one counts as success.
                    if (JsonUtil.errorString(s).length() > 0) {

                    } else {
                        Util.showToastLong("发货成功");
                        // The RxBus event is posted only when AfterSaleListAct is in the activity
                        // stack, so that list can refresh its status.
                        if (ActivityUtils.isActivityExistsInStack(AfterSaleListAct.class))
                            RxBus.getInstance().post("RX_BUS_AFTER_SALE_STATUS", Constant.RX_BUS_AFTER_SALE_UPDATE_CODE);
                        finish();
                    }
                }, e -> {
                    ExceptionUtil.getExceptionInfo(e);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            //处理扫描结果（在界面上显示）
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the decoded text under result_string, 2 means decoding
                // failed, and any other value is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    m_et_qrcode.setText(result);
                } else if (bundle.getInt("result_type") == 2) {
                    Util.showToastLong("解析二维码失败");
                }
            }
        } else {
            // Any other request code with RESULT_OK is read as the courier picker's reply, taking
            // the name from ExpressListActivity.VALUE and the id from ExpressListActivity.KEY,
            // with -1 if the id is absent.
            if (resultCode == Activity.RESULT_OK) {
                deliveryName = data.getStringExtra(ExpressListActivity.VALUE);
                deliveryId = data.getIntExtra(ExpressListActivity.KEY, -1);
                m_tv_express.setText(deliveryName);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This handler acts only on request code 201, opening the scanner when the first result is
        // granted and showing a toast otherwise; 0x00000001 is accepted and ignored.
        switch (requestCode) {
            case 0x00000001:
                break;
            case 201:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    Util.showToastLong("没有授权继续操作");
                    // Permission Denied
                }
                break;
        }
    }
}
