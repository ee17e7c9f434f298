/*
 * Wires BindingAct's six view fields to the views in the source layout by id, and routes clicks on
 * the back text and the login button to onViewClicked. The constructor assigns each field. unbind
 * clears the fields, removes the two click listeners and drops the target, and it may run only
 * once.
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

public class BindingAct_ViewBinding<T extends BindingAct> implements Unbinder {
  protected T target;

  private View txtBackView;

  private View btnLoginView;

  public BindingAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back and login views are looked up as plain views and then cast to their field types.
    // They are kept in txtBackView and btnLoginView so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    txtBackView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread has
    // handled the current one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining four views have no click handler; they are only looked up and type-checked.
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.edPhoneNum = Utils.findRequiredViewAsType(source, R.id.ed_phone_num, "field 'edPhoneNum'", AppCompatEditText.class);
    target.editVCode = Utils.findRequiredViewAsType(source, R.id.edit_v_code, "field 'editVCode'", AppCompatEditText.class);
    target.btnVCode = Utils.findRequiredViewAsType(source, R.id.btn_v_code, "field 'btnVCode'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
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
    // A second unbind finds target already null and throws, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtBack = null;
    target.txtToolbarTitle = null;
    target.edPhoneNum = null;
    target.editVCode = null;
    target.btnVCode = null;
    target.btnLogin = null;

    // Listeners are removed before the view references are cleared, because the anonymous
    // listeners hold the target activity.
    txtBackView.setOnClickListener(null);
    txtBackView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;

    this.target = null;
  }
}
