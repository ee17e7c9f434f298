/*
 * Binds each Notice into a list row of time, title, content text and goods image. When both
 * content and image are empty, the row collapses to a title-only notice with part of the title
 * coloured red. Otherwise every part is shown and the title stays plain text.
 */
package com.jalretec.Adapter.Notice;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Adapter.BaseHolderAdapter;
import com.jalretec.Bean.Notice.Notice;
import com.jalretec.Module.R;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeAdapter extends BaseHolderAdapter {

    /**
     * Reused by every bind and cleared before a new span entry is added, so only the current row's
     * span reaches Util.setTextSpanColor.
     */
    private List<HashMap<String, Object>> textSpanDatas = new ArrayList<>();

    public NoticeAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object items) {
        Notice item = (Notice) items;

        TextView txtTime = holder.getView(R.id.txt_time);
        TextView txtName = holder.getView(R.id.txt_name);
        TextView txtOrder = holder.getView(R.id.txt_order);
        ImageView imgGoods = holder.getView(R.id.img_goods);

        if (TextUtils.isEmpty(item.getContent()) && TextUtils.isEmpty(item.getImg())) {
            txtName.setVisibility(View.GONE);
            imgGoods.setVisibility(View.GONE);

            // The span always covers title offsets 3 to 4, whatever the title's length.
            textSpanDatas.clear();
            HashMap<String, Object> map = new HashMap<>();
            map.put("color", Color.RED);
            map.put("from", 3);
            map.put("to", 4);
            textSpanDatas.add(map);

            Util.setTextSpanColor(item.getTitle(), textSpanDatas, txtOrder);
        } else {
            txtName.setVisibility(View.VISIBLE);
            imgGoods.setVisibility(View.VISIBLE);
            txtOrder.setText(item.getTitle());
        }

        try {
            txtTime.setText(item.getTime());
            txtName.setText(Util.getString(item.getContent(), 28));
        } catch (NullPointerException ignored) {
        }

        // The image load runs in both branches, even when the image view was hidden above.
        ImageLoader.loadCenterCrop(holder.itemView.getContext(), item.getImg(), imgGoods, R.mipmap.empty);

    }
}
