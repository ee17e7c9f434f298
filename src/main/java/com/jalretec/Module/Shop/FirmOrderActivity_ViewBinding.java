/*
 * Binds the order-confirmation screen's views to fields of a FirmOrderActivity and clears them
 * again. The constructor resolves each id under source and stores the view in the activity,
 * stopping at the first id that is missing or of the wrong class. unbind can be called once; it
 * nulls the same fields and then drops the target. The field list in both methods must stay in
 * step with the activity's declarations and with the layout.
 */
package com.jalretec.Module.Shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalretec.Module.R;
import com.jalretec.views.ScrollRelativeLayout;

@SuppressWarnings("unchecked")
public class FirmOrderActivity_ViewBinding<T extends FirmOrderActivity> implements Unbinder {
  /**
   * Holds the activity being filled until unbind. A null value afterwards means the binding has
   * been released.
   */
  protected T target;

  /**
   * Lookups run in the order written. If one throws, the fields assigned before it stay set and
   * the ones after it are never assigned.
   */
  public FirmOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.m_iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'm_iv_back'", ImageView.class);
    target.m_rl_receive_address = Utils.findRequiredViewAsType(source, R.id.rl_receive_address, "field 'm_rl_receive_address'", RelativeLayout.class);
    target.m_rl_no_receive_address = Utils.findRequiredViewAsType(source, R.id.rl_no_receive_address, "field 'm_rl_no_receive_address'", RelativeLayout.class);
    target.m_rl_delivery = Utils.findRequiredViewAsType(source, R.id.rl_delivery, "field 'm_rl_delivery'", RelativeLayout.class);
    target.m_tv_method = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'm_tv_method'", TextView.class);
    target.m_tv_receive_contacts = Utils.findRequiredViewAsType(source, R.id.tv_receive_contacts, "field 'm_tv_receive_contacts'", TextView.class);
    target.m_tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'm_tv_phone'", TextView.class);
    target.m_tv_receive_address = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'm_tv_receive_address'", TextView.class);
    target.m_tv_fname = Utils.findRequiredViewAsType(source, R.id.tv_fname, "field 'm_tv_fname'", TextView.class);
    target.m_ll_order_goods = Utils.findRequiredViewAsType(source, R.id.ll_order_goods, "field 'm_ll_order_goods'", LinearLayout.class);
    target.m_tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'm_tv_price'", TextView.class);
    target.m_tv_express_price = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'm_tv_express_price'", TextView.class);
    target.m_tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'm_tv_order_price'", TextView.class);
    target.m_btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'm_btn_commit'", Button.class);
    target.m_et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'm_et_message'", EditText.class);
    target.m_tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'm_tv_total_num'", TextView.class);
    target.m_rl_express = Utils.findRequiredViewAsType(source, R.id.rl_express, "field 'm_rl_express'", RelativeLayout.class);
    // txtMoney and the next three fields use names without the m_ prefix. Each is written exactly
    // as declared in the activity, including the camel-case txtMoney that is bound to the id
    // txt_money.
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.rl_red_packet = Utils.findRequiredViewAsType(source, R.id.rl_red_packet, "field 'rl_red_packet'", RelativeLayout.class);
    target.rl_hongbao = Utils.findRequiredViewAsType(source, R.id.rl_hongbao, "field 'rl_hongbao'", RelativeLayout.class);
    target.txt_hongbao = Utils.findRequiredViewAsType(source, R.id.txt_hongbao, "field 'txt_hongbao'", TextView.class);
    // rl_root is requested as the app's ScrollRelativeLayout. The layout must therefore declare
    // that class, or a subclass of it, for this id; a plain RelativeLayout there would fail the
    // type check.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", ScrollRelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already null and throws instead of repeating the
    // clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_iv_back = null;
    target.m_rl_receive_address = null;
    target.m_rl_no_receive_address = null;
    target.m_rl_delivery = null;
    target.m_tv_method = null;
    target.m_tv_receive_contacts = null;
    target.m_tv_phone = null;
    target.m_tv_receive_address = null;
    target.m_tv_fname = null;
    target.m_ll_order_goods = null;
    target.m_tv_price = null;
    target.m_tv_express_price = null;
    target.m_tv_order_price = null;
    target.m_btn_commit = null;
    target.m_et_message = null;
    target.m_tv_total_num = null;
    target.m_rl_express = null;
    target.txtMoney = null;
    target.rl_red_packet = null;
    target.rl_hongbao = null;
    target.txt_hongbao = null;
    target.rl_root = null;

    // The target is released last, so this binder no longer references the activity. This also
    // makes any later unbind call fail the check above.
    this.target = null;
  }
}
