/*
 * Binds the six views of the tracking detail screen, including its RecyclerView, into
 * OrderExpressDetailActivity's fields and releases them on unbind. Every lookup is required, so a
 * layout missing any of these ids, or holding one of another type, makes the constructor throw. No
 * click listeners are set here. unbind nulls the fields and then the target, which makes a later
 * unbind throw IllegalStateException.
 */
package com.jalretec.Module.Mine.Order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class OrderExpressDetailActivity_ViewBinding<T extends OrderExpressDetailActivity> implements Unbinder {
  protected T target;

  public OrderExpressDetailActivity_ViewBinding(T target, View source) {
    // The target is kept so unbind can reach the same fields later.
    this.target = target;

    target.m_tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'm_tv_title'", TextView.class);
    target.m_iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'm_iv_back'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.m_tv_order_code = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'm_tv_order_code'", TextView.class);
    target.m_tv_express_name = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'm_tv_express_name'", TextView.class);
    target.m_tv_express_code = Utils.findRequiredViewAsType(source, R.id.tv_express_code, "field 'm_tv_express_code'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_tv_title = null;
    target.m_iv_back = null;
    target.recyclerView = null;
    target.m_tv_order_code = null;
    target.m_tv_express_name = null;
    target.m_tv_express_code = null;

    this.target = null;
  }
}
