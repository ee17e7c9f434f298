/*
 * Shows one goods feature as a name/value row in the item_goods_detail_info layout. The name is
 * shortened past 6 characters and the value past 12, each with "..." added. The name is then
 * wrapped in brackets.
 */
package com.jalretec.Binder.Goods;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalretec.Bean.Goods.GoodsBean;
import com.jalretec.Module.R;

import me.drakeet.multitype.ItemViewBinder;

public class GoodsDetailFeatureViewBinder extends ItemViewBinder<GoodsBean.DataBean.GoodsFeatureBean, GoodsDetailFeatureViewBinder.ViewHolder> {
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_goods_detail_info, parent, false);
        return new ViewHolder(root);
    }

    /**
     * The lint suppression covers setText receiving concatenated text instead of a string
     * resource.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GoodsBean.DataBean.GoodsFeatureBean item) {
        String title = item.getName();
        String content = item.getValue();
        // Both getName and getValue must be non-null, since length() is called on them. For
        // example, the 8-character name "ABCDEFGH" becomes "ABCDEF...", shown as "【ABCDEF...】";
        // names of 6 characters or fewer stay whole.
        if (title.length() > 6)
            title = title.substring(0, 6) + "...";
        // For example, a 15-character value keeps its first 12 characters plus "...".
        if (content.length() > 12)
            content = content.substring(0, 12) + "...";
        holder.txtTitle.setText("【" + title + "】");
        holder.txtInfo.setText(content);
    }

    /**
     * Caches the three views found in the shared detail-info layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView txtInfo;
        ImageView imgInfo;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtInfo = itemView.findViewById(R.id.txt_info);
            imgInfo = itemView.findViewById(R.id.img_info);
        }
    }
}
