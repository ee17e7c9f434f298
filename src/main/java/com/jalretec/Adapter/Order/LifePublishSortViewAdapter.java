/*
 * Feeds a ListView of express companies, each row showing its name, a check mark when the entry is
 * checked, and a letter header. getView asks getPositionForSelection for the first row whose first
 * pinyin letter matches the row's own, and shows the header only when that row is itself.
 * updateListView swaps the whole list and redraws.
 */
package com.jalretec.Adapter.Order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalretec.Bean.Order.ExpressInfoBean;
import com.jalretec.Module.R;

import java.util.List;

/**
 * 快递列表的adapter
 */

public class LifePublishSortViewAdapter extends BaseAdapter {

    private Context context;
    private List<ExpressInfoBean.DataBean> mList;
    private LayoutInflater inflater;

    public LifePublishSortViewAdapter(Context context, List<ExpressInfoBean.DataBean> mList) {
        this.context = context;
        this.mList = mList;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ExpressInfoBean.DataBean bean = mList.get(position);
        // Child views are looked up once, when a row view is first inflated, and kept in a
        // ViewHolder tag that recycled views reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_expresslist_item, null);
            holder.tv_tag = convertView.findViewById(R.id.tv_lv_item_tag);
            holder.tv_name = convertView.findViewById(R.id.tv_item_name);
            holder.rl_area = convertView.findViewById(R.id.rl_area);
            holder.iv_select = convertView.findViewById(R.id.iv_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set visibility, so a recycled row never keeps a check mark from its
        // earlier item.
        if (bean.isChecked()) {
            holder.iv_select.setVisibility(View.VISIBLE);
        } else {
            holder.iv_select.setVisibility(View.GONE);
        }

        // 获取首字母的assii值
        int selection = bean.getFirstPinYin().charAt(0);
        // 通过首字母的assii值来获取对应的listview的位置
        int position1 = getPositionForSelection(selection);
        // 如果相等说明需要显示
        if (position == position1) {
            // Example: with first letters A, B, B, a selection of B returns position 1, so row 1
            // shows the header B and row 2 hides it; a letter's rows share one header only when
            // they sit next to each other.
            holder.tv_tag.setVisibility(View.VISIBLE);
            holder.tv_tag.setText(bean.getFirstPinYin());
        } else {
            holder.tv_tag.setVisibility(View.GONE);
        }
        holder.tv_name.setText(bean.getExpName());
        return convertView;
    }

    /**
     * The adapter keeps the given list object itself, so later changes to that list show up after
     * the next notify.
     */
    public void updateListView(List<ExpressInfoBean.DataBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Scans from the top and compares against the uppercased first character, so a row starting
     * with lowercase 'b' matches a selection of 'B'.
     */
    public int getPositionForSelection(int selection) {
        // 遍历整个数据源
        for (int i = 0; i < mList.size(); i++) {
            // 所有的转成大写,因为只需要显示大写,首字母相同则会被显示在一起,不需要统计大小写,
            String sortStr = mList.get(i).getFirstPinYin().toUpperCase();
            // 如果相等就跳到当前位置
            if (sortStr.charAt(0) == selection) {
                return i;
            }
        }
        return -1;// -1 : 没有找到同字母开头的item
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_tag;
        ImageView iv_select;
        RelativeLayout rl_area;
    }
}
