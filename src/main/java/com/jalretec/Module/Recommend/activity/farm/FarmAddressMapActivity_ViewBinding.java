/*
 * Looks up FarmAddressMapActivity's five fields by id in source, sends taps on the back text to
 * onViewClicked, and undoes both in unbind. Only the back text gets a listener, so it alone is
 * kept in a private field for unbind to detach.
 */
package com.jalretec.Module.Recommend.activity.farm;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.jalretec.Module.R;

/**
 * Binds FarmAddressMapActivity's fields to views in activity_farm_address_map. The back text calls
 * onViewClicked.
 */
public class FarmAddressMapActivity_ViewBinding<T extends FarmAddressMapActivity> implements Unbinder {
  protected T target;

  private View txtBackView;

  public FarmAddressMapActivity_ViewBinding(final T target, View source) {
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
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Here map_view must be a TextureMapView; any other class under that id fails at binding time
    // instead of later in the activity.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtBack = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.mapView = null;
    target.txtAddress = null;

    // The listener holds target, so it is detached before the view reference is dropped.
    txtBackView.setOnClickListener(null);
    txtBackView = null;

    this.target = null;
  }
}
