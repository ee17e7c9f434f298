/*
 * Supplies one TextView per option to a TagFlowLayout, reading the same list for the count, the
 * items and the views. getView expects each element to be a GoodsGuiGeItem. It styles every tag
 * grey first. A disabled item then gets a lighter background and cannot be clicked, and a selected
 * item turns green with white text.
 */
package com.jalretec.Adapter.Goods;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalretec.Bean.Goods.GoodsGuiGeItem;
import com.jalretec.Module.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class FlowGuiGeAdapter extends TagAdapter<Object> {

    private int type;
    private List<Object> mDatas;
    private TagFlowLayout layout;

    public FlowGuiGeAdapter(List<Object> datas, int type,TagFlowLayout tagFlowLayout) {
        super(datas);
        this.mDatas = datas;
        this.type = type;
        this.layout = tagFlowLayout;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public View getView(FlowLayout parent, int position, Object object) {
        // Inflating against the stored layout with attachToRoot false applies its layout params
        // without adding the view, because TagFlowLayout adds the returned view itself.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textview_item,layout, false);
        GoodsGuiGeItem bean = (GoodsGuiGeItem) object;
        tv.setText(bean.getItem());

        tv.setBackgroundResource(R.drawable.btn_order_bg888888);
        tv.setTextColor(Color.parseColor("#888888"));
        if (!bean.isEnabled()){
            tv.setBackgroundResource(R.drawable.btn_order_bgddd);
            tv.setEnabled(false);
        }
        // This is checked after the enabled test, so a selected but disabled item shows green yet
        // stays unclickable.
        if (bean.isSelect()){
            tv.setBackgroundResource(R.drawable.btn_fill_green_bg_rangle);
            tv.setTextColor(Color.WHITE);
        }
        return tv;
    }
}
