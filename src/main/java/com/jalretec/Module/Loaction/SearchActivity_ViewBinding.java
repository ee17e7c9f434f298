/*
 * Finds the hot-tag flow layout, the cancel text, the search edit box, the history flow layout and
 * the history delete icon by id in the root view and assigns them to SearchActivity's fields.
 * unbind sets all five fields to null and clears the target, so the binding cannot be unbound
 * twice.
 */
package com.jalretec.Module.Loaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalretec.Module.R;
import com.jalretec.views.ClearEditText;
import com.jalretec.views.FlowLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.m_fl_search = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'm_fl_search'", FlowLayout.class);
    target.m_tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'm_tv_cancel'", TextView.class);
    // This assignment fills the activity's public search-box field, which code outside the
    // activity can read once binding has run.
    target.m_cet_search = Utils.findRequiredViewAsType(source, R.id.cet_search, "field 'm_cet_search'", ClearEditText.class);
    target.m_fl_history_search = Utils.findRequiredViewAsType(source, R.id.fl_history_search, "field 'm_fl_history_search'", FlowLayout.class);
    target.m_iv_history_delete = Utils.findRequiredViewAsType(source, R.id.iv_history_delete, "field 'm_iv_history_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A target that is already null means unbind has run before, so the call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_fl_search = null;
    target.m_tv_cancel = null;
    target.m_cet_search = null;
    target.m_fl_history_search = null;
    target.m_iv_history_delete = null;

    // Clearing the target last lets the check above catch any repeated unbind.
    this.target = null;
  }
}
