/*
 * Holds the highlight state for the left-hand list of first-level categories. Each row shows the
 * category name. Only the row whose adapter position equals selectPos gets the selected background
 * and text colours; every other row gets the plain ones.
 */
package com.jalretec.Adapter.FarmGoodsType;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Bean.farmGoods.FirstCategoryBean;
import com.jalretec.Module.R;

import java.util.List;

public class AllCategoryLeftAdapter extends BaseQuickAdapter<FirstCategoryBean.DataBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted before the user taps anything.
     */
    private int selectPos = 0;

    public AllCategoryLeftAdapter(List<FirstCategoryBean.DataBean> data) {
        super(R.layout.item_allcategory_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirstCategoryBean.DataBean item) {
        // Both branches set both colours because recycled holders keep the colours from their last
        // bind.
        if (selectPos == helper.getAdapterPosition()) {
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_name, Color.parseColor("#63B44B"));
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#F3F3F3"));
            helper.setTextColor(R.id.tv_name, Color.parseColor("#666666"));
        }
        helper.setText(R.id.tv_name, item.getName());
    }

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * Changing the value doesn't redraw anything by itself. Rows only pick up the new colours when
     * they are bound again, so the caller has to refresh the adapter after calling this.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
}
