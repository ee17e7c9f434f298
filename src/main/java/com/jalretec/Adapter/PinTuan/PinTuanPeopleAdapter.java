/*
 * Binds open groups a user can join: leader avatar and name, a "当前N人,限制M人" line with both numbers
 * coloured orange, and a join button. initTextSpanDatas rebuilds the shared span list for each row
 * before Util.setTextSpanColor applies it. Once the team is full, the button turns into a disabled
 * "已达上限".
 */
package com.jalretec.Adapter.PinTuan;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Adapter.BaseHolderAdapter;
import com.jalretec.Bean.PinTuan.PinTuanPeople;
import com.jalretec.Module.R;
import com.jalretec.UI.CircleImageView;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PinTuanPeopleAdapter extends BaseHolderAdapter {

    /**
     * Holds one span entry per number and is rebuilt on each bind.
     */
    private List<HashMap<String, Object>> textSpanDatas = new ArrayList<>();

    public PinTuanPeopleAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, Object items) {
        PinTuanPeople.DataBean.ListBean item = (PinTuanPeople.DataBean.ListBean) items;

        CircleImageView imgUser = holder.getView(R.id.img_user);
        ImageLoader.loadCenterCrop(holder.itemView.getContext(), item.getLeaderImage(), imgUser, R.mipmap.icon_user);

        TextView txtUesr = holder.getView(R.id.txt_user);
        // Set again below, where an empty name becomes "空白昵称".
        txtUesr.setText(Util.getString(item.getLeaderName(), 4));

        TextView txtPeople = holder.getView(R.id.txt_people);
        txtPeople.setText("当前" + item.getTeamNum() + "人,限制" + item.getMaxNum() + "人");

        initTextSpanDatas(item);
        Util.setTextSpanColor(txtPeople.getText().toString(), textSpanDatas, txtPeople);

        TextView txtGoPinTuan = holder.getView(R.id.txt_go_pintuan);
        holder.addOnClickListener(R.id.txt_go_pintuan);

        //空白昵称
        if (TextUtils.isEmpty(item.getLeaderName()))
            txtUesr.setText("空白昵称");
        else
            txtUesr.setText(Util.getString(item.getLeaderName(), 4));

        //达到上限
        if (item.getTeamNum() >= item.getMaxNum()) {
            // Reaching the limit counts as full, e.g. 5 of 5. Both branches set background,
            // colour, text and enabled state, so a recycled row never keeps the other state.
            txtGoPinTuan.setBackgroundColor(Color.WHITE);
            txtGoPinTuan.setTextColor(Color.parseColor("#888888"));
            txtGoPinTuan.setText("已达上限");
            txtGoPinTuan.setEnabled(false);
        }
        //未达到上限
        else {
            txtGoPinTuan.setBackgroundResource(R.drawable.btn_fill_orange_rectangle_bg);
            txtGoPinTuan.setTextColor(Color.WHITE);
            txtGoPinTuan.setText("去拼团");
            txtGoPinTuan.setEnabled(true);
        }
    }

    /**
     * The numbers sit at fixed offsets in "当前N人,限制M人": N starts at 2 and M at 7 plus offset, where
     * offset is N's digit count minus one. For N=12 and M=20 the text is "当前12人,限制20人", giving 2
     * to 4 for N and 8 to 10 for M.
     */
    private void initTextSpanDatas(PinTuanPeople.DataBean.ListBean item) {
        textSpanDatas.clear();
        HashMap<String, Object> map = new HashMap<>();
        map.put("color", Color.parseColor("#FF6600"));
        int offset = 0;
        // A count of zero or less leaves the map with only its colour and no range, and counts
        // above 999 keep the three-digit range.
        if (item.getTeamNum() > 0) {
            map.put("from", 2);
            map.put("to", 3);
        }
        if (item.getTeamNum() >= 10) {
            offset = 1;
            map.put("from", 2);
            map.put("to", 4);
        }
        if (item.getTeamNum() >= 100) {
            offset = 2;
            map.put("from", 2);
            map.put("to", 5);
        }
        textSpanDatas.add(map);

        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("color", Color.parseColor("#FF6600"));
        // Same thresholds for the limit, shifted by offset so the second span follows N's length.
        if (item.getMaxNum() > 0) {
            map1.put("from", 7 + offset);
            map1.put("to", 8 + offset);
        }
        if (item.getMaxNum() >= 10) {
            map1.put("from", 7 + offset);
            map1.put("to", 9 + offset);
        }
        if (item.getMaxNum() >= 100) {
            map1.put("from", 7 + offset);
            map1.put("to", 10 + offset);
        }
        textSpanDatas.add(map1);
    }
}
