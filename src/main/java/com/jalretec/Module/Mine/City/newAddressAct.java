/*
 * Lets the user add a new delivery address or edit an existing one, then submits it to the server.
 * bundleData reads the intent extras: an intent with a "district" extra puts the screen in edit
 * mode, fills the form and keeps the address id, and any other intent leaves it in add mode.
 * onViewClicked checks the form, then calls editAddressInfo when id is positive and addAddressInfo
 * otherwise. The region picker in showSelector writes the chosen area id into the shared district
 * field, which both submit methods send. After a save the screen posts RxBus events so address
 * screens in the back stack can refresh, then closes.
 */
package com.jalretec.Module.Mine.City;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.UserInfo.City;
import com.jalretec.Bean.UserInfo.County;
import com.jalretec.Bean.UserInfo.Province;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.Module.Shop.FirmOrderActivity;
import com.jalretec.RetrofitFactory;
import com.jalretec.RxBus;
import com.jalretec.UI.BottomJDDialog;
import com.jalretec.Util.Constant;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.Util;

import io.reactivex.Observable;

import java.util.HashMap;

public class newAddressAct extends BaseActivity {

    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_person)
    AppCompatEditText editPerson;
    @BindView(R.id.edit_phone)
    AppCompatEditText editPhone;
    @BindView(R.id.rl_choose_city)
    RelativeLayout rlChooseCity;
    @BindView(R.id.edit_detail_address)
    AppCompatEditText editDetailAddress;
    @BindView(R.id.btn_accept)
    Button btnAccept;
    @BindView(R.id.txt_choose_sheng)
    TextView txtChooseSheng;

    @BindView(R.id.cb_default)
    CheckBox cb_default;
    @BindView(R.id.rl_default_address)
    RelativeLayout rl_default_address;

    /**
     * Holds the region names joined for display; cleared at the start of each picker selection.
     */
    private String info = "";
    /**
     * Address id taken from the edit intent; it stays -1 in add mode, and onViewClicked chooses
     * edit over add only when it is above 0.
     */
    private int id = -1;
    /**
     * Written inside editAddressInfo's flatMap on the io thread and read later in the subscriber
     * on the main thread.
     */
    private int status;
    /**
     * Area id sent as "district": set from the edit intent, then overwritten by the deepest level
     * the picker returns. In add mode it stays null until a region is picked.
     */
    private String district;

    /**
     * Default flag copied from the edit intent and sent unchanged by editAddressInfo; add mode
     * reads the checkbox instead.
     */
    private boolean isDefaultAddress;
    /**
     * True when the caller passes "isFirmOrderAddress"; addAddressInfo then sends the new id back
     * and returns to FirmOrderActivity instead of just finishing.
     */
    private boolean isFirmOrderAddress;
    public static final String TAG = "newAddressAct";
    /**
     * Created on the first showSelector call, reused after that, and dismissed in onDestroy.
     */
    BottomJDDialog bottomSheetDialog;

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toolbar is dereferenced here, so view binding must already have run inside
        // super.onCreate.
        toolbar.setBackgroundColor(Color.WHITE);
        initToolBar(toolbar, false, "");
        bundleData();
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
    protected int layoutId() {
        return R.layout.activity_address;
    }


    private void bundleData() {
        // Edit mode depends on the "district" extra, not on "id"; an intent without an id still
        // edits, with id -1, which later routes to add.
        if (getIntent().hasExtra("district")) {
            txtTitle.setText("收货地址修改");
            btnAccept.setText("确认修改");
            Bundle bundle = getIntent().getExtras();
            id = bundle.getInt("id", -1);
            editPerson.setText(bundle.getString("name"));
            editPhone.setText(bundle.getString("phone"));
            district = bundle.getString("district");
            String address = bundle.getString("detail", "");
            // Drops the first three characters and removes commas before display, e.g. "ABC,X,Y"
            // becomes "XY"; strings of three characters or fewer are shown as they are.
            if (address.length() > 3) {
                address = address.substring(3).replace(",", "");
            }
            txtChooseSheng.setText(Util.getString(address, 15));
            editDetailAddress.setText(bundle.getString("address"));
            isDefaultAddress =bundle.getBoolean("default");
            Log.e(TAG, "id:" + id);
        } else {
            txtTitle.setText("新增收货地址");
            btnAccept.setText("确认新增");
        }
        // Runs after the mode branch, so in the order flow this label replaces both the edit and
        // the add label.
        if (getIntent().hasExtra("isFirmOrderAddress")) {
            isFirmOrderAddress = getIntent().getBooleanExtra("isFirmOrderAddress", false);
            btnAccept.setText("保存并使用");
        }
    }

    @OnClick({R.id.txt_back, R.id.rl_choose_city, R.id.btn_accept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.rl_choose_city:
                showSelector();
                break;
            case R.id.btn_accept:
                // The && chain stops at the first field that fails its check. After that a region
                // must be chosen: an empty label, or one still showing the placeholder prompt,
                // blocks submission with a toast.
                if (Util.checkLoginInputText(editPerson.getText().toString(), Constant.INPUT_RECEIVER)
                        && Util.checkLoginInputText(editPhone.getText().toString(), Constant.INPUT_PHONENUM)
                        && Util.checkLoginInputText(editDetailAddress.getText().toString(), Constant.INPUT_DETAIL_ADDRESS)
                        ) {
                    if (txtChooseSheng.getText().toString().length() == 0 || txtChooseSheng.getText().toString().contains("请选择")) {
                        Util.showToastLong("请选择地区");
                        return;
                    }
                    // Any id of 0 or below, including the default -1, is treated as a new address.
                    if (id > 0) {
                        editAddressInfo();
                    } else {
                        addAddressInfo();
                    }
                }
                break;
        }
    }


    @SuppressLint("CheckResult")
    private void editAddressInfo() {
        // Same parameters as addAddressInfo, except that is_default comes from the intent value
        // instead of the checkbox.
        HashMap<String, Object> params = Util.getParams();
        params.put("district", district);
        params.put("district_ids", "");
        params.put("address", editDetailAddress.getText().toString());
        params.put("contacts", editPerson.getText().toString());
        params.put("mobile", editPhone.getText().toString());
        params.put("is_default", isDefaultAddress);
        // flatMap emits each data item and toList collects them, so the subscriber runs once with
        // the whole list. Only the status saved in the field is used afterwards, not the list.
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .receiveAddressPath(id, JsonUtil.getBody(params))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(receiving -> {
                    status = receiving.getStatus();
                    return Observable.fromIterable(receiving.getData());
                }).toList()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Stops when getIsStatusError returns false. The success toast appears only
                    // for status 200, but the events and finish still run for any other status
                    // that passes this check.
                    if (!ExceptionUtil.getIsStatusError(status))
                        return;
                    if (status == 200)
                        Util.showToastLong("修改地址成功!");
                    // Each refresh event is posted only when the screen that handles it is in the
                    // activity stack.
                    if (ActivityUtils.isActivityExistsInStack(ReceivingListAct.class)) {
                        RxBus.getInstance().post("RX_BUS_UPDATE_ADDRESS_ORDER", Constant.RX_BUS_ADDRESS_CODE);
                    }
                    if (ActivityUtils.isActivityExistsInStack(ReceivingAct.class)) {
                        //更新地址界面
                        RxBus.getInstance().post("RX_BUS_UPDATE_ADDRESS", Constant.RX_BUS_ADDRESS_CODE);
                    }
                    finish();
                }, ExceptionUtil::getExceptionInfo);

    }

    @SuppressLint("CheckResult")
    private void addAddressInfo() {
        HashMap<String, Object> params = Util.getParams();
        params.put("district", district);
        params.put("district_ids", "");
        params.put("address", editDetailAddress.getText().toString());
        params.put("contacts", editPerson.getText().toString());
        params.put("mobile", editPhone.getText().toString());
        // A new address takes its default flag from the checkbox.
        params.put("is_default", cb_default.isChecked());
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .receiveAddressPost(JsonUtil.getBody(params))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    // The same status gate as the edit path; a false result skips the toast, the
                    // events and navigation.
                    if (!ExceptionUtil.getIsStatusError(item.getStatus()))
                        return;
                    Util.showToastLong("添加地址成功!");
                    if (ActivityUtils.isActivityExistsInStack(ReceivingListAct.class)) {
                        RxBus.getInstance().post("RX_BUS_UPDATE_ADDRESS_ORDER", Constant.RX_BUS_ADDRESS_CODE);
                    }
                    if (ActivityUtils.isActivityExistsInStack(ReceivingAct.class)) {
                        //更新地址界面
                        RxBus.getInstance().post("RX_BUS_UPDATE_ADDRESS", Constant.RX_BUS_ADDRESS_CODE);
                    }
                    //从订单确认界面进入时，回传新地址并返回该界面
                    if (isFirmOrderAddress) {
                        // Sends the created address id to the order screen, then finishes the
                        // activities above FirmOrderActivity while keeping that screen open.
                        RxBus.getInstance().post("RX_BUS_GET_ADDRESS", item.getData().getId());
                        ActivityUtils.finishToActivity(FirmOrderActivity.class, false, true);
                    } else {
                        finish();
                    }
                }, ExceptionUtil::getExceptionInfo);
    }

    private void showSelector() {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomJDDialog(this);
        }
        // The listener is set again on every open, replacing the previous one. Each level that is
        // not null appends its name and overwrites district, so district ends at the deepest level
        // chosen. For example, a province P and city C with no county give info "PC" and C's
        // areaId. street is ignored.
        bottomSheetDialog.setOnAddressSelectedListener((province, city, county, street) -> {

            info = "";
            if (province != null) {
                info = info + province.name;
                district = ((Province) province).areaId;
            } else {
                // The dialog is hidden when the province or city is missing, and after a county is
                // chosen.
                bottomSheetDialog.hide();
            }
            if (city != null) {
                info = info + city.name;
                district = ((City) city).areaId;
            } else {
                bottomSheetDialog.hide();
            }
            if (county != null) {
                info = info + county.name;
                district = ((County) county).areaId;
                bottomSheetDialog.hide();
            }

            // The label is updated even for a partial selection, so it can show only a province or
            // a province and city.
            txtChooseSheng.setText(Util.getString(info, 15));
        });
        bottomSheetDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
        super.onDestroy();
    }
}
