package com.jalretec.Module.Recommend.activity.farm;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalretec.Module.R;

/**
 * Binds FarmDynamicImagesActivity's fields to views in activity_farm_dynamic_images: the pictures'
 * views as FarmImagesActivity binds them, and the post's text.
 */
public class FarmDynamicImagesActivity_ViewBinding<T extends FarmDynamicImagesActivity> extends FarmImagesActivity_ViewBinding<T> {

  public FarmDynamicImagesActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.txtContent = null;
  }
}
