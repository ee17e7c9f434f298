/*
 * Binds the after-sale detail screen's views to fields of an AfterSaleDetailAct and connects seven
 * of them to its onViewClicked. The constructor looks up every view by id under source and stores
 * it on target. For each clickable view it also keeps the view in a private field, so that unbind
 * can later detach the listener. unbind reverses this: it nulls each target field, clears the
 * seven listeners, then drops target, which also marks the binding as used up. Construction comes
 * first, and a second unbind call throws.
 */
package com.jalretec.Module.Mine.Sale;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.jalretec.Module.R;

public class AfterSaleDetailAct_ViewBinding<T extends AfterSaleDetailAct> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value is how unbind detects a
   * repeated call.
   */
  protected T target;

  /**
   * Each of the seven view fields here holds one clickable view so unbind can remove its listener:
   * view2131297425 is txt_back, view2131297015 is rl_after_sale_detail, view2131296404 and
   * view2131296405 are the two status buttons, and view2131296384, view2131296368 and
   * view2131296380 are the insert, check and edit wuliu views.
   */
  private View view2131297425;

  private View view2131297015;

  private View view2131296404;

  private View view2131296405;

  private View view2131296384;

  private View view2131296368;

  private View view2131296380;

  /**
   * source is the root searched for every id. Each lookup is required: a missing id throws
   * IllegalStateException whose message carries the quoted field description, and a view of the
   * wrong class fails the cast the same way, so the layout and the activity fields must stay in
   * step.
   */
  public AfterSaleDetailAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A clickable view takes two steps, findRequiredView then castView, because the untyped view
    // is also kept in a field and given a listener. The description names both the field and
    // onViewClicked for error messages.
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    view2131297425 = view;
    // The anonymous listener captures target, which is why unbind must clear it.
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // main thread after the previous one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to this same onViewClicked, which receives the clicked view
        // and has to tell the views apart itself, for example by id.
        target.onViewClicked(p0);
      }
    });
    // A view without a click handler needs only one call; findRequiredViewAsType finds and casts
    // in one step, with the same failure rules.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtOrderStatus = Utils.findRequiredViewAsType(source, R.id.txt_order_status, "field 'txtOrderStatus'", TextView.class);
    target.txtAfterOrderCode = Utils.findRequiredViewAsType(source, R.id.txt_after_order_code, "field 'txtAfterOrderCode'", TextView.class);
    target.txtOrderProcess1 = Utils.findRequiredViewAsType(source, R.id.txt_order_process_1, "field 'txtOrderProcess1'", TextView.class);
    target.txtOrderProcessInfo1 = Utils.findRequiredViewAsType(source, R.id.txt_order_process_info1, "field 'txtOrderProcessInfo1'", TextView.class);
    target.txtOrderProcess2 = Utils.findRequiredViewAsType(source, R.id.txt_order_process_2, "field 'txtOrderProcess2'", TextView.class);
    target.txtOrderProcessInfo2 = Utils.findRequiredViewAsType(source, R.id.txt_order_process_info2, "field 'txtOrderProcessInfo2'", TextView.class);
    target.txtOrderProcess3 = Utils.findRequiredViewAsType(source, R.id.txt_order_process_3, "field 'txtOrderProcess3'", TextView.class);
    target.txtOrderProcessInfo3 = Utils.findRequiredViewAsType(source, R.id.txt_order_process_info3, "field 'txtOrderProcessInfo3'", TextView.class);
    target.rlOrderProcess = Utils.findRequiredViewAsType(source, R.id.rl_order_process, "field 'rlOrderProcess'", RelativeLayout.class);
    target.txtProblemTime = Utils.findRequiredViewAsType(source, R.id.txt_problem_time, "field 'txtProblemTime'", TextView.class);
    // Bound with the library's ExpandableTextView type, so the layout must use that widget for
    // txt_problem_content or the cast fails.
    target.txtProblemContent = Utils.findRequiredViewAsType(source, R.id.txt_problem_content, "field 'txtProblemContent'", ExpandableTextView.class);
    target.rlProblem = Utils.findRequiredViewAsType(source, R.id.rl_problem, "field 'rlProblem'", RelativeLayout.class);
    target.txtHandleTime = Utils.findRequiredViewAsType(source, R.id.txt_handle_time, "field 'txtHandleTime'", TextView.class);
    target.txtSellerAccept = Utils.findRequiredViewAsType(source, R.id.txt_seller_accept, "field 'txtSellerAccept'", TextView.class);
    target.rlHandleResult = Utils.findRequiredViewAsType(source, R.id.rl_handle_result, "field 'rlHandleResult'", RelativeLayout.class);
    target.txtFarmTitle = Utils.findRequiredViewAsType(source, R.id.txt_farm_title, "field 'txtFarmTitle'", TextView.class);
    target.txtKuaidiType = Utils.findRequiredViewAsType(source, R.id.txt_kuaidi_type, "field 'txtKuaidiType'", TextView.class);
    target.imgFg = Utils.findRequiredViewAsType(source, R.id.img_fg, "field 'imgFg'", ImageView.class);
    target.txtGuige = Utils.findRequiredViewAsType(source, R.id.txt_guige, "field 'txtGuige'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    // rl_after_sale_detail is a layout container, yet it is clickable and feeds onViewClicked like
    // the buttons do.
    view = Utils.findRequiredView(source, R.id.rl_after_sale_detail, "field 'rlAfterSaleDetail' and method 'onViewClicked'");
    target.rlAfterSaleDetail = Utils.castView(view, R.id.rl_after_sale_detail, "field 'rlAfterSaleDetail'", RelativeLayout.class);
    view2131297015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtOrderCode = Utils.findRequiredViewAsType(source, R.id.txt_order_code, "field 'txtOrderCode'", TextView.class);
    target.txtShouhuoren = Utils.findRequiredViewAsType(source, R.id.txt_shouhuoren, "field 'txtShouhuoren'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtShoushuoAddress = Utils.findRequiredViewAsType(source, R.id.txt_shoushuo_address, "field 'txtShoushuoAddress'", TextView.class);
    // btn_status_1 and btn_status_2 are cast to Button, a stricter type than the one the wuliu
    // views further down use.
    view = Utils.findRequiredView(source, R.id.btn_status_1, "field 'btnStatus1' and method 'onViewClicked'");
    target.btnStatus1 = Utils.castView(view, R.id.btn_status_1, "field 'btnStatus1'", Button.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_status_2, "field 'btnStatus2' and method 'onViewClicked'");
    target.btnStatus2 = Utils.castView(view, R.id.btn_status_2, "field 'btnStatus2'", Button.class);
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.recyclerViewProblem = Utils.findRequiredViewAsType(source, R.id.recycler_view_problem, "field 'recyclerViewProblem'", RecyclerView.class);
    target.recyclerViewResult = Utils.findRequiredViewAsType(source, R.id.recycler_view_result, "field 'recyclerViewResult'", RecyclerView.class);
    // The field and the id differ in name here; the quoted description uses the field name, so
    // errors point at txtSaleType.
    target.txtSaleType = Utils.findRequiredViewAsType(source, R.id.sale_type, "field 'txtSaleType'", TextView.class);
    target.saleTip = Utils.findRequiredViewAsType(source, R.id.sale_tip, "field 'saleTip'", TextView.class);
    target.llSaleTip = Utils.findRequiredViewAsType(source, R.id.ll_sale_tip, "field 'llSaleTip'", LinearLayout.class);
    target.txtSellerProblemContent = Utils.findRequiredViewAsType(source, R.id.txt_seller_problem_content, "field 'txtSellerProblemContent'", TextView.class);
    target.llViewResult = Utils.findRequiredViewAsType(source, R.id.ll_view_result, "field 'llViewResult'", LinearLayout.class);
    target.txtGoodsTitle = Utils.findRequiredViewAsType(source, R.id.txt_goods_title, "field 'txtGoodsTitle'", TextView.class);
    target.txtTimeLeft = Utils.findRequiredViewAsType(source, R.id.txt_time_left, "field 'txtTimeLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_insert_wuliu, "field 'btnInsertWuliu' and method 'onViewClicked'");
    // Cast only to TextView, so any TextView subclass in the layout, a Button included, satisfies
    // it.
    target.btnInsertWuliu = Utils.castView(view, R.id.btn_insert_wuliu, "field 'btnInsertWuliu'", TextView.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_wuliu, "field 'btnCheckWuliu' and method 'onViewClicked'");
    target.btnCheckWuliu = Utils.castView(view, R.id.btn_check_wuliu, "field 'btnCheckWuliu'", TextView.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_wuliu, "field 'btnEditWuliu' and method 'onViewClicked'");
    target.btnEditWuliu = Utils.castView(view, R.id.btn_edit_wuliu, "field 'btnEditWuliu'", TextView.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlWuliu = Utils.findRequiredViewAsType(source, R.id.rl_wuliu, "field 'rlWuliu'", RelativeLayout.class);
    target.txtTakePoint = Utils.findRequiredViewAsType(source, R.id.txt_take_point, "field 'txtTakePoint'", TextView.class);
    target.txtTakeAddress = Utils.findRequiredViewAsType(source, R.id.txt_take_address, "field 'txtTakeAddress'", TextView.class);
    target.txtTakeNamePhone = Utils.findRequiredViewAsType(source, R.id.txt_take_name_phone, "field 'txtTakeNamePhone'", TextView.class);
    target.txtMenu = Utils.findRequiredViewAsType(source, R.id.txt_menu, "field 'txtMenu'", TextView.class);
    target.AppBarLayout01 = Utils.findRequiredViewAsType(source, R.id.AppBarLayout01, "field 'AppBarLayout01'", AppBarLayout.class);
    target.txtTihuoPoint = Utils.findRequiredViewAsType(source, R.id.txt_tihuo_point, "field 'txtTihuoPoint'", TextView.class);
    target.txtTihuoAddress = Utils.findRequiredViewAsType(source, R.id.txt_tihuo_address, "field 'txtTihuoAddress'", TextView.class);
    target.txtTihuoNamePhone = Utils.findRequiredViewAsType(source, R.id.txt_tihuo_name_phone, "field 'txtTihuoNamePhone'", TextView.class);
    target.llTihuoInfo = Utils.findRequiredViewAsType(source, R.id.ll_tihuo_info, "field 'llTihuoInfo'", LinearLayout.class);
    // expandableText and expandCollapse are looked up across the whole source tree; if an id
    // appears more than once, the first match found is the one bound.
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", ImageButton.class);
    target.rlWuliuInfo = Utils.findRequiredViewAsType(source, R.id.rl_wuliu_info, "field 'rlWuliuInfo'", RelativeLayout.class);
    target.txtWuliuName = Utils.findRequiredViewAsType(source, R.id.txt_wuliu_name, "field 'txtWuliuName'", TextView.class);
    target.txtWuliuPhone = Utils.findRequiredViewAsType(source, R.id.txt_wuliu_phone, "field 'txtWuliuPhone'", TextView.class);
    target.txtWuliuAddress = Utils.findRequiredViewAsType(source, R.id.txt_wuliu_address, "field 'txtWuliuAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: the first unbind sets it to null, so calling unbind twice
    // throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor set is nulled here, so the activity no longer holds views after
    // unbinding. A field added to the constructor needs a matching line in this list.
    target.txtBack = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.txtOrderStatus = null;
    target.txtAfterOrderCode = null;
    target.txtOrderProcess1 = null;
    target.txtOrderProcessInfo1 = null;
    target.txtOrderProcess2 = null;
    target.txtOrderProcessInfo2 = null;
    target.txtOrderProcess3 = null;
    target.txtOrderProcessInfo3 = null;
    target.rlOrderProcess = null;
    target.txtProblemTime = null;
    target.txtProblemContent = null;
    target.rlProblem = null;
    target.txtHandleTime = null;
    target.txtSellerAccept = null;
    target.rlHandleResult = null;
    target.txtFarmTitle = null;
    target.txtKuaidiType = null;
    target.imgFg = null;
    target.txtGuige = null;
    target.txtPrice = null;
    target.rlAfterSaleDetail = null;
    target.txtOrderCode = null;
    target.txtShouhuoren = null;
    target.txtPhone = null;
    target.txtShoushuoAddress = null;
    target.btnStatus1 = null;
    target.btnStatus2 = null;
    target.rlBottom = null;
    target.recyclerViewProblem = null;
    target.recyclerViewResult = null;
    target.txtSaleType = null;
    target.saleTip = null;
    target.llSaleTip = null;
    target.txtSellerProblemContent = null;
    target.llViewResult = null;
    target.txtGoodsTitle = null;
    target.txtTimeLeft = null;
    target.btnInsertWuliu = null;
    target.btnCheckWuliu = null;
    target.btnEditWuliu = null;
    target.rlWuliu = null;
    target.txtTakePoint = null;
    target.txtTakeAddress = null;
    target.txtTakeNamePhone = null;
    target.txtMenu = null;
    target.AppBarLayout01 = null;
    target.txtTihuoPoint = null;
    target.txtTihuoAddress = null;
    target.txtTihuoNamePhone = null;
    target.llTihuoInfo = null;
    target.expandableText = null;
    target.expandCollapse = null;
    target.rlWuliuInfo = null;
    target.txtWuliuName = null;
    target.txtWuliuPhone = null;
    target.txtWuliuAddress = null;

    // Listeners are removed from the stored views because each one captures target; the stored
    // view references are then dropped as well.
    view2131297425.setOnClickListener(null);
    view2131297425 = null;
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;

    // Cleared last, because the lines above reach the fields through the local copy taken at the
    // start.
    this.target = null;
  }
}
