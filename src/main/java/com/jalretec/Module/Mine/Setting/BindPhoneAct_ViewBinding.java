/*
 * Binds BindPhoneAct's views by id from the given root view and routes clicks on the back and save
 * views to onViewClicked. The constructor keeps the two clickable views in fields so unbind can
 * remove their listeners later. unbind clears every bound field of the target, detaches both
 * listeners and drops the target; a second call on the same binding throws.
 */
package com.jalretec.Module.Mine.Setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class BindPhoneAct_ViewBinding<T extends BindPhoneAct> implements Unbinder {
  protected T target;

  private View txtBackClick;

  private View btnSaveClick;

  @UiThread
  public BindPhoneAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout, so a layout change shows up at bind time.
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    txtBackClick = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtCurrentPhone = Utils.findRequiredViewAsType(source, R.id.txt_current_phone, "field 'txtCurrentPhone'", TextView.class);
    target.edNewPhone = Utils.findRequiredViewAsType(source, R.id.ed_new_phone, "field 'edNewPhone'", AppCompatEditText.class);
    target.txtSendCode = Utils.findRequiredViewAsType(source, R.id.txt_send_code, "field 'txtSendCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editVCode = Utils.findRequiredViewAsType(source, R.id.edit_v_code, "field 'editVCode'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so this guard makes a second unbind fail
    // loudly instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtBack = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.txtCurrentPhone = null;
    target.edNewPhone = null;
    target.txtSendCode = null;
    target.btnSave = null;
    target.editVCode = null;

    // The click views were stored separately because the target's fields are already null at this
    // point.
    txtBackClick.setOnClickListener(null);
    txtBackClick = null;
    btnSaveClick.setOnClickListener(null);
    btnSaveClick = null;

    this.target = null;
  }
}
