/*
 * Renders one delivery address per row, with a default-address radio and delete and edit actions.
 * Binding shows the bean's contact, phone and address and attaches listeners tied to that bean.
 * Setting a non-default address as the default, and deleting an address, both go to the server off
 * the main thread. The binder changes the adapter's beans, redraws the whole list and posts RxBus
 * events for them only after a reply without error. Edit opens newAddressAct with the row's fields
 * in a Bundle.
 */
package com.jalretec.Binder.Order;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.blankj.utilcode.util.ActivityUtils;
import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.Order.Receiving;
import com.jalretec.Module.Mine.City.ReceivingAct;
import com.jalretec.Module.Mine.City.ReceivingListAct;
import com.jalretec.Module.Mine.City.newAddressAct;
import com.jalretec.Module.R;
import com.jalretec.RetrofitFactory;
import com.jalretec.RxBus;
import com.jalretec.Util.Constant;
import com.jalretec.Util.DialogUtil;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public class ReceivingViewBinder extends ItemViewBinder<Receiving.DataBean, ReceivingViewBinder.ViewHolder> {
    private String tag;

    public ReceivingViewBinder(String tag) {
        this.tag = tag;
    }

    public ReceivingViewBinder() {

    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_receiving, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull Receiving.DataBean bean) {
        //是否为默认地址
        viewHolder.rbDefaultAddress.setChecked(bean.isIs_default());
        // Both branches set a colour because a recycled holder keeps whatever colour its previous
        // bean left on the radio.
        if (bean.isIs_default()) {
            viewHolder.rbDefaultAddress.setTextColor(Color.parseColor("#63B44B"));
        } else {
            viewHolder.rbDefaultAddress.setTextColor(Color.parseColor("#888888"));
        }
        // The adapter's list, cast. The default-flag loop iterates this reference, and the delete
        // handler later removes the bean from it.
        ArrayList<Receiving.DataBean> items = (ArrayList<Receiving.DataBean>) getAdapter().getItems();
        // Only a non-default address triggers the server update. Its local flags change only
        // after the server confirms the update.
        viewHolder.rbDefaultAddress.setOnClickListener(view -> {
            if (!bean.isIs_default()) {
                //网络接口修改为默认地址
                updateAddressInfo(bean.getId());
                // A RadioButton checks itself when clicked. Unchecking it here keeps the row
                // showing as non-default until the server reply sets the flags and redraws.
                viewHolder.rbDefaultAddress.setChecked(false);
                return;
            }
            // 将当前点击地址设置为默认地址 则将所有的地址状态设置为 普通地址
            for (Receiving.DataBean mData : items) {
                mData.setIs_default(false);
                viewHolder.rbDefaultAddress.setChecked(false);
                viewHolder.rbDefaultAddress.setTextColor(Color.parseColor("#888888"));
            }
            // Clicking the current default therefore ends in the same state: every bean is cleared
            // and this one is set back, leaving exactly one bean flagged.
            bean.setIs_default(true);
            viewHolder.rbDefaultAddress.setTextColor(Color.parseColor("#63B44B"));
            viewHolder.rbDefaultAddress.setChecked(true);
        });
        // The first three characters of the whole district name are dropped for display, so the
        // name must have at least three. The edit Bundle below passes the name uncut.
        String district = bean.getDistrict_detail().getWholeName().substring(3);
        viewHolder.txtAddress.setText(district + bean.getAddress());
        viewHolder.txtName.setText(bean.getContacts());
        viewHolder.txtPhone.setText(bean.getMobile());
        //删除地址
        viewHolder.txtDelete.setOnClickListener(view -> DialogUtil.showNormalDialogPositive(viewHolder.itemView.getContext(), "是否删除地址?", (dialog, action) -> {
            if (action == DialogAction.POSITIVE) {
                // Deletion waits for the server. The row stays until the server answers without
                // error, and a failed call only reaches ExceptionUtil.
                deleteAddress(bean.getId()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                    if (JsonUtil.errorString(s).length() > 0) {
                        return;
                    }
                    Util.showToastLong("删除地址成功!");
                    Log.e("TAG", "大小:" + items.size());
                    // The row is found by its bound item when the response arrives, not by position.
                    items.remove(bean);
                    getAdapter().notifyDataSetChanged();
                    // Each event is posted only when its named activity is in the stack:
                    // RX_BUS_UPDATE_ADDRESS_ORDER with ReceivingListAct, and RX_BUS_UPDATE_ADDRESS
                    // with ReceivingAct.
                    if (ActivityUtils.isActivityExistsInStack(ReceivingListAct.class)) {
                        RxBus.getInstance().post("RX_BUS_UPDATE_ADDRESS_ORDER", Constant.RX_BUS_ADDRESS_CODE);
                    }
                    if (ActivityUtils.isActivityExistsInStack(ReceivingAct.class)) {
                        RxBus.getInstance().post("RX_BUS_UPDATE_ADDRESS", Constant.RX_BUS_ADDRESS_CODE);
                    }
                }, ExceptionUtil::getExceptionInfo);
            }
        }));
        //编辑地址
        viewHolder.txtEdit.setOnClickListener(view -> {
            // id, detail 省市区详细地址, district 地址id, address 详细地址
            Bundle bundle = new Bundle();
            bundle.putInt("id", bean.getId());
            bundle.putString("detail", bean.getDistrict_detail().getWholeName());
            bundle.putString("district", bean.getDistrict());
            bundle.putString("address", bean.getAddress());
            bundle.putString("name", bean.getContacts());
            bundle.putString("phone", bean.getMobile());
            bundle.putBoolean("default", bean.isIs_default());
            ActivityUtils.startActivity(bundle, newAddressAct.class);
        });
    }

    /**
     * 网络接口更新地址信息
     */
    @SuppressLint("CheckResult")
    private void updateAddressInfo(int id) {
        // Sends is_default set to true for the address id, in a JSON body built from
        // Util.getParams. On success, each bean in the adapter is flagged default exactly when its
        // id equals id. For example, ids 4, 7 and 9 with id 7 leave only 7 true.
        HashMap params = Util.getParams();
        params.put("is_default", true);
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .receiveAddressPathString(id, JsonUtil.getBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (JsonUtil.errorString(s).length() > 0) {
                        return;
                    }
                    Util.showToastLong("设置默认地址成功!");
                    for (Object item : getAdapter().getItems()) {
                        // The instanceof check skips any adapter item of another type.
                        if (item instanceof Receiving.DataBean) {
                            ((Receiving.DataBean) item).setIs_default(((Receiving.DataBean) item).getId() == id);
                        }
                    }
                    getAdapter().notifyDataSetChanged();
                    // Unlike delete, this posts RX_BUS_UPDATE_ADDRESS whatever activities are in
                    // the stack; only the order event depends on ReceivingListAct.
                    RxBus.getInstance().post("RX_BUS_UPDATE_ADDRESS", Constant.RX_BUS_ADDRESS_CODE);
                    if (ActivityUtils.isActivityExistsInStack(ReceivingListAct.class)) {
                        //我的订单
                        RxBus.getInstance().post("RX_BUS_UPDATE_ADDRESS_ORDER", Constant.RX_BUS_ADDRESS_CODE);
                    }
                }, ExceptionUtil::getExceptionInfo);
    }

    /**
     * Returns the delete call unsubscribed; the caller picks the schedulers and handles the reply.
     */
    private Observable<String> deleteAddress(int id) {
        return RetrofitFactory.getRetrofit()
                .create(NormalApi.class)
                .receiveAddressDelete(id);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtPhone, txtAddress;
        RadioButton rbDefaultAddress;
        LinearLayout txtEdit, txtDelete;

        ViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txt_name);
            txtPhone = view.findViewById(R.id.txt_phone);
            txtAddress = view.findViewById(R.id.txt_address);
            rbDefaultAddress = view.findViewById(R.id.rb_default_address);
            txtEdit = view.findViewById(R.id.txt_edit);
            txtDelete = view.findViewById(R.id.txt_delete);
            Drawable drawable = view.getContext().getResources().getDrawable(R.drawable.radio_btn_style);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // 12 dp square first; without them the radio drawable would not be sized.
            drawable.setBounds(0, 0, Util.dp2Px(12), Util.dp2Px(12));
            rbDefaultAddress.setCompoundDrawables(drawable, null, null, null);

        }
    }
}
