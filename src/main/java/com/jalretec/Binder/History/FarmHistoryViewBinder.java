/*
 * Renders a farm history entry as a card with an image and a title, using the item_history layout
 * that the goods history list also inflates. Each bind hides the price text and loads the farm
 * image centre-cropped through ImageLoader, passing two mipmap fallbacks. It then writes the farm
 * name.
 */
package com.jalretec.Binder.History;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalretec.Bean.History.FarmHistoryBean;
import com.jalretec.Module.R;
import com.jalretec.Util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class FarmHistoryViewBinder extends ItemViewBinder<FarmHistoryBean.DataBean.ListBean, FarmHistoryViewBinder.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_history, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull FarmHistoryBean.DataBean.ListBean bean) {
        // The shared layout carries a price field. Since this binder never fills it, it is hidden
        // again on every bind.
        viewHolder.txtPrice.setVisibility(View.GONE);
        ImageLoader.loadCenterCrop(viewHolder.itemView.getContext(), bean.getFarm_image(), viewHolder.txtImg, R.mipmap.empty, R.mipmap.icon_no_pic);
        viewHolder.txtTitle.setText(bean.getFarm_name());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView txtImg;
        private TextView txtTitle, txtPrice;

        ViewHolder(View view) {
            super(view);
            // The field names differ from the view ids: txtImg holds img_fg and txtPrice holds
            // txt_price_.
            txtImg = view.findViewById(R.id.img_fg);
            txtTitle = view.findViewById(R.id.txt_title);
            txtPrice = view.findViewById(R.id.txt_price_);
        }
    }
}
