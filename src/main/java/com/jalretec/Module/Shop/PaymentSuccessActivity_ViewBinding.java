/*
 * Wires the payment-success screen's views into a PaymentSuccessActivity for ButterKnife. The
 * constructor looks up fourteen views by resource id under a root view and stores each one in the
 * matching target field. unbind later clears those fields. ButterKnife finds this class by its
 * name when the activity is bound, so it is built once per bind and can be unbound only once.
 */
package com.jalretec.Module.Shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class PaymentSuccessActivity_ViewBinding<T extends PaymentSuccessActivity> implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; null afterwards marks the binding as spent.
   */
  protected T target;

  public PaymentSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is not the requested type, so the root view must contain every one of these ids.
    target.btnPintuan = Utils.findRequiredViewAsType(source, R.id.btn_pintuan, "field 'btnPintuan'", Button.class);
    target.llPintuan = Utils.findRequiredViewAsType(source, R.id.ll_pintuan, "field 'llPintuan'", LinearLayout.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.m_iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'm_iv_back'", ImageView.class);
    target.txt_count = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txt_count'", TextView.class);
    target.m_tv_receive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'm_tv_receive'", TextView.class);
    target.m_tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'm_tv_mobile'", TextView.class);
    target.m_tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'm_tv_address'", TextView.class);
    target.m_rl_customer_pickup = Utils.findRequiredViewAsType(source, R.id.rl_customer_pickup, "field 'm_rl_customer_pickup'", RelativeLayout.class);
    target.m_tv_customer_pick = Utils.findRequiredViewAsType(source, R.id.tv_customer_pick, "field 'm_tv_customer_pick'", TextView.class);
    target.m_tv_customer_pick_address = Utils.findRequiredViewAsType(source, R.id.tv_customer_pick_address, "field 'm_tv_customer_pick_address'", TextView.class);
    target.m_tv_customer_pick_user = Utils.findRequiredViewAsType(source, R.id.tv_customer_pick_user, "field 'm_tv_customer_pick_user'", TextView.class);
    target.m_btn_orderdetail = Utils.findRequiredViewAsType(source, R.id.btn_orderdetail, "field 'm_btn_orderdetail'", Button.class);
    target.m_btn_gotoshop = Utils.findRequiredViewAsType(source, R.id.btn_gotoshop, "field 'm_btn_gotoshop'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected here rather than repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the bound views.
    target.btnPintuan = null;
    target.llPintuan = null;
    target.llNormal = null;
    target.m_iv_back = null;
    target.txt_count = null;
    target.m_tv_receive = null;
    target.m_tv_mobile = null;
    target.m_tv_address = null;
    target.m_rl_customer_pickup = null;
    target.m_tv_customer_pick = null;
    target.m_tv_customer_pick_address = null;
    target.m_tv_customer_pick_user = null;
    target.m_btn_orderdetail = null;
    target.m_btn_gotoshop = null;

    this.target = null;
  }
}
