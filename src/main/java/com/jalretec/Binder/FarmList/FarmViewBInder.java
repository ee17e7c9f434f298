/*
 * Binds FarmGoodsTypeBean items into farm rows inflated from item_farm. Each row shows an avatar
 * loaded by Glide, or a placeholder when the avatar URL is empty, together with the farm's name
 * and district. The ViewHolder resolves its views once per inflated row, and onBindViewHolder
 * writes them on every bind.
 */
package com.jalretec.Binder.FarmList;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalretec.Bean.farmGoods.FarmGoodsTypeBean;
import com.jalretec.Module.R;
import com.jalretec.Util.Util;

import me.drakeet.multitype.ItemViewBinder;

public class FarmViewBInder extends ItemViewBinder<FarmGoodsTypeBean, FarmViewBInder.ViewHolder> {


    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_farm, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder,@NonNull FarmGoodsTypeBean item) {
        Context context = holder.itemView.getContext();


        // The avatar is loaded only when Util.isObjectEmpty reports the URL value as non-empty,
        // and that value's toString result is used as the load source.
        if(!Util.isObjectEmpty(item.getAvatar_url())) {
            Glide.with(context).load(item.getAvatar_url().toString()).apply(new RequestOptions().placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder).centerCrop()).into(holder.iv_farmer_avatar);
        } else {
            // Clearing cancels any Glide load still pending from an item bound earlier to this
            // recycled holder, so a late result cannot replace the placeholder set next.
            Glide.with(context).clear(holder.iv_farmer_avatar);
            holder.iv_farmer_avatar.setImageResource(R.mipmap.icon_placeholder);
        }
        holder.tv_fname.setText(item.getName());
        // The district must be non-null, because toString is called on it without a check.
        holder.tv_location.setText(item.getDistrict().toString());
    }




    /**
     * Caches the row's views; they are looked up once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_farmer_avatar;
        TextView tv_fname;
        TextView tv_zhuchan;
        TextView tv_location;
        TextView tv_range;


        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_farmer_avatar = itemView.findViewById(R.id.iv_farmer_avatar);
            tv_fname = itemView.findViewById(R.id.tv_fname);
            tv_zhuchan = itemView.findViewById(R.id.tv_zhuchan);
            tv_location = itemView.findViewById(R.id.tv_location);
            tv_range = itemView.findViewById(R.id.tv_range);
        }
    }
}
