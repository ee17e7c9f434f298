/*
 * Binds txt_back, txt_title and toolbar from source to an AfterSaleListAct and routes clicks on
 * the two text views to its onViewClicked. Each lookup throws IllegalStateException naming the
 * field when the id is absent or the view has another type. view2131297425 and view2131297566 keep
 * the two clickable views so unbind can remove their listeners, which capture target. unbind then
 * nulls target, so a second call throws.
 */
package com.jalretec.Module.Mine.Sale;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class AfterSaleListAct_ViewBinding<T extends AfterSaleListAct> implements Unbinder {
  protected T target;

  private View view2131297425;

  private View view2131297566;

  public AfterSaleListAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    view2131297425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle' and method 'onViewClicked'");
    target.txtTitle = Utils.castView(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view2131297566 = view;
    // The title gets a listener too, because the activity's OnClick annotation lists both ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtBack = null;
    target.txtTitle = null;
    target.toolbar = null;

    view2131297425.setOnClickListener(null);
    view2131297425 = null;
    view2131297566.setOnClickListener(null);
    view2131297566 = null;

    this.target = null;
  }
}
