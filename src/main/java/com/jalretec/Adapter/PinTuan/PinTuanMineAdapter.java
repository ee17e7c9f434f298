/*
 * Binds the user's own group-buy orders: goods image, name, two-decimal price, farm with an icon
 * and an arrow, spec, a status label and button text chosen by collage status, a "满N人团长0元拿" line
 * shown only to the leader, and a countdown. Only status 0, awaiting payment, runs the countdown,
 * measured against SettingUtil's server time. It starts in convert and on attach and stops on
 * detach, and any other status stops it. When it ends, "RX_BUS_MINE_PINTUAN" is posted on RxBus.
 */
package com.jalretec.Adapter.PinTuan;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Adapter.BaseHolderAdapter;
import com.jalretec.Bean.PinTuan.PinTuanMineList;
import com.jalretec.Module.R;
import com.jalretec.RxBus;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PinTuanMineAdapter extends BaseHolderAdapter {

    /**
     * The pattern "0.00" always prints two decimals: 5 gives "5.00" and 3.456 gives "3.46".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private List<HashMap<String, Object>> textSpanDatas = new ArrayList<>();

    public PinTuanMineAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, Object items) {
        PinTuanMineList.DataBean.ListBean item = (PinTuanMineList.DataBean.ListBean) items;

        ImageView imgGoods = holder.getView(R.id.img_goods);
        ImageLoader.loadCenterCrop(holder.itemView.getContext(), item.getGoodsImage(), imgGoods, R.mipmap.icon_no_pic);

        TextView txtTitle = holder.getView(R.id.txt_title);
        txtTitle.setText(Util.getString(item.getGoodsName(), 18));

        TextView txtFarm = holder.getView(R.id.txt_farm);
        TextView txtPrice = holder.getView(R.id.txt_price);
        txtPrice.setText("¥ " + decimalFormat.format(item.getGoodsPrice()));

        Drawable farmDrawable = holder.itemView.getContext().getResources().getDrawable(R.drawable.icon_d_farm);
        farmDrawable.setBounds(0, 0, AutoSizeUtils.pt2px(holder.itemView.getContext(), 31), AutoSizeUtils.pt2px(holder.itemView.getContext(), 29));
        Drawable arrowDrawable = holder.itemView.getContext().getResources().getDrawable(R.drawable.icon_arrow_right);
        arrowDrawable.setBounds(0, 0, AutoSizeUtils.pt2px(holder.itemView.getContext(), 20), AutoSizeUtils.pt2px(holder.itemView.getContext(), 29));
        // Both drawables have their bounds set first because setCompoundDrawables draws them at
        // those bounds; the farm icon goes on the left and the arrow on the right.
        txtFarm.setCompoundDrawables(farmDrawable, null, arrowDrawable, null);
        txtFarm.setText(Util.getString(item.getFarmName(), 8));

        TextView txtGuige = holder.getView(R.id.txt_guige);
        // characterTwo is empty when absent, so the spec shows "规格:" plus the first
        // characteristic, and "、" with the second only when there is one.
        String characterTwo = TextUtils.isEmpty(item.getGoods_character_two()) ? "" : "、" + item.getGoods_character_two();
        txtGuige.setText(Util.getString("规格:" + item.getGoods_character_one() + characterTwo, 18));

        TextView txtStatus = holder.getView(R.id.txt_status);
        TextView txtStatusDesc = holder.getView(R.id.txt_status_desc);
        txtStatusDesc.setText("满" + item.getMembersMin() + "人团长0元拿");

        // The shared span list is cleared first. The range colours the whole number after
        // "满", e.g. "3" in "满3人团长0元拿".
        textSpanDatas.clear();
        HashMap<String, Object> map = new HashMap<>();
        map.put("color", Color.RED);
        map.put("from", 1);
        map.put("to", 1 + String.valueOf(item.getMembersMin()).length());
        textSpanDatas.add(map);
        Util.setTextSpanColor(txtStatusDesc.getText().toString(), textSpanDatas, txtStatusDesc);

        CountdownView countdownView = holder.getView(R.id.txt_count);
        // On finish the countdown stops and the event is posted without a payload.
        countdownView.setOnCountdownEndListener(cv -> {
            cv.stop();
            RxBus.getInstance().post("RX_BUS_MINE_PINTUAN");
        });

        Button btnPintuan = holder.getView(R.id.btn_pintuan);
        // The button's clicks are routed through the adapter's child-click handling.
        holder.addOnClickListener(R.id.btn_pintuan);

        // Statuses 1 and 3 show the same "拼团成功" label, and only 4 uses grey. A status outside 0 to
        // 4 matches no case, so a recycled row keeps the label, colours and button text it last
        // had.
        switch (item.getCollageStatus()) {
            case 0://待付款
                txtStatus.setTextColor(Color.parseColor("#63B44B"));
                txtStatus.setText("待付款");
                btnPintuan.setText("去支付");
                txtStatusDesc.setTextColor(Color.RED);
                countdownView.setVisibility(View.VISIBLE);
                txtStatusDesc.setVisibility(View.GONE);
                break;
            case 1://拼团成功
                txtStatus.setTextColor(Color.parseColor("#63B44B"));
                txtStatus.setText("拼团成功");
                countdownView.setVisibility(View.GONE);
                txtStatusDesc.setVisibility(View.VISIBLE);
                btnPintuan.setText("拼团详情");
                break;
            case 2://拼团中
                txtStatus.setTextColor(Color.parseColor("#63B44B"));
                txtStatus.setText("拼团中");
                countdownView.setVisibility(View.GONE);
                txtStatusDesc.setVisibility(View.VISIBLE);
                btnPintuan.setText("拼团详情");
                break;
            case 3://拼团完成
                txtStatus.setText("拼团成功");
                txtStatus.setTextColor(Color.parseColor("#63B44B"));
                countdownView.setVisibility(View.GONE);
                txtStatusDesc.setVisibility(View.VISIBLE);
                btnPintuan.setText("拼团详情");
                break;
            case 4://拼团失败
                txtStatus.setText("拼团失败");
                txtStatus.setTextColor(Color.parseColor("#888888"));
                countdownView.setVisibility(View.GONE);
                txtStatusDesc.setVisibility(View.VISIBLE);
                btnPintuan.setText("拼团详情");
                break;
        }
        // The description's visibility is decided here by the leader flag alone, replacing
        // whatever the switch set.
        txtStatusDesc.setVisibility(item.isLeader() ? View.VISIBLE : View.GONE);
        // Other statuses stop the countdown, so a recycled view that last showed an unpaid order
        // stops ticking.
        if (item.getCollageStatus() == 0)
            refreshTime(holder, TimeUtils.string2Millis(item.getEndTime()));
        else
            countdownView.stop();
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only unpaid rows have a running countdown, so only those are stopped; when getItem
        // yields null, nothing is stopped.
        PinTuanMineList.DataBean.ListBean item = (PinTuanMineList.DataBean.ListBean) getItem(holder.getAdapterPosition());
        if (item != null) {
            if (item.getCollageStatus() == 0) {
                CountdownView countdownView = holder.getView(R.id.txt_count);
                countdownView.stop();
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Restarts an unpaid row's countdown from the current server time, so time passed while
        // detached is counted.
        PinTuanMineList.DataBean.ListBean item = (PinTuanMineList.DataBean.ListBean) getItem(holder.getAdapterPosition());
        if (item != null && item.getCollageStatus() == 0)
            refreshTime(holder, TimeUtils.string2Millis(item.getEndTime()));
    }

    /**
     * Remaining millis are end time minus server time: an end one hour after the server time
     * starts the countdown at 3600000.
     */
    private void refreshTime(BaseViewHolder holder, long time) {
        long serverTime = SettingUtil.getInstance().getServerTime();
        CountdownView countdownView = holder.getView(R.id.txt_count);
        countdownView.start(time - serverTime);
    }
}
