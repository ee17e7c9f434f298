/*
 * Binds option rows from item_goods_detail in one of three modes fixed by the constructor's type.
 * Types 1 and 2 behave the same. They show a GoodsGuiGeItem in btn_item and hide the batch button
 * and its count. Type 3 hides btn_item and shows a GoodsDingGouStock batch bean with its
 * reservable count. In each mode the default look is set before the item's flags are applied,
 * because holders are recycled. Without those resets a row that was once selected or disabled
 * would keep that look.
 */
package com.jalretec.Adapter.Goods;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Adapter.BaseHolderAdapter;
import com.jalretec.Bean.Goods.GoodsDingGouStock;
import com.jalretec.Bean.Goods.GoodsGuiGeItem;
import com.jalretec.Module.R;

import java.util.List;

public class GuiGeAdapter extends BaseHolderAdapter {
    private int type;

    public GuiGeAdapter(List<Object> data, int type) {
        super(R.layout.item_goods_detail, data);
        this.type=type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        Button txt_item=helper.getView(R.id.btn_item);
        Button txt_item_dinggou=helper.getView(R.id.btn_item_dinggou);
        TextView txt_dinggou_num=helper.getView(R.id.txt_dinggou_num);
        // btn_item and the type 3 button both report child clicks.
        helper.addOnClickListener(R.id.btn_item);
        helper.addOnClickListener(R.id.btn_item_dinggou);

        // The visible button is disabled when the item is disabled, and selection is applied last
        // so that green wins over the disabled grey.
        if (type==1){
            txt_dinggou_num.setVisibility(View.GONE);
            txt_item_dinggou.setVisibility(View.GONE);
            GoodsGuiGeItem bean= (GoodsGuiGeItem) item;
            txt_item.setBackgroundResource(R.drawable.btn_order_bg888888);
            txt_item.setTextColor(Color.parseColor("#888888"));
            txt_item.setEnabled(true);
            if (!bean.isEnabled()){
                txt_item.setBackgroundResource(R.drawable.btn_order_bgddd);
                txt_item.setEnabled(false);
            }
            if (bean.isSelect()){
                txt_item.setBackgroundResource(R.drawable.btn_fill_green_bg_rangle);
                txt_item.setTextColor(Color.WHITE);
            }
            txt_item.setText(bean.getItem());

        }else if (type==2){
            txt_dinggou_num.setVisibility(View.GONE);
            txt_item_dinggou.setVisibility(View.GONE);
            GoodsGuiGeItem bean= (GoodsGuiGeItem) item;
            txt_item.setBackgroundResource(R.drawable.btn_order_bg888888);
            txt_item.setTextColor(Color.parseColor("#888888"));
            txt_item.setEnabled(true);
            if (!bean.isEnabled()){
                txt_item.setBackgroundResource(R.drawable.btn_order_bgddd);
                txt_item.setEnabled(false);
            }
            if (bean.isSelect()){
                txt_item.setBackgroundResource(R.drawable.btn_fill_green_bg_rangle);
                txt_item.setTextColor(Color.WHITE);
            }
            txt_item.setText(bean.getItem());

        }else if (type==3){
            // The batch count is made visible again on every bind, so a count hidden for an
            // earlier no-batch row does not stay hidden.
            txt_item.setVisibility(View.GONE);
            txt_dinggou_num.setVisibility(View.VISIBLE);
            txt_item_dinggou.setVisibility(View.VISIBLE);

            GoodsDingGouStock.DataBean.GoodsBathBean bean= (GoodsDingGouStock.DataBean.GoodsBathBean) item;

            txt_item_dinggou.setBackgroundResource(R.drawable.btn_order_bg888888);
            txt_item_dinggou.setTextColor(Color.parseColor("#888888"));
            // The button is re-enabled here because a recycled row may have been disabled for a
            // no-batch entry.
            txt_item_dinggou.setEnabled(true);
            if (bean.isSelect()){
                txt_item_dinggou.setBackgroundResource(R.drawable.btn_fill_green_bg_rangle);
                txt_item_dinggou.setTextColor(Color.WHITE);
            }

            txt_item_dinggou.setText(bean.getBatch());
            // The placeholder batch text marks a row with no batch. Here the button is disabled
            // and a flat grey colour replaces any drawable, including a selected green one, and
            // the count is hidden. A null batch throws NullPointerException.
            if (bean.getBatch().equals("暂无批次")){
                txt_item_dinggou.setEnabled(false);
                txt_item_dinggou.setBackgroundColor(Color.parseColor("#DDDDDD"));
                txt_dinggou_num.setVisibility(View.GONE);
            }
            // The count text is set even when hidden, so a reserve_nums of 5 reads "(5件可定)".
            txt_dinggou_num.setText("("+String.valueOf(bean.getReserve_nums())+"件可定)");
        }

    }

}
