/*
 * Shows one goods nature entry as a name/value row, using the same item_goods_detail_info layout
 * as the feature binder. The only difference is that the name is cut at 5 characters instead of 6,
 * while the value is still cut at 12.
 */
package com.jalretec.Binder.Goods;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalretec.Bean.Goods.GoodsBean;
import com.jalretec.Module.R;

import me.drakeet.multitype.ItemViewBinder;

public class GoodsDetailNatureViewBinder extends ItemViewBinder<GoodsBean.DataBean.GoodsNatureBean, GoodsDetailNatureViewBinder.ViewHolder> {
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_goods_detail_info, parent, false);
        return new ViewHolder(root);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GoodsBean.DataBean.GoodsNatureBean item) {
        String title = item.getName();
        String content = item.getValue();
        // Name and value must be non-null, since length() is called on them. For example, "ABCDEF"
        // (6 characters) becomes "ABCDE...", while a name of exactly 5 characters stays unchanged.
        if (title.length() > 5)
            title = title.substring(0, 5) + "...";
        // Values longer than 12 characters keep their first 12 characters, followed by "...".
        if (content.length() > 12)
            content = content.substring(0, 12) + "...";
        holder.txtTitle.setText("【" + title + "】");
        holder.txtInfo.setText(content);
    }


    /**
     * Only the title and info views are looked up here.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView txtInfo;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtInfo = itemView.findViewById(R.id.txt_info);
        }
    }
}
