/*
 * Address picker. It loads the user's receiving addresses from NormalApi.receiveAddressGet into a
 * ReceivingAdapter and marks one of them as selected. When FirmOrderActivity is in the activity
 * stack, the chosen address is posted on the "RX_BUS_GET_ADDRESS" bus key. Intent extras give the
 * id of the address already in use and an isFirmOrderAddress flag that is passed on to
 * newAddressAct. buildConnect runs when the view is set up, and again each time
 * RX_BUS_ADDRESS_CODE arrives on "RX_BUS_UPDATE_ADDRESS_ORDER".
 */
package com.jalretec.Module.Mine.City;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.jalretec.Adapter.Address.ReceivingAdapter;
import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.Order.Receiving;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.Module.Shop.FirmOrderActivity;
import com.jalretec.RetrofitFactory;
import com.jalretec.RxBus;
import com.jalretec.Util.Constant;
import com.jalretec.Util.ExceptionUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ReceivingListAct extends BaseActivity {
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_add_address)
    Button btnAddAddress;
    ReceivingAdapter adapter;
    @BindView(R.id.txt_menu)
    TextView txtMenu;
    /**
     * The adapter is built on this list, and buildConnect refills it in place, so the adapter only
     * needs to be notified, not replaced.
     */
    List<Receiving.DataBean> dataBeans = new ArrayList<>();
    /**
     * False unless the intent carries the extra; only used to pass on to newAddressAct.
     */
    private boolean isFirmOrderAddress;
    /**
     * Status and message of the latest response, kept in fields so the success and error branches
     * of buildConnect can read them.
     */
    private String message;
    private int status;
    /**
     * Id of the address already in use, -1 when the intent has none; isSelectDelete compares
     * fetched ids against it.
     */
    private int addressId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setBackgroundColor(Color.WHITE);
        initToolBar(toolbar, false, "");
        txtTitle.setText("收货地址");

        btnAddAddress.setText("新增地址");
        if (getIntent().hasExtra("isFirmOrderAddress")) {
            isFirmOrderAddress = getIntent().getBooleanExtra("isFirmOrderAddress", false);
        }
        addressId = getIntent().getIntExtra("addressId", -1);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_receiving_choose;
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        recyclerView.setVisibility(View.VISIBLE);

        txtMenu.setVisibility(View.VISIBLE);

        adapter = new ReceivingAdapter(R.layout.item_receiving_choose, dataBeans);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.item_decoration_20_gray));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
        // Clears every selection flag first, so that only the tapped row ends up selected. It
        // posts that row only when FirmOrderActivity is in the stack, then finishes either way.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            for (Receiving.DataBean userReceivingBean : dataBeans) {
                userReceivingBean.setSelect(false);
            }
            dataBeans.get(position).setSelect(true);

            if (ActivityUtils.isActivityExistsInStack(FirmOrderActivity.class)) {
                RxBus.getInstance().post("RX_BUS_GET_ADDRESS", dataBeans.get(position));
            }


            finish();
        });


        // The payload is cast to int. Only RX_BUS_ADDRESS_CODE reloads the list.
        registerRxBusInt("RX_BUS_UPDATE_ADDRESS_ORDER");
        observable.subscribe(any -> {
            if ((int) any == Constant.RX_BUS_ADDRESS_CODE) {
                buildConnect();
            }
        });

        // First load; later reloads come only from the bus subscription above.
        buildConnect();
    }

    @OnClick({R.id.txt_back, R.id.btn_add_address, R.id.txt_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.txt_back:
                this.finish();
                break;
            case R.id.btn_add_address:
                Intent intent = new Intent(this, newAddressAct.class);
                intent.putExtra("isFirmOrderAddress", isFirmOrderAddress);
                ActivityUtils.startActivity(intent);
                break;

            case R.id.txt_menu:
                // The menu label opens ReceivingAct, the address-management screen.
                ActivityUtils.startActivity(ReceivingAct.class);
                break;
        }
    }


    @SuppressLint("CheckResult")
    private void buildConnect() {
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .receiveAddressGet()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(userReceivingRespond -> {
                    status = userReceivingRespond.getStatus();
                    if (userReceivingRespond.getMessage() != null) {
                        message = userReceivingRespond.getMessage().toString();
                    }
                    return Observable.fromIterable(userReceivingRespond.getData());
                })
                .toList()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (!ExceptionUtil.getIsStatusError(status)){
                        return;
                    }
                    // Cleared only after the status check passes, so a rejected response leaves
                    // the old rows on screen.
                    dataBeans.clear();
                    if (list.size() > 0) {
                        // When no fetched id equals addressId, the first address becomes selected
                        // and, if the order screen is in the stack, is posted. Example: with
                        // addressId 7 and fetched ids 3 and 5, id 3 is selected and posted; with
                        // ids 5 and 7, id 7 is marked and nothing is posted.
                        if (isSelectDelete(list)) {
                            list.get(0).setSelect(true);
                            if (ActivityUtils.isActivityExistsInStack(FirmOrderActivity.class)) {
                                RxBus.getInstance().post("RX_BUS_GET_ADDRESS", list.get(0));
                            }
                        }
                        dataBeans.addAll(list);

                    } else {
                        // With no addresses, a bean with id -1 is posted in place of an address,
                        // and dataBeans stays empty.
                        Receiving.DataBean userReceivingBean = new Receiving.DataBean();
                        userReceivingBean.setId(-1);
                        if (ActivityUtils.isActivityExistsInStack(FirmOrderActivity.class)) {
                            RxBus.getInstance().post("RX_BUS_GET_ADDRESS", userReceivingBean);
                        }
                    }

                    // Guards against a call that arrives before initView has created the adapter.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    ExceptionUtil.getExceptionInfo(throwable,String.valueOf(status),message);
                });
    }

    /**
     * Returns true when no bean's id equals addressId, and as a side effect marks each matching
     * bean as selected. An empty list returns true, but buildConnect only calls this for a
     * non-empty list.
     */
    private boolean isSelectDelete(List<Receiving.DataBean> userReceivingBeans) {
        boolean isSelect = true;
        for (Receiving.DataBean userReceivingBean : userReceivingBeans) {
            if (userReceivingBean.getId() == addressId) {
                userReceivingBean.setSelect(true);
                isSelect = false;
            }
        }
        return isSelect;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the bus key registered in initView.
        unRegisterRxBusInt("RX_BUS_UPDATE_ADDRESS_ORDER");
    }
}
