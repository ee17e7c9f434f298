/*
 * Connects FoodsContentActivity's annotated fields to the views in its layout and routes taps to
 * its onViewClicked. The constructor looks each view up by id in source and fails if one is
 * missing or of the wrong type. For the four tappable views it also keeps the view and attaches a
 * debouncing click listener. unbind reverses all of this: it nulls every bound field, detaches and
 * drops the four listeners and clears target, so a second call throws.
 */
package com.jalretec.Module.Dynamic.Foods;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class FoodsContentActivity_ViewBinding<T extends FoodsContentActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can later remove the click listener from this view; the three fields below
   * do the same for the other tappable views.
   */
  private View view2131297425;

  private View view2131296767;

  private View view2131296796;

  private View view2131296792;

  public FoodsContentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, and castView then
    // checks the view's type before assignment.
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", ImageView.class);
    view2131297425 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are looked up and cast in one step.
    target.txtBelowTitle = Utils.findRequiredViewAsType(source, R.id.txt_below_title, "field 'txtBelowTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgDianZan = Utils.findRequiredViewAsType(source, R.id.img_dian_zan, "field 'imgDianZan'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.imgReply = Utils.findRequiredViewAsType(source, R.id.img_reply, "field 'imgReply'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.AppBarLayout01, "field 'appBarLayout'", AppBarLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.txtRichContent = Utils.findRequiredViewAsType(source, R.id.txt_rich_content, "field 'txtRichContent'", TextView.class);
    target.txtDianZan = Utils.findRequiredViewAsType(source, R.id.txt_dian_zan, "field 'txtDianZan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dian_zan, "field 'llDianZan' and method 'onViewClicked'");
    target.llDianZan = Utils.castView(view, R.id.ll_dian_zan, "field 'llDianZan'", LinearLayout.class);
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txtShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtReply = Utils.findRequiredViewAsType(source, R.id.txt_reply, "field 'txtReply'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reply, "field 'llReply' and method 'onViewClicked'");
    target.llReply = Utils.castView(view, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLogo = Utils.findRequiredViewAsType(source, R.id.ll_logo, "field 'llLogo'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields lets the activity's null checks, such as the one in hideListView, see
    // that the views are gone.
    target.txtBack = null;
    target.txtBelowTitle = null;
    target.toolbar = null;
    target.imgDianZan = null;
    target.imgShare = null;
    target.imgReply = null;
    target.appBarLayout = null;
    target.ivImage = null;
    target.collapsingToolbar = null;
    target.txtRichContent = null;
    target.txtDianZan = null;
    target.llDianZan = null;
    target.txtShare = null;
    target.llShare = null;
    target.txtReply = null;
    target.llReply = null;
    target.llLogo = null;
    target.rlBottom = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131297425.setOnClickListener(null);
    view2131297425 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;

    // Cleared last, so a later unbind hits the check above.
    this.target = null;
  }
}
