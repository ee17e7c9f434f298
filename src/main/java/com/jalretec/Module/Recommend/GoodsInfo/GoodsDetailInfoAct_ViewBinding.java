/*
 * Looks up the goods detail screen's views inside a source view, stores them in the target
 * activity's fields, and wires eight clickable views to the target's single onViewClicked handler,
 * which receives the clicked view so it can tell them apart. The constructor does every lookup at
 * once, and each required lookup throws if its id is absent or the view has the wrong type, so the
 * layout must contain every id used here. Clickable views are also kept in this binding's own
 * fields so unbind can detach their listeners later. unbind clears the target's fields, then the
 * listeners, then the target reference, and may be called only once.
 */
package com.jalretec.Module.Recommend.GoodsInfo;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalretec.Module.R;

public class GoodsDetailInfoAct_ViewBinding<T extends GoodsDetailInfoAct> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each of these fields holds one clickable view only so unbind can remove its listener; nothing
   * else reads them.
   */
  private View view2131297425;

  private View view2131296635;

  private View view2131296770;

  private View view2131296780;

  private View view2131296768;

  private View view2131296360;

  private View view2131296387;

  private View view2131296639;

  public GoodsDetailInfoAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the view is missing; because this
    // view both fills a field and takes a listener, it is found as a plain View first and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    view2131297425 = view;
    // The debouncing listener ignores a click that comes too soon after an earlier one, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only fill a field use the combined find-and-cast lookup and get no listener.
    target.tlGoodsTab = Utils.findRequiredViewAsType(source, R.id.tl_goods_tab, "field 'tlGoodsTab'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.img_fenxiang, "field 'imgFenxiang' and method 'onViewClicked'");
    target.imgFenxiang = Utils.castView(view, R.id.img_fenxiang, "field 'imgFenxiang'", ImageView.class);
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_farm, "field 'llFarm' and method 'onViewClicked'");
    target.llFarm = Utils.castView(view, R.id.ll_farm, "field 'llFarm'", LinearLayout.class);
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lianxi, "field 'llLianxi' and method 'onViewClicked'");
    target.llLianxi = Utils.castView(view, R.id.ll_lianxi, "field 'llLianxi'", LinearLayout.class);
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dinggou, "field 'llDinggou' and method 'onViewClicked'");
    target.llDinggou = Utils.castView(view, R.id.ll_dinggou, "field 'llDinggou'", LinearLayout.class);
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_gouwuche, "field 'btnAddGouwuche' and method 'onViewClicked'");
    target.btnAddGouwuche = Utils.castView(view, R.id.btn_add_gouwuche, "field 'btnAddGouwuche'", Button.class);
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_just_buy, "field 'btnJustBuy' and method 'onViewClicked'");
    target.btnJustBuy = Utils.castView(view, R.id.btn_just_buy, "field 'btnJustBuy'", Button.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottomTab = Utils.findRequiredViewAsType(source, R.id.rl_bottom_tab, "field 'rlBottomTab'", LinearLayout.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    // This view takes a click listener but fills no field on the target, so after binding it is
    // reachable only through view2131296639.
    view = Utils.findRequiredView(source, R.id.img_gouwuche, "method 'onViewClicked'");
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtBack = null;
    target.tlGoodsTab = null;
    target.imgFenxiang = null;
    target.rlTab = null;
    target.viewPager = null;
    target.llFarm = null;
    target.llLianxi = null;
    target.llDinggou = null;
    target.btnAddGouwuche = null;
    target.btnJustBuy = null;
    target.rlBottomTab = null;
    target.txtError = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    view2131297425.setOnClickListener(null);
    view2131297425 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;

    // Cleared last, after all fields and listeners, so the null check above trips only once every
    // reference is released.
    this.target = null;
  }
}
