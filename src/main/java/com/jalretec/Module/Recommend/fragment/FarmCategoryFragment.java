/*
 * Builds a screen of tabs, one per child of a top category passed in the activity's intent, each
 * tab paging a FarmCategoryListFragment. initTab runs from onCreateView after ButterKnife binding,
 * so the bound views exist before it touches them. A tab can be picked in three ways: the intent's
 * "selectChildId" at start, a tap in the grid dialog opened by the more icon, or an Integer posted
 * on the default EventBus. All three end in a lookup by id in mGoodsCategoryList, so tab positions
 * and list positions must stay in the same order. The EventBus registration made in onCreateView
 * is undone in onDestroyView.
 */
package com.jalretec.Module.Recommend.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.jalretec.Adapter.FarmGoodsType.ChildCategoryAdapter;
import com.jalretec.Adapter.FarmGoodsType.FarmGoodsTypeAdapter;
import com.jalretec.Bean.Goods.GoodsCategoryBean;
import com.jalretec.Bean.Goods.GoodsCategoryBean.DataBean;
import com.jalretec.Bean.Goods.GoodsCategoryBean.DataBean.ChildrenBean;
import com.jalretec.Module.Loaction.SearchActivity;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.activity.farm.FarmCategoryActivity;
import com.jalretec.Util.DialogUtil;
import com.jalretec.Util.FixInputMethodMemory;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FarmCategoryFragment extends Fragment implements View.OnClickListener {
  private String TAG = "FarmCategoryFragment";
  @BindView(R.id.tab_layout)
  TabLayout m_tablayout;
  @BindView(R.id.page_view)
  ViewPager pageView;
  @BindView(R.id.iv_more)
  ImageView m_iv_more;
  @BindView(R.id.iv_back)
  ImageView m_iv_back;
  @BindView(R.id.tv_title)
  TextView m_tv_title;
  @BindView(R.id.iv_right)
  ImageView m_iv_right;
  @BindView(R.id.header_layout)
  LinearLayout m_header_layout;

  private List<Fragment> mFragmentList = new ArrayList<>();
  private List<String> mTitleList = new ArrayList<>();
  private List<ChildrenBean> mGoodsCategoryList = new ArrayList<>();
  private GoodsCategoryBean.DataBean mDataBean;
  private Dialog mLoadingDialog;
  /**
   * Holds the intent's "selectChildId", or -1 when the intent has none; it is only matched against
   * child ids.
   */
  private int selectChildId = -1;

  public static FarmCategoryFragment getInstance() {
    FarmCategoryFragment fragment = new FarmCategoryFragment();
    return fragment;
  }


  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = getLayoutInflater().inflate(R.layout.fragment_farm_category, null);
    ButterKnife.bind(this, view);
    EventBus.getDefault().register(this);
    initTab();
    m_iv_right.setVisibility(View.VISIBLE);
    m_iv_right.setOnClickListener(this);
    m_iv_right.setImageResource(R.mipmap.icon_search_logo);
    m_iv_back.setOnClickListener(this);
    m_iv_more.setOnClickListener(this);
    return view;
  }


  @SuppressLint("CheckResult")
  private void initTab() {
    // Stops here when the fragment is not attached, since the steps below read getActivity().
    if (!isAdded()) {
      return;
    }
    // The "top_category" extra must be a DataBean. A missing extra gives null, and the getName
    // call below then throws.
    mDataBean = (DataBean) getActivity().getIntent().getSerializableExtra("top_category");
    selectChildId = getActivity().getIntent().getIntExtra("selectChildId", -1);
    m_tv_title.setText(mDataBean.getName());

    mLoadingDialog = DialogUtil.showLoadingDialog(getActivity());

    m_tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);


    // The loading dialog is hidden right after it is shown, because every step below is local and
    // needs no request.
    DialogUtil.hideLoadingDialog(mLoadingDialog);
    mFragmentList.clear();
    mTitleList.clear();

    mGoodsCategoryList = mDataBean.getChildren();

    ChildrenBean childrenBean = new ChildrenBean();
    childrenBean.setName("全部");
    childrenBean.setId(mDataBean.getId());
    // Puts a "全部" entry at index 0 that carries the parent's own id. Checking the first entry
    // keeps it from being added twice when the children already start with the parent's id.
    if (mGoodsCategoryList.isEmpty() || mGoodsCategoryList.get(0).getId() != mDataBean.getId()) {
      mGoodsCategoryList.add(0, childrenBean);
    }

    //根据一级分类获取二级分类
    for (int i = 0; i < mDataBean.getChildren().size(); i++) {
      // Each tab's list fragment gets the child's id, so the "全部" tab loads by the parent id.
      mFragmentList.add(FarmCategoryListFragment.newInstance(mDataBean.getChildren().get(i).getId(), ""));
      mTitleList.add(mDataBean.getChildren().get(i).getName());
    }

    farmProductAdapter = new FarmGoodsTypeAdapter(getChildFragmentManager(), mFragmentList);
    pageView.setAdapter(farmProductAdapter);
    // A limit equal to the page count keeps every page's fragment alive while the user swipes
    // between tabs.
    pageView.setOffscreenPageLimit(mFragmentList.size());
    m_tablayout.setupWithViewPager(pageView);
    // Sets the titles by index after setupWithViewPager. This only works because the loop above
    // adds one title for each fragment.
    for (int i = 0; i < m_tablayout.getTabCount(); i++) {
      m_tablayout.getTabAt(i).setText(mTitleList.get(i));
    }

    // Only runs inside FarmCategoryActivity. An exception swallowed here also skips showing the
    // more icon.
    try {
      if (getActivity() instanceof FarmCategoryActivity) {
        int tabSelected = -1;
        for (int i = 0; i < mGoodsCategoryList.size(); i++) {
          if (mGoodsCategoryList.get(i).getId() == selectChildId) {
            tabSelected = i;
            break;
          }
        }
        if (tabSelected != -1) {
          m_tablayout.getTabAt(tabSelected).select();
        }
      }
      m_iv_more.setVisibility(View.VISIBLE);
    } catch (Exception e) {
    }

  }

  @Override
  public void onDestroy() {
    // Clears the input method's hold on a focused view of this activity before the fragment's own
    // teardown runs.
    FixInputMethodMemory.fixFocusedViewLeak(getActivity(), null);


    super.onDestroy();
    DialogUtil.hideLoadingDialog(mLoadingDialog);

  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_more:
        showGoogsTypePop();
        break;
      // Both buttons inside the category dialog share this listener and close the dialog only
      // while it is showing.
      case R.id.ll_cancel:
      case R.id.iv_up:
        if (mCategoryDialog != null && mCategoryDialog.isShowing()) {
          mCategoryDialog.dismiss();
        }
        break;
      case R.id.iv_back:
        getActivity().finish();
        break;
      case R.id.iv_right:
        ActivityUtils.startActivity(SearchActivity.class);
        break;
    }
  }

  FarmGoodsTypeAdapter farmProductAdapter;


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with the register call in onCreateView, so a re-created view registers once again.
    EventBus.getDefault().unregister(this);

  }

  private Dialog mCategoryDialog;

  /**
   * Opens a four-column grid of the children without the "全部" entry, which is filtered out as the
   * one whose id equals the parent's id. Picking a child selects its tab.
   */
  public void showGoogsTypePop() {

    mCategoryDialog = new Dialog(getActivity(), R.style.popmenu_animation);
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_categorys, null);
    LinearLayout llCancel = (LinearLayout) view.findViewById(R.id.ll_cancel);

    llCancel.setOnClickListener(this);
    ImageView up = (ImageView) view.findViewById(R.id.iv_up);
    up.setOnClickListener(this);


    List<ChildrenBean> list = new ArrayList<>();
    for (ChildrenBean bean : mDataBean.getChildren()) {
      if (bean.getId() != mDataBean.getId()) {
        list.add(bean);
      }
    }

    RecyclerView mGoodsCategoryRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    mGoodsCategoryRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    ChildCategoryAdapter adapter = new ChildCategoryAdapter(R.layout.item_child_category, list);
    adapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> {
      selectCategory(list.get(i).getId());
    });
    mGoodsCategoryRecyclerView.setAdapter(adapter);

    mCategoryDialog.setContentView(view);
    mCategoryDialog.setCanceledOnTouchOutside(true);
    Window dialogWindow = mCategoryDialog.getWindow();


    // The window is shown before its attributes are changed, and the new size is applied
    // afterwards.
    mCategoryDialog.show();

    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    dialogWindow.setGravity(Gravity.TOP);
    // Places the dialog 30pt below the top of the header. For example, with the header top at 0
    // and 30pt converting to 90px on a 1920px-tall screen, the dialog gets y 90 and height 1830.
    lp.y = m_header_layout.getTop() + AutoSizeUtils.pt2px(getActivity(), 30);

    lp.height = getResources().getDisplayMetrics().heightPixels - lp.y;
    lp.width = getResources().getDisplayMetrics().widthPixels;
    dialogWindow.setAttributes(lp);

  }


  /**
   * Every Integer posted on the default EventBus reaches this method on the main thread and is
   * treated as a category id.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void Event(Integer event) {
    selectCategory(event);
  }

  /**
   * Picks the first tab whose entry has this id. An id that is not in the list changes no tab, but
   * the dialog is still closed.
   */
  private void selectCategory(int id) {
    if (mCategoryDialog != null && mCategoryDialog.isShowing()) {
      mCategoryDialog.dismiss();
    }
    int tabSelected = -1;
    for (int i = 0; i < mGoodsCategoryList.size(); i++) {
      if (mGoodsCategoryList.get(i).getId() == id) {
        tabSelected = i;
        break;
      }
    }
    if (tabSelected != -1) {
      m_tablayout.getTabAt(tabSelected).select();
    }
  }
}
