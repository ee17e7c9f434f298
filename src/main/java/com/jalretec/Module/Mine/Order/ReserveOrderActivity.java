/*
 * Tabbed list of the user's reservations, with one ReserveOrderListFragment per status shown in a
 * ViewPager tied to a scrollable TabLayout. initTab builds parallel title and status lists and
 * creates a fragment for each status. It hands the fragments and titles to TabRedPointAdater and
 * replaces each tab's view with the adapter's custom view, which holds a title and a red dot. A
 * tab listener recolours the titles on selection and hides a tab's red dot once it is selected.
 */
package com.jalretec.Module.Mine.Order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalretec.Adapter.TabRedPointAdater;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;

import java.util.ArrayList;
import java.util.List;

public class ReserveOrderActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.header_layout)
    LinearLayout m_ll_header;

    @BindView(R.id.tv_title)
    TextView m_tv_title;

    @BindView(R.id.tab_layout)
    TabLayout m_tablayout;

    @BindView(R.id.page_view)
    ViewPager pageView;
    Unbinder unbinder;

    private String TAG = ReserveOrderActivity.class.getSimpleName();
    private TabRedPointAdater mTabRedPointAdater;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private List<Integer> mStatusList = new ArrayList<>();
    Gson gson = new GsonBuilder().serializeNulls().create();


    @Override
    protected int layoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTab();
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }

    private void initTab() {
        m_tv_title.setText("我的预订");
        m_tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);//滚动模式

        // mTitleList and mStatusList are parallel lists: index i pairs a tab title with the status
        // passed to its fragment, so both must grow together. -1 stands for the all tab, and 0 to
        // 3 for the individual states.
        mTitleList.clear();
        mStatusList.clear();
        mTitleList.add("全部");
        mTitleList.add("待付款");
        mTitleList.add("预订中");
        mTitleList.add("待转单");
        mTitleList.add("已转单");

        mStatusList.add(-1); //全部
        mStatusList.add(0); //待付款
        mStatusList.add(1); //预订中
        mStatusList.add(2); //待转单
        mStatusList.add(3); //已转单

        for (int i = 0; i < mTitleList.size(); i++) {
            ReserveOrderListFragment baseFragment = ReserveOrderListFragment.newInstance(mStatusList.get(i));
            mFragmentList.add(baseFragment);
        }


        mTabRedPointAdater = new TabRedPointAdater(getSupportFragmentManager(), mFragmentList, mTitleList);
        pageView.setAdapter(mTabRedPointAdater);
        // The limit follows the fragment count, so all five pages stay alive and none is recreated
        // as the user swipes.
        pageView.setOffscreenPageLimit(mFragmentList.size());
        m_tablayout.setupWithViewPager(pageView);
        // Custom views are set after setupWithViewPager, because that call creates the tabs from
        // the adapter's titles and this loop needs them to exist.
        for (int i = 0; i < m_tablayout.getTabCount(); i++) {
            View tabView = mTabRedPointAdater.getTabView(i);
            m_tablayout.getTabAt(i).setCustomView(tabView);
        }
        // The first tab starts selected, so its red dot is hidden up front; the listener is added
        // afterwards and never sees that initial selection.
        m_tablayout.getTabAt(0).getCustomView().findViewById(R.id.iv_red_point).setVisibility(View.INVISIBLE);
        m_tablayout.addOnTabSelectedListener(new MyTabSelectedListener());

    }


    class MyTabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            tab.getPosition();
            View view = tab.getCustomView();
            // GONE is applied on every selection, and nothing here makes the dot visible again.
            view.findViewById(R.id.iv_red_point).setVisibility(View.GONE);
            TextView tab_title = (TextView) view.findViewById(R.id.tv_tab_title);
            tab_title.setTextColor(getResources().getColor(R.color.colorPrimary));

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Unselected tabs get the main text colour back, undoing the primary colour set in
            // onTabSelected.
            TextView tv_tab_title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
            tv_tab_title.setTextColor(getResources().getColor(R.color.text_main_color));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void doLoadDataError() {

    }
}
