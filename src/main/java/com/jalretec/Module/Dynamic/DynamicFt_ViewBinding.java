/*
 * Binds DynamicFt's tab layout, header and pager from the inflated view; findRequiredViewAsType
 * throws if an id is missing or has another type. unbind clears those fields and the target, and a
 * second unbind throws.
 */
package com.jalretec.Module.Dynamic;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class DynamicFt_ViewBinding<T extends DynamicFt> implements Unbinder {
  protected T target;

  public DynamicFt_ViewBinding(T target, View source) {
    this.target = target;

    target.m_tablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'm_tablayout'", TabLayout.class);
    target.m_ll_header = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'm_ll_header'", LinearLayout.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'pageView'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a null here marks an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_tablayout = null;
    target.m_ll_header = null;
    target.pageView = null;

    this.target = null;
  }
}
