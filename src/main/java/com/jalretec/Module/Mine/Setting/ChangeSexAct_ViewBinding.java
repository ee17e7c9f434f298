/*
 * Connects ChangeSexAct's annotated fields to the views of its layout and wires its back view to
 * onViewClicked. The constructor looks up every view by id. unbind later clears those fields and
 * the one listener, and may run only once: a second call finds target already null and throws.
 */
package com.jalretec.Module.Mine.Setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class ChangeSexAct_ViewBinding<T extends ChangeSexAct> implements Unbinder {
  protected T target;

  private View txtBackView;

  public ChangeSexAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing, and castView checks
    // that the view is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    // Kept so unbind can detach the listener; only the back view gets one here, because the
    // activity handles the rows through its own RxView subscriptions.
    txtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtSecrecy = Utils.findRequiredViewAsType(source, R.id.txt_secrecy, "field 'txtSecrecy'", TextView.class);
    target.rlSecrecy = Utils.findRequiredViewAsType(source, R.id.rl_secrecy, "field 'rlSecrecy'", RelativeLayout.class);
    target.txtMan = Utils.findRequiredViewAsType(source, R.id.txt_man, "field 'txtMan'", TextView.class);
    target.rlMan = Utils.findRequiredViewAsType(source, R.id.rl_man, "field 'rlMan'", RelativeLayout.class);
    target.txtWoman = Utils.findRequiredViewAsType(source, R.id.txt_woman, "field 'txtWoman'", TextView.class);
    target.rlWoman = Utils.findRequiredViewAsType(source, R.id.rl_woman, "field 'rlWoman'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtBack = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.txtSecrecy = null;
    target.rlSecrecy = null;
    target.txtMan = null;
    target.rlMan = null;
    target.txtWoman = null;
    target.rlWoman = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // holds the activity.
    txtBackView.setOnClickListener(null);
    txtBackView = null;

    this.target = null;
  }
}
