/*
 * Binds group-buy offers into rows of image, name, location, farm, spec, struck-through original
 * price, group price, purchase limit, minimum group size and a countdown to the offer's end. The
 * countdown runs against the server time from SettingUtil. It starts in convert and again when a
 * row is attached to the window, and stops on detach, so off-screen rows do not tick. At zero it
 * shows all zeros and posts "RX_BUS_LAUNCH_PINTUAN" on RxBus.
 */
package com.jalretec.Adapter.PinTuan;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Adapter.BaseHolderAdapter;
import com.jalretec.Bean.PinTuan.Pintuan;
import com.jalretec.Module.R;
import com.jalretec.RxBus;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PinTuanAdapter extends BaseHolderAdapter {

    /**
     * Shared across binds and cleared before each row's limit span is built.
     */
    private List<HashMap<String, Object>> textSpanDatas = new ArrayList<>();

    public PinTuanAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, Object items) {

        Pintuan.DataBean.ListBean item = (Pintuan.DataBean.ListBean) items;

        ImageView imgGoods = holder.getView(R.id.img_goods);
        ImageLoader.loadCenterCrop(holder.itemView.getContext(), item.getGoodsImage(), imgGoods, R.mipmap.icon_no_pic);

        TextView txtTitle = holder.getView(R.id.txt_title);
        txtTitle.setText(Util.getString(item.getGoodsName(), 18));

        TextView txtLocation = holder.getView(R.id.txt_location);
        Drawable locationDrawable = holder.itemView.getContext().getResources().getDrawable(R.drawable.icon_location);
        // setCompoundDrawables draws a drawable at its own bounds, so the icon gets a 22 by 32 pt
        // size, converted to pixels for this screen, before it is attached.
        locationDrawable.setBounds(0, 0, AutoSizeUtils.pt2px(holder.itemView.getContext(), 22), AutoSizeUtils.pt2px(holder.itemView.getContext(), 32));
        txtLocation.setCompoundDrawables(locationDrawable, null, null, null);
        txtLocation.setText(item.getAddress());

        TextView txtFarm = holder.getView(R.id.txt_farm);
        Drawable farmDrawable = holder.itemView.getContext().getResources().getDrawable(R.drawable.icon_d_farm);
        // The farm icon is sized the same way, at 25 by 23 pt.
        farmDrawable.setBounds(0, 0, AutoSizeUtils.pt2px(holder.itemView.getContext(), 25), AutoSizeUtils.pt2px(holder.itemView.getContext(), 23));
        txtFarm.setCompoundDrawables(farmDrawable, null, null, null);
        txtFarm.setText(Util.getString(item.getFarmName(), 8));

        TextView txtGuige = holder.getView(R.id.txt_guige);
        // The second characteristic is appended after "、" only when it is present.
        if (TextUtils.isEmpty(item.getCharacterTwo()))
            txtGuige.setText(Util.getString("规格: " + item.getCharacterOne(), 16));
        else
            txtGuige.setText(Util.getString("规格: " + item.getCharacterOne() + "、" + item.getCharacterTwo(), 16));

        TextView txtOriginalPrice = holder.getView(R.id.txt_original_price);
        TextPaint tp = txtOriginalPrice.getPaint();
        tp.setAntiAlias(true);// 设置中划线并加清晰
        // The strike-through flag is OR-ed in, so other paint flags already set on the view stay.
        txtOriginalPrice.setPaintFlags(txtOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        txtOriginalPrice.setText("¥ " + item.getGoodsPrice());

        TextView txtPrice = holder.getView(R.id.txt_price);
        txtPrice.setText("¥ " + item.getPrice());

        TextView txtXiangou = holder.getView(R.id.txt_xiangou);
        txtXiangou.setText("限购" + item.getLimit() + "件");
        textSpanDatas.clear();
        HashMap<String, Object> map = new HashMap<>();
        map.put("color", Color.parseColor("#FF6600"));
        map.put("from", 2);
        // In "限购" + limit + "件" the digits start at index 2. For a limit of 5 the range is 2..3,
        // and for 12 it is 2..4; every digit of a longer limit is coloured too.
        map.put("to", 2 + String.valueOf(item.getLimit()).length());
        textSpanDatas.add(map);
        // The span is applied to the text just set on the view, so its offsets line up with the
        // "限购" prefix.
        Util.setTextSpanColor(txtXiangou.getText().toString(), textSpanDatas, txtXiangou);

        CountdownView countdownView = holder.getView(R.id.txt_count);
        // Set again on every bind, replacing the listener a recycled row had.
        countdownView.setOnCountdownEndListener(cv -> {
            cv.stop();
            cv.allShowZero();
            RxBus.getInstance().post("RX_BUS_LAUNCH_PINTUAN", 1);
        });

        TextView txtFullPeople = holder.getView(R.id.txt_full_people);
        txtFullPeople.setText("满" + item.getMembersMin() + "人");

        Button btnPintuan = holder.getView(R.id.btn_pintuan);
        btnPintuan.setText("团长0元拿");

        holder.addOnClickListener(R.id.btn_pintuan);
        // The end time is parsed with TimeUtils.string2Millis and handed to refreshTime, which
        // starts the countdown.
        refreshTime(holder, TimeUtils.string2Millis(item.getDateEnd()));
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        CountdownView countdownView = holder.getView(R.id.txt_count);
        countdownView.stop();
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Attach passes only the holder, so the item is read back from the adapter by position;
        // when getItem yields null, no countdown is started.
        int position = holder.getAdapterPosition();
        Pintuan.DataBean.ListBean item = (Pintuan.DataBean.ListBean) getItem(position);
        if (item != null)
            refreshTime(holder, TimeUtils.string2Millis(item.getDateEnd()));
    }

    /**
     * The remaining time is end minus server time: an end of 12:00:00 and a server time of
     * 11:58:30 start the countdown at 90000 ms.
     */
    private void refreshTime(BaseViewHolder holder, long time) {
        long serverTime = SettingUtil.getInstance().getServerTime();
        CountdownView countdownView = holder.getView(R.id.txt_count);
        countdownView.start(time - serverTime);
    }
}
