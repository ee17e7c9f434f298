/*
 * Binds the title text view and the go-to-shop button of the receive-success screen into
 * ReceiveGoodsSuccessActivity and clears them on unbind. A missing id, or one of another type,
 * makes the constructor throw, and calling unbind twice throws IllegalStateException.
 */
package com.jalretec.Module.Mine.Order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class ReceiveGoodsSuccessActivity_ViewBinding<T extends ReceiveGoodsSuccessActivity> implements Unbinder {
  protected T target;

  public ReceiveGoodsSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.m_tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'm_tv_title'", TextView.class);
    target.m_btn_gotoshop = Utils.findRequiredViewAsType(source, R.id.btn_gotoshop, "field 'm_btn_gotoshop'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_tv_title = null;
    target.m_btn_gotoshop = null;

    this.target = null;
  }
}
