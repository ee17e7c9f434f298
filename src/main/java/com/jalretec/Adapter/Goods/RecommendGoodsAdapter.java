/*
 * Binds goods cells whose content depends on a mode number fixed at construction. Modes 1 and 4
 * show a ContentBean's cropped image, name and price, and mode 4 also fills a subtitle. Mode 2
 * reads the same fields from a GoodsBean recommend entry. Modes 3 and 5 only load a fit-centred
 * image into the tall or short image view. The list's item class must match the mode, because each
 * item is cast according to it.
 */
package com.jalretec.Adapter.Goods;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Adapter.BaseHolderAdapter;
import com.jalretec.Bean.Goods.GoodsBean;
import com.jalretec.Bean.Recommend.HomePage;
import com.jalretec.Module.R;
import com.jalretec.Util.ImageLoader;

import java.util.List;

public class RecommendGoodsAdapter extends BaseHolderAdapter {

    /**
     * Modes 1 to 5 select a binding in convert. Any other value leaves every cell unbound.
     */
    private int type;

    public RecommendGoodsAdapter(int layoutRes, List<Object> data, int type) {
        super(layoutRes, data);
        this.type = type;
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        // All views are looked up for every mode, but each mode uses only its own views. A layout
        // therefore needs only the ids its mode touches.
        ImageView img = helper.getView(R.id.img_goods);
        TextView txtName = helper.getView(R.id.txt_name);
        TextView txtPrice = helper.getView(R.id.txt_price);
        TextView txtSub = helper.getView(R.id.txt_sub);

        ImageView imgItemHigh = helper.getView(R.id.img_item_high);
        ImageView imgItemLow = helper.getView(R.id.img_item_low);

        if (type == 1) {
            HomePage.DataBean.RecommendBean.ContentBean item1 = (HomePage.DataBean.RecommendBean.ContentBean) item;
            ImageLoader.loadCenterCrop(helper.itemView.getContext(), item1.getImageurl(), img, R.mipmap.icon_no_pic, R.mipmap.icon_no_pic);
            updateName(item1.getName(), txtName);
            // The price is shown after a yuan sign and a space: a price of 12.5 shows as "￥ 12.5".
            txtPrice.setText("￥ " + item1.getPrice());
        } else if (type == 2) {
            GoodsBean.DataBean.RecommendBean item1 = (GoodsBean.DataBean.RecommendBean) item;
            ImageLoader.loadCenterCrop(helper.itemView.getContext(), item1.getImage(), img, R.mipmap.icon_no_pic, R.mipmap.icon_no_pic);
            updateName(item1.getGoods_name(), txtName);
            txtPrice.setText("￥ " + item1.getGoods_price());
        } else if (type == 3) {
            HomePage.DataBean.RecommendBean.ContentBean item1 = (HomePage.DataBean.RecommendBean.ContentBean) item;
            ImageLoader.loadFitCenter(helper.itemView.getContext(), item1.getImageurl(), imgItemHigh, R.mipmap.icon_no_pic, R.mipmap.icon_no_pic);
        } else if (type == 4) {
            HomePage.DataBean.RecommendBean.ContentBean item1 = (HomePage.DataBean.RecommendBean.ContentBean) item;
            ImageLoader.loadCenterCrop(helper.itemView.getContext(), item1.getImageurl(), img, R.mipmap.icon_no_pic, R.mipmap.icon_no_pic);
            updateName(item1.getName(), txtName);
            // Mode 4 writes the same cut-down name into both the name and the subtitle views.
            updateName(item1.getName(), txtSub);
            txtPrice.setText("￥ " + item1.getPrice());
        } else if (type == 5) {
            HomePage.DataBean.RecommendBean.ContentBean item1 = (HomePage.DataBean.RecommendBean.ContentBean) item;
            ImageLoader.loadFitCenter(helper.itemView.getContext(), item1.getImageurl(), imgItemLow, R.mipmap.icon_no_pic, R.mipmap.icon_no_pic);
        }
    }


    /**
     * Names longer than nine characters keep their first nine characters plus "...". A
     * twelve-character name shows as nine characters followed by "...", while a name of nine or
     * fewer is shown whole. The name must not be null.
     */
    @SuppressLint("SetTextI18n")
    private void updateName(String name, TextView txtName) {
        if (name.length() > 9) {
            txtName.setText(name.substring(0, 9) + "...");
        } else {
            txtName.setText(name);
        }
    }
}
