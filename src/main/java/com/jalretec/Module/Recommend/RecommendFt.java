/*
 * Shows the recommend home page as a single refreshable list of mixed row types loaded through a
 * GoodsListPresenter. The chain runs fetchData, then onLoadData, then presenter.doLoadData, and
 * the results come back in setAdapter. setAdapter rebuilds the shared homePageMultipleItems list
 * in place and notifies the adapter. A scroll listener fades the top bar from transparent to white
 * and switches the icons as the list moves, and it shows a back-to-top button after about two
 * screen heights. A badge on the message icon is turned on or off through updateBadge and
 * hideBadge.
 */
package com.jalretec.Module.Recommend;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.jalretec.Adapter.Goods.HomePagerAdapter;
import com.jalretec.Adapter.HomePageMultipleItem;
import com.jalretec.Bean.Recommend.HomePage;
import com.jalretec.Module.Base.ListBaseFragment;
import com.jalretec.Module.Loaction.SearchActivity;
import com.jalretec.Module.Login.LoginAct;
import com.jalretec.Module.Mine.Notice.NoticeListAct;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.Recommend.GoodsListPresenter;
import com.jalretec.Module.Recommend.Recommend.IGoodsList;
import com.jalretec.Util.SettingUtil;
import com.jalretec.WyServer.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import q.rorbin.badgeview.QBadgeView;

/**
 * Fragment 推荐
 */
public class RecommendFt extends ListBaseFragment<IGoodsList.Presenter> implements IGoodsList.View {

