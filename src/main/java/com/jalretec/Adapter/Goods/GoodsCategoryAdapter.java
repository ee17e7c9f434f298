/*
 * Lists goods categories and shows each name in txt_name. The name is cut to its first four
 * characters plus "..." when it is longer than four.
 */
package com.jalretec.Adapter.Goods;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Bean.Goods.GoodsCategoryBean;
import com.jalretec.Module.R;

import java.util.List;

public class GoodsCategoryAdapter extends BaseQuickAdapter<GoodsCategoryBean.DataBean, BaseViewHolder> {

    public GoodsCategoryAdapter(int layoutResId, List<GoodsCategoryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryBean.DataBean item) {
        TextView txt_name=helper.getView(R.id.txt_name);
        txt_name.setText(splitStr(item.getName()));
    }

    private String splitStr(String str){
        String sItem;
        // The name "Seafood" has seven chars and becomes "Seaf...", while a name of exactly four
        // chars is kept whole. A null name throws NullPointerException.
        if (str.length()>4){
            sItem=str.substring(0,4)+"...";
        }else {
            sItem=str;
        }
        return sItem;
    }
}
