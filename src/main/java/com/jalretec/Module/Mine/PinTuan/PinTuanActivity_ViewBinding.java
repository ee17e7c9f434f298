/*
 * Connects PinTuanActivity's three annotated fields to views found in a source view and routes
 * back-label clicks to onViewClicked; unbind reverses this. A lookup fails with a message naming
 * the field when the id is missing or the view has the wrong type.
 */
package com.jalretec.Module.Mine.PinTuan;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class PinTuanActivity_ViewBinding<T extends PinTuanActivity> implements Unbinder {
  protected T target;

  private View txtBackView;

  public PinTuanActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    // Kept so that unbind can remove the listener after the target field has been cleared.
    txtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtBack = null;
    target.txtTitle = null;
    target.toolbar = null;

    txtBackView.setOnClickListener(null);
    txtBackView = null;

    this.target = null;
  }
}
