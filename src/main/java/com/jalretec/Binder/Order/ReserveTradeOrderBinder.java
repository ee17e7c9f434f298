/*
 * Binds one reserve-trade order bean to a list row in a multi-type RecyclerView adapter. It shows
 * the order code, a status label and one inflated child row per goods line, with count and price
 * totals summed from those lines. One of three status panels is revealed according to the status
 * code. Tapping the row opens the order detail screen with the bean's id, and the cancel buttons
 * open confirmation dialogs. Every row reuses the binder's single dialog field, number format and
 * image request options.
 */
package com.jalretec.Binder.Order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalretec.Bean.Order.ReserveTradeOrderBean;
import com.jalretec.Module.Mine.Order.ReserveOrderDetailActivity;
import com.jalretec.Module.R;
import com.jalretec.Util.DialogUtil;
import com.jalretec.Util.LogUtil;

import java.text.DecimalFormat;

import me.drakeet.multitype.ItemViewBinder;

public class ReserveTradeOrderBinder extends ItemViewBinder<ReserveTradeOrderBean, ReserveTradeOrderBinder.ViewHolder> {
    /**
     * Shared by every row this binder binds, so it holds only the most recently shown dialog; the
     * inner dismiss listeners read this field when clicked, not when created.
     */
    Dialog dialog;

    /**
     * Click handler created once per cancel button per bind, keeping the bean of the row it was
     * bound with.
     */
    class confirmClick implements View.OnClickListener {

        public ReserveTradeOrderBean orderBean;

        public confirmClick(ReserveTradeOrderBean bean) {
            orderBean = bean;
        }

        @Override
        public void onClick(View view) {

            // Picks the dialog by the clicked view's id, so one class can serve all three cancel
            // buttons and the take-goods button.
            switch (view.getId()) {
                case R.id.btn_cancel_order:
                case R.id.btn_cancel_order1:
                case R.id.btn_cancel_order2:
                    // Both dialog buttons only dismiss the dialog; the result of showDialog is
                    // stored first so those listeners find it in the shared field.
                    dialog=DialogUtil.showDialog(view.getContext(), "取消预订，订金讲无法退回哦", "取消", "确定", true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });


                    break;

                // Unlike the cancel branch, this call passes false and no second listener.
                case R.id.btn_takegoods:
                    dialog=DialogUtil.showDialog(view.getContext(), "提货码:92929", "取消", "确定", false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }, null);

