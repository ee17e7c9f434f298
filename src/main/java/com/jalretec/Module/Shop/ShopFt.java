/*
 * Shows the logged-in user's shopping cart as a grouped list with an edit mode for deleting
 * selected items. Loading goes through TradeShopCartPresenter, which calls back setAdapter or
 * onNoData. setAdapter copies the groups into oldItems, the list the MultiTypeAdapter renders, and
 * the edit and delete code then works directly on that adapter list. After a successful delete the
 * same list is pruned in place rather than reloaded. The delete button's visibility doubles as the
 * edit-mode flag.
 */
package com.jalretec.Module.Shop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalretec.Bean.Order.SuccessBean;
import com.jalretec.Bean.shop.ShopCartBean;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.MainActivity;
import com.jalretec.Module.Base.ListBaseFragment;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;
import com.jalretec.Module.Recommend.fragment.IFarmShopCart;
import com.jalretec.Module.Shop.presenter.models.ShopModel;
import com.jalretec.Register;
import com.jalretec.RxBus;
import com.jalretec.Util.DialogUtil;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class ShopFt extends ListBaseFragment<IFarmShopCart.Presenter> implements View.OnClickListener,
    IFarmShopCart.View {
  private static final String TAG = "ShopFt";
  /**
   * Kept in a field so that both dialog button handlers, which are created before the dialog
   * exists, can dismiss it when clicked.
   */
  private Dialog mDelDialog1;
  /**
   * Used only for the delete request; loading goes through the presenter.
   */
  ShopModel shopModel = new ShopModel();
  @BindView(R.id.rl_nodata)
  RelativeLayout m_rl_nodata;
  @BindView(R.id.rl_shop_cart)
  RelativeLayout m_rl_shop_cart;
  @BindView(R.id.btn_del)
  Button m_btn_del;
  @BindView(R.id.tv_right)
  TextView m_tv_right;
  @BindView(R.id.tv_title)
  TextView m_tv_title;
  @BindView(R.id.iv_back)
  ImageView m_iv_back;
  @BindView(R.id.btn_goshop)
  Button m_btn_goshop;
  Gson gson = new GsonBuilder().serializeNulls().create();

  @Override
  protected void butterKnife(View rootView) {
    unbinder = ButterKnife.bind(this, rootView);
  }

  @Override
  protected void upRegisterButterKnife() {
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  /**
   * Filled from the "tag" argument in initView; stays empty when the fragment was created without
   * arguments.
   */
  private String strTag = "";

  /**
   * The tag travels in the arguments bundle so it survives when the framework recreates the
   * fragment.
   */
  public static ShopFt getInstance(String strTag) {
    ShopFt shopFt = new ShopFt();
    Bundle bundle = new Bundle();
    bundle.putString("tag", strTag);
    shopFt.setArguments(bundle);
    return shopFt;
  }

  public static ShopFt getInstance() {
    ShopFt shopFt = new ShopFt();
    return shopFt;
  }

  @Override
  protected int layoutId() {
    return R.layout.fragment_tab_shop;
  }

  @SuppressLint("CheckResult")
  @Override
  protected void initView(View rootView) {
    // Paging is switched off before the base setup runs; the presenter has no load-more behaviour.
    canLoadMore = false;
    super.initView(rootView);
    if (getArguments() != null) {
      strTag = getArguments().getString("tag");
    }
    // Only the exact tag "ShopAct" shows the back arrow; an empty or different tag hides it.
    if (!Util.isEmptyStr(strTag)) {
      if (strTag.equals("ShopAct")) {
        m_iv_back.setVisibility(View.VISIBLE);
      } else {
        m_iv_back.setVisibility(View.GONE);
      }
    } else {
      m_iv_back.setVisibility(View.GONE);
    }
    m_iv_back.setOnClickListener(this);
    m_btn_del.setOnClickListener(this);
    m_tv_right.setOnClickListener(this);
    m_tv_right.setText("编辑");
    m_tv_title.setText("购物车");
    m_btn_goshop.setOnClickListener(this);
    // The adapter renders oldItems itself, so new data appears by refilling that list and
    // notifying.
    adapter = new MultiTypeAdapter(oldItems);
    Register.TradeShopCartListRegister(adapter);
    recyclerView.setAdapter(adapter);

    // 关闭条目刷新时的闪烁动画
    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    m_rl_nodata.setOnClickListener(this);
  }

  public void updateUI() {
    m_tv_right.setVisibility(View.INVISIBLE);
    m_rl_shop_cart.setVisibility(View.GONE);
    m_rl_nodata.setVisibility(View.VISIBLE);
  }

  @SuppressLint("CheckResult")
  @Override
  protected void initData() {
  }

  @Override
  public void fetchData() {
    super.fetchData();
    if (!TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
      onLoadData();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_right:
        // A visible delete button means edit mode is on, so this branch leaves it: every group's
        // edit flag is cleared and the label returns to edit.
        if (m_btn_del.getVisibility() == View.VISIBLE) {
          setEditMode(false);
          m_tv_right.setText("编辑");
          m_btn_del.setVisibility(View.GONE);
        } else {
          setEditMode(true);
          m_tv_right.setText("完成");
          m_btn_del.setVisibility(View.VISIBLE);
        }
        break;
      case R.id.btn_del:
        deleteShopCart();
        break;
      case R.id.btn_goshop:
        // Inside MainActivity this switches to its first tab. From elsewhere it closes the
        // activities above MainActivity and keeps MainActivity open. It does nothing if
        // MainActivity is not in the stack.
        if (getActivity() instanceof MainActivity) {
          ((MainActivity) getActivity()).setCurrentSelect(0);
        } else {
          if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            ActivityUtils.finishToActivity(MainActivity.class, false, true);
          }
        }
        break;
      case R.id.iv_back:
        if (getActivity() != null) {
          getActivity().finish();
        }
        break;
      case R.id.rl_nodata:
        presenter.doLoadData();
        break;
    }
  }

  /**
   * 设置编辑状态
   */
  private void setEditMode(boolean edit) {
    List<ShopCartBean.DataBean.ListBean> list = (List) adapter.getItems();
    updateListData(edit, list);
  }

  private void updateListData(boolean edit, List<ShopCartBean.DataBean.ListBean> list) {
    // Only the group-level edit flag is set, and a full refresh redraws every row.
    for (int j = 0; j < list.size(); j++) {
      list.get(j).setEdit(edit);
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * 删除购物车
   */
  private void deleteShopCart() {
    if (adapter == null) {
      return;
    }
    List<ShopCartBean.DataBean.ListBean> list = (List) adapter.getItems();
    List<Integer> cartIdList = new ArrayList<>();
    // Collects the cart_id of every selected child across all groups; for example, groups [3
    // selected, 5 not] and [7 selected] give [3, 7]. With nothing selected no dialog appears.
    for (int j = 0; j < list.size(); j++) {
      List<ShopCartBean.DataBean.ListBean.ChildrenBean> childrenBeanList = list.get(j).getChildren();
      for (int i = 0; i < childrenBeanList.size(); i++) {
        if (childrenBeanList.get(i).isSelected()) {
          cartIdList.add(childrenBeanList.get(i).getCart_id());
        }
      }
    }
    if (!cartIdList.isEmpty()) {
      mDelDialog1 = DialogUtil.showDialog(getActivity(), "确定从购物车移除该商品吗?", "取消", "确定", true, v -> {
        if (mDelDialog1 != null) {
          mDelDialog1.dismiss();
        }
        // The label resets as soon as the user confirms; onError and onFailure set it back to
        // done, matching the delete button that stays visible.
        m_tv_right.setText("编辑");
        // The ids are sent as a primitive int array under cart_list.
        int[] cartIds = new int[cartIdList.size()];
        for (int i = 0; i < cartIdList.size(); i++) {
          cartIds[i] = cartIdList.get(i);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("cart_list", cartIds);
        shopModel.deleteTradeShopcart(map, new ObjectCallBack() {
          @Override
          public void onSuccess(Object o) {
            if (o == null) {
              return;
            }
            // Any non-null response hides the delete button, before the status is checked.
            m_btn_del.setVisibility(View.GONE);
            SuccessBean successBean = gson.fromJson(o.toString(), new TypeToken<SuccessBean>() {
            }.getType());
            // Only status 200 prunes the list; other statuses leave the shown items unchanged.
            if (successBean.getStatus() == 200) {
              // 更新购物车的数量
              if (ActivityUtils.isActivityExistsInStack(GoodsDetailInfoAct.class)) {
                // Tells an open goods-detail screen to refresh its cart count; the post is skipped
                // when no such screen is in the stack.
                RxBus.getInstance().post("RX_BUS_GOODS_DETAIL_INFO_ACT", "updateCartNum");
              }
              // list is the adapter's own item list, captured when delete was pressed, so removing
              // the selected children here removes them from the screen without a reload.
              for (int j = 0; j < list.size(); j++) {
                List<ShopCartBean.DataBean.ListBean.ChildrenBean> childrenBeanList = list.get(j).getChildren();
                for (Iterator<ShopCartBean.DataBean.ListBean.ChildrenBean> iterator = childrenBeanList.iterator();
                     iterator.hasNext();) {
                  if (iterator.next().isSelected()) {
                    iterator.remove();
                  }
                }
              }
              // A group left with null or no children is dropped; for example, a group whose only
              // item was deleted disappears.
              for (Iterator<ShopCartBean.DataBean.ListBean> iterator1 = list.iterator(); iterator1.hasNext();) {
                ShopCartBean.DataBean.ListBean group = iterator1.next();
                if (group.getChildren() == null || (group.getChildren() != null && group.getChildren().isEmpty())) {
                  iterator1.remove();
                }
              }

              // Remaining groups get their edit flags cleared and are redrawn; an empty cart
              // switches to the empty state instead.
              if (!list.isEmpty()) {
                updateListData(false, list);
                m_tv_right.setVisibility(View.VISIBLE);
              } else {
                m_rl_shop_cart.setVisibility(View.GONE);
                m_rl_nodata.setVisibility(View.VISIBLE);
                m_tv_right.setVisibility(View.INVISIBLE);
              }
            }
          }

          @Override
          public void onComplete() {
          }

          @Override
          public void onError() {
            m_tv_right.setText("完成");
          }

          @Override
          public void onFailure(String e) {
            m_tv_right.setText("完成");
          }
        });
      }, v -> {
        if (mDelDialog1 != null) {
          mDelDialog1.dismiss();
        }
      });
    }
  }

  @Override
  public void setAdapter(List list) {
    // A null or empty result shows the empty state but leaves oldItems untouched.
    if (list == null || list.isEmpty()) {
      m_tv_right.setVisibility(View.INVISIBLE);
      m_rl_shop_cart.setVisibility(View.GONE);
      m_rl_nodata.setVisibility(View.VISIBLE);
    } else {
      m_tv_right.setVisibility(View.VISIBLE);
      m_rl_shop_cart.setVisibility(View.VISIBLE);
      m_rl_nodata.setVisibility(View.GONE);
      // Stops the refresh indicator at once. oldItems is refilled as a copy, so the presenter
      // clearing its own list on the next load does not empty the screen.
      smartRefreshLayout.finishRefresh(0);
      oldItems.clear();
      oldItems.addAll(list);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Each time the fragment becomes visible, the delete button is hidden; the null check covers
    // calls made before the views are bound.
    if (isVisibleToUser) {
      if (m_btn_del != null) {
        m_btn_del.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onLoadData() {
    // The presenter is created lazily because ShopAct calls this right after construction, before
    // the fragment is added. The empty map is not read by the presenter.
    if (presenter == null) {
      presenter = new TradeShopCartPresenter(this);
    }
    HashMap<String, Object> map = new HashMap<>();
    presenter.doLoadData(map);
  }

  @Override
  public void onNoData() {
    // An empty cart clears the items that edit and delete work on, and hides the edit button.
    oldItems.clear();
    adapter.notifyDataSetChanged();
    m_tv_right.setVisibility(View.INVISIBLE);
    m_rl_shop_cart.setVisibility(View.GONE);
    m_rl_nodata.setVisibility(View.VISIBLE);
  }

  @Override
  public void setPresenter(IFarmShopCart.Presenter presenter) {
    // With a null argument, a TradeShopCartPresenter bound to this fragment is created.
    if (presenter == null) {
      this.presenter = new TradeShopCartPresenter(this);
    }
  }
}
