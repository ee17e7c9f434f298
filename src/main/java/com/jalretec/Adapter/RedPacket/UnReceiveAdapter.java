/*
 * Binds each unreceived red-packet bean to a row showing its amount and name; every item must be
 * an UnReceive.DataBean or the cast throws.
 */
package com.jalretec.Adapter.RedPacket;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Adapter.BaseHolderAdapter;
import com.jalretec.Bean.RedPacket.UnReceive;
import com.jalretec.Module.R;

import java.util.List;

public class UnReceiveAdapter extends BaseHolderAdapter {
    public UnReceiveAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        UnReceive.DataBean dataBean = (UnReceive.DataBean) item;
        TextView txtMoney = helper.getView(R.id.txt_money);
        TextView txtUseDesc = helper.getView(R.id.txt_use_desc);
        // The amount is appended as is, without the two-decimal format used elsewhere, after a
        // full-width yuan sign.
        txtMoney.setText("￥" + dataBean.getMount());
        txtUseDesc.setText(dataBean.getName());
    }
}
