/*
 * Binds ShopFt's seven view fields by resource id under the fragment's root view. ShopFt's
 * ButterKnife.bind call creates this binding and keeps it as the Unbinder that
 * upRegisterButterKnife releases.
 */
package com.jalretec.Module.Shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class ShopFt_ViewBinding<T extends ShopFt> implements Unbinder {
  protected T target;

  public ShopFt_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws with the field name, so the root view must
    // hold all seven ids.
    target.m_rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'm_rl_nodata'", RelativeLayout.class);
    target.m_rl_shop_cart = Utils.findRequiredViewAsType(source, R.id.rl_shop_cart, "field 'm_rl_shop_cart'", RelativeLayout.class);
    target.m_btn_del = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'm_btn_del'", Button.class);
    target.m_tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'm_tv_right'", TextView.class);
    target.m_tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'm_tv_title'", TextView.class);
    target.m_iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'm_iv_back'", ImageView.class);
    target.m_btn_goshop = Utils.findRequiredViewAsType(source, R.id.btn_goshop, "field 'm_btn_goshop'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws; after the first, the fragment's view fields stay null until the
    // fragment is bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_rl_nodata = null;
    target.m_rl_shop_cart = null;
    target.m_btn_del = null;
    target.m_tv_right = null;
    target.m_tv_title = null;
    target.m_iv_back = null;
    target.m_btn_goshop = null;

    this.target = null;
  }
}
