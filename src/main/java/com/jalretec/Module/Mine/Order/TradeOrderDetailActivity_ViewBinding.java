/*
 * Binds 64 views from an order-detail layout into fields of a TradeOrderDetailActivity, and
 * releases them again. The constructor searches the given root view for each id in turn and
 * assigns the cast result straight into the activity's field. unbind nulls the same 64 fields in
 * the same order and then drops target, so the pair must be called in that order and unbind only
 * once. Because the fields are written directly, each of them must be visible from this package
 * and typed to accept the class passed to its lookup.
 */
package com.jalretec.Module.Mine.Order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.jalretec.Module.R;

/**
 * The type parameter lets the same binding serve TradeOrderDetailActivity or any subclass, with
 * target typed as the concrete activity.
 */
public class TradeOrderDetailActivity_ViewBinding<T extends TradeOrderDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    protected T target;

    /**
     * source is the root searched for every id. Lookups run top to bottom, so if one fails with
     * IllegalStateException the fields above it are already set and those below stay untouched.
     */
    public TradeOrderDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted "field '...'" text is only the description put into the error message when a
        // lookup fails; editing it changes no binding.
        target.m_tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'm_tv_title'", TextView.class);
        target.m_btn_copy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'm_btn_copy'", Button.class);
        // Status area: the order status text, a countdown widget and two more texts sit together
        // here.
        target.m_tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'm_tv_order_status'", TextView.class);
        // The view at this id is cast to CountdownView from the cn.iwgang countdown library, not
        // to TextView, so the layout must hold that widget here and the field must be declared as
        // CountdownView or a supertype.
        target.m_tv_order_close_time = Utils.findRequiredViewAsType(source, R.id.tv_order_close_time, "field 'm_tv_order_close_time'", CountdownView.class);
        target.tv_order_close_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_order_close_time_desc, "field 'tv_order_close_time_desc'", TextView.class);
        target.m_tv_other_order_status = Utils.findRequiredViewAsType(source, R.id.tv_other_order_status, "field 'm_tv_other_order_status'", TextView.class);
        // These eight rows are bound only as RelativeLayout containers; the texts that hold their
        // values are bound separately further down, which lets a row be shown or hidden as a whole
        // while its text is set on its own.
        target.m_rl_create_time = Utils.findRequiredViewAsType(source, R.id.rl_create_time, "field 'm_rl_create_time'", RelativeLayout.class);
        target.m_rl_payment_time = Utils.findRequiredViewAsType(source, R.id.rl_payment_time, "field 'm_rl_payment_time'", RelativeLayout.class);
        target.m_rl_delivery_time = Utils.findRequiredViewAsType(source, R.id.rl_delivery_time, "field 'm_rl_delivery_time'", RelativeLayout.class);
        target.m_rl_order_receivetime = Utils.findRequiredViewAsType(source, R.id.rl_order_receivetime, "field 'm_rl_order_receivetime'", RelativeLayout.class);
        target.m_rl_order_finishtime = Utils.findRequiredViewAsType(source, R.id.rl_order_finishtime, "field 'm_rl_order_finishtime'", RelativeLayout.class);
        target.m_rl_order_canceltime = Utils.findRequiredViewAsType(source, R.id.rl_order_canceltime, "field 'm_rl_order_canceltime'", RelativeLayout.class);
        target.m_rl_order_godeliverytime = Utils.findRequiredViewAsType(source, R.id.rl_order_godeliverytime, "field 'm_rl_order_godeliverytime'", RelativeLayout.class);
        target.m_rl_pending_payment = Utils.findRequiredViewAsType(source, R.id.rl_pending_payment, "field 'm_rl_pending_payment'", RelativeLayout.class);
        // From here the lookups mix TextView, RelativeLayout, LinearLayout and Button; each must
        // match the layout's actual widget class, or the cast check throws even though the id
        // exists.
        target.m_tv_order_finish = Utils.findRequiredViewAsType(source, R.id.tv_order_finish, "field 'm_tv_order_finish'", TextView.class);
        target.m_rl_new_express = Utils.findRequiredViewAsType(source, R.id.rl_new_express, "field 'm_rl_new_express'", RelativeLayout.class);
        target.rl_bottom_daifahuo = Utils.findRequiredViewAsType(source, R.id.rl_bottom_daifahuo, "field 'rl_bottom_daifahuo'", RelativeLayout.class);
        target.btn_daifahuo_cancel_order = Utils.findRequiredViewAsType(source, R.id.btn_daifahuo_cancel_order, "field 'btn_daifahuo_cancel_order'", Button.class);
        target.m_tv_new_express = Utils.findRequiredViewAsType(source, R.id.tv_new_express, "field 'm_tv_new_express'", TextView.class);
        target.m_tv_new_express_time = Utils.findRequiredViewAsType(source, R.id.tv_new_express_time, "field 'm_tv_new_express_time'", TextView.class);
        target.m_rl_bottom_logistics = Utils.findRequiredViewAsType(source, R.id.rl_bottom_logistics, "field 'm_rl_bottom_logistics'", RelativeLayout.class);
        target.m_tv_order_cancel = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel, "field 'm_tv_order_cancel'", TextView.class);
        target.m_rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'm_rl_bottom'", RelativeLayout.class);
        // Bound as a LinearLayout, so the layout must use LinearLayout or a subclass at ll_goods.
        target.m_ll_goods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'm_ll_goods'", LinearLayout.class);
        target.m_rl_express = Utils.findRequiredViewAsType(source, R.id.rl_express, "field 'm_rl_express'", RelativeLayout.class);
        target.m_tv_payment_desc = Utils.findRequiredViewAsType(source, R.id.tv_payment_desc, "field 'm_tv_payment_desc'", TextView.class);
        target.m_rl_customer_pickup = Utils.findRequiredViewAsType(source, R.id.rl_customer_pickup, "field 'm_rl_customer_pickup'", RelativeLayout.class);
        target.m_tv_delivery_method = Utils.findRequiredViewAsType(source, R.id.tv_delivery_method, "field 'm_tv_delivery_method'", TextView.class);
        target.m_rl_order_receiveinfo = Utils.findRequiredViewAsType(source, R.id.rl_order_receiveinfo, "field 'm_rl_order_receiveinfo'", RelativeLayout.class);
        // A Button cast; a layout that switches this id to a view that is not a Button, such as an
        // ImageButton, fails at this line when the screen opens.
        target.m_btn_nati = Utils.findRequiredViewAsType(source, R.id.btn_nati, "field 'm_btn_nati'", Button.class);
        target.m_tv_customer_pick = Utils.findRequiredViewAsType(source, R.id.tv_customer_pick, "field 'm_tv_customer_pick'", TextView.class);
        target.m_tv_customer_pick_address = Utils.findRequiredViewAsType(source, R.id.tv_customer_pick_address, "field 'm_tv_customer_pick_address'", TextView.class);
        target.m_tv_customer_pick_user = Utils.findRequiredViewAsType(source, R.id.tv_customer_pick_user, "field 'm_tv_customer_pick_user'", TextView.class);
        target.m_tv_pick_user = Utils.findRequiredViewAsType(source, R.id.tv_pick_user, "field 'm_tv_pick_user'", TextView.class);
        target.m_tv_pick_phone = Utils.findRequiredViewAsType(source, R.id.tv_pick_phone, "field 'm_tv_pick_phone'", TextView.class);
        // These texts are required views like all the others here, so every id must exist in the
        // layout even when the screen never shows it.
        target.m_tv_fname = Utils.findRequiredViewAsType(source, R.id.tv_fname, "field 'm_tv_fname'", TextView.class);
        target.m_tv_leave_message = Utils.findRequiredViewAsType(source, R.id.tv_leave_message, "field 'm_tv_leave_message'", TextView.class);
        target.m_tv_order_code = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'm_tv_order_code'", TextView.class);
        // Each time text is bound separately from its row container bound earlier; for example,
        // tv_order_createtime is the text and rl_create_time the row around it.
        target.m_tv_order_createtime = Utils.findRequiredViewAsType(source, R.id.tv_order_createtime, "field 'm_tv_order_createtime'", TextView.class);
        target.m_tv_order_paymenttime = Utils.findRequiredViewAsType(source, R.id.tv_order_paymenttime, "field 'm_tv_order_paymenttime'", TextView.class);
        target.m_tv_order_deliverytime = Utils.findRequiredViewAsType(source, R.id.tv_order_deliverytime, "field 'm_tv_order_deliverytime'", TextView.class);
        target.m_tv_order_receivetime = Utils.findRequiredViewAsType(source, R.id.tv_order_receivetime, "field 'm_tv_order_receivetime'", TextView.class);
        target.m_tv_order_godeliverytime = Utils.findRequiredViewAsType(source, R.id.tv_order_godeliverytime, "field 'm_tv_order_godeliverytime'", TextView.class);
        target.m_tv_order_finishtime = Utils.findRequiredViewAsType(source, R.id.tv_order_finishtime, "field 'm_tv_order_finishtime'", TextView.class);
        target.m_tv_order_canceltime = Utils.findRequiredViewAsType(source, R.id.tv_order_canceltime, "field 'm_tv_order_canceltime'", TextView.class);
        // The four amount texts are bound as plain TextViews; any formatting of the values happens
        // wherever the activity sets them.
        target.m_tv_shops_total = Utils.findRequiredViewAsType(source, R.id.tv_shops_total, "field 'm_tv_shops_total'", TextView.class);
        target.m_tv_express_total = Utils.findRequiredViewAsType(source, R.id.tv_express_total, "field 'm_tv_express_total'", TextView.class);
        target.m_tv_order_total = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'm_tv_order_total'", TextView.class);
        target.m_tv_payment_total = Utils.findRequiredViewAsType(source, R.id.tv_payment_total, "field 'm_tv_payment_total'", TextView.class);
        target.m_rl_farm_name_detail = Utils.findRequiredViewAsType(source, R.id.rl_farm_name_detail, "field 'm_rl_farm_name_detail'", RelativeLayout.class);
        target.m_tv_receive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'm_tv_receive'", TextView.class);
        target.m_tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'm_tv_phone'", TextView.class);
        target.m_tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'm_tv_address'", TextView.class);
        // The bottom-bar Buttons are bound here as views only; no click listeners are attached by
        // this binding, so their actions are set up elsewhere.
        target.m_btn_cancel_order = Utils.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'm_btn_cancel_order'", Button.class);
        target.m_btn_payment = Utils.findRequiredViewAsType(source, R.id.btn_payment, "field 'm_btn_payment'", Button.class);
        target.m_btn_logistics = Utils.findRequiredViewAsType(source, R.id.btn_logistics, "field 'm_btn_logistics'", Button.class);
        target.m_btn_confirm_receive = Utils.findRequiredViewAsType(source, R.id.btn_confirm_receive, "field 'm_btn_confirm_receive'", Button.class);
        target.m_rl_bottom_customer_pickup = Utils.findRequiredViewAsType(source, R.id.rl_bottom_customer_pickup, "field 'm_rl_bottom_customer_pickup'", RelativeLayout.class);
        target.m_btn_takegoodscode = Utils.findRequiredViewAsType(source, R.id.btn_takegoodscode, "field 'm_btn_takegoodscode'", Button.class);
        target.m_btn_takegoods_cancel = Utils.findRequiredViewAsType(source, R.id.btn_takegoods_cancel, "field 'm_btn_takegoods_cancel'", Button.class);
        target.m_btn_takegoods = Utils.findRequiredViewAsType(source, R.id.btn_takegoods, "field 'm_btn_takegoods'", Button.class);
        // The last three fields follow the same lookup rules as the rest and are cleared in unbind
        // just like them.
        target.rl_red_packet = Utils.findRequiredViewAsType(source, R.id.rl_red_packet, "field 'rl_red_packet'", RelativeLayout.class);
        target.txt_red_packet_money = Utils.findRequiredViewAsType(source, R.id.txt_red_packet_money, "field 'txt_red_packet_money'", TextView.class);
        target.txt_pintuan_status = Utils.findRequiredViewAsType(source, R.id.txt_pintuan_status, "field 'txt_pintuan_status'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling every view field drops the activity's hold on the old view hierarchy; any later
        // use of these fields in the activity will see null.
        target.m_tv_title = null;
        target.m_btn_copy = null;
        target.m_tv_order_status = null;
        target.m_tv_order_close_time = null;
        target.tv_order_close_time_desc = null;
        target.m_tv_other_order_status = null;
        target.m_rl_create_time = null;
        target.m_rl_payment_time = null;
        target.m_rl_delivery_time = null;
        target.m_rl_order_receivetime = null;
        target.m_rl_order_finishtime = null;
        target.m_rl_order_canceltime = null;
        target.m_rl_order_godeliverytime = null;
        target.m_rl_pending_payment = null;
        target.m_tv_order_finish = null;
        target.m_rl_new_express = null;
        target.rl_bottom_daifahuo = null;
        target.btn_daifahuo_cancel_order = null;
        target.m_tv_new_express = null;
        target.m_tv_new_express_time = null;
        target.m_rl_bottom_logistics = null;
        target.m_tv_order_cancel = null;
        target.m_rl_bottom = null;
        target.m_ll_goods = null;
        target.m_rl_express = null;
        target.m_tv_payment_desc = null;
        target.m_rl_customer_pickup = null;
        target.m_tv_delivery_method = null;
        target.m_rl_order_receiveinfo = null;
        target.m_btn_nati = null;
        target.m_tv_customer_pick = null;
        target.m_tv_customer_pick_address = null;
        target.m_tv_customer_pick_user = null;
        target.m_tv_pick_user = null;
        target.m_tv_pick_phone = null;
        target.m_tv_fname = null;
        target.m_tv_leave_message = null;
        target.m_tv_order_code = null;
        target.m_tv_order_createtime = null;
        target.m_tv_order_paymenttime = null;
        target.m_tv_order_deliverytime = null;
        target.m_tv_order_receivetime = null;
        target.m_tv_order_godeliverytime = null;
        target.m_tv_order_finishtime = null;
        target.m_tv_order_canceltime = null;
        target.m_tv_shops_total = null;
        target.m_tv_express_total = null;
        target.m_tv_order_total = null;
        target.m_tv_payment_total = null;
        target.m_rl_farm_name_detail = null;
        target.m_tv_receive = null;
        target.m_tv_phone = null;
        target.m_tv_address = null;
        target.m_btn_cancel_order = null;
        target.m_btn_payment = null;
        target.m_btn_logistics = null;
        target.m_btn_confirm_receive = null;
        target.m_rl_bottom_customer_pickup = null;
        target.m_btn_takegoodscode = null;
        target.m_btn_takegoods_cancel = null;
        target.m_btn_takegoods = null;
        target.rl_red_packet = null;
        target.txt_red_packet_money = null;
        target.txt_pintuan_status = null;

        // Set only after all fields are cleared, so the null check above fails on any later call.
        this.target = null;
    }
}
