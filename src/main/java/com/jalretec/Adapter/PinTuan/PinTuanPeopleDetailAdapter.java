/*
 * Binds the member slots of one group: an avatar, a "团长" flag for the leader and a "待付款" label for
 * members who have not paid. A member id of -2 marks an empty slot, which gets a placeholder
 * avatar and no flag.
 */
package com.jalretec.Adapter.PinTuan;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Adapter.BaseHolderAdapter;
import com.jalretec.Bean.PinTuan.PinTuanDetail;
import com.jalretec.Module.R;
import com.jalretec.UI.CircleImageView;
import com.jalretec.Util.ImageLoader;

import java.util.List;

public class PinTuanPeopleDetailAdapter extends BaseHolderAdapter {

    public PinTuanPeopleDetailAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, Object items) {
        PinTuanDetail.DataBean.MembersBean item = (PinTuanDetail.DataBean.MembersBean) items;

        CircleImageView imgUser = holder.getView(R.id.img_user);
        TextView txtFlag = holder.getView(R.id.txt_user_flag);
        TextView txtOrderStatus = holder.getView(R.id.txt_order_status);

        if (item.getId() == -2) {
            imgUser.setImageResource(R.mipmap.icon_no_user);
            txtFlag.setVisibility(View.GONE);
        } else {
            ImageLoader.loadCenterCrop(holder.itemView.getContext(), item.getMemberImage(), imgUser, R.mipmap.icon_user);
            // The flag text is set for every real member but is visible only when isLeader is 1.
            txtFlag.setVisibility(item.getIsLeader() == 1 ? View.VISIBLE : View.GONE);
            txtFlag.setText("团长");
        }

        // Requiring an id above 0 keeps the label off empty slots (-2) even when their order
        // status is 0. Both branches set visibility, so recycled rows stay correct.
        if (item.getOrderStatus() == 0 && item.getId() > 0) {
            txtOrderStatus.setText("待付款");
            txtOrderStatus.setVisibility(View.VISIBLE);
        } else {
            txtOrderStatus.setVisibility(View.GONE);
        }
    }
}
