/*
 * Wires the views of an OrderCodeActivity layout into the activity's fields, routes clicks on the
 * back text view to its onViewClicked handler, and undoes all of it on unbind. The constructor
 * looks up each required view in the given source view through ButterKnife's Utils, which throws
 * when an id is absent or has another type. unbind nulls every field, detaches the click listener
 * and clears the target, so it can succeed only once.
 */
package com.jalretec.Module.Mine.Order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class OrderCodeActivity_ViewBinding<T extends OrderCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the back view after the target's own field
   * has been nulled.
   */
  private View boundTxtBackView;

  public OrderCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    boundTxtBackView = view;
    // DebouncingOnClickListener ignores repeated clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtOrderCode = Utils.findRequiredViewAsType(source, R.id.txt_order_code, "field 'txtOrderCode'", TextView.class);
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'imgQrCode'", ImageView.class);
    target.txtTakeCode = Utils.findRequiredViewAsType(source, R.id.txt_take_code, "field 'txtTakeCode'", TextView.class);
    target.txt_code_status = Utils.findRequiredViewAsType(source, R.id.txt_code_status, "field 'txt_code_status'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtBack = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.txtOrderCode = null;
    target.imgQrCode = null;
    target.txtTakeCode = null;
    target.txt_code_status = null;

    boundTxtBackView.setOnClickListener(null);
    boundTxtBackView = null;

    this.target = null;
  }
}
