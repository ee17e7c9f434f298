/*
 * Hosts the dynamics screen as five scrollable tabs over a ViewPager. fetchData builds the tabs:
 * the first is a DynamicListFragment, and the rest are DynamicDiscoveryFragment instances whose
 * type comes from the parallel mStatusList. The tab layout takes its titles from the pager adapter
 * through setupWithViewPager.
 */
package com.jalretec.Module.Dynamic;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalretec.Module.Base.LazyLoadFragment;
import com.jalretec.Module.R;

import java.util.ArrayList;
import java.util.List;

public class DynamicFt extends LazyLoadFragment {
    private static final String TAG = "DynamicFt";
    @BindView(R.id.tab_layout)
    TabLayout m_tablayout;
    @BindView(R.id.header_layout)
    LinearLayout m_ll_header;
    @BindView(R.id.page_view)
    ViewPager pageView;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Matches mTitleList by index; each value is the type passed to that tab's fragment.
     */
    private List<Integer> mStatusList = new ArrayList<>();

    public static DynamicFt getInstance() {
        return new DynamicFt();
    }

    private void initTab() {
        m_tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // An alpha of 10 out of 255 gives a faint black tint behind the tabs.
        m_tablayout.setBackgroundColor(Color.argb(10, 0, 0, 0));
        mTitleList.clear();
        mStatusList.clear();
        // The titles are dynamics, video, food, farm and picking. Index 1 pairs with type 3, which
        // DynamicDiscoveryFragment shows as a video grid.
        mTitleList.add("动态");
        mTitleList.add("视频");
        mTitleList.add("美食");
        mTitleList.add("农场");
        mTitleList.add("采摘");
        mStatusList.add(-1);
        mStatusList.add(3);
        mStatusList.add(0);
        mStatusList.add(2);
        mStatusList.add(1);
        for (int i = 0; i < mTitleList.size(); ++i) {
            // The first tab uses the farm dynamics list instead of a discovery type.
            if (i == 0) {
                DynamicListFragment fragment = DynamicListFragment.newInstance(0);
                mFragmentList.add(fragment);
            } else {
                DynamicDiscoveryFragment fragment = DynamicDiscoveryFragment.newInstance(mStatusList.get(i));
                mFragmentList.add(fragment);
            }
        }

        BasePageAdapter adapter = new BasePageAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
        pageView.setAdapter(adapter);
        // A limit equal to the tab count keeps all five pages attached when the user swipes away
        // from them.
        pageView.setOffscreenPageLimit(mFragmentList.size());
        m_tablayout.setupWithViewPager(pageView);
    }


    /**
     * Tab setup runs here, so the pager is built on the lazy fetch rather than in initView.
     */
    @Override
    public void fetchData() {
        initTab();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void butterKnife(View view) {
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

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onShowNetError() {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_recommend_tab;
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Serves pages and titles from the two lists by position; both lists must be the same length,
     * because getCount counts only the fragments.
     */
    class BasePageAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private List<String> titleList;

        BasePageAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titleList = titleList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged and
         * rebuild them all.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
