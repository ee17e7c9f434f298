/*
 * Binds a MainActivity's views once its layout is inflated. The constructor finds three views and
 * stores them in the activity's fields. It then finds five buttons and sends each click to the
 * activity's one onViewClicked method, which must tell the buttons apart by the view it is given.
 * unbind undoes both steps and may run only once per binding.
 */
package com.jalretec;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.jpeng.jptabbar.JPTabBar;
import com.jalretec.Module.R;
import com.jalretec.UI.NoScrollViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * The button views are kept here, not in the activity, so that unbind can detach their listeners
   * later.
   */
  private View viewFlBtnPro;

  private View viewFlBtnUat;

  private View viewFlBtnTest;

  private View viewFlBtn168;

  private View viewFlBtn205;

  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class.
    // The quoted text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tlBottomTab = Utils.findRequiredViewAsType(source, R.id.tl_bottom_tab, "field 'tlBottomTab'", JPTabBar.class);
    target.floatMenu = Utils.findRequiredViewAsType(source, R.id.float_menu, "field 'floatMenu'", FloatingActionsMenu.class);
    viewFlBtnPro = Utils.findRequiredView(source, R.id.fl_btn_pro, "method 'onViewClicked'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap calls onViewClicked once.
    viewFlBtnPro.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewFlBtnUat = Utils.findRequiredView(source, R.id.fl_btn_uat, "method 'onViewClicked'");
    viewFlBtnUat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewFlBtnTest = Utils.findRequiredView(source, R.id.fl_btn_test, "method 'onViewClicked'");
    viewFlBtnTest.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewFlBtn168 = Utils.findRequiredView(source, R.id.fl_btn_168, "method 'onViewClicked'");
    viewFlBtn168.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewFlBtn205 = Utils.findRequiredView(source, R.id.fl_btn_205, "method 'onViewClicked'");
    viewFlBtn205.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tlBottomTab = null;
    target.floatMenu = null;

    // Clearing the listeners releases the anonymous listener classes, which hold the activity
    // through the captured target.
    viewFlBtnPro.setOnClickListener(null);
    viewFlBtnPro = null;
    viewFlBtnUat.setOnClickListener(null);
    viewFlBtnUat = null;
    viewFlBtnTest.setOnClickListener(null);
    viewFlBtnTest = null;
    viewFlBtn168.setOnClickListener(null);
    viewFlBtn168 = null;
    viewFlBtn205.setOnClickListener(null);
    viewFlBtn205 = null;

    this.target = null;
  }
}
