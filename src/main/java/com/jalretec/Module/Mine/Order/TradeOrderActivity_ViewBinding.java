/*
 * Looks up five views in the root view of a TradeOrderActivity's layout and stores them into that
 * activity's fields, then nulls them again on unbind. The constructor must be given the inflated
 * root, and unbind may run only once after that, because it throws IllegalStateException once
 * target has been cleared.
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

public class TradeOrderActivity_ViewBinding<T extends TradeOrderActivity> implements Unbinder {
    protected T target;

    public TradeOrderActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent
        // under source or the view found there is not of the given class.
        target.m_tablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'm_tablayout'", TabLayout.class);
        target.m_ll_header = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'm_ll_header'", LinearLayout.class);
        target.pageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'pageView'", ViewPager.class);
        target.m_tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'm_tv_title'", TextView.class);
        target.m_ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'm_ll_root'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.m_tablayout = null;
        target.m_ll_header = null;
        target.pageView = null;
        target.m_tv_title = null;
        target.m_ll_root = null;

        // Cleared last, so a repeated unbind fails the null check above instead of nulling fields
        // twice.
        this.target = null;
    }
}
