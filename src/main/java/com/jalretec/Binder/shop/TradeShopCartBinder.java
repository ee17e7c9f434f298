/*
 * Renders one cart group, a farm with its cart items, as a single row of a MultiType list, and
 * handles the interactions inside it. Each bind empties the row's item container and inflates one
 * child row per ChildrenBean. It wires quantity, selection, edit, delete and navigation listeners
 * to each child row, then totals the group. State lives on the beans. Selection flags, isSale, the
 * working num and the saved cart_nums are shared by the listeners and calcTotalPrice, and
 * listeners either patch views directly or run the bind again. Checkout filters children and
 * checks delivery options before opening the order page, and deletion passes two dialogs and a
 * server call before the local list changes.
 */
package com.jalretec.Binder.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalretec.App.BaseApplication;
import com.jalretec.Bean.Order.SuccessBean;
import com.jalretec.Bean.shop.ShopCartBean;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;
import com.jalretec.Module.Recommend.activity.farm.FarmListActivity;
import com.jalretec.Module.Shop.FirmOrderActivity;
import com.jalretec.Module.Shop.presenter.models.ShopModel;
import com.jalretec.RxBus;
import com.jalretec.UI.CornerTextView;
import com.jalretec.Util.DialogUtil;
import com.jalretec.Util.Util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.ItemViewBinder;

public class TradeShopCartBinder extends ItemViewBinder<ShopCartBean.DataBean.ListBean, TradeShopCartBinder.ViewHolder> {

    private final String TAG = TradeShopCartBinder.class.getSimpleName();

