/*
 * Connects PinTuanDetailActivity's four annotated fields to views found in a source view. Clicks
 * on both the back and menu labels go to onViewClicked with the clicked view, which dispatches on
 * its id. unbind clears the fields and both listeners.
 */
package com.jalretec.Module.Mine.PinTuan;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class PinTuanDetailActivity_ViewBinding<T extends PinTuanDetailActivity> implements Unbinder {
  protected T target;

  private View txtBackView;

  private View txtMenuView;

  public PinTuanDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    txtBackView = view;
    // Clicks pass through a debouncing listener, so repeats in quick succession are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.txt_menu, "field 'txtMenu' and method 'onViewClicked'");
    target.txtMenu = Utils.castView(view, R.id.txt_menu, "field 'txtMenu'", TextView.class);
    // Held so that unbind can detach the menu listener.
    txtMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtBack = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.txtMenu = null;

    // Listeners are removed through the stored views, which stay reachable after the target's
    // fields are nulled.
    txtBackView.setOnClickListener(null);
    txtBackView = null;
    txtMenuView.setOnClickListener(null);
    txtMenuView = null;

    this.target = null;
  }
}
