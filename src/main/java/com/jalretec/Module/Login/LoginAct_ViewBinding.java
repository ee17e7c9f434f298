/*
 * Binds LoginAct's views to its fields and sends taps on eight of them to onViewClicked. The
 * constructor looks up each view in source, and each view must exist and have the expected type.
 * It stores each view in the target and keeps every clickable view in a private field so unbind
 * can detach its listener. unbind undoes this once: it clears the target's view fields, removes
 * the listeners and drops the target.
 */
package com.jalretec.Module.Login;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class LoginAct_ViewBinding<T extends LoginAct> implements Unbinder {
  /**
   * Held until unbind sets it to null; that null is how a second unbind is detected.
   */
  protected T target;

  /**
   * This field and the seven below keep the clickable views so unbind can remove their listeners
   * without looking the views up again.
   */
  private View view2131297531;

  private View view2131297465;

  private View view2131296390;

  private View view2131297501;

  private View view2131297425;

  private View view2131296675;

  private View view2131296412;

  private View view2131297436;

  public LoginAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or has another type; the quoted field
    // name is only used in that error message.
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'editPass'", AppCompatEditText.class);
    // Clickable views are fetched first, then cast, stored in the target and in a private field,
    // and then given a listener; the local variable view is reused for each one.
    view = Utils.findRequiredView(source, R.id.txt_register, "field 'txtRegister' and method 'onViewClicked'");
    target.txtRegister = Utils.castView(view, R.id.txt_register, "field 'txtRegister'", TextView.class);
    view2131297531 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely and passes the
    // rest to onViewClicked, which chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_find_pass, "field 'txtFindPass' and method 'onViewClicked'");
    target.txtFindPass = Utils.castView(view, R.id.txt_find_pass, "field 'txtFindPass'", TextView.class);
    view2131297465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.txt_open_close_eyes, "field 'txtOpenCloseEyes' and method 'onViewClicked'");
    target.txtOpenCloseEyes = Utils.castView(view, R.id.txt_open_close_eyes, "field 'txtOpenCloseEyes'", TextView.class);
    view2131297501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    view2131297425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_weixin, "field 'imgWeixin' and method 'onViewClicked'");
    target.imgWeixin = Utils.castView(view, R.id.img_weixin, "field 'imgWeixin'", ImageView.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_v_code, "field 'btnVCode' and method 'onViewClicked'");
    target.btnVCode = Utils.castView(view, R.id.btn_v_code, "field 'btnVCode'", Button.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_change_login, "field 'txtChangeLogin' and method 'onViewClicked'");
    target.txtChangeLogin = Utils.castView(view, R.id.txt_change_login, "field 'txtChangeLogin'", TextView.class);
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views are bound to fields only and get no click listener.
    target.txtPassDrawable = Utils.findRequiredViewAsType(source, R.id.txt_pass_drawable, "field 'txtPassDrawable'", ImageView.class);
    target.rlThirdLogin = Utils.findRequiredViewAsType(source, R.id.rl_third_login, "field 'rlThirdLogin'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtToolbarTitle = null;
    target.editPass = null;
    target.txtRegister = null;
    target.txtFindPass = null;
    target.btnLogin = null;
    target.editAccount = null;
    target.txtOpenCloseEyes = null;
    target.txtBack = null;
    target.imgWeixin = null;
    target.btnVCode = null;
    target.txtChangeLogin = null;
    target.txtPassDrawable = null;
    target.rlThirdLogin = null;

    // Removing each listener stops the views from keeping a reference back to the target through
    // the anonymous listeners.
    view2131297531.setOnClickListener(null);
    view2131297531 = null;
    view2131297465.setOnClickListener(null);
    view2131297465 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131297501.setOnClickListener(null);
    view2131297501 = null;
    view2131297425.setOnClickListener(null);
    view2131297425 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;

    // Cleared last; after this point the binding cannot be used again.
    this.target = null;
  }
}
