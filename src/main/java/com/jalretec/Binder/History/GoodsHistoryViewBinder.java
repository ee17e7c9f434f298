/*
 * Renders a goods history entry as a card in the item_history layout, which the farm history list
 * also inflates. Each bind loads the goods image centre-cropped through ImageLoader, passing two
 * mipmap fallbacks. It writes the goods name and fills the price field with the price after a ￥
 * sign.
 */
package com.jalretec.Binder.History;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalretec.Bean.History.GoodsHistoryBean;
import com.jalretec.Module.R;
import com.jalretec.Util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class GoodsHistoryViewBinder extends ItemViewBinder<GoodsHistoryBean.DataBean.ListBean, GoodsHistoryViewBinder.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_history, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull GoodsHistoryBean.DataBean.ListBean bean) {
        ImageLoader.loadCenterCrop(viewHolder.itemView.getContext(),bean.getGoods_image(),viewHolder.txtImg,R.mipmap.empty,R.mipmap.icon_no_pic);
        viewHolder.txtTitle.setText(bean.getGoods_name());
        // The price is concatenated as given, with no number formatting, so a price of 12.5 shows
        // as ￥12.5. Unlike the farm binder, this one never changes the visibility of the price
        // field.
        viewHolder.txt_price.setText("￥"+bean.getGoods_price());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView txtImg;
        TextView txtTitle, txt_price;

        ViewHolder(View view) {
            super(view);
            txtImg = view.findViewById(R.id.img_fg);
            txtTitle = view.findViewById(R.id.txt_title);
            txt_price = view.findViewById(R.id.txt_price_);
        }
    }
}
