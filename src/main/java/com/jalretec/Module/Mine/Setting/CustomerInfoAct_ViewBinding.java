/*
 * Connects CustomerInfoAct's annotated fields to the views of its layout. It sends clicks on the
 * back view and the five profile rows to onViewClicked. The constructor finds each view by id,
 * checks its type and, for clickable ones, keeps the view and attaches a forwarding listener.
 * unbind clears the fields, detaches those six listeners and drops target, so a second call
 * throws.
 */
package com.jalretec.Module.Mine.Setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.jalretec.Module.R;

public class CustomerInfoAct_ViewBinding<T extends CustomerInfoAct> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener later.
   */
  private View txtBackView;

  private View rlTouxiangView;

  private View rlNichengView;

  private View rlSexView;

  private View rlBirthView;

  private View rlShouhuoView;

  public CustomerInfoAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // and castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    txtBackView = view;
    // All six listeners forward to the same onViewClicked, which picks its action from the view
    // id; DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in one step and are not kept here.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_touxiang, "field 'rlTouxiang' and method 'onViewClicked'");
    target.rlTouxiang = Utils.castView(view, R.id.rl_touxiang, "field 'rlTouxiang'", RelativeLayout.class);
    rlTouxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nicheng, "field 'rlNicheng' and method 'onViewClicked'");
    target.rlNicheng = Utils.castView(view, R.id.rl_nicheng, "field 'rlNicheng'", RelativeLayout.class);
    rlNichengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birth, "field 'rlBirth' and method 'onViewClicked'");
    target.rlBirth = Utils.castView(view, R.id.rl_birth, "field 'rlBirth'", RelativeLayout.class);
    rlBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rl_shouhuo, "field 'rlShouhuo' and method 'onViewClicked'");
    target.rlShouhuo = Utils.castView(view, R.id.rl_shouhuo, "field 'rlShouhuo'", RelativeLayout.class);
    rlShouhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtNickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtSex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'txtSex'", TextView.class);
    target.txtBirth = Utils.findRequiredViewAsType(source, R.id.txt_birth, "field 'txtBirth'", TextView.class);
    // The loading view must be an AVLoadingIndicatorView, because the activity calls show and hide
    // on it.
    target.loading = Utils.findRequiredViewAsType(source, R.id.avi_loading, "field 'loading'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the activity holds no references to its views after unbinding.
    target.txtBack = null;
    target.txtTitle = null;
    target.imgUser = null;
    target.rlTouxiang = null;
    target.rlNicheng = null;
    target.rlSex = null;
    target.rlBirth = null;
    target.toolbar = null;
    target.rlShouhuo = null;
    target.txtNickname = null;
    target.txtSex = null;
    target.txtBirth = null;
    target.loading = null;

    // Each anonymous listener holds target, so detaching them stops the views from keeping the
    // activity reachable.
    txtBackView.setOnClickListener(null);
    txtBackView = null;
    rlTouxiangView.setOnClickListener(null);
    rlTouxiangView = null;
    rlNichengView.setOnClickListener(null);
    rlNichengView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlBirthView.setOnClickListener(null);
    rlBirthView = null;
    rlShouhuoView.setOnClickListener(null);
    rlShouhuoView = null;

    this.target = null;
  }
}
