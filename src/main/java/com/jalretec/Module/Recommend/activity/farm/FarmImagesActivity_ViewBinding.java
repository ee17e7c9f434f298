/*
 * Connects FarmImagesActivity and its subclasses to the layout. The constructor finds the back
 * text, the pager and the indicator by id in source and stores them in the target's fields. It
 * also forwards debounced back-text clicks to onViewClicked, and unbind clears all of it once.
 */
package com.jalretec.Module.Recommend.activity.farm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;
import com.jalretec.views.PhotoViewPager;

/**
 * Binds FarmImagesActivity's fields to views in activity_farm_images. The back text calls
 * onViewClicked.
 */
public class FarmImagesActivity_ViewBinding<T extends FarmImagesActivity> implements Unbinder {
  /**
   * Protected so that a subclass binding can read target before calling super.unbind, which nulls
   * it.
   */
  protected T target;

  private View txtBackView;

  public FarmImagesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    txtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Throws if view_pager is missing or is not a PhotoViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", PhotoViewPager.class);
    target.txtIndicator = Utils.findRequiredViewAsType(source, R.id.txt_indicator, "field 'txtIndicator'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtBack = null;
    target.viewPager = null;
    target.txtIndicator = null;

    // Removes the listener, which holds a reference to target.
    txtBackView.setOnClickListener(null);
    txtBackView = null;

    this.target = null;
  }
}
