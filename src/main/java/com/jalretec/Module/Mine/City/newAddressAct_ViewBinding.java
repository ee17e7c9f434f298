/*
 * Connects newAddressAct's fields and click handler to the views in an inflated layout. The
 * constructor finds each view id in source, casts the view to the field's type and assigns it on
 * target. txt_back, rl_choose_city and btn_accept also get debouncing click listeners that all
 * forward to onViewClicked, which switches on the view id. unbind nulls each field and listener
 * and may run only once.
 */
package com.jalretec.Module.Mine.City;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class newAddressAct_ViewBinding<T extends newAddressAct> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after target's fields
   * are cleared.
   */
  private View viewTxtBack;

  private View viewRlChooseCity;

  private View viewBtnAccept;

  public newAddressAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id fails at once with a message naming the field and method, and
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    viewTxtBack = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in a single call.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editPerson = Utils.findRequiredViewAsType(source, R.id.edit_person, "field 'editPerson'", AppCompatEditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_city, "field 'rlChooseCity' and method 'onViewClicked'");
    target.rlChooseCity = Utils.castView(view, R.id.rl_choose_city, "field 'rlChooseCity'", RelativeLayout.class);
    viewRlChooseCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editDetailAddress = Utils.findRequiredViewAsType(source, R.id.edit_detail_address, "field 'editDetailAddress'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'onViewClicked'");
    target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", Button.class);
    viewBtnAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtChooseSheng = Utils.findRequiredViewAsType(source, R.id.txt_choose_sheng, "field 'txtChooseSheng'", TextView.class);
    target.cb_default = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cb_default'", CheckBox.class);
    target.rl_default_address = Utils.findRequiredViewAsType(source, R.id.rl_default_address, "field 'rl_default_address'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtBack = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.editPerson = null;
    target.editPhone = null;
    target.rlChooseCity = null;
    target.editDetailAddress = null;
    target.btnAccept = null;
    target.txtChooseSheng = null;
    target.cb_default = null;
    target.rl_default_address = null;

    // Clearing these listeners drops the references they hold to target.
    viewTxtBack.setOnClickListener(null);
    viewTxtBack = null;
    viewRlChooseCity.setOnClickListener(null);
    viewRlChooseCity = null;
    viewBtnAccept.setOnClickListener(null);
    viewBtnAccept = null;

    // Clearing target makes this binding single-use.
    this.target = null;
  }
}
