/*
 * Fills JudgeFt's sixteen view fields from a source view in one pass and clears them again on
 * unbind. Each lookup is required and typed, so a missing id or a view of another class throws
 * during construction. No listeners are attached here, so unbind only nulls the fields and the
 * target reference. A second unbind throws IllegalStateException.
 */
package com.jalretec.Module.Recommend.GoodsInfo;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class JudgeFt_ViewBinding<T extends JudgeFt> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the binding as cleared.
   */
  protected T target;

  public JudgeFt_ViewBinding(T target, View source) {
    this.target = target;

    // The third argument names the field in the exception message when the lookup fails.
    target.imgFarmer = Utils.findRequiredViewAsType(source, R.id.img_farmer, "field 'imgFarmer'", ImageView.class);
    target.txtXiehui = Utils.findRequiredViewAsType(source, R.id.txt_xiehui, "field 'txtXiehui'", TextView.class);
    target.txtXiehuiInfo = Utils.findRequiredViewAsType(source, R.id.txt_xiehui_info, "field 'txtXiehuiInfo'", TextView.class);
    target.imgXiehui = Utils.findRequiredViewAsType(source, R.id.img_xiehui, "field 'imgXiehui'", ImageView.class);
    target.txtPingtaiInfo = Utils.findRequiredViewAsType(source, R.id.txt_pingtai_info, "field 'txtPingtaiInfo'", TextView.class);
    target.imgPingtai = Utils.findRequiredViewAsType(source, R.id.img_pingtai, "field 'imgPingtai'", ImageView.class);
    target.txtFarmContent = Utils.findRequiredViewAsType(source, R.id.txt_farm_content, "field 'txtFarmContent'", TextView.class);
    target.farmerPromise = Utils.findRequiredViewAsType(source, R.id.farmer_promise, "field 'farmerPromise'", LinearLayout.class);
    target.yuangongPromise = Utils.findRequiredViewAsType(source, R.id.yuangong_promise, "field 'yuangongPromise'", LinearLayout.class);
    target.xiehuiPromise = Utils.findRequiredViewAsType(source, R.id.xiehui_promise, "field 'xiehuiPromise'", LinearLayout.class);
    target.pingtaiPromise = Utils.findRequiredViewAsType(source, R.id.pingtai_promise, "field 'pingtaiPromise'", LinearLayout.class);
    target.llRecyclerView = Utils.findRequiredViewAsType(source, R.id.ll_recyclerView, "field 'llRecyclerView'", LinearLayout.class);
    target.llFarmer = Utils.findRequiredViewAsType(source, R.id.ll_farmer, "field 'llFarmer'", LinearLayout.class);
    target.llXiehui = Utils.findRequiredViewAsType(source, R.id.ll_xiehui, "field 'llXiehui'", LinearLayout.class);
    target.llPingtai = Utils.findRequiredViewAsType(source, R.id.ll_pingtai, "field 'llPingtai'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading into a local first lets the null check and the field clearing use the same
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgFarmer = null;
    target.txtXiehui = null;
    target.txtXiehuiInfo = null;
    target.imgXiehui = null;
    target.txtPingtaiInfo = null;
    target.imgPingtai = null;
    target.txtFarmContent = null;
    target.farmerPromise = null;
    target.yuangongPromise = null;
    target.xiehuiPromise = null;
    target.pingtaiPromise = null;
    target.llRecyclerView = null;
    target.llFarmer = null;
    target.llXiehui = null;
    target.llPingtai = null;
    target.nestedScrollView = null;

    // Cleared after the fields, so a repeated call is rejected by the check above.
    this.target = null;
  }
}
