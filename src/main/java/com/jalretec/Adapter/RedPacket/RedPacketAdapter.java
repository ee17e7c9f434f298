/*
 * Binds red-packet rows for two screens, picking one mode for every row from the string array
 * given to the constructor. With more than one entry, rows are unreceived-packet beans drawn with
 * a selection mark for choosing a packet when ordering. Otherwise rows are the user's own packet
 * beans, drawn with used or expired stamps. Both paths share the two-decimal amount with an
 * enlarged span, the threshold text and the validity range.
 */
package com.jalretec.Adapter.RedPacket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Adapter.BaseHolderAdapter;
import com.jalretec.Bean.RedPacket.RedPacket;
import com.jalretec.Bean.RedPacket.UnReceive;
import com.jalretec.Module.R;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RedPacketAdapter extends BaseHolderAdapter {
    /**
     * When this holds more than one entry, element 0 is parsed as the id of the selected packet
     * and every row is bound in order-selection mode; null or a single entry selects the
     * user's-packets mode.
     */
    private String[] datas;

    public RedPacketAdapter(int layoutResId, List<Object> data, String[] datas) {
        super(layoutResId, data);
        this.datas = datas;
    }

    private DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The mode depends only on the array, not on the item, so the list contents must match it
        // or the cast below throws ClassCastException.
        if (datas != null && datas.length > 1) {
            UnReceive.DataBean dataBean = (UnReceive.DataBean) item;
            initDataOrder(dataBean, helper);
        } else {
            RedPacket.DataBean.ListBean listBean = (RedPacket.DataBean.ListBean) item;
            initMine(listBean, helper);
        }
    }

    //初始化数据---下单选择红包
    @SuppressLint("SetTextI18n")
    private void initDataOrder(UnReceive.DataBean dataBean, BaseViewHolder helper) {
        TextView txtMoney = helper.getView(R.id.txt_money);
        TextView txtType = helper.getView(R.id.txt_type);
        TextView txtTitle = helper.getView(R.id.txt_title);
        TextView txtDesc = helper.getView(R.id.txt_desc);
        TextView txtTimeLeft = helper.getView(R.id.txt_time_left);
        ImageView imgStatus = helper.getView(R.id.img_status);
        ImageView imgSelect = helper.getView(R.id.img_select);
        imgStatus.setVisibility(View.GONE);

        imgSelect.setVisibility(View.VISIBLE);
        // Parsed again on each bind; a non-numeric first entry throws NumberFormatException out of
        // convert.
        int id = Integer.parseInt(datas[0]);
        if (dataBean.getId() == id) {
            imgSelect.setImageResource(R.mipmap.icon_def_selcet);
        } else {
            imgSelect.setImageResource(R.mipmap.icon_un_select);
        }

        try {
            String format = decimalFormat.format(dataBean.getMount());
            txtMoney.setText("¥" + format);
            CharSequence text = txtMoney.getText();
            Spannable spannableStringBuilder = new SpannableString(text);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(AutoSizeUtils.pt2px(helper.itemView.getContext(), 64));
            // For a mount of 12.5 the text is "¥12.50" (length 6), so the span covers indexes 1 up
            // to 4, "12.", drawn at 64pt converted to pixels, while the sign and the two decimals
            // keep the view's own size.
            spannableStringBuilder.setSpan(absoluteSizeSpan, 1, txtMoney.getText().toString().length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtMoney.setText(spannableStringBuilder);
        } catch (Exception e) {
            // If formatting or setting the span throws, the amount falls back to its truncated
            // integer, so 12.5 shows as "¥12" with no size span.
            txtMoney.setText("¥" + (int) dataBean.getMount());
        }
        txtType.setText(Util.getRedPacketType(dataBean.getType()));
        txtTitle.setText(dataBean.getName());

        if (dataBean.getConditionType() == 0) {//无门槛
            txtDesc.setText("无门槛使用");
        } else {
            // The threshold is truncated to an int, so a condition amount of 99.9 renders as
            // "满99可用".
            txtDesc.setText("满" + (int) dataBean.getConditionMount() + "可用");
        }
        // The time range is only written when an end date exists. A parse failure leaves the text
        // empty.
        txtTimeLeft.setText("");
        if (!TextUtils.isEmpty(dataBean.getValidityEnd())) {
            try {
                txtTimeLeft.setText("使用期限:" + Util.getBeginEndTime(dataBean.getValidityBegin()) + "-" + Util.getBeginEndTime(dataBean.getValidityEnd()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    //初始化数据---我的红包
    @SuppressLint("SetTextI18n")
    private void initMine(RedPacket.DataBean.ListBean listBean, BaseViewHolder helper) {
        TextView txtMoney = helper.getView(R.id.txt_money);
        TextView txtType = helper.getView(R.id.txt_type);
        TextView txtTitle = helper.getView(R.id.txt_title);
        TextView txtDesc = helper.getView(R.id.txt_desc);
        TextView txtTimeLeft = helper.getView(R.id.txt_time_left);
        ImageView imgStatus = helper.getView(R.id.img_status);
        ImageView imgSelect = helper.getView(R.id.img_select);
        // Only order-selection rows show the selection mark.
        imgSelect.setVisibility(View.GONE);
        String validityEnd = listBean.getValidityEnd();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Status 0 hides the stamp, though the expiry check below may show it again.
            if (listBean.getStatus() == 0) {
                imgStatus.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(validityEnd)) {
                Date parse = sdf.parse(validityEnd);
                long time = parse.getTime();
                // Compares the end date with the time held by SettingUtil; an end before that time
                // shows the expired stamp.
                if (SettingUtil.getInstance().getServerTime() > time) {
                    imgStatus.setVisibility(View.VISIBLE);
                    imgStatus.setImageResource(R.mipmap.icon_red_packet_yiguoqi);
                }
            }
            // Runs after the expiry check, so a used packet shows the used stamp even when it has
            // also expired.
            if (listBean.getStatus() == 1) {
                imgStatus.setVisibility(View.VISIBLE);
                imgStatus.setImageResource(R.mipmap.icon_red_packet_yishiyong);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Same two-decimal format and 64pt span on the integer part as the order-selection rows,
        // with the same truncated fallback.
        try {
            String format = decimalFormat.format(listBean.getMount());
            txtMoney.setText("¥" + format);
            CharSequence text = txtMoney.getText();
            Spannable spannableStringBuilder = new SpannableString(text);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(AutoSizeUtils.pt2px(helper.itemView.getContext(), 64));
            spannableStringBuilder.setSpan(absoluteSizeSpan, 1, txtMoney.getText().toString().length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtMoney.setText(spannableStringBuilder);
        } catch (Exception e) {
            txtMoney.setText("¥" + (int) listBean.getMount());
        }
        txtType.setText(Util.getRedPacketType(listBean.getType()));
        txtTitle.setText(listBean.getName());

        if (listBean.getConditionType() == 0) {//无门槛
            txtDesc.setText("无门槛使用");
        } else {
            txtDesc.setText("满" + (int) listBean.getConditionMount() + "可用");
        }
        // Cleared first so a recycled row does not keep an earlier range when this packet has no
        // end date or its dates fail to parse.
        txtTimeLeft.setText("");
        if (!TextUtils.isEmpty(listBean.getValidityEnd())) {
            try {
                txtTimeLeft.setText("使用期限:" + Util.getBeginEndTime(listBean.getValidityBegin()) + "-" + Util.getBeginEndTime(listBean.getValidityEnd()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
