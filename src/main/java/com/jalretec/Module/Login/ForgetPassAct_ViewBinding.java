/*
 * Connects ForgetPassAct's annotated fields and click handler to the views of an inflated layout.
 * The constructor looks up each id in source, casts the view to the field's type and stores it on
 * the target. The four clickable views also get a listener that forwards to onViewClicked, and
 * each is kept in a field of its own. unbind reverses this by nulling the target's fields,
 * removing those four listeners and dropping the target, so a second call throws.
 */
package com.jalretec.Module.Login;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class ForgetPassAct_ViewBinding<T extends ForgetPassAct> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove this view's click listener later.
   */
  private View view2131297425;

  private View view2131297501;

  private View view2131296390;

  private View view2131297498;

  public ForgetPassAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from source, and
    // castView does the same when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    view2131297425 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
    // the clicked view on to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.edPhoneNum = Utils.findRequiredViewAsType(source, R.id.ed_phone_num, "field 'edPhoneNum'", AppCompatEditText.class);
    target.editVCode = Utils.findRequiredViewAsType(source, R.id.edit_v_code, "field 'editVCode'", AppCompatEditText.class);
    target.btnVCode = Utils.findRequiredViewAsType(source, R.id.btn_v_code, "field 'btnVCode'", Button.class);
    target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'editPass'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.txt_open_close_eyes, "field 'txtOpenCloseEyes' and method 'onViewClicked'");
    target.txtOpenCloseEyes = Utils.castView(view, R.id.txt_open_close_eyes, "field 'txtOpenCloseEyes'", TextView.class);
    view2131297501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_not_received_v_code, "field 'txtNotReceivedVCode' and method 'onViewClicked'");
    target.txtNotReceivedVCode = Utils.castView(view, R.id.txt_not_received_v_code, "field 'txtNotReceivedVCode'", TextView.class);
    view2131297498 = view;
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
    target.txtBack = null;
    target.txtToolbarTitle = null;
    target.edPhoneNum = null;
    target.editVCode = null;
    target.btnVCode = null;
    target.editPass = null;
    target.txtOpenCloseEyes = null;
    target.btnLogin = null;
    target.txtNotReceivedVCode = null;

    // Each listener's anonymous class captures target, so removing the listeners stops the views
    // from holding a reference to the activity.
    view2131297425.setOnClickListener(null);
    view2131297425 = null;
    view2131297501.setOnClickListener(null);
    view2131297501 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;

    this.target = null;
  }
}
