/*
 * Finds the seven views that FarmCategoryFragment declares with @BindView inside its inflated
 * layout and stores each one in the matching field. unbind sets the same fields back to null and
 * releases the fragment.
 */
package com.jalretec.Module.Recommend.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class FarmCategoryFragment_ViewBinding<T extends FarmCategoryFragment> implements Unbinder {
  protected T target;

  public FarmCategoryFragment_ViewBinding(T target, View view) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, and the error
    // message names the field.
    target.m_tablayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'm_tablayout'", TabLayout.class);
    target.pageView = Utils.findRequiredViewAsType(view, R.id.page_view, "field 'pageView'", ViewPager.class);
    target.m_iv_more = Utils.findRequiredViewAsType(view, R.id.iv_more, "field 'm_iv_more'", ImageView.class);
    target.m_iv_back = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'm_iv_back'", ImageView.class);
    target.m_tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'm_tv_title'", TextView.class);
    target.m_iv_right = Utils.findRequiredViewAsType(view, R.id.iv_right, "field 'm_iv_right'", ImageView.class);
    target.m_header_layout = Utils.findRequiredViewAsType(view, R.id.header_layout, "field 'm_header_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_tablayout = null;
    target.pageView = null;
    target.m_iv_more = null;
    target.m_iv_back = null;
    target.m_tv_title = null;
    target.m_iv_right = null;
    target.m_header_layout = null;

    this.target = null;
  }
}
