package com.jalretec.Module.Mine.Logistics;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class LogisticsAct_ViewBinding<T extends LogisticsAct> implements Unbinder {
  protected T target;

  private View imgCloseView;

  public LogisticsAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtBgOvlLeft = Utils.findRequiredViewAsType(source, R.id.txt_bg_ovl_left, "field 'txtBgOvlLeft'", TextView.class);
    target.txtBgOvlRight = Utils.findRequiredViewAsType(source, R.id.txt_bg_ovl_right, "field 'txtBgOvlRight'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.imgClose = null;
    target.txtBgOvlLeft = null;
    target.txtBgOvlRight = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;

    this.target = null;
  }
}
