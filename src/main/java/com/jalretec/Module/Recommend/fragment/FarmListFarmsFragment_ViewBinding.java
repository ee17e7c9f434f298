/*
 * Connects the views of an inflated farm layout to the fields of a FarmListFarmsFragment and sends
 * clicks on five of them to its onViewClicked. The constructor looks up each id, casts it to the
 * widget class the field expects, and for each clickable view also keeps the raw view in a private
 * field. unbind later clears the fragment's fields, detaches the listeners through those kept
 * views and drops the target, so each binding allows one unbind after one construction.
 */
package com.jalretec.Module.Recommend.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalretec.Module.R;

public class FarmListFarmsFragment_ViewBinding<T extends FarmListFarmsFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the listener after the fragment's own field has already been
   * set to null.
   */
  private View ivPlaceView;

  private View tvPlaceView;

  private View rlDetailView;

  private View rlCertificateView;

  private View ivCallphoneView;

  public FarmListFarmsFragment_ViewBinding(final T target, View view) {
    this.target = target;

    View m_tv_feature = Utils.findRequiredView(view, R.id.tv_feature, "field 'm_tv_feature'");
    target.m_tv_feature = Utils.castView(m_tv_feature, R.id.tv_feature, "field 'm_tv_feature'", TextView.class);

    View m_tv_create_date = Utils.findRequiredView(view, R.id.tv_create_date, "field 'm_tv_create_date'");
    target.m_tv_create_date = Utils.castView(m_tv_create_date, R.id.tv_create_date, "field 'm_tv_create_date'", TextView.class);

    // The description names both the field and the click method, and ButterKnife puts it into the
    // exception it throws when the id is missing from the layout.
    View iv_place = Utils.findRequiredView(view, R.id.iv_place, "field 'm_iv_place' and method 'onViewClicked'");
    target.m_iv_place = Utils.castView(iv_place, R.id.iv_place, "field 'm_iv_place'", ImageView.class);
    ivPlaceView=iv_place;
    // Clicks reach the fragment through ButterKnife's debouncing listener, which drops clicks that
    // come in quick succession.
    iv_place.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five clickable views share this one handler, and the clicked view is passed on so
        // the handler can tell them apart.
        target.onViewClicked(clickedView);
      }
    });

    View tv_place = Utils.findRequiredView(view, R.id.tv_place, "field 'm_tv_place' and method 'onViewClicked'");
    target.m_tv_place = Utils.castView(tv_place, R.id.tv_place, "field 'm_tv_place'", TextView.class);
    tvPlaceView=tv_place;
    tv_place.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    View m_rl_business = Utils.findRequiredView(view, R.id.rl_business, "field 'm_rl_business'");
    // Bound as a LinearLayout with no click handling; if the layout's element with this id is
    // another type, castView throws.
    target.m_rl_business = Utils.castView(m_rl_business, R.id.rl_business, "field 'm_rl_business'", LinearLayout.class);

    View rl_detail = Utils.findRequiredView(view, R.id.rl_detail, "field 'm_rl_detail' and method 'onViewClicked'");
    target.m_rl_detail = Utils.castView(rl_detail, R.id.rl_detail, "field 'm_rl_detail'", RelativeLayout.class);
    rlDetailView=rl_detail;
    rl_detail.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    View rl_certificate = Utils.findRequiredView(view, R.id.rl_certificate, "field 'm_rl_certificate' and method 'onViewClicked'");
    target.m_rl_certificate = Utils.castView(rl_certificate, R.id.rl_certificate, "field 'm_rl_certificate'", RelativeLayout.class);
    rlCertificateView=rl_certificate;
    rl_certificate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    View iv_callphone = Utils.findRequiredView(view, R.id.iv_callphone, "field 'm_iv_callphone' and method 'onViewClicked'");
    target.m_iv_callphone = Utils.castView(iv_callphone, R.id.iv_callphone, "field 'm_iv_callphone'", ImageView.class);
    ivCallphoneView=iv_callphone;
    iv_callphone.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    View galleryView = Utils.findRequiredView(view, R.id.recycler_view, "field 'gallery'");
    // The field gallery is bound to the view with id recycler_view.
    target.gallery = Utils.castView(galleryView, R.id.recycler_view, "field 'gallery'", RecyclerView.class);

    View recycler_view_business = Utils.findRequiredView(view, R.id.recycler_view_business, "field 'recycler_view_business'");
    target.recycler_view_business = Utils.castView(recycler_view_business, R.id.recycler_view_business, "field 'recycler_view_business'", RecyclerView.class);

    View smartRefreshLayout = Utils.findRequiredView(view, R.id.refresh_layout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = Utils.castView(smartRefreshLayout, R.id.refresh_layout, "field 'smartRefreshLayout'",SmartRefreshLayout.class);

    // Left as a plain View, so no cast is made and any widget type is accepted.
    target.line = Utils.findRequiredView(view, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_tv_feature = null;
    target.m_tv_create_date = null;
    target.m_iv_place = null;
    target.m_tv_place = null;
    target.m_rl_business = null;
    target.m_rl_detail = null;
    target.m_rl_certificate = null;
    target.m_iv_callphone = null;
    target.gallery=null;
    target.recycler_view_business=null;
    target.smartRefreshLayout=null;
    target.line=null;

    // The listeners are removed through the kept views, because the fragment's fields were nulled
    // just above.
    ivPlaceView.setOnClickListener(null);
    ivPlaceView = null;

    tvPlaceView.setOnClickListener(null);
    tvPlaceView = null;

    rlDetailView.setOnClickListener(null);
    rlDetailView = null;

    rlCertificateView.setOnClickListener(null);
    rlCertificateView = null;

    ivCallphoneView.setOnClickListener(null);
    ivCallphoneView = null;

    this.target = null;
  }
}
