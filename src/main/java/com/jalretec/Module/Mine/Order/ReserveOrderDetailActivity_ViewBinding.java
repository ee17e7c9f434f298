/*
 * Wires each view field of a ReserveOrderDetailActivity to its widget in the layout, and later
 * clears those fields again. The constructor looks up every id under the given source view, casts
 * it to the declared widget type and stores it on the target. unbind() then nulls the same fields
 * and drops the target reference. The calls must come in that order, and unbind() may run only
 * once: the target reference also serves as the "still bound" flag, so a second call throws
 * instead of quietly doing nothing.
 */
package com.jalretec.Module.Mine.Order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

/**
 * Implementing Unbinder lets the activity keep this instance and release its views at teardown.
 * The type parameter lets the same binding serve subclasses of ReserveOrderDetailActivity.
 */
public class ReserveOrderDetailActivity_ViewBinding<T extends ReserveOrderDetailActivity> implements Unbinder {
    /**
     * This is the activity whose fields get filled. The constructor sets it and unbind() resets it
     * to null, and unbind() reads that null to detect a repeated call.
     */
    protected T target;

    /**
     * source is the root view that every lookup below searches, so all of these ids must exist
     * somewhere inside its hierarchy.
     */
    public ReserveOrderDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws an IllegalStateException that names the
        // quoted field when the id is absent under source or the view is not of the given class. A
        // layout change that removes or retypes one of these widgets therefore fails here at bind
        // time, not later as a NullPointerException. The quoted string only feeds that message.
        target.m_tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'm_tv_title'", TextView.class);
        target.m_btn_copy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'm_btn_copy'", Button.class);
        target.m_tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'm_tv_order_status'", TextView.class);
        target.m_tv_order_close_time = Utils.findRequiredViewAsType(source, R.id.tv_order_close_time, "field 'm_tv_order_close_time'", TextView.class);
        target.m_tv_other_order_status = Utils.findRequiredViewAsType(source, R.id.tv_other_order_status, "field 'm_tv_other_order_status'", TextView.class);
        // The rl_ fields are bound as RelativeLayout, so changing a row's root element in the
        // layout to another layout type makes this cast fail.
        target.m_rl_create_time = Utils.findRequiredViewAsType(source, R.id.rl_create_time, "field 'm_rl_create_time'", RelativeLayout.class);
        target.m_rl_payment_time = Utils.findRequiredViewAsType(source, R.id.rl_payment_time, "field 'm_rl_payment_time'", RelativeLayout.class);
        target.m_rl_delivery_time = Utils.findRequiredViewAsType(source, R.id.rl_delivery_time, "field 'm_rl_delivery_time'", RelativeLayout.class);
        target.m_rl_order_receivetime = Utils.findRequiredViewAsType(source, R.id.rl_order_receivetime, "field 'm_rl_order_receivetime'", RelativeLayout.class);
        target.m_rl_order_finishtime = Utils.findRequiredViewAsType(source, R.id.rl_order_finishtime, "field 'm_rl_order_finishtime'", RelativeLayout.class);
        target.m_rl_order_canceltime = Utils.findRequiredViewAsType(source, R.id.rl_order_canceltime, "field 'm_rl_order_canceltime'", RelativeLayout.class);
        target.m_rl_order_godeliverytime = Utils.findRequiredViewAsType(source, R.id.rl_order_godeliverytime, "field 'm_rl_order_godeliverytime'", RelativeLayout.class);
        target.m_tv_order_finish = Utils.findRequiredViewAsType(source, R.id.tv_order_finish, "field 'm_tv_order_finish'", TextView.class);
        target.m_rl_receive = Utils.findRequiredViewAsType(source, R.id.rl_receive, "field 'm_rl_receive'", RelativeLayout.class);
        target.m_tv_receive_time = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'm_tv_receive_time'", TextView.class);
        target.m_tv_order_cancel = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel, "field 'm_tv_order_cancel'", TextView.class);
        target.m_rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'm_rl_bottom'", RelativeLayout.class);
        target.m_ll_goods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'm_ll_goods'", LinearLayout.class);
        target.m_tv_payment_desc = Utils.findRequiredViewAsType(source, R.id.tv_payment_desc, "field 'm_tv_payment_desc'", TextView.class);
        target.m_rl_customer_pickup = Utils.findRequiredViewAsType(source, R.id.rl_customer_pickup, "field 'm_rl_customer_pickup'", RelativeLayout.class);
        target.m_tv_delivery_method = Utils.findRequiredViewAsType(source, R.id.tv_delivery_method, "field 'm_tv_delivery_method'", TextView.class);
        target.m_rl_order_receiveinfo = Utils.findRequiredViewAsType(source, R.id.rl_order_receiveinfo, "field 'm_rl_order_receiveinfo'", RelativeLayout.class);
        target.m_btn_nati = Utils.findRequiredViewAsType(source, R.id.btn_nati, "field 'm_btn_nati'", Button.class);
        target.m_tv_customer_pick = Utils.findRequiredViewAsType(source, R.id.tv_customer_pick, "field 'm_tv_customer_pick'", TextView.class);
        target.m_tv_customer_pick_address = Utils.findRequiredViewAsType(source, R.id.tv_customer_pick_address, "field 'm_tv_customer_pick_address'", TextView.class);
        target.m_tv_customer_pick_user = Utils.findRequiredViewAsType(source, R.id.tv_customer_pick_user, "field 'm_tv_customer_pick_user'", TextView.class);
        target.m_tv_pick_user = Utils.findRequiredViewAsType(source, R.id.tv_pick_user, "field 'm_tv_pick_user'", TextView.class);
        target.m_tv_pick_phone = Utils.findRequiredViewAsType(source, R.id.tv_pick_phone, "field 'm_tv_pick_phone'", TextView.class);
        target.m_tv_fname = Utils.findRequiredViewAsType(source, R.id.tv_fname, "field 'm_tv_fname'", TextView.class);
        target.m_tv_leave_message = Utils.findRequiredViewAsType(source, R.id.tv_leave_message, "field 'm_tv_leave_message'", TextView.class);
        target.m_tv_order_code = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'm_tv_order_code'", TextView.class);
        target.m_tv_order_createtime = Utils.findRequiredViewAsType(source, R.id.tv_order_createtime, "field 'm_tv_order_createtime'", TextView.class);
        target.m_tv_order_paymenttime = Utils.findRequiredViewAsType(source, R.id.tv_order_paymenttime, "field 'm_tv_order_paymenttime'", TextView.class);
        target.m_tv_order_deliverytime = Utils.findRequiredViewAsType(source, R.id.tv_order_deliverytime, "field 'm_tv_order_deliverytime'", TextView.class);
        target.m_tv_order_receivetime = Utils.findRequiredViewAsType(source, R.id.tv_order_receivetime, "field 'm_tv_order_receivetime'", TextView.class);
        target.m_tv_order_godeliverytime = Utils.findRequiredViewAsType(source, R.id.tv_order_godeliverytime, "field 'm_tv_order_godeliverytime'", TextView.class);
        target.m_tv_order_finishtime = Utils.findRequiredViewAsType(source, R.id.tv_order_finishtime, "field 'm_tv_order_finishtime'", TextView.class);
        target.m_tv_order_canceltime = Utils.findRequiredViewAsType(source, R.id.tv_order_canceltime, "field 'm_tv_order_canceltime'", TextView.class);
        target.m_tv_shops_total = Utils.findRequiredViewAsType(source, R.id.tv_shops_total, "field 'm_tv_shops_total'", TextView.class);
        target.m_tv_order_total = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'm_tv_order_total'", TextView.class);
        target.m_tv_payment_total = Utils.findRequiredViewAsType(source, R.id.tv_payment_total, "field 'm_tv_payment_total'", TextView.class);
        target.m_rl_farm_name_detail = Utils.findRequiredViewAsType(source, R.id.rl_farm_name_detail, "field 'm_rl_farm_name_detail'", RelativeLayout.class);
        target.m_tv_receive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'm_tv_receive'", TextView.class);
        target.m_tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'm_tv_phone'", TextView.class);
        target.m_tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'm_tv_address'", TextView.class);
        target.m_rl_pending_payment = Utils.findRequiredViewAsType(source, R.id.rl_pending_payment, "field 'm_rl_pending_payment'", RelativeLayout.class);
        target.m_rl_reserveing_order = Utils.findRequiredViewAsType(source, R.id.rl_reserveing_order, "field 'm_rl_reserveing_order'", RelativeLayout.class);
        target.m_rl_change_order = Utils.findRequiredViewAsType(source, R.id.rl_change_order, "field 'm_rl_change_order'", RelativeLayout.class);
        // Each lookup is independent, so their order does not matter. A missing id anywhere stops
        // binding at that point, with the earlier fields already assigned.
        target.m_ll_delivery_method = Utils.findRequiredViewAsType(source, R.id.ll_delivery_method, "field 'm_ll_delivery_method'", LinearLayout.class);
    }

    /**
     * Releases every view reference held by the activity. Any code that reads these fields
     * afterwards sees null.
     */
    @Override
    public void unbind() {
        // The field is copied into a local first, so the null check and all the clearing below
        // work on one reference.
        T target = this.target;
        // A second call, or a call after the target was cleared, throws rather than returning
        // quietly. Callers whose teardown can run more than once must guard the call themselves.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears exactly the fields the constructor assigned. A field added to the constructor
        // must also be added here, or it keeps its view after unbinding.
        target.m_tv_title = null;
        target.m_btn_copy = null;
        target.m_tv_order_status = null;
        target.m_tv_order_close_time = null;
        target.m_tv_other_order_status = null;
        target.m_rl_create_time = null;
        target.m_rl_payment_time = null;
        target.m_rl_delivery_time = null;
        target.m_rl_order_receivetime = null;
        target.m_rl_order_finishtime = null;
        target.m_rl_order_canceltime = null;
        target.m_rl_order_godeliverytime = null;
        target.m_tv_order_finish = null;
        target.m_rl_receive = null;
        target.m_tv_receive_time = null;
        target.m_tv_order_cancel = null;
        target.m_rl_bottom = null;
        target.m_ll_goods = null;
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
        target.m_tv_order_total = null;
        target.m_tv_payment_total = null;
        target.m_rl_farm_name_detail = null;
        target.m_tv_receive = null;
        target.m_tv_phone = null;
        target.m_tv_address = null;
        target.m_rl_pending_payment = null;
        target.m_rl_reserveing_order = null;
        target.m_rl_change_order = null;
        target.m_ll_delivery_method = null;

        // This is cleared last, after the fields, so that its null is what marks the binding as
        // spent for the check above.
        this.target = null;
    }
}
