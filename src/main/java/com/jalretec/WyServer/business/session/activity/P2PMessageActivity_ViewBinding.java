/*
 * Connects an activity's view fields and its click handler to a view tree. The constructor looks
 * up each required view by id, casts it and stores it on the target. It also gives three views
 * debounced click listeners that forward to the target's onViewClicked. unbind undoes all of this
 * and may run only once, because a second call finds target null and throws.
 */
package com.jalretec.WyServer.business.session.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

/**
 * Binds P2PMessageActivity's fields to views in nim_message_activity. The back text, the send
 * button and the send-goods button call onViewClicked.
 */
public class P2PMessageActivity_ViewBinding<T extends P2PMessageActivity> implements Unbinder {
  /**
   * Set from construction until unbind clears it; unbind treats null as already unbound.
   */
  protected T target;

  /**
   * The three views with listeners are kept here only so unbind can detach those listeners.
   */
  private View txtBackView;

  private View btnSendView;

  private View btnSendGoodsView;

  public P2PMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text only appears in the exception the library raises when the id is absent
    // from source or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    txtBackView = view;
    // A debouncing listener drops a click that arrives before the previous click's re-enable runs,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.txtGoodsName = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txtGoodsName'", TextView.class);
    target.txtGoodsPrice = Utils.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'txtGoodsPrice'", TextView.class);
    // This view has a click binding but no field, so it is looked up without a cast and nothing is
    // stored on the target.
    view = Utils.findRequiredView(source, R.id.btn_send_goods, "method 'onViewClicked'");
    btnSendGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llActions = Utils.findRequiredViewAsType(source, R.id.ll_actions, "field 'llActions'", LinearLayout.class);
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
    // Like txt_back, this view is both stored as a field and given a click listener, so it is cast
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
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
    // Guards against a second unbind, which would otherwise fail on the already-null view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtBack = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.llGoods = null;
    target.imgGoods = null;
    target.txtGoodsName = null;
    target.txtGoodsPrice = null;
    target.recyclerView = null;
    target.llActions = null;
    target.editMessage = null;
    target.btnSend = null;

    // Each listener captures target, so detaching it stops the views from keeping the activity
    // reachable after unbind.
    txtBackView.setOnClickListener(null);
    txtBackView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnSendGoodsView.setOnClickListener(null);
    btnSendGoodsView = null;

    // Clearing target last marks this binding as spent for the guard above.
    this.target = null;
  }
}
