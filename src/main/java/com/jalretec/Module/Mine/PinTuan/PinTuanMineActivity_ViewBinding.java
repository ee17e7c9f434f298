/*
 * Binds the activity's back text, title text, toolbar and tab strip, and routes clicks on the two
 * texts to onViewClicked. The two clickable views are also kept in fields, so unbind can detach
 * their listeners before it drops every reference.
 */
package com.jalretec.Module.Mine.PinTuan;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalretec.Module.R;

public class PinTuanMineActivity_ViewBinding<T extends PinTuanMineActivity> implements Unbinder {
  protected T target;

  private View txtBackView;
  private View txtTitleView;

  /**
   * findRequiredView throws when the id is absent, and castView then checks the class. The quoted
   * text names the field and the method in those errors.
   */
  public PinTuanMineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    txtBackView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, then forwards
    // the tapped view to the activity.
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
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tlPinTuan = Utils.findRequiredViewAsType(source, R.id.tl_pintuan, "field 'tlPinTuan'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtBack = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.tlPinTuan = null;

    // Listeners are removed from the kept views so that they no longer reference the activity
    // after unbind.
    txtBackView.setOnClickListener(null);
    txtBackView = null;
    txtTitleView.setOnClickListener(null);
    txtTitleView = null;

    this.target = null;
  }
}
