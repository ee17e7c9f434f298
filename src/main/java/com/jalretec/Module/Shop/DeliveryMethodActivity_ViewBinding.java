/*
 * Wires the views of the delivery-method screen into fields of a DeliveryMethodActivity and
 * releases them again. The constructor looks up each view by its resource id under source and
 * assigns it to the matching activity field, so the activity can use those fields only once this
 * object has been built. unbind later nulls each of those same fields and drops the held target,
 * and it may run only once. Both methods must list the same fields, or a binding removed from one
 * would leave a view reference behind in the other.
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

@SuppressWarnings("unchecked")
public class DeliveryMethodActivity_ViewBinding<T extends DeliveryMethodActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is kept so unbind can clear them, and it is set to
   * null afterwards to mark the binding as released.
   */
  protected T target;

  /**
   * Each lookup is required. findRequiredViewAsType throws IllegalStateException when an id is
   * absent under source, or when the view there is not of the given class. The quoted field text
   * names the field in that error message, so a layout missing any of these ids fails here rather
   * than later with a null field.
   */
  public DeliveryMethodActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.m_iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'm_iv_back'", ImageView.class);
    target.m_btn_delivery_express = Utils.findRequiredViewAsType(source, R.id.btn_delivery_express, "field 'm_btn_delivery_express'", Button.class);
    target.m_btn_delivery_door = Utils.findRequiredViewAsType(source, R.id.btn_delivery_door, "field 'm_btn_delivery_door'", Button.class);
    target.m_ll_association_trade_address = Utils.findRequiredViewAsType(source, R.id.ll_association_trade_address, "field 'm_ll_association_trade_address'", LinearLayout.class);
    target.m_rl_address_detail = Utils.findRequiredViewAsType(source, R.id.rl_address_detail, "field 'm_rl_address_detail'", RelativeLayout.class);
    target.m_tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'm_tv_address'", TextView.class);
    target.m_tv_contacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'm_tv_contacts'", TextView.class);
    target.m_tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'm_tv_right'", TextView.class);
    target.m_btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'm_btn_save'", Button.class);
    target.m_btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'm_btn_cancel'", Button.class);
    target.m_et_takepoint_name = Utils.findRequiredViewAsType(source, R.id.et_takepoint_name, "field 'm_et_takepoint_name'", EditText.class);
    target.m_et_takepoint_address = Utils.findRequiredViewAsType(source, R.id.et_takepoint_address, "field 'm_et_takepoint_address'", EditText.class);
    target.m_et_take_contacts = Utils.findRequiredViewAsType(source, R.id.et_take_contacts, "field 'm_et_take_contacts'", EditText.class);
    target.m_et_take_contacts_mobile = Utils.findRequiredViewAsType(source, R.id.et_take_contacts_mobile, "field 'm_et_take_contacts_mobile'", EditText.class);
    target.m_et_take_point_contacts = Utils.findRequiredViewAsType(source, R.id.et_take_point_contacts, "field 'm_et_take_point_contacts'", EditText.class);
    // Unlike its neighbours, this field has no m_ prefix. The name must match the activity's
    // declaration exactly, and it appears in the same form again in unbind.
    target.et_take_point_contacts_mobile = Utils.findRequiredViewAsType(source, R.id.et_take_point_contacts_mobile, "field 'et_take_point_contacts_mobile'", EditText.class);
    target.m_rl_distract = Utils.findRequiredViewAsType(source, R.id.rl_distract, "field 'm_rl_distract'", RelativeLayout.class);
    target.m_tv_distract = Utils.findRequiredViewAsType(source, R.id.tv_distract, "field 'm_tv_distract'", TextView.class);
    target.m_ll_takepoint_edit = Utils.findRequiredViewAsType(source, R.id.ll_takepoint_edit, "field 'm_ll_takepoint_edit'", LinearLayout.class);
    target.m_ll_takepoint_info = Utils.findRequiredViewAsType(source, R.id.ll_takepoint_info, "field 'm_ll_takepoint_info'", LinearLayout.class);
    target.m_tv_takepoint_name = Utils.findRequiredViewAsType(source, R.id.tv_takepoint_name, "field 'm_tv_takepoint_name'", TextView.class);
    target.m_tv_takepoint_address = Utils.findRequiredViewAsType(source, R.id.tv_takepoint_address, "field 'm_tv_takepoint_address'", TextView.class);
    target.m_tv_takepoint_contacts = Utils.findRequiredViewAsType(source, R.id.tv_takepoint_contacts, "field 'm_tv_takepoint_contacts'", TextView.class);
    target.m_tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'm_tv_reset'", TextView.class);
    target.m_tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'm_tv_edit'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local first, so the null check and all the clears work on one
    // reference. A second call finds null and throws instead of silently doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the activity's references to these views. Any activity code that
    // touches these fields after unbind sees null.
    target.m_iv_back = null;
    target.m_btn_delivery_express = null;
    target.m_btn_delivery_door = null;
    target.m_ll_association_trade_address = null;
    target.m_rl_address_detail = null;
    target.m_tv_address = null;
    target.m_tv_contacts = null;
    target.m_tv_right = null;
    target.m_btn_save = null;
    target.m_btn_cancel = null;
    target.m_et_takepoint_name = null;
    target.m_et_takepoint_address = null;
    target.m_et_take_contacts = null;
    target.m_et_take_contacts_mobile = null;
    target.m_et_take_point_contacts = null;
    target.et_take_point_contacts_mobile = null;
    target.m_rl_distract = null;
    target.m_tv_distract = null;
    target.m_ll_takepoint_edit = null;
    target.m_ll_takepoint_info = null;
    target.m_tv_takepoint_name = null;
    target.m_tv_takepoint_address = null;
    target.m_tv_takepoint_contacts = null;
    target.m_tv_reset = null;
    target.m_tv_edit = null;

    // Dropping the target last releases this binder's own reference to the activity. It also arms
    // the double-call check above.
    this.target = null;
  }
}
