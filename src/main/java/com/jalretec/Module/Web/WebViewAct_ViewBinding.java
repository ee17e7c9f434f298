/*
 * Binds WebViewAct's view fields by resource id from a root view and routes clicks on txt_back to
 * onViewClicked through a debouncing listener. unbind clears those fields and the listener, and a
 * second unbind throws IllegalStateException.
 */
package com.jalretec.Module.Web;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class WebViewAct_ViewBinding<T extends WebViewAct> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can detach its click listener after the target's fields are
   * nulled.
   */
  private View view2131297425;

  public WebViewAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rl_web_root = Utils.findRequiredViewAsType(source, R.id.rl_web_root, "field 'rl_web_root'", RelativeLayout.class);
    // The required-view lookups fail when an id is absent, so all four ids must exist in the bound
    // layout.
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    view2131297425 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_web_root = null;
    target.txtBack = null;
    target.txtTitle = null;
    target.toolbar = null;

    view2131297425.setOnClickListener(null);
    view2131297425 = null;

    this.target = null;
  }
}
