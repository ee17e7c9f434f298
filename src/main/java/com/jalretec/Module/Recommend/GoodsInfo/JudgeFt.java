/*
 * Fragment that shows one goods item's judgement details: farmer, association and platform
 * sections, each with text and an optional image, plus a list of employee entries. The goods id
 * arrives as a string argument and is parsed in initData. onLoadData then asks the presenter to
 * fetch it, and the presenter answers with setAdapter on a one-item list or with onNoData. Views
 * are bound through ButterKnife in butterKnife and released in upRegisterButterKnife. Employee
 * entries go to a MultiTypeAdapter whose item types are registered through
 * Register.JudgeListRegister.
 */
package com.jalretec.Module.Recommend.GoodsInfo;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalretec.Bean.Recommend.Judge;
import com.jalretec.CallBack.LoadingCallback;
import com.jalretec.Module.Base.ListBaseFragment;
import com.jalretec.Module.R;
import com.jalretec.Register;
import com.jalretec.Util.ImageLoader;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 品质鉴定
 */
public class JudgeFt extends ListBaseFragment<IJudge.Presenter>
    implements IJudge.View {
  public static final String TAG = "JudgeFt";
  @BindView(R.id.img_farmer)
  ImageView imgFarmer;
  @BindView(R.id.txt_xiehui)
  TextView txtXiehui;
  @BindView(R.id.txt_xiehui_info)
  TextView txtXiehuiInfo;
  @BindView(R.id.img_xiehui)
  ImageView imgXiehui;
  @BindView(R.id.txt_pingtai_info)
  TextView txtPingtaiInfo;
  @BindView(R.id.img_pingtai)
  ImageView imgPingtai;
  @BindView(R.id.txt_farm_content)
  TextView txtFarmContent;
  @BindView(R.id.farmer_promise)
  LinearLayout farmerPromise;
  @BindView(R.id.yuangong_promise)
  LinearLayout yuangongPromise;
  @BindView(R.id.xiehui_promise)
  LinearLayout xiehuiPromise;
  @BindView(R.id.pingtai_promise)
  LinearLayout pingtaiPromise;
  @BindView(R.id.ll_recyclerView)
  LinearLayout llRecyclerView;
  @BindView(R.id.ll_farmer)
  LinearLayout llFarmer;
  @BindView(R.id.ll_xiehui)
  LinearLayout llXiehui;
  @BindView(R.id.ll_pingtai)
  LinearLayout llPingtai;
  @BindView(R.id.nestedScrollView)
  NestedScrollView nestedScrollView;
  Unbinder unbinder;

  /**
   * The id is stored as a string under the TAG key, and initData reads it back with the same key.
   */
  public static JudgeFt newInstance(String id) {
    Bundle bundle = new Bundle();
    bundle.putString(TAG, id);
    JudgeFt judgeFt = new JudgeFt();
    judgeFt.setArguments(bundle);
    return judgeFt;
  }

  private int goodId;

  @Override
  protected void initView(android.view.View view) {
    // Set before super.initView so the value is already in place while the base setup runs; this
    // screen has no paging.
    canLoadMore = false;
    super.initView(view);
    // oldItems comes from the base class; setAdapter later swaps in new items with setItems
    // instead of building a new adapter.
    adapter = new MultiTypeAdapter(oldItems);
    Register.JudgeListRegister(adapter);
    recyclerView.setAdapter(adapter);
    // The list sits inside the NestedScrollView, so its own nested scrolling is off and the outer
    // view does all the scrolling.
    recyclerView.setNestedScrollingEnabled(false);
  }

  @Override
  public void setAdapter(List<?> items) {
    loadService.showSuccess();
    // Expects a non-empty list whose first entry is a Judge.DataBean with a non-null farmer; only
    // that entry is read.
    Judge.DataBean judge = (Judge.DataBean) items.get(0);
    Judge.DataBean.FarmerBean farmerBean = judge.getFarmer();
    // Each section follows the same rule: with neither image nor text, both the header and the
    // body are hidden; with text only, just the image is hidden; otherwise the image is loaded.
    if (TextUtils.isEmpty(farmerBean.getImages()) && TextUtils.isEmpty(farmerBean.getContent())) {
      farmerPromise.setVisibility(View.GONE);
      llFarmer.setVisibility(View.GONE);
    } else {
      if (TextUtils.isEmpty(farmerBean.getImages())) {
        imgFarmer.setVisibility(View.GONE);
      } else {
        ImageLoader.loadCenterCropWithSizeByRatioMatchParent(getContext(),
            farmerBean.getImages(), imgFarmer);
      }
      txtFarmContent.setText(farmerBean.getContent());
    }

    // Only the first association is shown, and a null or empty list leaves this section as it was.
    if (judge.getAssociation() != null && judge.getAssociation().size() > 0) {
      Judge.DataBean.AssociationBean xiehuiBean = judge.getAssociation().get(0);
      if (TextUtils.isEmpty(xiehuiBean.getImages()) &&
          TextUtils.isEmpty(xiehuiBean.getContent())) {
        xiehuiPromise.setVisibility(View.GONE);
        llXiehui.setVisibility(View.GONE);
      } else {
        if (TextUtils.isEmpty(xiehuiBean.getImages())) {
          imgXiehui.setVisibility(View.GONE);

        } else {
          ImageLoader.loadCenterCropWithSizeByRatioMatchParent(getContext(),
              xiehuiBean.getImages(), imgXiehui);
        }
        txtXiehui.setText(xiehuiBean.getAssociationName());
        txtXiehuiInfo.setText(xiehuiBean.getContent());
      }
    }

    if (judge.getPlatform() != null && judge.getPlatform().size() > 0) {
      Judge.DataBean.PlatformBean pingtaiBean = judge.getPlatform().get(0);
      if (TextUtils.isEmpty(pingtaiBean.getImages())
          && TextUtils.isEmpty(pingtaiBean.getContent())) {
        pingtaiPromise.setVisibility(View.GONE);
        llPingtai.setVisibility(View.GONE);
      } else {
        if (TextUtils.isEmpty(pingtaiBean.getImages())) {
          imgPingtai.setVisibility(View.GONE);
        } else {
          ImageLoader.loadCenterCropWithSizeByRatioMatchParent(getContext(),
              pingtaiBean.getImages(), imgPingtai);
        }
        txtPingtaiInfo.setText(pingtaiBean.getContent());
      }
    }

    // Employee entries fill the recycler; with none, the list and its header are hidden.
    if (judge.getEmployee() != null && judge.getEmployee().size() > 0) {
      List<Judge.DataBean.EmployeeBean> yuangongBean = judge.getEmployee();
      Items employeeItems = new Items(yuangongBean);
      adapter.setItems(employeeItems);
      adapter.notifyDataSetChanged();
    } else {
      llRecyclerView.setVisibility(View.GONE);
      yuangongPromise.setVisibility(View.GONE);
    }

  }

  @Override
  public void fetchData() {
    super.fetchData();
    onLoadData();
  }

  @Override
  public void onNoData() {
    super.onNoData();
    // Replaces the base no-data text and hides the scroll content so only the message shows.
    txtNoData.setText("暂无评鉴~");
    nestedScrollView.setVisibility(View.GONE);
  }

  @Override
  protected void butterKnife(android.view.View view) {
    unbinder = ButterKnife.bind(this, view);
  }

  @Override
  protected void upRegisterButterKnife() {
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  protected void initData() {
    Bundle bundle = getArguments();
    // A missing argument falls back to -1; a value such as "42" gives 42, and a non-numeric string
    // makes Integer.valueOf throw NumberFormatException.
    goodId = Integer.valueOf(bundle.getString(TAG, "-1"));
  }

  @Override
  protected int layoutId() {
    return R.layout.fragment_judge;
  }

  @Override
  public void setPresenter(IJudge.Presenter presenter) {
    // Only a null argument has an effect: the fragment then builds its own JudgePresenter bound to
    // itself.
    if (presenter == null) {
      this.presenter = new JudgePresenter(this);
    }
  }

  @Override
  public void onLoadData() {
    // The loading screen is shown only when loadService exists, but the request is sent either
    // way.
    if (loadService != null) {
      loadService.showCallback(LoadingCallback.class);
    }
    presenter.doLoadData(goodId);
  }
}
