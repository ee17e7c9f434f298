/*
 * Shows one notice entry as a list row. onCreateViewHolder inflates the notice layout, and the
 * ViewHolder finds its views once. onBindViewHolder copies the goods name, the title and the
 * message time into three text views. No click handling is set on these rows here.
 */
package com.jalretec.Binder.Notice;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalretec.Bean.Notice.Notice;
import com.jalretec.Module.R;

import me.drakeet.multitype.ItemViewBinder;

public class NoticeListViewBinder extends ItemViewBinder<Notice.DataBean.ListBean, NoticeListViewBinder.ViewHolder> {

    @Override
    protected void onBindViewHolder(ViewHolder holder, Notice.DataBean.ListBean item) {
        // Every bind sets all three texts, so a recycled row keeps none of the previous item's
        // text.
        holder.txtName.setText(item.getGoods_name());
        // The notice title is shown in the view with id txt_order.
        holder.txtOrder.setText(item.getTitle());
        holder.txtTime.setText(item.getMessageTime());
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_notice_list, parent, false);
        return new ViewHolder(view);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtName;
        TextView txtOrder;
        ImageView imgGoods;
        TextView txtTime;
        /**
         * The view ids must exist in item_notice_list for these lookups to return views.
         */
        ViewHolder(View itemView) {
            super(itemView);
            txtName=itemView.findViewById(R.id.txt_name);
            txtOrder=itemView.findViewById(R.id.txt_order);
            imgGoods=itemView.findViewById(R.id.img_goods);
            txtTime=itemView.findViewById(R.id.txt_time);
        }
    }
}
