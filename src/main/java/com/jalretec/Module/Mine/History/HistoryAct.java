/*
 * Hosts two history tabs, goods first and farm second, in a ViewPager driven by a sliding tab bar
 * under a white toolbar. initView creates both fragments, stores them in fragmentList and gives
 * the pager a BasePageAdapter that pairs each fragment with the title at the same index. onCreate
 * then attaches the tab bar to that pager. Clicking the back text closes the activity, and
 * onDestroy passes the activity to FixInputMethodMemory.fixFocusedViewLeak.
 */
package com.jalretec.Module.Mine.History;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalretec.Adapter.BasePageAdapter;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.Util.FixInputMethodMemory;

import java.util.ArrayList;
import java.util.List;

public class HistoryAct extends BaseActivity {
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tl_history)
    SlidingTabLayout tlHistory;
    /**
     * Not bound by annotation; initView looks it up by id.
     */
    ViewPager viewPager;
    /**
     * Order must match fragmentList: index 0 is the goods tab, index 1 the farm tab.
     */
    private static final String[] titles = {"商品足迹", "农场足迹"};
    private GoodsFt tabGoods;
    private FarmFt tabFarm;
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.activity_history_foot;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setBackgroundColor(Color.WHITE);
        initToolBar(toolbar, false, "");
        txtTitle.setText("历史足迹");
        // Needs viewPager to have been found and given its adapter in initView before this line;
        // otherwise the tab bar gets a null pager.
        tlHistory.setViewPager(viewPager);
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }

    @Override
    protected void initView() {
        tabGoods = GoodsFt.newInstance("");
        tabFarm = FarmFt.newInstance("");
        fragmentList.add(tabGoods);
        fragmentList.add(tabFarm);

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new BasePageAdapter(getSupportFragmentManager(), fragmentList, titles));
    }

    @OnClick({R.id.txt_back, R.id.txt_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back://返回
                finish();
                break;
            // Clicks on the title are received but do nothing.
            case R.id.txt_title:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FixInputMethodMemory.fixFocusedViewLeak(this, null);
    }
}
