/*
 * Binds a product card with an image, name and price for one of two data shapes, chosen by the
 * type fixed at construction. Type 1 expects VideoAssoiatedGoods list beans and type 2 expects
 * FoodsContent recommend beans. Both branches fill the same three views the same way. Any other
 * type binds nothing, so the recycled row keeps whatever it showed before.
 */
package com.jalretec.Adapter.Goods;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Adapter.BaseHolderAdapter;
import com.jalretec.Bean.DeliciousFood.FoodsContent;
import com.jalretec.Bean.DeliciousFood.VideoAssoiatedGoods;
import com.jalretec.Module.R;
import com.jalretec.Util.ImageLoader;

import java.util.List;

public class GoodsAdapter extends BaseHolderAdapter{

    private int type;

    public GoodsAdapter(int layoutResId, List<Object> data, int type) {
        super(layoutResId, data);
        this.type=type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        ImageView imageView=holder.getView(R.id.img_fg);
        TextView textView=holder.getView(R.id.txt_title);
        TextView textViewPrice=holder.getView(R.id.txt_price_);
        // Every item must match the constructor's type, or the cast below throws
        // ClassCastException.
        if (type==1){
            VideoAssoiatedGoods.DataBean.ListBean bean= (VideoAssoiatedGoods.DataBean.ListBean) item;
            // The no-picture icon serves as both the loading placeholder and the error image.
            ImageLoader.loadCenterCrop(holder.itemView.getContext(),bean.getCharacterImage(),imageView, R.mipmap.icon_no_pic, R.mipmap.icon_no_pic);
            updateName(bean.getName(),textView);
            // The price is concatenated after a yuan sign and a space, so a shop price of 12.5
            // shows as "￥ 12.5".
            textViewPrice.setText("￥ "+bean.getShop_price());
        }else if (type==2){
            FoodsContent.DataBean.RecommendBean bean= (FoodsContent.DataBean.RecommendBean) item;
            ImageLoader.loadCenterCrop(holder.itemView.getContext(),bean.getCharacterImage(),imageView, R.mipmap.icon_no_pic, R.mipmap.icon_no_pic);
            updateName(bean.getName(),textView);
            textViewPrice.setText("￥ "+bean.getShop_price());
        }


    }

    @SuppressLint("SetTextI18n")
    private void updateName(String msg,TextView tv){
        tv.setText(msg);
    }

}
