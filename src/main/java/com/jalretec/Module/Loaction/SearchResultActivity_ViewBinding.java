/*
 * Connects SearchResultActivity's four view fields to the views with matching ids in the given
 * source view, and clears them again on unbind.
 */
package com.jalretec.Module.Loaction;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  public SearchResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or the view has another
    // type. A layout change therefore surfaces here, at bind time.
    target.m_tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'm_tv_cancel'", TextView.class);
    target.m_tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'm_tv_search'", TextView.class);
    target.m_tv_search_result = Utils.findRequiredViewAsType(source, R.id.tv_search_result, "field 'm_tv_search_result'", TextView.class);
    target.m_rl_search_result = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'm_rl_search_result'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_tv_cancel = null;
    target.m_tv_search = null;
    target.m_tv_search_result = null;
    target.m_rl_search_result = null;

    this.target = null;
  }
}