    /**
     * This also serves as the argument key in newInstance.
     */
    private static final String TAG = "RecommendFt";
    @BindView(R.id.txt_search)
    TextView txtSearch;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.txt_result_to_top)
    TextView txtResultToTop;
    private ImageView imgMessage;

    private HomePagerAdapter adapter;

    private QBadgeView badgeView;

    /**
     * Stores param1 in the fragment's arguments under the key TAG.
     */
    public static RecommendFt newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString(TAG, param1);
        RecommendFt fragment = new RecommendFt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_dynamic;
    }


    @Override
    protected void butterKnife(View view) {
        // The unbinder is kept so that upRegisterButterKnife can release the bindings.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void upRegisterButterKnife() {
        if (unbinder != null) {
            unbinder.unbind();// 解绑
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initData() {
    }

    @Override
    @SuppressLint("RtlHardcoded")
    protected void initView(View view) {
        // Load-more is turned off here and again on smartRefreshLayout below, so only
        // pull-to-refresh reloads the page.
        super.canLoadMore = false;
        super.initView(view);

        imgMessage = view.findViewById(R.id.img_message);
        // The badge sits at the top-right corner of the message icon. It stays empty until
        // updateBadge sets its text.
        badgeView = new QBadgeView(getContext());
        badgeView.bindTarget(imgMessage);
        badgeView.setGravityOffset(0, true);
        badgeView.setBadgeTextSize(6, true);
        badgeView.setBadgeBackgroundColor(Color.RED);
        badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        txtResultToTop.setVisibility(View.GONE);

        // The adapter holds this exact list instance. setAdapter changes it in place and never
        // reassigns it, so the adapter always sees the current rows.
        homePageMultipleItems = new ArrayList<>();
        adapter = new HomePagerAdapter(homePageMultipleItems);
        recyclerView.setAdapter(adapter);

        txtSearch.setTextColor(Color.WHITE);
        // 监听滚动条，显示下拉样式
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At a scrollY of 0 or 1 the white styling is restored and the alpha is 0 or 1.
                // From 2 to 254 the icons stay as they were and the alpha equals scrollY, so 128
                // gives a half-transparent white bar. At 300 the gray styling is applied and the
                // value is clamped to 255, which makes the bar opaque.
                int scrollY = getScrollYDistance();
                // 最大滑动距离 255
                if (scrollY <= 1) {
                    txtSearch.setBackgroundResource(R.mipmap.icon_search_bg);
                    imgMessage.setImageResource(R.mipmap.icon_message);
                    txtSearch.setTextColor(Color.WHITE);
                } else if (scrollY >= 255) {
                    txtSearch.setBackgroundResource(R.mipmap.icon_search_bg_gray);
                    imgMessage.setImageResource(R.mipmap.icon_message_gray);
                    txtSearch.setTextColor(Color.parseColor("#888888"));
                    scrollY = 255;
                }
                rlTop.setBackgroundColor(Color.argb(scrollY, 255, 255, 255));
                showOrHideTopArrow();
            }
        });

        MaterialHeader materialHeader = new MaterialHeader(Objects.requireNonNull(getContext()));
        smartRefreshLayout.setRefreshHeader(materialHeader);
        smartRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * The back-to-top text is visible only while the estimated scroll distance is at least twice
     * ScreenUtil.screenHeight.
     */
    private void showOrHideTopArrow() {
        if (getScrollYDistance() >= ScreenUtil.screenHeight * 2)
            txtResultToTop.setVisibility(View.VISIBLE);
        else
            txtResultToTop.setVisibility(View.GONE);
    }

    /**
     * Estimates the vertical scroll offset by treating every earlier item as the same height as
     * the first visible one. For example, position 3 with height 400 and top -150 gives 3*400+150
     * = 1350. A height of 0 falls back to 1000 per item. If there is no layout manager or no view
     * at that position, the NullPointerException is caught and 0 is returned.
     */
    private int getScrollYDistance() {
        try {
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItem = llm.findFirstVisibleItemPosition();
            View firstVisibleView = llm.findViewByPosition(firstVisibleItem);
            int itemHeight = firstVisibleView.getHeight();
            int itemTop = firstVisibleView.getTop();
            return firstVisibleItem * (itemHeight > 0 ? itemHeight : 1000) - itemTop;
        } catch (NullPointerException err) {
            return 0;
        }
    }

    public void updateBadge() {
        // A single space as the text makes the badge appear without a readable count.
        badgeView.setBadgeText(" ");
    }

    public void hideBadge() {
        // The false argument hides the badge without animation.
        badgeView.hide(false);
    }

    @Override
    public void onDestroyView() {
        // The badge reference is dropped before the base teardown. Nothing here rebuilds it unless
        // initView runs again.
        if (badgeView != null) {
            badgeView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void fetchData() {
        super.fetchData();
        // The base fetch runs first, then the presenter is asked for the home page data.
        onLoadData();
    }

    List<HomePageMultipleItem> homePageMultipleItems;

    @Override
    public void setAdapter(List<?> list) {
        // Precondition: list must contain at least one element, and the first one must be a
        // HomePage.DataBean. An empty list throws on get(0), and a different first element throws
        // ClassCastException. The rows are rebuilt from scratch on every call.
        loadService.showSuccess();
        if (homePageMultipleItems.size() > 0) {
            homePageMultipleItems.clear();
        }

        HomePage.DataBean dataBean = (HomePage.DataBean) list.get(0);
        // The work is done on a copy so that removing the first element below does not change the
        // caller's list.
        List tmpList = new ArrayList<>(list);
        // 解析 商品类型
        if (dataBean.getRecommend() != null && dataBean.getRecommend().size() > 0) {

            List<HomePage.DataBean.RecommendBean> recommends = dataBean.getRecommend();
            // Row order: the TOP row first, then the Category row holding the remaining elements
            // (only if there are any), then one row per recommendation.
            homePageMultipleItems.add(new HomePageMultipleItem(
                    HomePageMultipleItem.TOP, dataBean, null, null));
            // Example: three input elements with recommendation types [0, 5, 3] give a TOP row, a
            // Category row holding the two remaining elements, a List row and a WaterFall row,
            // four rows in all.
            if (tmpList.size() > 1){
                tmpList.remove(0);
                homePageMultipleItems.add(new HomePageMultipleItem(
                        HomePageMultipleItem.Category, null, null, tmpList));
            }
            for (HomePage.DataBean.RecommendBean recommend : recommends) {
                if (recommend == null) continue;
                // Types 0 to 3 map to the List, Grid, List_Type_2 and WaterFall view types. Any
                // other type, and any null entry, adds no row.
                switch (recommend.getType()) {
                    case 0:
                        homePageMultipleItems.add(new HomePageMultipleItem(
                                HomePageMultipleItem.List, dataBean, recommend, null));
                        break;
                    case 1:
                        homePageMultipleItems.add(new HomePageMultipleItem(
                                HomePageMultipleItem.Grid, dataBean, recommend, null));
                        break;
                    case 2:
                        homePageMultipleItems.add(new HomePageMultipleItem(
                                HomePageMultipleItem.List_Type_2, dataBean, recommend, null));
                        break;
                    case 3:
                        homePageMultipleItems.add(new HomePageMultipleItem(
                                HomePageMultipleItem.WaterFall, dataBean, recommend, null));
                        break;

                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /*******************************
     *  获取数据
     ******************************/
    @Override
    public void onLoadData() {
        // presenter is created in setPresenter. Calling this before then throws a
        // NullPointerException.
        presenter.doLoadData();
    }

    /**
     * Creates a GoodsListPresenter only when the argument is null. A non-null argument is not
     * stored.
     */
    @Override
    public void setPresenter(IGoodsList.Presenter presenter) {
        if (presenter == null) {
            this.presenter = new GoodsListPresenter(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Users who are not logged in (empty login token) are sent to LoginAct, and the method returns
     * without hiding the badge. The badge is hidden only when the notice list actually opens.
     */
    @OnClick({R.id.txt_search, R.id.img_message, R.id.txt_result_to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_search:
                ActivityUtils.startActivity(SearchActivity.class);
                break;
            case R.id.img_message:// 消息
                if (TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
                    ActivityUtils.startActivity(LoginAct.class);
                    return;
                }
                hideBadge();
                ActivityUtils.startActivity(NoticeListAct.class);
                break;
            case R.id.txt_result_to_top:
                // Scrolls the list back to the first row. That brings the estimated distance below
                // the threshold, so the scroll listener hides this button again.
                recyclerView.smoothScrollToPosition(0);
        }
    }

}
