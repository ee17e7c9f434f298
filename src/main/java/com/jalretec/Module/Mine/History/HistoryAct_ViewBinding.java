/*
 * Binds HistoryAct's back text, title text, toolbar and tab bar from a source view, failing
 * through Utils when a required id is absent or has another type. Both text views forward clicks
 * to onViewClicked through DebouncingOnClickListener and are also kept here so unbind can remove
 * their listeners. unbind nulls the target's fields and those listeners; target is cleared at its
 * end, so a second call throws IllegalStateException.
 */
package com.jalretec.Module.Mine.History;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalretec.Module.R;

public class HistoryAct_ViewBinding<T extends HistoryAct> implements Unbinder {
  protected T target;

  private View txtBackView;

  private View txtTitleView;

  public HistoryAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    txtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle' and method 'onViewClicked'");
    target.txtTitle = Utils.castView(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
    txtTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar and tab bar take no listeners, so no reference to them is kept for unbind.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tlHistory = Utils.findRequiredViewAsType(source, R.id.tl_history, "field 'tlHistory'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtBack = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.tlHistory = null;

    txtBackView.setOnClickListener(null);
    txtBackView = null;
    txtTitleView.setOnClickListener(null);
    txtTitleView = null;

    this.target = null;
  }
}
