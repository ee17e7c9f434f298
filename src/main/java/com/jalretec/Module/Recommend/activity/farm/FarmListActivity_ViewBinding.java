/*
 * Connects FarmListActivity to its layout. The constructor finds the back text, title, toolbar,
 * tab layout and pager by id in source, casts each to its field's type and stores it in the
 * activity. It also hooks the back text to onViewClicked, and unbind, allowed once, reverses all
 * of it.
 */
package com.jalretec.Module.Recommend.activity.farm;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalretec.Module.R;

/**
 * Binds FarmListActivity's fields to views in activity_farm_list. The back text calls
 * onViewClicked.
 */
public class FarmListActivity_ViewBinding<T extends FarmListActivity> implements Unbinder {
  protected T target;

  private View txtBackView;

  public FarmListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with the field and the method named if txt_back is not in source.
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    txtBackView = view;
    // Debounced, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Throws if tl_farm is missing or is not a SlidingTabLayout.
    target.tlFarm = Utils.findRequiredViewAsType(source, R.id.tl_farm, "field 'tlFarm'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtBack = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.tlFarm = null;
    target.viewPager = null;

    txtBackView.setOnClickListener(null);
    txtBackView = null;

    this.target = null;
  }
}
