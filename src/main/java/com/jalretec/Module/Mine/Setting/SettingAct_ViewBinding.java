/*
 * Connects SettingAct's annotated fields to the views of its inflated layout and sends their
 * clicks to onViewClicked, then undoes both in unbind. The constructor looks up each id in source
 * once. Clickable views are also stored in private fields so that unbind can reach them. unbind
 * nulls the activity's fields, detaches the listeners and clears target, and a second call to it
 * throws.
 */
package com.jalretec.Module.Mine.Setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

/**
 * Binds SettingAct's fields to views in activity_setting. The back text, the four rows and the
 * logout button all call onViewClicked, which tells them apart by view id.
 */
public class SettingAct_ViewBinding<T extends SettingAct> implements Unbinder {
  /**
   * Becomes null only in unbind, and that null is the check against unbinding twice.
   */
  protected T target;

  private View txtBackView;

  private View rlChangePassView;

  private View rlBindPhoneView;

  private View rlBindWeixinView;

  private View rlVersionView;

  private View btnLoginOutView;

  public SettingAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws at once with the quoted description, so a layout without one of these
    // rows fails when the screen opens, not on the first tap. The untyped lookup is used because
    // the listener and the private field need the view itself; castView then checks that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    txtBackView = view;
    // The debouncing listener drops a click while an earlier one is still pending, so a quick
    // double tap on a row starts its screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes on the clicked view, and onViewClicked tells the six apart by its
        // id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in one call and are not
    // remembered here.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rl_change_pass, "field 'rlChangePass' and method 'onViewClicked'");
    target.rlChangePass = Utils.castView(view, R.id.rl_change_pass, "field 'rlChangePass'", RelativeLayout.class);
    rlChangePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "field 'rlBindPhone' and method 'onViewClicked'");
    target.rlBindPhone = Utils.castView(view, R.id.rl_bind_phone, "field 'rlBindPhone'", RelativeLayout.class);
    rlBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bind_weixin, "field 'rlBindWeixin' and method 'onViewClicked'");
    target.rlBindWeixin = Utils.castView(view, R.id.rl_bind_weixin, "field 'rlBindWeixin'", RelativeLayout.class);
    rlBindWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtWeixin = Utils.findRequiredViewAsType(source, R.id.txt_weixin, "field 'txtWeixin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onViewClicked'");
    target.rlVersion = Utils.castView(view, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    rlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onViewClicked'");
    target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", Button.class);
    btnLoginOutView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on, the activity's view fields are null, and SettingAct code that reads them
    // afterwards gets a NullPointerException.
    target.txtBack = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.rlChangePass = null;
    target.rlBindPhone = null;
    target.txtPhone = null;
    target.rlBindWeixin = null;
    target.txtWeixin = null;
    target.rlVersion = null;
    target.txtVersion = null;
    target.btnLoginOut = null;

    // Each anonymous listener holds target, so removing it from its view cuts that path from the
    // views back to the activity.
    txtBackView.setOnClickListener(null);
    txtBackView = null;
    rlChangePassView.setOnClickListener(null);
    rlChangePassView = null;
    rlBindPhoneView.setOnClickListener(null);
    rlBindPhoneView = null;
    rlBindWeixinView.setOnClickListener(null);
    rlBindWeixinView = null;
    rlVersionView.setOnClickListener(null);
    rlVersionView = null;
    btnLoginOutView.setOnClickListener(null);
    btnLoginOutView = null;

    this.target = null;
  }
}
