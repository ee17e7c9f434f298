/*
 * List fragment that shows the saved addresses in a MultiTypeAdapter and leaves loading to
 * ReceivingPresenter. newInstance stores a tag string under TAG, and initView passes it to
 * Register.ReceivingRegister when it builds the adapter. initView also turns off load-more and
 * makes the add button open newAddressAct. initData subscribes to the "RX_BUS_UPDATE_ADDRESS" bus
 * key so that another screen can trigger a refresh, then starts the first load; onDestroy
 * unregisters that key. The presenter calls setAdapter with the loaded items.
 */
package com.jalretec.Module.Mine.City;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.jalretec.CallBack.LoadingCallback;
import com.jalretec.Module.Base.ListBaseFragment;
import com.jalretec.Module.R;
import com.jalretec.Register;
import com.jalretec.Util.Constant;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class ReceivingFt extends ListBaseFragment<IReceiving.Presenter> implements IReceiving.View {
    public final static String TAG = "ReceivingFt";
    private Button btnAdd;
    public static ReceivingFt newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString(TAG, tag);
        ReceivingFt fragment = new ReceivingFt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_receiving;
    }

    @Override
    protected void initView(View view) {
        // Set before super.initView runs, so the value is already off during the base setup.
        canLoadMore=false;
        super.initView(view);
        btnAdd = (Button) view.findViewById(R.id.btn_add_address);

        // The adapter starts on the base class's oldItems list; setAdapter later gives it the
        // presenter's items.
        adapter = new MultiTypeAdapter(oldItems);
        Register.ReceivingRegister(adapter, getArguments().getString(TAG, ""));
        recyclerView.setAdapter(adapter);


        btnAdd.setText("新增地址");
        btnAdd.setOnClickListener(v -> {
            ActivityUtils.startActivity(newAddressAct.class);
        });
        imgNoData.setImageResource(R.mipmap.icon_not_address);
        txtNoData.setText("快点加收货地址\n\n  赶快添加吧~");
    }

    @Override
    public void setAdapter(List<?> items) {
        // Leaves the loading state before the new items are shown.
        loadService.showSuccess();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }



    @Override
    protected void butterKnife(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void upRegisterButterKnife() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        registerRxBus("RX_BUS_UPDATE_ADDRESS");
        // The payload is cast to int, so values posted on this key must be Integers. Only
        // RX_BUS_ADDRESS_CODE triggers a refresh.
        observable.subscribe(any -> {
            if ((int) any == Constant.RX_BUS_ADDRESS_CODE) {
                onRefresh();
            }
        });
        onLoadData();
    }

    @Override
    public void setPresenter(IReceiving.Presenter presenter) {

        // Builds a ReceivingPresenter bound to this view when none is passed in.
        if (presenter == null) {
            this.presenter = new ReceivingPresenter(this);
        }
    }

    @Override
    public void onLoadData() {
        // The loading callback stays up until the presenter hides it or reports no data.
        // ReceivingPresenter.doLoadData does not read its argument.
        loadService.showCallback(LoadingCallback.class);
        presenter.doLoadData("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterRxBus("RX_BUS_UPDATE_ADDRESS");
    }
}
