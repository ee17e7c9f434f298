/*
 * Binds one farm goods listing to a list row: the picture, the name, the price with a yuan sign,
 * and an optional corner flag chosen by activity type. convert casts each row object to
 * FarmListGoodsBean.DataBean.ListBean, so the data list must hold only that type or the cast
 * throws ClassCastException.
 */
package com.jalretec.Adapter.Farm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Adapter.BaseHolderAdapter;
import com.jalretec.Bean.farmGoods.FarmListGoodsBean;
import com.jalretec.Module.R;
import com.jalretec.UI.CornerTextView;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.Util;

import java.util.List;

public class FarmGoodsAdapter extends BaseHolderAdapter {
    public FarmGoodsAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        FarmListGoodsBean.DataBean.ListBean item = (FarmListGoodsBean.DataBean.ListBean) o;
        Context context = holder.itemView.getContext();
        ImageView ivpic = holder.getView(R.id.iv_pic);
        // R.mipmap.empty is passed for both resource arguments of the loader.
        ImageLoader.loadCenterCrop(context, item.getCharacterImage(), ivpic, R.mipmap.empty, R.mipmap.empty);

        TextView tv_gname = holder.getView(R.id.tv_gname);
        // The name goes through Util.getString with 15 as its second argument before it is shown.
        tv_gname.setText(Util.getString(item.getName(), 15));

        TextView tv_price = holder.getView(R.id.tv_price);
        // The price is shown as getShop_price returns it, after the ￥ sign and with no formatting
        // here, so a price of 12.5 reads ￥12.5.
        tv_price.setText("￥" + item.getShop_price());

        CornerTextView txt_flag = holder.getView(R.id.txt_flag);

        // Each branch sets visibility itself because rows are reused. Type -1 hides the flag,
        // while 1 and 2 show it with their own colour and label. Any other value hides the flag
        // as well.
        if (item.getActivityType() == -1) {
            txt_flag.setVisibility(View.GONE);
        } else if (item.getActivityType() == 1) {
            txt_flag.setVisibility(View.VISIBLE);
            txt_flag.setCornerColor(Color.parseColor("#FF8432"));
            txt_flag.setText("促销");
        } else if (item.getActivityType() == 2) {
            txt_flag.setVisibility(View.VISIBLE);
            txt_flag.setCornerColor(Color.parseColor("#F20E07"));
            txt_flag.setText("爆款");
        } else {
            txt_flag.setVisibility(View.GONE);
        }
    }
}
