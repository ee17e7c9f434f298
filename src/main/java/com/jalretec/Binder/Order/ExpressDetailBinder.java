/*
 * Draws a courier tracking timeline, with one entry per row showing its description and time. The
 * connectors above and below each row's point, and the point icon, depend on the row's position in
 * the adapter's item list. Each bind therefore reads the position and the list size rather than
 * anything stored on the bean.
 */
package com.jalretec.Binder.Order;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.jalretec.Bean.Order.DeliverOrderBean;
import com.jalretec.Module.R;

import java.text.DecimalFormat;

import me.drakeet.multitype.ItemViewBinder;

public class ExpressDetailBinder extends ItemViewBinder<DeliverOrderBean.DataBeanX.DataBean, ExpressDetailBinder.ViewHolder> {
    Dialog dialog;
    private String TAG = "ExpressDetailBinder";
    RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.icon_placeholder)
            .error(R.mipmap.icon_placeholder)
            .centerCrop();
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_express_detail, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull DeliverOrderBean.DataBeanX.DataBean bean) {
        // The position is read from the adapter at bind time. The first item gets the blue point
        // and no top connector, and the last gets no bottom connector. With a single item only the
        // first branch runs, so it also hides its bottom connector there.
        int position = getPosition(viewHolder);
        // Example with three items: position 0 gets the blue icon, a hidden top and a visible
        // bottom; position 1 shows both connectors; position 2 shows only the top. Every branch
        // sets all three views, so a recycled row never keeps connectors from another position.
        if (position == 0) {
            viewHolder.iv_point.setImageResource(R.mipmap.icon_timebase_blue);
            viewHolder.view_top.setVisibility(View.INVISIBLE);
            viewHolder.view_bottom.setVisibility(
                    position == getAdapter().getItems().size() - 1 ? View.INVISIBLE : View.VISIBLE);
        } else if (position == getAdapter().getItems().size() - 1) {
            viewHolder.iv_point.setImageResource(R.mipmap.icon_timebase_white);
            viewHolder.view_top.setVisibility(View.VISIBLE);
            viewHolder.view_bottom.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.iv_point.setImageResource(R.mipmap.icon_timebase_white);
            viewHolder.view_top.setVisibility(View.VISIBLE);
            viewHolder.view_bottom.setVisibility(View.VISIBLE);
        }
        // getContext here returns the bean's tracking text, not an Android Context.
        viewHolder.tv_desc.setText(bean.getContext());
        viewHolder.tv_create_time.setText(bean.getTime());
    }

    /**
     * Holds the two connector views and the point icon that the position logic toggles, plus the
     * two text fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View view_top;
        ImageView iv_point;
        View view_bottom;
        TextView tv_desc;
        TextView tv_create_time;

        ViewHolder(View view) {
            super(view);
            view_top = view.findViewById(R.id.view_top);
            iv_point = view.findViewById(R.id.iv_point);
            view_bottom = view.findViewById(R.id.view_bottom);
            tv_desc = view.findViewById(R.id.tv_desc);
            tv_create_time = view.findViewById(R.id.tv_create_time);
        }
    }
}
