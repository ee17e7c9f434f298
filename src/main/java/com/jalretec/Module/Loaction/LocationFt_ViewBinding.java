/*
 * Finds fifteen views of LocationFt's layout by id in the given root view and assigns them to the
 * fragment's fields. These cover the location and search bars, the zoom-in and zoom-out texts, the
 * nearby section, the inner fl_container frame, the count and title texts, a collapsible down row
 * and the search text with its delete and left icons. unbind sets the same fifteen fields to null
 * and drops the target, so the binding can be used for only one bind and one unbind.
 */
package com.jalretec.Module.Loaction;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class LocationFt_ViewBinding<T extends LocationFt> implements Unbinder {
  protected T target;

  public LocationFt_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent from source or the
    // view is not of the stated class.
    target.m_rl_mylocation = Utils.findRequiredViewAsType(source, R.id.rl_mylocation, "field 'm_rl_mylocation'", RelativeLayout.class);
    target.m_rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'm_rl_search'", RelativeLayout.class);
    target.m_tv_zoomin = Utils.findRequiredViewAsType(source, R.id.tv_zoomin, "field 'm_tv_zoomin'", TextView.class);
    target.m_tv_zoomout = Utils.findRequiredViewAsType(source, R.id.tv_zoomout, "field 'm_tv_zoomout'", TextView.class);
    target.m_rl_arround = Utils.findRequiredViewAsType(source, R.id.rl_arround, "field 'm_rl_arround'", RelativeLayout.class);
    // LocationActivity uses the same fl_container id for its fragment host, but this lookup
    // searches only inside source, the fragment's own view.
    target.m_fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'm_fl_container'", FrameLayout.class);
    target.m_iv_you = Utils.findRequiredViewAsType(source, R.id.iv_you, "field 'm_iv_you'", ImageView.class);
    target.m_tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'm_tv_location'", TextView.class);
    target.m_tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'm_tv_count'", TextView.class);
    target.m_tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'm_tv_title'", TextView.class);
    target.m_iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'm_iv_down'", ImageView.class);
    target.m_rl_down = Utils.findRequiredViewAsType(source, R.id.rl_down, "field 'm_rl_down'", RelativeLayout.class);
    target.m_tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'm_tv_search'", TextView.class);
    target.m_iv_search_del = Utils.findRequiredViewAsType(source, R.id.iv_search_del, "field 'm_iv_search_del'", ImageView.class);
    target.m_iv_search_left = Utils.findRequiredViewAsType(source, R.id.iv_search_left, "field 'm_iv_search_left'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check with a null target and throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_rl_mylocation = null;
    target.m_rl_search = null;
    target.m_tv_zoomin = null;
    target.m_tv_zoomout = null;
    target.m_rl_arround = null;
    target.m_fl_container = null;
    target.m_iv_you = null;
    target.m_tv_location = null;
    target.m_tv_count = null;
    target.m_tv_title = null;
    target.m_iv_down = null;
    target.m_rl_down = null;
    target.m_tv_search = null;
    target.m_iv_search_del = null;
    target.m_iv_search_left = null;

    // Dropping the target here is what makes the check above reject any later unbind.
    this.target = null;
  }
}
