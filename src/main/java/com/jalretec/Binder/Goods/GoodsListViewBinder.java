/*
 * Shows one goods entry as a list row in a MultiType list. onCreateViewHolder inflates the item
 * layout, and the ViewHolder looks up the image and the two text views once. onBindViewHolder then
 * fills those views for each item and sets a click that opens the goods detail screen, passing the
 * item's id as "goods_id".
 */
package com.jalretec.Binder.Goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalretec.Bean.Goods.GoodsSpListBean;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;
import com.jalretec.Util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class GoodsListViewBinder extends ItemViewBinder<GoodsSpListBean.DataBean.ListBean, GoodsListViewBinder.ViewHolder> {

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(ViewHolder holder, GoodsSpListBean.DataBean.ListBean item) {
        // The listener is replaced on every bind, and the lambda captures the current item, so a
        // recycled row opens the goods it is showing now.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(holder.itemView.getContext(), GoodsDetailInfoAct.class);
            intent.putExtra("goods_id", item.getId());
            holder.itemView.getContext().startActivity(intent);
        });
        ImageLoader.loadCenterCrop(holder.itemView.getContext(), item.getImage(), holder.imageView,R.mipmap.empty,R.mipmap.icon_no_pic);
        // Names longer than 10 characters are cut to their first 9 characters plus "...". A
        // 12-character name shows 9 characters then "...", while a 10-character name is shown
        // whole.
        if (item.getGoods_name().length()>10){
            holder.txtName.setText(item.getGoods_name().substring(0,9)+"...");
        }else {
            holder.txtName.setText(item.getGoods_name());
        }

        // The price is turned into text with String.valueOf and prefixed with the yuan sign.
        holder.txtPrice.setText("¥"+String.valueOf(item.getGoods_price()));
    }


    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_goods_list, parent, false);
        return new ViewHolder(view);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled once in the constructor so that binding does no view lookups.
         */
        ImageView imageView;
        TextView txtName;
        TextView txtPrice;

        ViewHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.img_goods);
            txtName=itemView.findViewById(R.id.txt_name);
            txtPrice=itemView.findViewById(R.id.txt_price);
        }
    }
}
