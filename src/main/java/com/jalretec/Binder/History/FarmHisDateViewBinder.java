/*
 * Renders a farm history entry as a date row. onCreateViewHolder inflates item_date and the holder
 * finds its date text once; each bind then writes the entry's create value into it.
 * FarmHistoryViewBinder binds the same item type, so the adapter has to choose between the two for
 * each entry.
 */
package com.jalretec.Binder.History;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalretec.Bean.History.FarmHistoryBean;
import com.jalretec.Module.R;

import me.drakeet.multitype.ItemViewBinder;

public class FarmHisDateViewBinder extends ItemViewBinder<FarmHistoryBean.DataBean.ListBean, FarmHisDateViewBinder.ViewHolder> {
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_date, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull FarmHisDateViewBinder.ViewHolder viewHolder, @NonNull FarmHistoryBean.DataBean.ListBean bean) {
        viewHolder.txtDate.setText(bean.getCreate());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDate;

        ViewHolder(View view) {
            super(view);
            // The lookup happens once per holder, so binds only set the text.
            txtDate = view.findViewById(R.id.txt_date);
        }
    }
}
