/*
 * Looks up the fragment's two views when bound and sets those fields back to null when released;
 * each binding can be released only once.
 */
package com.jalretec.WyServer.business.recent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

/**
 * Binds RecentContactsFragment's fields to views in nim_recent_contacts.
 */
public class RecentContactsFragment_ViewBinding<T extends RecentContactsFragment> implements Unbinder {
  protected T target;

  public RecentContactsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or belongs to another view type; the text names
    // the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.txtEmpty = null;

    this.target = null;
  }
}
