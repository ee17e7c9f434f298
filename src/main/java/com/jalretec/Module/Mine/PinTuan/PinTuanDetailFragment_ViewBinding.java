/*
 * Binds the detail fragment's twelve view fields to views found by id in the given root, and
 * clears them again on unbind. The constructor looks up each id in the source view, checks it
 * against the expected class and writes it straight into the fragment's fields, so the layout must
 * contain every one of these ids. unbind nulls those same fields and then drops the target, so a
 * second unbind fails fast instead of silently repeating.
 */
package com.jalretec.Module.Mine.PinTuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalretec.Module.R;

public class PinTuanDetailFragment_ViewBinding<T extends PinTuanDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing or the view is of another class, and the quoted text
   * names the field in that error. The view at txt_count must be a CountdownView, not a plain
   * TextView.
   */
  public PinTuanDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", CountdownView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSpec = Utils.findRequiredViewAsType(source, R.id.txt_spec, "field 'txtSpec'", TextView.class);
    target.txtPintuan = Utils.findRequiredViewAsType(source, R.id.txt_pintuan, "field 'txtPintuan'", TextView.class);
    target.txtPintuanPrice = Utils.findRequiredViewAsType(source, R.id.txt_pintuan_price, "field 'txtPintuanPrice'", TextView.class);
    target.txtOriginalPrice = Utils.findRequiredViewAsType(source, R.id.txt_original_price, "field 'txtOriginalPrice'", TextView.class);
    target.txtPintuanDetail = Utils.findRequiredViewAsType(source, R.id.txt_pintuan_detail, "field 'txtPintuanDetail'", TextView.class);
    target.recyclerPintuanDetail = Utils.findRequiredViewAsType(source, R.id.recycler_pintuan_detail, "field 'recyclerPintuanDetail'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.btn_share = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btn_share'", Button.class);
    target.rl_xiajia_bg = Utils.findRequiredViewAsType(source, R.id.rl_xiajia_bg, "field 'rl_xiajia_bg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, and throwing here rather than returning makes a
    // double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgGoods = null;
    target.txtCount = null;
    target.txtTitle = null;
    target.txtSpec = null;
    target.txtPintuan = null;
    target.txtPintuanPrice = null;
    target.txtOriginalPrice = null;
    target.txtPintuanDetail = null;
    target.recyclerPintuanDetail = null;
    target.refreshLayout = null;
    target.btn_share = null;
    target.rl_xiajia_bg = null;

    // The target is cleared last, which marks this binding as spent for the check above.
    this.target = null;
  }
}
