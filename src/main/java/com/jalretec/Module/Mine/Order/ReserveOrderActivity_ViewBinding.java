/*
 * Connects a ReserveOrderActivity's tab strip, header layout, page pager and title fields to views
 * found under a source view, and later clears them. The constructor looks each field up by id and
 * type and stores the target; unbind must come after it and may run only once, since it empties
 * the same fields and drops the target.
 */
package com.jalretec.Module.Mine.Order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class ReserveOrderActivity_ViewBinding<T extends ReserveOrderActivity> implements Unbinder {
  protected T target;

  public ReserveOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, when the id is missing or the view has
    // another type, so a layout mismatch fails at bind time rather than at first use.
    target.m_tablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'm_tablayout'", TabLayout.class);
    target.m_ll_header = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'm_ll_header'", LinearLayout.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'pageView'", ViewPager.class);
    target.m_tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'm_tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind call throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_tablayout = null;
    target.m_ll_header = null;
    target.pageView = null;
    target.m_tv_title = null;

    this.target = null;
  }
}
