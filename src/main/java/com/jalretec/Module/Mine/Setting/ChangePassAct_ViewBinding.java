/*
 * Binds ChangePassAct's views by id and sends clicks on the back, eye and save views to
 * onViewClicked, which tells them apart by id. The three clickable views are kept in fields so
 * unbind can detach their listeners after the target's fields are nulled. unbind clears all eight
 * bound fields, removes the three listeners and drops the target; calling it twice on one binding
 * throws.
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

public class ChangePassAct_ViewBinding<T extends ChangePassAct> implements Unbinder {
  protected T target;

  private View txtBackClick;

  private View txtEyesClick;

  private View btnSaveClick;

  @UiThread
  public ChangePassAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    txtBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edOldPass = Utils.findRequiredViewAsType(source, R.id.ed_old_pass, "field 'edOldPass'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.txt_eyes, "field 'txtEyes' and method 'onViewClicked'");
    target.txtEyes = Utils.castView(view, R.id.txt_eyes, "field 'txtEyes'", TextView.class);
    txtEyesClick = view;
    // The eye view gets the same debouncing listener, so a fast double tap toggles the masking
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edNewPass = Utils.findRequiredViewAsType(source, R.id.ed_new_pass, "field 'edNewPass'", AppCompatEditText.class);
    target.edNewPassAccept = Utils.findRequiredViewAsType(source, R.id.ed_new_pass_accept, "field 'edNewPassAccept'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so calling unbind twice on one binding
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtBack = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.edOldPass = null;
    target.txtEyes = null;
    target.edNewPass = null;
    target.edNewPassAccept = null;
    target.btnSave = null;

    // The stored views are used because the target's fields were set to null just above.
    txtBackClick.setOnClickListener(null);
    txtBackClick = null;
    txtEyesClick.setOnClickListener(null);
    txtEyesClick = null;
    btnSaveClick.setOnClickListener(null);
    btnSaveClick = null;

    this.target = null;
  }
}