    /**
     * Dialog references are kept on the binder so that callbacks created later can dismiss them;
     * opening a new dialog of the same kind overwrites the reference.
     */
    private Dialog mDelDialog;
    private Dialog mDelConfirmDialog;
    private Dialog mDialogExpressError;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Sends the cart delete and quantity update requests, both of which answer through
     * ObjectCallBack.
     */
    private ShopModel shopModel = new ShopModel();
    /**
     * Parses the quantity update response into SuccessBean inside ShopEditListener.
     */
    private Gson gson = new GsonBuilder().serializeNulls().create();

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The parent is passed only for layout params and is not attached to, because the
        // RecyclerView attaches the holder's view itself.
        View view = inflater.inflate(R.layout.item_tab_shop, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(ViewHolder holder, ShopCartBean.DataBean.ListBean dataBean) {
        Context context = holder.itemView.getContext();

        // The group checkbox mirrors ListBean.isSelected, which ItemSelectorListener and
        // ChildSelectListener keep up to date.
        if (dataBean.isSelected()) {
            holder.iv_select.setImageResource(R.mipmap.icon_shop_selected);
        } else {
            holder.iv_select.setImageResource(R.mipmap.icon_shop_unselected);
        }

        holder.tv_fname.setText(dataBean.getFarmName());

        // Holders are recycled and child rows are inflated anew on every bind, so the container is
        // emptied first; otherwise rows from an earlier group, or from this group's previous bind,
        // would stack up.
        holder.ll_shops.removeAllViews();

        // With null or empty children no child rows are built and calcTotalPrice does nothing, so
        // tv_total keeps whatever it showed before.
        if (!Util.isObjectEmpty(dataBean.getChildren())){
            //有子项

            boolean is_selected = false;

            //立即结算
            for (int i = 0; i < dataBean.getChildren().size(); i++) {
                // This first pass decides the buy button. It ends enabled only when the group is
                // not in edit mode and at least one selected child is listed (status 2) with stock
                // above zero. For example, children [listed, stock 3, selected] and [status 1,
                // selected] enable it, and the second child is deselected along the way.
                final ShopCartBean.DataBean.ListBean.ChildrenBean itemChild = dataBean.getChildren().get(i);

                holder.btn_buy.setEnabled(false);
                holder.btn_buy.setSelected(false);
                if (dataBean.getChildren().get(i).getGoods_status() == 2 && dataBean.getChildren().get(i).getInventory_nums() > 0){
                    if (!dataBean.isEdit() && itemChild.isSelected()){
                        is_selected = true;
                    }
                }else {
                    // Children that cannot be bought are forced here. In edit mode they copy the
                    // group flag; otherwise the expression yields isEdit, which is false, so they
                    // are deselected.
                    dataBean.getChildren().get(i).setSelected(dataBean.isEdit() ? dataBean.isSelected(): dataBean.isEdit());
                }
            }

            holder.btn_buy.setEnabled(is_selected);
            holder.btn_buy.setSelected(is_selected);
            //立即结算




            //有子项遍历
            for (int i = 0; i < dataBean.getChildren().size(); i++) {
                // Inflated without a parent and added to ll_shops further down. Each bind creates
                // fresh views, so the listeners and the watcher below are attached once per view.
                View child_view = LayoutInflater.from(context).inflate(R.layout.item_tab_shop_child,null);
                final ShopCartBean.DataBean.ListBean.ChildrenBean childBean = dataBean.getChildren().get(i);

                // Looks up the child row's subviews once and keeps the bean beside them for the
                // listeners.
                ChildView childView = new ChildView(child_view,childBean);

                DecimalFormat df = new DecimalFormat("0.00");
                // The activity strip starts visible, and the branches below decide whether to hide
                // it.
                childView.rl_huodong.setVisibility(View.VISIBLE);
                TextView txt_img_flag_desc = child_view.findViewById(R.id.txt_img_flag_desc);
                // Type 1 shows the drop from mount to shop_price with two decimals. With mount
                // 12.5 and shop_price 9.9, the double difference 2.5999999999999996 is formatted
                // as "2.60".
                if (childBean.getActivityType() == 1){
                    txt_img_flag_desc.setVisibility(View.GONE);
                    childView.txt_flag.setVisibility(View.VISIBLE);
                    childView.txt_flag.setCornerColor(Color.parseColor("#FF8432"));
                    childView.txt_flag.setText("促销");
                    childView.txt_huodong_info.setText("直降"+ df.format(childBean.getMount() - childBean.getShop_price()) +"元");
                }else if (childBean.getActivityType() == 2){
                    txt_img_flag_desc.setVisibility(View.VISIBLE);
                    childView.txt_flag.setVisibility(View.VISIBLE);
                    txt_img_flag_desc.setText("限购"+childBean.getLimit()+"件");
                    if ((childBean.getMount() - childBean.getShop_price()) > 0){
                        childView.txt_flag.setCornerColor(Color.parseColor("#F20E07"));
                        childView.txt_flag.setText("爆款");
                        if ((childBean.getMount() - childBean.getShop_price()) > 0){
                            childView.txt_huodong_info.setText("直降"+ df.format(childBean.getMount() - childBean.getShop_price()) +"元");
                        }
                    }else {
                        childView.rl_huodong.setVisibility(View.GONE);
                    }
                }else {
                    // Any other activity type hides both the note and the strip.
                    txt_img_flag_desc.setVisibility(View.GONE);
                    childView.rl_huodong.setVisibility(View.GONE);
                }



                //check 是否选中
                childView.iv_child_select.setImageResource(childBean.isSelected() ? R.mipmap.icon_shop_selected : R.mipmap.icon_shop_unselected);


                //减数量
                childView.tv_minus.setOnClickListener(new ModifyNumListener(holder, dataBean, childView, childBean));
                //加数量
                childView.tv_add.setOnClickListener(new ModifyNumListener(holder, dataBean, childView, childBean));
                //跳转商品详情
                childView.rl_shop.setOnClickListener(v -> {
                    // Opens the goods detail page by goods_id. The row's context is cast to
                    // Activity, so the list must be inflated from an Activity context or the cast
                    // throws.
                    Intent intent = new Intent(v.getContext(), GoodsDetailInfoAct.class);
                    intent.putExtra("goods_id",childBean.getGoods_id());
                    Util.startActivity((Activity) v.getContext(),intent);
                });
                //删除购物车商品
                childView.rl_shop.setOnLongClickListener(v -> {
                    // Exceptions while building the dialog are swallowed. Returning true consumes
                    // the long press, so the click listener set just above does not also fire.
                    try {
                        showDelDialog(holder, dataBean, childBean);
                    }catch (Exception e){ }
                    return true;
                });
                // tv_num shows the saved count as "xN" and et_cur_num holds the editable count;
                // both start from cart_nums.
                childView.tv_num.setText("x" + childBean.getCart_nums());
                // The text is set before the NumChange watcher is attached below, so this initial
                // value does not run the watcher.
                childView.et_cur_num.setText("" + childBean.getCart_nums());
                //输入框的监听
                childView.et_cur_num.addTextChangedListener(new NumChange(holder, dataBean, childBean));

                // The price is printed through double-to-string conversion, so 9.9 shows as "¥9.9"
                // and 10.0 as "¥10.0".
                childView.tv_price.setText("¥" + childBean.getShop_price());
                childView.tv_spec.setText("规格 :" + childBean.getCharacter_one() + "、" + childBean.getCharacter_two());

                //商品状态
                childView.rl_prod_flag.setVisibility(View.GONE);

                childView.root_view.setFocusable(true);
                childView.root_view.setFocusableInTouchMode(true);

                // Statuses follow the case comments. 1 and 3 show their overlay image, 2 with zero
                // stock shows the sold-out overlay, and 2 with stock marks the child saleable.
                // Other values leave the overlay hidden and isSale untouched.
                switch (childBean.getGoods_status()){
                    case 1: //下架
                        childView.rl_prod_flag.setVisibility(View.VISIBLE);
                        childView.iv_prod_flag.setImageResource(R.mipmap.icon_shop_soldout);
                        break;
                    case 2: //上架
                        if (childBean.getInventory_nums() == 0){ //库存不足
                            childView.rl_prod_flag.setVisibility(View.VISIBLE);
                            childView.iv_prod_flag.setImageResource(R.mipmap.icon_sellout);
                        }else {
                            // isSale is only ever set to true in this file, so a bean that was
                            // saleable once keeps the flag on later binds.
                            childBean.setSale(true);
                        }
                        break;
                    case 3: //失效
                        childView.rl_prod_flag.setVisibility(View.VISIBLE);
                        childView.iv_prod_flag.setImageResource(R.mipmap.icon_shop_invalid);
                        break;

                }

                //上架状态，点击编辑
                if (childBean.isSale()){
                    //编辑
                    childView.iv_shop_edit.setOnClickListener(new ShopEditListener(childView, childBean));
                    // Edit controls get listeners only for saleable children; for other children
                    // these fresh views get no listener here.
                    childView.rl_shop_edit.setOnClickListener(new ShopEditListener(childView, childBean));
                    childView.btn_ok_edit.setOnClickListener(new ShopEditListener(childView, childBean));

                }


                //点击 选择 当前子项
                childView.iv_child_select.setOnClickListener(new ChildSelectListener(childBean, childView,dataBean,holder));
                // The checkbox icon and its larger container share the same toggle behavior.
                childView.rl_child_select.setOnClickListener(new ChildSelectListener(childBean, childView,dataBean,holder));

                //计算总价前需要先对商品数量做处理
                childBean.setNum(childBean.getCart_nums());
                // num is the working quantity used by totals, checkout and the edit save, while
                // cart_nums is the saved one. Resetting num above drops any typed but unsaved
                // quantity whenever the row is bound again. calcTotalPrice reads num and
                // unitPrice, so both must be set before the total is computed at the end of this
                // method.
                childBean.setUnitPrice(childBean.getShop_price());

                // Images load only for a non-empty URL. The placeholder also serves as the error
                // image, and the picture is center-cropped.
                if(!Util.isEmptyStr( childBean.getGoods_image())) {
                    Glide.with(context)
                            .load(childBean.getGoods_image())
                            .apply(new RequestOptions().placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder).centerCrop())
                            .into(childView.iv_prod);
                }
                childView.tv_gname.setText(childBean.getGoods_name());

                //放入容器
                holder.ll_shops.addView(child_view);

                // The delivery label is built only for saleable children. Shipping gives "快递配送",
                // pickup gives "上门自提", and both are joined with "、". It is shown only after
                // BuyListener has flagged the group with expressError, so a failed checkout
                // reveals each item's options.
                String pickupText = "";
                String expressText = "";
                String send_method = "";

                if (childBean.isSale()){
                    if (childBean.isGoods_isship()){
                        expressText = "快递配送";
                    }
                    if (childBean.isGoods_ispickup()){
                        pickupText = "上门自提";
                    }
                    if (!Util.isEmptyStr(expressText) && !Util.isEmptyStr(pickupText)){
                        send_method = expressText + "、" + pickupText;
                    }else if (!Util.isEmptyStr(expressText)){
                        send_method = expressText;
                    }else if (!Util.isEmptyStr(pickupText)){
                        send_method = pickupText;
                    }

                    if(dataBean.isExpressError()){
                        childView.tv_delivery_method.setText(send_method);
                        childView.tv_delivery_method.setVisibility(View.VISIBLE);
                    }else {
                        childView.tv_delivery_method.setVisibility(View.GONE);
                    }
                }

            }

        }



        /**
         * 点击item、全选
         */
        holder.rl_select.setOnClickListener(new ItemSelectorListener(holder,dataBean));

        /**
         * 立即结算
         */
        holder.btn_buy.setOnClickListener(new BuyListener(holder,dataBean));

        //跳转农场详情
        holder.rl_farm_detail.setOnClickListener(v -> {
            // Opens the farm list with the group's farmId; as with the goods link, the context is
            // cast to Activity.
            Intent intent = new Intent(holder.btn_buy.getContext(), FarmListActivity.class);
            intent.putExtra("farm", dataBean.getFarmId());
            Util.startActivity((Activity) holder.btn_buy.getContext(),intent);
        });


        //计算总价
        calcTotalPrice(holder,dataBean);
    }


