/*
 * Binds each trade-address item into a list row showing its name, a distance label, its address
 * and its contact with mobile number. Tapping a row posts that same item on the default EventBus
 * and then closes the hosting activity, so subscribers receive the chosen address as the screen
 * goes away.
 */
package com.jalretec.Binder.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalretec.Bean.shop.AssociationTradeAddressBean;
import com.jalretec.Module.R;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class AssociationTradeAddressBinder extends ItemViewBinder<AssociationTradeAddressBean, AssociationTradeAddressBinder.ViewHolder> {

    private String TAG = AssociationTradeAddressBinder.class.getSimpleName();

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_association_trade_address, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AssociationTradeAddressBean item) {
        Context context = holder.itemView.getContext();
        holder.tv_name.setText(item.getName());
        // The distance is the fixed text "1km" on every row; nothing from the item feeds it.
        holder.tv_distance.setText("1km");
        holder.tv_address.setText(item.getAddress());
        // Contact and mobile are joined with four spaces, and a null part prints as "null" through
        // string concatenation.
        holder.tv_contacts.setText(item.getContacts() + "    " + item.getMobile());

        // The post happens before finish, and the cast needs the row's context to be an Activity,
        // or the click throws ClassCastException.
        holder.itemView.setOnClickListener(v -> {
            EventBus.getDefault().post(item);
            ((Activity) context).finish();
        });
    }

    /**
     * Looks up the four TextViews once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_distance;
        TextView tv_address;
        TextView tv_contacts;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_contacts = itemView.findViewById(R.id.tv_contacts);
        }
    }
}
