/*
 * Hosts a tabbed order screen in which seven TradeOrderListFragment pages, one per status code
 * from -1 to 5, sit in a ViewPager mirrored by a scrollable TabLayout. initTab builds the titles
 * and the matching status list, creates the pages and custom tab views, and selects the tab whose
 * status equals the order_status intent extra. It then asks OrderModel once per tab whether new
 * orders exist, to show or hide that tab's red point. A tab listener recolours titles on selection
 * changes and hides the red point of the tab being selected.
 */
package com.jalretec.Module.Mine.Order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalretec.Bean.Order.CheckNewsOrderBean;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.Mine.Order.models.OrderModel;
import com.jalretec.Module.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeOrderActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "TradeOrderActivity";
    @BindView(R.id.tab_layout)
    TabLayout m_tablayout;
    Unbinder unbinder;
    /**
     * mFragmentList, mTitleList and mStatusList are parallel lists: index i holds a page, its
     * title and its status code. The pager, the tabs and the red-point checks all rely on that
     * shared order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private List<Integer> mStatusList = new ArrayList<>();
    /**
     * This is the status requested by the caller. It stays -1, the first tab's code, when the
     * intent has no order_status extra.
     */
    private int order_status = -1;
    @BindView(R.id.page_view)
    ViewPager pageView;
    @BindView(R.id.tv_title)
    TextView m_tv_title;
    @BindView(R.id.ll_root)
    LinearLayout m_ll_root;
    @BindView(R.id.header_layout)
    LinearLayout m_ll_header;
    private OrderModel orderModel = new OrderModel();
    /**
     * Formats the current moment as yyyy-MM-dd HH:mm:ss for the last_time parameter of each
     * new-order check.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initTab, which dereferences the bound tab layout, pager and
        // title views.
        ButterKnife.bind(this);
        initTab();
        findViewById(R.id.iv_back).setOnClickListener(this);
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_my_order;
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
        order_status = getIntent().getIntExtra("order_status", -1);
        m_tv_title.setText("我的订单");
        m_tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTitleList.clear();
        mStatusList.clear();
        mTitleList.add("全部");
        mTitleList.add("待付款");
        mTitleList.add("待发货");
        mTitleList.add("待收货");
        mTitleList.add("待提货");
        mTitleList.add("已完成");
        mTitleList.add("已取消");

        // The status codes follow the same order as the titles above, so tab i shows orders with
        // mStatusList.get(i).
        mStatusList.add(-1);
        mStatusList.add(0);
        mStatusList.add(1);
        mStatusList.add(2);
        mStatusList.add(3);
        mStatusList.add(4);
        mStatusList.add(5);
        for (int i = 0; i < mTitleList.size(); i++) {
            TradeOrderListFragment orderListFragment = TradeOrderListFragment.newInstance(mStatusList.get(i));
            mFragmentList.add(orderListFragment);
        }
        BasePageAdapter pageAdapter = new BasePageAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        pageView.setAdapter(pageAdapter);
        // Setting the limit to the page count keeps all seven fragments alive once created, so
        // switching tabs does not rebuild them.
        pageView.setOffscreenPageLimit(mFragmentList.size());
        m_tablayout.setupWithViewPager(pageView);
        // The custom views can only be set after setupWithViewPager, which creates the tabs. Each
        // view comes from getTabView with its red point GONE.
        for (int index = 0; index < m_tablayout.getTabCount(); index++) {
            View tabView = pageAdapter.getTabView(index);
            m_tablayout.getTabAt(index).setCustomView(tabView);
        }
        // The first tab's red point is made INVISIBLE instead, and the server check below can
        // still change it.
        m_tablayout.getTabAt(0).getCustomView().findViewById(R.id.iv_red_point).setVisibility(View.INVISIBLE);
        MyTabSelectedListener tabSelectedListener = new MyTabSelectedListener();
        m_tablayout.addOnTabSelectedListener(tabSelectedListener);
        int checkIndex = -1;
        // Finds the tab for order_status; for example, an extra of 2 matches index 3. A value not
        // in the list leaves checkIndex at -1, and no tab is selected explicitly.
        for (int i = 0; i < mStatusList.size(); i++) {
            if (mStatusList.get(i) == order_status) {
                checkIndex = i;
                break;
            }
        }
        if (checkIndex != -1) {
            TabLayout.Tab checkTab = m_tablayout.getTabAt(checkIndex);
            // Calling select() on a tab that is already selected does not fire onTabSelected,
            // which is the case for tab 0 right after setup. The listener is therefore invoked
            // directly to apply the selected colour and hide the red point.
            if (checkTab.isSelected()) {
                tabSelectedListener.onTabSelected(checkTab);
            } else {
                checkTab.select();
            }
        }
        // One request goes out per tab, started after selection, so any reply may still show a red
        // point, including the selected tab's.
        for (int i = 0; i < mStatusList.size(); i++) {
            ImageView iv_total_num = (ImageView) m_tablayout.getTabAt(i).getCustomView().findViewById(R.id.iv_red_point);
            checkOrderStatus(iv_total_num, mStatusList.get(i));
        }
    }

    // Shows the red point of a tab when the server reports new orders for that status
    private void checkOrderStatus(ImageView imageView, int status) {
        // The tag records which status this ImageView was checked for. Each reply compares its own
        // status with the tag before it touches visibility.
        imageView.setTag(status);
        Map<String, String> params = new HashMap<>();
        params.put("status", status + "");
        params.put("last_time", sdf.format(new Date()));
        ObjectCallBack objectCallBack = new ObjectCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (object == null) {
                    return;
                }
                CheckNewsOrderBean checkNewsOrderBean = (CheckNewsOrderBean) object;
                if (checkNewsOrderBean.getStatus() == 200) {
                    try {
                        if (status == (Integer) imageView.getTag()) {
                            // Only the first element of data decides: has_new true shows the point
                            // and false hides it. An empty or missing data list throws, and the
                            // catch hides the point.
                            if (checkNewsOrderBean.getData().get(0).isHas_new()) {
                                imageView.setVisibility(View.VISIBLE);
                            } else {
                                imageView.setVisibility(View.INVISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        if (status == (Integer) imageView.getTag()) {
                            imageView.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    // Any status other than 200 hides the point. A null reply, onFailure and
                    // onError leave it as it was.
                    if (status == (Integer) imageView.getTag()) {
                        imageView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {

            }
        };
        orderModel.getCheckNewOrder(params, objectCallBack);
    }

    class BasePageAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;
        private List<String> titleList;

        BasePageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titleList) {
            super(fm);
            this.fragmentList = fragments;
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

        View getTabView(int position) {
            View view = LayoutInflater.from(TradeOrderActivity.this).inflate(R.layout.tab_red_point, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_tab_title);
            tvTitle.setText(titleList.get(position));
            ImageView iv_total_num = (ImageView) view.findViewById(R.id.iv_red_point);
            iv_total_num.setVisibility(View.GONE);
            return view;
        }

        /**
         * Returning POSITION_NONE makes ViewPager treat every page as removed when
         * notifyDataSetChanged is called, so the pages are fetched again through getItem.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    class MyTabSelectedListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab view) {
            view.getPosition();
            View headView = view.getCustomView();
            ImageView iv_red_point = (ImageView) headView.findViewById(R.id.iv_red_point);
            TextView header_total = (TextView) headView.findViewById(R.id.tv_tab_title);
            iv_red_point.setVisibility(View.GONE);
            header_total.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab view) {
            View headView = view.getCustomView();
            TextView header_total = (TextView) headView.findViewById(R.id.tv_tab_title);
            header_total.setTextColor(getResources().getColor(R.color.text_main_color));
        }

        @Override
        public void onTabReselected(TabLayout.Tab view) {

        }
    }

    private void doLoadDataError() {
    }
}
