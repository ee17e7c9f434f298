/*
 * Binds ChangeNickname's back, title, toolbar, nickname field and save views by id and sends
 * clicks on back and save to onViewClicked. The two clickable views are kept in fields so unbind
 * can detach their listeners. unbind nulls every bound field, removes both listeners and clears
 * the target, so a second call on the same binding throws.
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

public class ChangeNickname_ViewBinding<T extends ChangeNickname> implements Unbinder {
  protected T target;

  private View txtBackClick;

  private View btnSaveClick;

  @UiThread
  public ChangeNickname_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time with a message naming the field and the click method.
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    txtBackClick = view;
    // Repeated quick taps are collapsed by the debouncing listener into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edNickname = Utils.findRequiredViewAsType(source, R.id.ed_nickname, "field 'edNickname'", AppCompatEditText.class);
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
    // target is nulled at the end of this method, so a second unbind fails here before touching
    // any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtBack = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.edNickname = null;
    target.btnSave = null;

    // Uses the stored views because the target's fields were cleared just above.
    txtBackClick.setOnClickListener(null);
    txtBackClick = null;
    btnSaveClick.setOnClickListener(null);
    btnSaveClick = null;

    this.target = null;
  }
}
