/*
 * Connects OrderSuccessActivity's m_iv_back field to iv_back in source. Binding fails if that view
 * is missing or is not an ImageView. unbind nulls the field once and throws on a second call.
 */
package com.jalretec.Module.Shop;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

/**
 * Binds OrderSuccessActivity's back arrow to iv_back in activity_order_success. The activity sets
 * its click listener itself.
 */
public class OrderSuccessActivity_ViewBinding<T extends OrderSuccessActivity> implements Unbinder {
  protected T target;

  public OrderSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.m_iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'm_iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_iv_back = null;

    this.target = null;
  }
}
