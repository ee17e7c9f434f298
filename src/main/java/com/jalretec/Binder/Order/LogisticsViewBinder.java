/*
 * Renders one logistics step per row: date, time and status text beside a line and an oval drawn
 * from view backgrounds. When the holder is created, it records each view's layout background as a
 * ConstantState. onBindViewHolder either paints the highlight for the entry flagged as last data
 * or rebuilds the recorded backgrounds through newBackground, so a recycled holder does not keep
 * the highlight.
 */
package com.jalretec.Binder.Order;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalretec.Bean.Order.Logistics;
import com.jalretec.Module.R;

import me.drakeet.multitype.ItemViewBinder;

public class LogisticsViewBinder extends ItemViewBinder<Logistics, LogisticsViewBinder.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_logistics_info, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder,@NonNull Logistics logistics) {
        // Only an entry flagged as last data recolours the line and the oval green. For every
        // other entry both are restored to the backgrounds the layout gave them.
        if (logistics.isLastData()) {
            viewHolder.txtBgLine.setBackgroundColor(Color.parseColor("#63B44B"));
            viewHolder.txtBgOvl.setBackgroundResource(R.drawable.loggistics_green_bg);
        } else {
            viewHolder.txtBgLine.setBackground(newBackground(viewHolder.defaultLineBg));
            viewHolder.txtBgOvl.setBackground(newBackground(viewHolder.defaultOvlBg));
        }
        viewHolder.txtDate.setText(logistics.getDate());
        viewHolder.txtDateTime.setText(logistics.getTime());
        viewHolder.txtLogisticsInfo.setText(logistics.getStatus());
    }

    /**
     * Builds a fresh Drawable from the recorded state on each call, so restored views never share
     * one drawable instance. A view that had no background gets null back.
     */
    private static Drawable newBackground(Drawable.ConstantState state) {
        return state == null ? null : state.newDrawable();
    }

    /**
     * Captures a background's ConstantState, tolerating null. A null drawable, or one whose
     * getConstantState returns null, is recorded as null.
     */
    private static Drawable.ConstantState stateOf(Drawable drawable) {
        return drawable == null ? null : drawable.getConstantState();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDate, txtDateTime, txtBgOvl;
        View txtBgLine;
        TextView txtLogisticsInfo;
        Drawable.ConstantState defaultLineBg, defaultOvlBg;

        ViewHolder(View itemView) {
            super(itemView);
           txtDate = itemView.findViewById(R.id.txt_date);
           txtDateTime = itemView.findViewById(R.id.txt_date_time);
           txtBgOvl = itemView.findViewById(R.id.txt_bg_ovl);
            txtBgLine = itemView.findViewById(R.id.txt_bg_line);
            txtLogisticsInfo = itemView.findViewById(R.id.txt_logistics_info);
            // Read in the constructor, before any bind has replaced the backgrounds, so these stay
            // the layout's originals for the holder's lifetime.
            defaultLineBg = stateOf(txtBgLine.getBackground());
            defaultOvlBg = stateOf(txtBgOvl.getBackground());
        }
    }
}