    /**
     * Builds a new transparent-styled dialog on every long press and overwrites mDelDialog. Only
     * tv_del is wired, and it passes the group, the child and the row view on to delShopCart.
     */
    private void showDelDialog(ViewHolder holder, ShopCartBean.DataBean.ListBean dataBean, ShopCartBean.DataBean.ListBean.ChildrenBean childrenBean) {
        mDelDialog = new Dialog(holder.itemView.getContext(), R.style.transparent_dialog);
        View inflate = ((LayoutInflater) BaseApplication.AppContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_del_shop, null);
        TextView tv_del = inflate.findViewById(R.id.tv_del);
        tv_del.setOnClickListener(v -> delShopCart(dataBean, childrenBean, holder.itemView));
        mDelDialog.setContentView(inflate);
        mDelDialog.show();
    }

    /**
     * 删除购物车中的商品
     * @param dataBean 父信息
     * @param childrenBean  子信息
     */
    private void delShopCart(ShopCartBean.DataBean.ListBean dataBean, ShopCartBean.DataBean.ListBean.ChildrenBean childrenBean, View itemView) {
        // The first dialog is closed and cleared before the confirmation opens, so the two are not
        // on screen together.
        if (mDelDialog != null){
            mDelDialog.dismiss();
            mDelDialog = null;
        }
        mDelConfirmDialog = DialogUtil.showDialog(itemView.getContext(), "确定从购物车移除该商品吗?", "取消", "确定", true,
                view -> {
                    //确定
                    int[] cart_list = {childrenBean.getCart_id()};
                    // The request body holds a one-element int array under cart_list, carrying
                    // only this child's cart id.
                    HashMap<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("cart_list", cart_list);

                    // The child is removed from the local list only once the server answers
                    // with a result.
                    shopModel.deleteTradeShopcart(stringObjectMap, new ObjectCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            // A null result returns at once, leaving the local list and the
                            // confirmation dialog as they are.
                            if (o == null){
                                return;
                            }
                            // Iterator.remove lets entries be dropped during the loop without a
                            // ConcurrentModificationException. Every child with the same cart_id
                            // is removed, not just the first.
                            for(Iterator<ShopCartBean.DataBean.ListBean.ChildrenBean> it = dataBean.getChildren().iterator(); it.hasNext(); ) {
                                ShopCartBean.DataBean.ListBean.ChildrenBean next = it.next();
                                if(next.getCart_id() == childrenBean.getCart_id()) {
                                    it.remove();
                                }
                            }
                            if (mDelConfirmDialog != null){
                                mDelConfirmDialog.dismiss();
                            }
                            // The detail page is told to refresh its cart count only when it is
                            // somewhere in the activity stack.
                            if(ActivityUtils.isActivityExistsInStack(GoodsDetailInfoAct.class)){
                                RxBus.getInstance().post("RX_BUS_GOODS_DETAIL_INFO_ACT", "updateCartNum");
                            }

                            // Once this group is empty, the adapter's whole item list is swept,
                            // and every group with null or empty children is removed, not just
                            // this one. Each item is cast to ListBean, so the adapter must hold
                            // only groups, and getItems must return a list that supports removal.
                            if (dataBean.getChildren().size() == 0) {
                                //父子列表项都为空时删除父项，更新本页面
                                List<?> items = getAdapter().getItems();
                                for (Iterator<?> it = items.iterator(); it.hasNext(); ) {
                                    ShopCartBean.DataBean.ListBean next = (ShopCartBean.DataBean.ListBean) it.next();
                                    if (next.getChildren() == null || next.getChildren().isEmpty()) {
                                        it.remove();
                                    }
                                }
                                // With no groups left, the value 2 is posted on the RX_BUS_SHOP
                                // channel.
                                if (items.isEmpty()) {
                                    RxBus.getInstance().post("RX_BUS_SHOP", 2);
                                }
                                // A full refresh is used because the sweep may have removed rows
                                // at several positions.
                                getAdapter().notifyDataSetChanged();
                            }else {
                                dataBean.getChildren().remove(childrenBean);
                                getAdapter().notifyDataSetChanged();
                            }

                        }

                        @Override
                        public void onFailure(String msg) {
                            // On failure or error the dialog closes and a toast appears. The local
                            // list is untouched, so the row stays as it was.
                            if (mDelConfirmDialog != null){
                                mDelConfirmDialog.dismiss();
                            }
                            Util.showToastLong("删除失败");
                        }

                        @Override
                        public void onError() {
                            if (mDelConfirmDialog != null){
                                mDelConfirmDialog.dismiss();
                            }
                            Util.showToastLong("删除失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

                },
                view -> {
                    //取消
                    if (mDelConfirmDialog != null){
                        mDelConfirmDialog.dismiss();
                    }
                });
    }

    /**
     * 计算总价
     */
    @SuppressLint("SetTextI18n")
    private void calcTotalPrice(ViewHolder holder, ShopCartBean.DataBean.ListBean dataBean) {
        // Sums num × unitPrice over children that are both selected and saleable. Take child A,
        // selected and saleable with num 2 at 3.5, and child B, selected but sold out. Only A
        // counts: 2 × 3.5 = 7 becomes 7.00, then "¥7.0", and totalPrice becomes 7.0.
        if (!Util.isObjectEmpty(dataBean.getChildren())){
            BigDecimal decimal = BigDecimal.ZERO;
            for (int i = 0; i < dataBean.getChildren().size(); i++) {
                if (dataBean.getChildren().get(i).isSelected() && dataBean.getChildren().get(i).isSale()){
                    decimal = decimal.add((new BigDecimal(dataBean.getChildren().get(i).getNum()))
                            .multiply(new BigDecimal(dataBean.getChildren().get(i).getUnitPrice())));
                }
            }

            try {
                // Rounds half-up to two places, then goes through double, so trailing zeros are
                // lost. For example 3 × 9.9 sums to 29.7000000000000010658…, rounds to 29.70 and
                // is shown as "¥29.7". Prices arrive as doubles, so each BigDecimal starts from
                // the binary value, not the decimal text.
                String s = String.valueOf(decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                holder.tv_total.setText("¥" + s);
                // totalPrice travels with the group bean, which BuyListener passes to the order
                // page.
                dataBean.setTotalPrice(Double.parseDouble(s));
            } catch (NumberFormatException e) {
            }
        }

    }

    /**
     * @param isIncrease    是否加算
     * @param view          view层
     * @param obj           每一个子项目
     */
    @SuppressLint("SetTextI18n")
    private void modifyNum(boolean isIncrease, ChildView view, ShopCartBean.DataBean.ListBean.ChildrenBean obj) {

        // The count is read from the edit box rather than the bean, so it includes typed but
        // unsaved input. Unparsable text is treated as 1 and written back.
        Integer num = 1;
        try {
            num = Integer.parseInt(view.et_cur_num.getText().toString());
        }catch (Exception e){
            num = 1;
            view.et_cur_num.setText("1");
        }
        // The increment has no bound here because the stock check below stops it. The decrement is
        // clamped, so "1" minus gives 0, which becomes 1 again.
        if(isIncrease){
            num++;
        }else {
            //减算
            num--;
            if (num <= 1){
                num = 1;
            }
            view.et_cur_num.setText("" + num);
            view.tv_num.setText("x" + num);
        }

        // Going past the stock count is refused, and the method returns before saving. With stock
        // 5 and 5 in the box, plus leaves the box at 5 and shows the limit note. A decrement has
        // already written its new value to the box above, so it is shown but not saved to
        // cart_nums.
        if(num > obj.getInventory_nums()){
            view.tv_max_toast.setVisibility(View.VISIBLE);
            return;
        } else {
            view.tv_max_toast.setVisibility(View.GONE);
        }
        // At 1 the minus control is disabled; any other value re-enables it. Plus is never
        // disabled here, since the stock check handles the upper limit.
        if (num == 1){
            view.tv_minus.setEnabled(false);
            view.tv_add.setEnabled(true);
        } else {
            view.tv_minus.setEnabled(true);
            view.tv_add.setEnabled(true);
        }


        // Setting the box text fires the NumChange watcher, which copies the value into num and
        // recomputes the total. Box "3" with stock 5 and plus ends with box and label at 4 and num
        // and cart_nums at 4. cart_nums changes only on the local bean, without a server request.
        view.et_cur_num.setText("" + num);
        view.tv_num.setText("x" + num);

        //-------------------加减 保存
        obj.setCart_nums(num);
        //-------------------加减 保存

    }

    /**
     * Holds the group row's views, looked up once when the holder is created and reused across
     * binds.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        Button btn_buy;
        ImageView iv_select;

        RelativeLayout rl_select;

        TextView tv_total;

        LinearLayout ll_shops;

        TextView tv_fname;

        RelativeLayout rl_farm_detail;

        ViewHolder(View itemView) {
            super(itemView);
            btn_buy = itemView.findViewById(R.id.btn_buy);
            iv_select = itemView.findViewById(R.id.iv_select);
            rl_select = itemView.findViewById(R.id.rl_select);
            tv_total = itemView.findViewById(R.id.tv_total);
            ll_shops = itemView.findViewById(R.id.ll_shops);
            tv_fname = itemView.findViewById(R.id.tv_fname);
            rl_farm_detail = itemView.findViewById(R.id.rl_farm_detail);

            // Fills and strokes the buy button's background with colorPrimary. If the background
            // is not a GradientDrawable, the cast fails and the tint is skipped.
            try {
                //立即结算按钮 background 变色
                GradientDrawable gd = (GradientDrawable)btn_buy.getBackground();
                gd.setStroke(3, ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
                gd.setColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
            }catch (Exception e){ }

        }
    }


    /**
     * A bundle of subviews for one child row, created fresh on every bind and paired with the bean
     * that row shows.
     */
    class ChildView {

        public ShopCartBean.DataBean.ListBean.ChildrenBean childBean;

        public View root_view;

        public ImageView iv_prod;
        public TextView tv_gname;

        public TextView tv_minus;
        public EditText et_cur_num;
        public TextView tv_add;
        public TextView tv_num;
        public TextView tv_max_toast;

        public RelativeLayout rl_shop_content;

        public LinearLayout ll_edit_content;
        public ImageView iv_shop_edit;
        public RelativeLayout rl_shop_edit;
        public TextView btn_ok_edit;

        public TextView tv_price;

        public RelativeLayout rl_shop;

        public TextView tv_spec;

        public ImageView iv_child_select;
        public RelativeLayout rl_child_select;

        public RelativeLayout rl_prod_flag;
        public ImageView iv_prod_flag;

        public TextView tv_delivery_method;

        RelativeLayout rl_huodong;
        TextView txt_huodong_info;
        CornerTextView txt_flag;

        /**
         * The three quantity controls are restyled at construction. Their backgrounds must be
         * GradientDrawable, because a failed cast here is not caught and aborts the bind.
         */
        ChildView(View root_view, ShopCartBean.DataBean.ListBean.ChildrenBean childBean){
            this.childBean = childBean;
            this.root_view = root_view;

            rl_huodong = root_view.findViewById(R.id.rl_huodong);

            txt_flag = root_view.findViewById(R.id.txt_flag);
            txt_huodong_info = root_view.findViewById(R.id.txt_huodong_info);

            iv_prod = this.root_view.findViewById(R.id.iv_prod);
            tv_gname = this.root_view.findViewById(R.id.tv_gname);

            tv_minus = this.root_view.findViewById(R.id.tv_minus);
            et_cur_num = this.root_view.findViewById(R.id.et_cur_num);
            tv_add = this.root_view.findViewById(R.id.tv_add);
            tv_num = this.root_view.findViewById(R.id.tv_num);
            tv_max_toast = this.root_view.findViewById(R.id.tv_max_toast);

            rl_shop_content = this.root_view.findViewById(R.id.rl_shop_content);
            ll_edit_content = this.root_view.findViewById(R.id.ll_edit_content);
            iv_shop_edit = this.root_view.findViewById(R.id.iv_shop_edit);
            rl_shop_edit = this.root_view.findViewById(R.id.rl_shop_edit);
            btn_ok_edit = this.root_view.findViewById(R.id.btn_ok_edit);

            tv_price = this.root_view.findViewById(R.id.tv_price);

            rl_shop = this.root_view.findViewById(R.id.rl_shop);

            tv_spec = this.root_view.findViewById(R.id.tv_spec);

            iv_child_select = this.root_view.findViewById(R.id.iv_child_select);
            rl_child_select = this.root_view.findViewById(R.id.rl_child_select);

            rl_prod_flag = this.root_view.findViewById(R.id.rl_prod_flag);
            iv_prod_flag = this.root_view.findViewById(R.id.iv_prod_flag);

            tv_delivery_method = this.root_view.findViewById(R.id.tv_delivery_method);

            setTextViewBackGround(tv_minus);
            setTextViewBackGround(et_cur_num);
            setTextViewBackGround(tv_add);

        }

        /**
         * Sets a 2-pixel stroke and a fill color on the view's background drawable.
         */
        private void setTextViewBackGround(TextView textView) {
            GradientDrawable gd = (GradientDrawable)textView.getBackground();
            gd.setStroke(2, Color.parseColor("#D7D7D7"));
            gd.setColor(Color.parseColor("#00000000"));
        }
    }

    /**
     * 输入框的监听
     */
    class NumChange implements TextWatcher{
        /**
         * One watcher exists per child row; it keeps the holder and the group so a typed value can
         * refresh the group total.
         */
        TradeShopCartBinder.ViewHolder holder;
        ShopCartBean.DataBean.ListBean bean;
        ShopCartBean.DataBean.ListBean.ChildrenBean childrenBean;
        NumChange(TradeShopCartBinder.ViewHolder holder, ShopCartBean.DataBean.ListBean bean, ShopCartBean.DataBean.ListBean.ChildrenBean childrenBean){
            this.holder = holder;
            this.bean = bean;
            this.childrenBean = childrenBean;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * With stock 5, typing "5" sets num to 5 and refreshes the group total, while "6" only
         * shows a toast. cart_nums is left alone, so a typed value is saved only through
         * btn_ok_edit.
         */
        @Override
        public void afterTextChanged(Editable s) {
            try {
                if(Util.isEmptyStr(s.toString())){
                    return;
                }
                // A quantity equal to the stock is accepted here, unlike with the +/- buttons.
                // Values above it or below 1 keep the previous num, and non-numeric text is
                // swallowed by the catch.
                if (Integer.parseInt(s.toString()) > childrenBean.getInventory_nums()) {
                    Util.showToastLong("超出最大数量");
                    return;
                } else if (Integer.parseInt(s.toString()) < 1) {
                    return;
                } else {
                    childrenBean.setNum(Integer.parseInt(s.toString()));
                    TradeShopCartBinder.this.calcTotalPrice(holder, bean);
                }

            } catch (Exception e) { }
        }
    }

    //加减 数量
    public class ModifyNumListener implements View.OnClickListener {

        /**
         * One instance serves each of the plus and minus controls of a child row; onClick tells
         * them apart by view id.
         */
        ShopCartBean.DataBean.ListBean dataBean;

        TradeShopCartBinder.ViewHolder holder;

        ChildView view;

        ShopCartBean.DataBean.ListBean.ChildrenBean childBean;

        ModifyNumListener(TradeShopCartBinder.ViewHolder holder, ShopCartBean.DataBean.ListBean dataBean, ChildView view, ShopCartBean.DataBean.ListBean.ChildrenBean childBean) {
            this.holder = holder;
            this.dataBean = dataBean;
            this.view = view;
            this.childBean = childBean;
        }

        /**
         * The total is recomputed after every tap, including a refused increment, where modifyNum
         * changed no text and the watcher did not run.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //加
                case R.id.tv_add:
                    modifyNum(true, view, childBean);
                    TradeShopCartBinder.this.calcTotalPrice(holder, dataBean);
                    break;
                //减
                case R.id.tv_minus:
                    modifyNum(false, view, childBean);
                    TradeShopCartBinder.this.calcTotalPrice(holder, dataBean);
                    break;
            }
        }

    }

    //编辑 处理
    public class ShopEditListener implements View.OnClickListener {

        /**
         * Switches a child row between its display and edit panels and saves the edited quantity
         * on confirm.
         */
        ChildView view;
        ShopCartBean.DataBean.ListBean.ChildrenBean childBean;

        ShopEditListener(ChildView view, ShopCartBean.DataBean.ListBean.ChildrenBean childBean) {
            this.view = view;
            this.childBean = childBean;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onClick(View v) {
            // INVISIBLE hides the display panel but, unlike GONE, keeps its layout space.
            switch (v.getId()) {
                case R.id.iv_shop_edit:
                case R.id.rl_shop_edit:
                    //编辑
                    view.rl_shop_content.setVisibility(View.INVISIBLE);
                    view.ll_edit_content.setVisibility(View.VISIBLE);
                    view.btn_ok_edit.setVisibility(View.VISIBLE);

                    break;

                // Confirm hides the soft keyboard first; any failure getting the input service is
                // ignored.
                case R.id.btn_ok_edit:
                    try {
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // 隐藏输入法
                        imm.hideSoftInputFromWindow(view.et_cur_num.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }catch (Exception e){}

                    view.rl_shop_content.setVisibility(View.VISIBLE);
                    view.ll_edit_content.setVisibility(View.INVISIBLE);
                    view.btn_ok_edit.setVisibility(View.VISIBLE);

                    // The save uses num, which can exceed stock when it came from a cart_nums
                    // larger than the current stock. In that case no request is sent and the box
                    // reverts. Num 6, stock 5 and cart_nums 3 show "3" again, and the watcher then
                    // resets num to 3.
                    if(childBean.getNum() > childBean.getInventory_nums()) {
                        //超出库存
                        view.et_cur_num.setText(""+ childBean.getCart_nums());
                        Util.showToastLong("超出最大数量");
                    } else {
                        //保存数量
                        shopModel.patchTradeShopcart(childBean.getNum(), childBean.getCart_id(), new ObjectCallBack() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onSuccess(Object o) {
                                // The raw result is parsed with Gson. Only status 200 commits num
                                // into cart_nums and the "xN" label; any other status only shows a
                                // toast and leaves the box holding the unsaved value.
                                SuccessBean successBean = gson.fromJson(o.toString(), new TypeToken<SuccessBean>() {}.getType());
                                if (successBean.getStatus() == 200){
                                    //成功
                                    childBean.setCart_nums(childBean.getNum());
                                    view.tv_num.setText("x" + childBean.getNum());
                                    Util.showToastLong("修改购物车数量成功");
                                    if(ActivityUtils.isActivityExistsInStack(GoodsDetailInfoAct.class)){
                                        RxBus.getInstance().post("RX_BUS_GOODS_DETAIL_INFO_ACT", "updateCartNum");
                                    }
                                }else {
                                    //失败
                                    Util.showToastLong("修改购物车数量失败");
                                }

                            }

                            @Override
                            public void onFailure(String msg) {
                                // On failure or error the box is reset to the saved cart_nums,
                                // which through the watcher also resets num and the total.
                                view.et_cur_num.setText("" + childBean.getCart_nums());
                                Util.showToastLong("修改购物车数量失败");
                            }

                            @Override
                            public void onError() {
                                view.et_cur_num.setText("" + childBean.getCart_nums());
                                Util.showToastLong("修改购物车数量失败");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }

                    break;
            }

        }
    }


    //子项目位置选择
    public class ChildSelectListener implements View.OnClickListener {

        /**
         * Toggles one child's selection, then derives the group checkbox and the buy button again
         * from all children.
         */
        ShopCartBean.DataBean.ListBean.ChildrenBean childrenBean;
        TradeShopCartBinder.ChildView childView;

        ShopCartBean.DataBean.ListBean dataBean;
        TradeShopCartBinder.ViewHolder holder;

        public ChildSelectListener(ShopCartBean.DataBean.ListBean.ChildrenBean childrenBean, ChildView childView,
                                   ShopCartBean.DataBean.ListBean dataBean,TradeShopCartBinder.ViewHolder holder) {
            this.childrenBean = childrenBean;
            this.childView = childView;
            this.dataBean = dataBean;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {

            // Outside edit mode only saleable children can be toggled; in edit mode every child
            // can.
            if (!dataBean.isEdit() && !childrenBean.isSale()){
                return;
            }

            //切换check状态
            childrenBean.setSelected(!childrenBean.isSelected());

            //更换check icon
            childView.iv_child_select.setImageResource(childrenBean.isSelected() ? R.mipmap.icon_shop_selected : R.mipmap.icon_shop_unselected);

            boolean is_select_flag = true;

            // The group counts as fully selected when no relevant child is unselected. In edit
            // mode every child counts; otherwise only listed children with stock above zero do.
            // One sold-out unselected child plus two listed selected ones select the group in
            // normal mode but not in edit mode.
            for (int j = 0; j < dataBean.getChildren().size(); j++) {
                if (dataBean.isEdit()){
                    if (!dataBean.getChildren().get(j).isSelected()){
                        is_select_flag = false;
                        //更改列表状态
                        holder.iv_select.setImageResource(R.mipmap.icon_shop_unselected);
                        break;
                    }
                }else {
                    if (!dataBean.getChildren().get(j).isSelected() && dataBean.getChildren().get(j).getGoods_status() == 2
                            && dataBean.getChildren().get(j).getInventory_nums() > 0){
                        is_select_flag = false;
                        //更改列表状态
                        holder.iv_select.setImageResource(R.mipmap.icon_shop_unselected);
                        break;
                    }
                }

                is_select_flag = true;
            }

            //改变父项目check项
            dataBean.setSelected(is_select_flag);


            //立即结算
            holder.btn_buy.setEnabled(false);
            // Buy is enabled when any child is selected and the group is not in edit mode. This
            // relies on the bind having deselected unbuyable children outside edit mode, since
            // this loop checks neither status nor stock.
            holder.btn_buy.setSelected(false);
            //立即结算
            for (int i = 0; i < dataBean.getChildren().size(); i++) {
                if (dataBean.getChildren().get(i).isSelected()){
                    if (!dataBean.isEdit()){
                        holder.btn_buy.setEnabled(true);
                        holder.btn_buy.setSelected(true);
                    }
                    break;
                }
            }


            //改变全部选择
            if (is_select_flag){
                // The unselected icon was already set inside the loop when the flag went false, so
                // only the selected case is handled here.
                holder.iv_select.setImageResource(R.mipmap.icon_shop_selected);
            }


            //计算总价
            calcTotalPrice(holder, dataBean);
        }
    }


    //点击 选择 当前项目
    class ItemSelectorListener implements View.OnClickListener{

        /**
         * Handles taps on the group checkbox by pushing the group flag down to its children.
         */
        ShopCartBean.DataBean.ListBean dataBean;
        TradeShopCartBinder.ViewHolder holder;

        public ItemSelectorListener(TradeShopCartBinder.ViewHolder holder, ShopCartBean.DataBean.ListBean dataBean) {
            this.holder = holder;
            this.dataBean = dataBean;
        }

        /**
         * Buyable children (listed, stock above zero) follow the new group flag; the others follow
         * it in edit mode and are cleared otherwise. Take a group with A listed at stock 3 and B
         * at status 1, tapped from unselected outside edit mode. It ends with A selected, B
         * unselected and buy enabled.
         */
        @Override
        public void onClick(View v) {

            //改变选择状态
            dataBean.setSelected(!dataBean.isSelected());



            //立即结算
            int adapterPosition = holder.getAdapterPosition();
            boolean is_select = false;

            holder.btn_buy.setEnabled(false);
            holder.btn_buy.setSelected(false);
            for (int i = 0; i < dataBean.getChildren().size(); i++) {
                if (dataBean.getChildren().get(i).getGoods_status() == 2 && dataBean.getChildren().get(i).getInventory_nums() > 0){
                    dataBean.getChildren().get(i).setSelected(dataBean.isSelected());

                    if (!dataBean.isEdit() && dataBean.isSelected()){
                        is_select = true;
                    }

                }else {
                    dataBean.getChildren().get(i).setSelected(dataBean.isEdit() ? dataBean.isSelected(): dataBean.isEdit());
                }

            }

            holder.btn_buy.setEnabled(is_select);
            holder.btn_buy.setSelected(is_select);

            // Re-binding the row through the adapter redraws the group and every child icon. The
            // bind also recomputes the buy button and the total, so the button state set above is
            // recalculated there.
            getAdapter().notifyItemChanged(adapterPosition);

        }
    }

    //立即结算事件
    class BuyListener implements View.OnClickListener{
        /**
         * Checks out one group. It gathers selected children, keeps the listed ones with enough
         * stock, then requires a delivery method they all share.
         */
        TradeShopCartBinder.ViewHolder holder;
        ShopCartBean.DataBean.ListBean dataBean;

        public BuyListener(TradeShopCartBinder.ViewHolder holder, ShopCartBean.DataBean.ListBean dataBean) {
            this.holder = holder;
            this.dataBean = dataBean;
        }

        @Override
        public void onClick(View v) {

            //获取选中的子项
            List<ShopCartBean.DataBean.ListBean.ChildrenBean> childSelectedlist = new ArrayList<>();
            for (int i = 0; i < dataBean.getChildren().size(); i++) {
                if (dataBean.getChildren().get(i).isSelected()){
                    childSelectedlist.add(dataBean.getChildren().get(i));
                }
            }

            //判断是否存在选中子项
            if (childSelectedlist.isEmpty()){
                Util.showToastLong("当前没有勾选商品");
                return;
            }

            //筛选上架且库存足够的商品
            List<ShopCartBean.DataBean.ListBean.ChildrenBean> childrenOkList = new ArrayList<>();

            for (int i = 0; i < childSelectedlist.size(); i++) {

                ShopCartBean.DataBean.ListBean.ChildrenBean temp = childSelectedlist.get(i);

                // Stock is compared with num, the working quantity, so a child with num 4 and
                // stock 3 is dropped here. If every selected child is dropped, a stock toast is
                // shown instead.
                if (temp.getGoods_status() == 2 && temp.getInventory_nums() >= temp.getNum()){
                    //上架
                    childrenOkList.add(temp);
                }
            }

            //判断上架状态中是否存在 不够的库存
            if (childrenOkList.isEmpty()){
                Util.showToastLong("当前商品库存数量不够");
                return;
            }


            //校验 配送方式
            List<List<String>> listCommon = new ArrayList<>();
            // Each kept child becomes a list of delivery codes, "1" for shipping and "2" for
            // pickup; a child offering both gives ["1","2"] and a pickup-only child gives ["2"].
            for (int i = 0; i < childrenOkList.size(); i++) {
                //商品的配送方式
                List<String> goodsDeliverys = new ArrayList<>();
                if (childrenOkList.get(i).isGoods_isship()){
                    goodsDeliverys.add("1");
                }
                if (childrenOkList.get(i).isGoods_ispickup()){
                    goodsDeliverys.add("2");
                }

                listCommon.add(goodsDeliverys);
            }

            //求配送方式集合的交集：无交集则配送方式不一致，无法结算
            List<String> strings = new ArrayList<>(Util.getIntersection(listCommon));
            // For example, ["1"] and ["1","2"] leave ["1"] and checkout continues, while ["1"] and
            // ["2"] share nothing and the error path runs.
            if (strings.isEmpty()){
                //配送方式不一致，无法结算
                if (mDialogExpressError != null){
                    mDialogExpressError.dismiss();
                    mDialogExpressError = null;
                }
                // The timer closes the error dialog 1000 ms after it opens. Pressing the confirm
                // button earlier dismisses it and cancels the timer, so the task does not run
                // afterwards.
                Timer timer = new Timer();

                mDialogExpressError = DialogUtil.showDialog(
                        holder.btn_buy.getContext(), "商品配送方式不一致\n请重新选择", "", "确定", false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialogExpressError.dismiss();
                                timer.cancel();
                            }
                        },
                        null);

                //定时关闭 结账配送出错 弹框
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mDialogExpressError.dismiss();
                        timer.cancel();
                    }
                }, 1000);


                // Setting expressError and binding the row directly makes each saleable child show
                // its delivery methods. Binding this way also resets every child's num to
                // cart_nums.
                dataBean.setExpressError(true);
                onBindViewHolder(holder, dataBean);
            }else {
                // On success the flag is cleared and the row is bound again to hide those labels
                // before the order page opens.
                dataBean.setExpressError(false);
                dataBean.setOrderType(0);
                onBindViewHolder(holder, dataBean);

                //跳转下单页面
                Intent intent = new Intent(holder.btn_buy.getContext(), FirmOrderActivity.class);
                // The whole group bean goes to the order page under shop_order, including
                // unselected and unbuyable children, together with their selection flags and
                // totalPrice.
                intent.putExtra("shop_order",dataBean);
                ActivityUtils.startActivity(intent);
            }

        }
    }
}
