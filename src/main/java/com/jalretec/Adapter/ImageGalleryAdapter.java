/*
 * Shows farm gallery photos: each Object item is cast to a farm image bean, and its image URL is
 * loaded center-cropped into the iv_photo view.
 */
package com.jalretec.Adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Bean.farmGoods.FarmBean;
import com.jalretec.Module.R;
import com.jalretec.Util.ImageLoader;

import java.util.List;

public class ImageGalleryAdapter extends BaseHolderAdapter {

    public ImageGalleryAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any item of another class throws ClassCastException here, so the data list must hold
        // only farm image beans.
        FarmBean.DataBean.ImageFarmBean bean = (FarmBean.DataBean.ImageFarmBean) item;
        ImageLoader.loadCenterCrop(helper.itemView.getContext(), bean.getImage(), (ImageView) helper.getView(R.id.iv_photo), R.mipmap.empty);
    }
}
