/*
 * Shows one centre-cropped image per cell, taking each item's toString as the image address and
 * showing a fixed empty image when that string is empty.
 */
package com.jalretec.Adapter.Goods;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Adapter.BaseHolderAdapter;
import com.jalretec.Module.R;
import com.jalretec.Util.ImageLoader;

import java.util.List;

public class SaleAfterImageAdapter extends BaseHolderAdapter {
    public SaleAfterImageAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,Object item) {
        ImageView imgView = helper.getView(R.id.img_sale);
        // An empty string skips the load and shows the empty image instead.
        if (!TextUtils.isEmpty(item.toString())) {
            ImageLoader.loadCenterCrop(helper.itemView.getContext(),item.toString(),imgView, R.mipmap.empty);
        } else {
            // Clearing the Glide request cancels any load still pending for this recycled view, so
            // an earlier image cannot replace the empty image set next.
            Glide.with(helper.itemView.getContext()).clear(imgView);
            imgView.setImageResource(R.mipmap.empty);
        }

    }
}