                    break;
            }
        }


    }

    /**
     * The pattern "0.00" always gives two decimals, e.g. 28 becomes "28.00" and 3.456 becomes
     * "3.46".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * The same placeholder image is shown while loading and on load failure, and the loaded image
     * is centre-cropped into the view.
     */
    RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.icon_placeholder)
            .error(R.mipmap.icon_placeholder)
            .centerCrop();

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates with the parent for layout params but does not attach, since the RecyclerView
        // attaches the row itself.
        View root = inflater.inflate(R.layout.item_reserve_trade_order, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final ReserveTradeOrderBean orderBean) {

        final Context context = holder.itemView.getContext();
        try {
            holder.tv_order_no.setText("预订单号" + orderBean.getCode());
            holder.tv_order_status.setText(getStatus(orderBean.getStatus()));
            // Holders are recycled, so child rows from a previously bound order must be cleared
            // before adding this order's rows.
            holder.ll_shops.removeAllViews();
            if (orderBean.getOrder_detail() != null && !orderBean.getOrder_detail().isEmpty()) {
                int goods_num = 0;
                double goods_price = 0.00;
                // One child row is inflated and filled per goods line, and the totals are summed
                // in the same pass.
                for (int i = 0; i < orderBean.getOrder_detail().size(); i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_goods_style2, null);
                    TextView tv_num = view.findViewById(R.id.tv_num);
                    ImageView iv_prod = view.findViewById(R.id.iv_prod);
                    TextView tv_gname = view.findViewById(R.id.tv_gname);
                    TextView tv_spec = view.findViewById(R.id.tv_spec);
                    TextView tv_price = view.findViewById(R.id.tv_price);


                    Glide.with(context)
                            .load(orderBean.getOrder_detail().get(i).getImage_url())
                            .apply(options)
                            .into(iv_prod);

                    tv_num.setText("x" + orderBean.getOrder_detail().get(i).getGoods_num());
                    tv_gname.setText(orderBean.getOrder_detail().get(i).getGoods_name());
                    tv_spec.setText(orderBean.getOrder_detail().get(i).getGoods_character_one() + "  " + orderBean.getOrder_detail().get(i).getGoods_character_two());
                    tv_price.setText("¥" + decimalFormat.format(orderBean.getOrder_detail().get(i).getGoods_price()));
                    tv_num.setText("x" + orderBean.getOrder_detail().get(i).getGoods_num());

                    holder.ll_shops.addView(view);
                    holder.ll_shops.setVisibility(View.VISIBLE);

                    // Totals sum count times unit price per line, e.g. lines of 2 × 12.5 and 1 × 3
                    // give goods_num 3 and goods_price 28.0, shown as "¥28.00".
                    goods_num += orderBean.getOrder_detail().get(i).getGoods_num();
                    goods_price += orderBean.getOrder_detail().get(i).getGoods_price() * orderBean.getOrder_detail().get(i).getGoods_num();
                }

                holder.tv_total_info.setText("共" + goods_num + "件商品");
                holder.tv_total.setText("¥" + decimalFormat.format(goods_price));

            } else {
                // For a null or empty detail list the goods area is hidden, and the two total
                // texts show zero goods.
                holder.ll_shops.setVisibility(View.GONE);
                holder.tv_total_info.setText("共" + 0 + "件商品");
                holder.tv_total.setText("¥" + decimalFormat.format(0));
            }


            // All status views are hidden first, so a recycled holder never keeps a panel from an
            // earlier order.
            holder.rl_order_status.setVisibility(View.GONE);
            holder.view_reserve_trade_order_status0.setVisibility(View.GONE);
            holder.view_reserve_trade_order_status1.setVisibility(View.GONE);
            holder.view_reserve_trade_order_status2.setVisibility(View.GONE);
            // Codes 0, 1 and 2 show the container plus the matching panel; code 3 and any other
            // value leave everything hidden.
            switch (orderBean.getStatus()) {
                case 0:
                    holder.rl_order_status.setVisibility(View.VISIBLE);
                    holder.view_reserve_trade_order_status0.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.rl_order_status.setVisibility(View.VISIBLE);
                    holder.view_reserve_trade_order_status1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.rl_order_status.setVisibility(View.VISIBLE);
                    holder.view_reserve_trade_order_status2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    break;
            }

            // The click passes the bean's id under the key "id" to the detail screen.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), ReserveOrderDetailActivity.class);
                    intent.putExtra("id", orderBean.getId());
                    view.getContext().startActivity(intent);
                }
            });

            // A new listener per button per bind ties each button to the current bean rather than
            // to the bean a recycled holder showed before.
            holder.btn_cancel_order.setOnClickListener(new confirmClick(orderBean));
            holder.btn_cancel_order1.setOnClickListener(new confirmClick(orderBean));
            holder.btn_cancel_order2.setOnClickListener(new confirmClick(orderBean));

        } catch (Exception e) {
            // Any exception while binding is logged with its message and the remaining steps for
            // this row are skipped, so the holder may keep partly updated views.
            LogUtil.logi("ReserveTradeOrder", "binder error msg" + e.getMessage());
        }

    }

    /**
     * Looks up every child view once when the holder is created, so each bind reuses these
     * references instead of searching the tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_shops;
        TextView tv_order_no, tv_order_status;
        View view_reserve_trade_order_status0, view_reserve_trade_order_status1, view_reserve_trade_order_status2;
        RelativeLayout rl_order_status;
        TextView tv_total_info, tv_total;
        Button btn_cancel_order, btn_cancel_order1, btn_cancel_order2;

        ViewHolder(View itemView) {
            super(itemView);
            ll_shops = itemView.findViewById(R.id.ll_shops);
            tv_order_no = itemView.findViewById(R.id.tv_order_no);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            view_reserve_trade_order_status0 = itemView.findViewById(R.id.view_reserve_trade_order_status0);
            view_reserve_trade_order_status1 = itemView.findViewById(R.id.view_reserve_trade_order_status1);
            view_reserve_trade_order_status2 = itemView.findViewById(R.id.view_reserve_trade_order_status2);
            rl_order_status = itemView.findViewById(R.id.rl_order_status);
            tv_total_info = itemView.findViewById(R.id.tv_total_info);
            tv_total = itemView.findViewById(R.id.tv_total);
            btn_cancel_order = itemView.findViewById(R.id.btn_cancel_order);
            btn_cancel_order1 = itemView.findViewById(R.id.btn_cancel_order1);
            btn_cancel_order2 = itemView.findViewById(R.id.btn_cancel_order2);


        }
    }

    /**
     * Maps the status code to the label shown beside the order number; the same codes drive the
     * panel switch in onBindViewHolder.
     */
    private String getStatus(int orderStatus) {
        // Codes outside 0 to 3 keep this default label.
        String status = "全部";
        switch (orderStatus) {
            case 0:
                status = "待付款";
                break;
            case 1:
                status = "预订中";
                break;
            case 2:
                status = "待转单";
                break;
            case 3:
                status = "已转单";
                break;
        }
        return status;
    }
}
