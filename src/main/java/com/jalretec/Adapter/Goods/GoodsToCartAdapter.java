/*
 * Binds FoodsContent recommend beans into cart rows with a name, a yuan-prefixed price and a
 * centre-cropped picture. Taps on the picture reach the adapter's item-child-click listener.
 */
package com.jalretec.Adapter.Goods;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Adapter.BaseHolderAdapter;
import com.jalretec.Bean.DeliciousFood.FoodsContent;
import com.jalretec.Module.R;
import com.jalretec.Util.ImageLoader;

import java.util.List;

public class GoodsToCartAdapter extends BaseHolderAdapter {

    public GoodsToCartAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        FoodsContent.DataBean.RecommendBean bean= (FoodsContent.DataBean.RecommendBean) item;
        // setText returns the holder, so both text fields are filled in one chain.
        holder.setText(R.id.tv_gname,bean.getName()).setText(R.id.tv_price,"￥ "+bean.getShop_price());

        ImageView imageView=holder.getView(R.id.iv_pic);
        ImageLoader.loadCenterCrop(holder.itemView.getContext(),bean.getCharacterImage(),imageView, R.mipmap.icon_no_pic, R.mipmap.icon_no_pic);
        // Registering the image makes a tap on the picture a child click rather than an ordinary
        // row click.
        holder.addOnClickListener(R.id.iv_pic);
    }
}
