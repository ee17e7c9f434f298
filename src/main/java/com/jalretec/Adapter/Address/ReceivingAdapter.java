/*
 * Binds each receiving address into a list row: the selection icon follows the item's select flag,
 * the default badge shows only for the default address, and the name, phone and trimmed district
 * plus street address fill the text views.
 */
package com.jalretec.Adapter.Address;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Bean.Order.Receiving;
import com.jalretec.Module.R;

import java.util.List;

public class ReceivingAdapter extends BaseQuickAdapter<Receiving.DataBean, BaseViewHolder> {
    public ReceivingAdapter(int layoutResId, List<Receiving.DataBean> data) {
        super(layoutResId, data);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Receiving.DataBean item) {
        TextView tvDefault = helper.getView(R.id.txt_default);
        TextView txt_name = helper.getView(R.id.txt_name);
        TextView txt_phone = helper.getView(R.id.txt_phone);
        TextView txt_address = helper.getView(R.id.txt_address);
        TextView txt_select = helper.getView(R.id.txt_select);

        // Both branches set a background, so a recycled row never keeps the icon of the address it
        // showed before.
        if (item.isSelect()) {
            txt_select.setBackgroundResource(R.drawable.icon_def_select);
        } else {
            txt_select.setBackgroundResource(R.drawable.icon_def);
        }

        // GONE rather than INVISIBLE, so non-default rows leave no empty gap where the badge would
        // sit.
        if (item.isIs_default()) {
            tvDefault.setVisibility(View.VISIBLE);
        } else {
            tvDefault.setVisibility(View.GONE);
        }

        txt_name.setText(item.getContacts());
        txt_phone.setText(item.getMobile());
        // The first three characters of the whole district name are dropped
        String endData = item.getDistrict_detail().getWholeName().substring(3);
        // The trimmed district text is joined straight onto the street address with no separator.
        txt_address.setText(endData + item.getAddress());
    }
}
