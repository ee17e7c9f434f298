/*
 * Wires the activity's views and clicks for ButterKnife: the constructor finds each required view
 * in source, casts it into the matching activity field, and gives the back, like, share and reply
 * views a debouncing listener that forwards to onViewClicked. The clickable views are also kept in
 * this object so unbind can detach their listeners after clearing the activity's fields.
 */
package com.jalretec.Module.Dynamic.Foods;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;
import com.jalretec.UI.MyVideoPlayer;

public class FoodsVideoContentActivity_ViewBinding<T extends FoodsVideoContentActivity> implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * Each of these four fields keeps one clickable view only so unbind can remove its listener.
   */
  private View view2131297425;

  private View view2131296627;

  private View view2131296671;

  private View view2131296663;

  public FoodsVideoContentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is absent or of another type, and names the field
    // in the message.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MyVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    view2131297425 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtMenu = Utils.findRequiredViewAsType(source, R.id.txt_menu, "field 'txtMenu'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.img_dian_zan, "field 'imgDianZan' and method 'onViewClicked'");
    target.imgDianZan = Utils.castView(view, R.id.img_dian_zan, "field 'imgDianZan'", ImageView.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_reply, "field 'imgReply' and method 'onViewClicked'");
    target.imgReply = Utils.castView(view, R.id.img_reply, "field 'imgReply'", ImageView.class);
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.videoPlayer = null;
    target.txtBack = null;
    target.txtTitle = null;
    target.txtMenu = null;
    target.toolbar = null;
    target.imgDianZan = null;
    target.imgShare = null;
    target.imgReply = null;

    // Listeners are cleared before the references are dropped so the views no longer call into the
    // activity.
    view2131297425.setOnClickListener(null);
    view2131297425 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;

    this.target = null;
  }
}
