/*
 * Binds each category cell with a centre-cropped picture and the category name cut to four
 * characters. Items arrive as Object and are cast, so the list must hold only
 * GoodsCategoryBean.DataBean entries.
 */
package com.jalretec.Adapter.Goods;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Adapter.BaseHolderAdapter;
import com.jalretec.Bean.Goods.GoodsCategoryBean;
import com.jalretec.Module.R;
import com.jalretec.Util.ImageLoader;

import java.util.List;

public class RecommendCategoryAdapter extends BaseHolderAdapter {

    /**
     * Package-private, so only classes in this package, such as HomePagerAdapter, can create it.
     */
    RecommendCategoryAdapter(int layoutId, List<Object> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,Object item) {
        GoodsCategoryBean.DataBean dataBean = (GoodsCategoryBean.DataBean)item;
        ImageView imageView = helper.getView(R.id.img_category);
        ImageLoader.loadCenterCrop(helper.itemView.getContext(),dataBean.getPicUrl(),imageView, R.mipmap.empty,R.mipmap.empty);
        TextView textView = helper.getView(R.id.txt_category);
        textView.setText(splitStr(dataBean.getName()));
    }

    /**
     * Keeps the first four characters: "ABCDEFG" becomes "ABCD", and "ABC" is returned unchanged.
     * No ellipsis is added, and the name must not be null.
     */
    private String splitStr(String content) {
        if (content.length() > 4) {
            return content.substring(0, 4);
        } else {
            return content;
        }
    }
}
