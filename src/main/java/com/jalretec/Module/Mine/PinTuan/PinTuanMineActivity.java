/*
 * Hosts four tabs of the user's own group buys, one PinTuanMineFragment per status, in a view
 * pager linked to a sliding tab strip. initView builds the fragments with status codes "-1", "0",
 * "1" and "2" in the same order as the titles array, so tab i shows titles[i]. onCreate styles the
 * toolbar and links the tab strip after the base setup, and tapping the back text finishes the
 * activity.
 */
package com.jalretec.Module.Mine.PinTuan;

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

public class PinTuanMineActivity extends BaseActivity {

    @BindView(R.id.tl_pintuan)
    SlidingTabLayout tlPinTuan;
    /**
     * Order matters here: each title labels the fragment at the same index in fragmentList.
     */
    private static final String[] titles = {"全部", "拼团中", "拼团成功", "拼团失败"};
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Unlike the annotated fields, this one is looked up by id inside initView.
     */
    ViewPager viewPager;
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.activity_pintuan_mine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setBackgroundColor(Color.WHITE);
        initToolBar(toolbar, false, "");
        txtTitle.setText("我的拼团");
        // viewPager is only assigned in initView, so initView must already have run by this point,
        // or the tab strip receives null.
        tlPinTuan.setViewPager(viewPager);
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        // A fresh binding is created and unbound at once, which nulls the bound fields and clears
        // the click listeners that binding set.
        ButterKnife.bind(this).unbind();
    }

    @Override
    protected void initView() {
        PinTuanMineFragment fragment0 = PinTuanMineFragment.newInstance("-1");
        PinTuanMineFragment fragment1 = PinTuanMineFragment.newInstance("0");
        PinTuanMineFragment fragment2 = PinTuanMineFragment.newInstance("1");
        PinTuanMineFragment fragment3 = PinTuanMineFragment.newInstance("2");

        fragmentList.add(fragment0);
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);


        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new BasePageAdapter(getSupportFragmentManager(), fragmentList, titles));
    }

    @OnClick({R.id.txt_back, R.id.txt_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // txt_title is also routed to this method but has no case, so tapping the title does
            // nothing.
            case R.id.txt_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The input-method helper is called with this activity only after super.onDestroy has run.
        FixInputMethodMemory.fixFocusedViewLeak(this, null);
    }
}
