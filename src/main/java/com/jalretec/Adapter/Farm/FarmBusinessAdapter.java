/*
 * Binds one business-farm entry to a list row. The row shows the farm's image, or the farm's name
 * as a text logo when there is no image. convert casts each row object to
 * FarmBean.DataBean.BusinessFarmBean, so the list must hold only that type or the cast throws
 * ClassCastException.
 */
package com.jalretec.Adapter.Farm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Adapter.BaseHolderAdapter;
import com.jalretec.Bean.farmGoods.FarmBean;
import com.jalretec.Module.R;
import com.jalretec.UI.DiamondImageView;
import com.jalretec.Util.ImageLoader;

import java.util.List;

public class FarmBusinessAdapter extends BaseHolderAdapter {

    public FarmBusinessAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        FarmBean.DataBean.BusinessFarmBean item = (FarmBean.DataBean.BusinessFarmBean) o;
        Context context = holder.itemView.getContext();
        DiamondImageView imgLogo = holder.getView(R.id.img_logo);
        TextView txtLogo = holder.getView(R.id.txt_logo);

        // A null or empty image switches to the text logo. Both views get their visibility set in
        // each branch, so a reused row never keeps the other state.
        if (TextUtils.isEmpty(item.getImage())) {
            imgLogo.setVisibility(View.GONE);
            txtLogo.setVisibility(View.VISIBLE);
        } else {
            txtLogo.setVisibility(View.GONE);
            imgLogo.setVisibility(View.VISIBLE);
            ImageLoader.loadCenterCrop(context, item.getImage(), imgLogo, R.mipmap.empty, R.mipmap.empty);
        }

        // The name is set even when the image is shown, so the text is already right if a later
        // bind hides the image.
        txtLogo.setText(item.getName());

    }
}
