package com.jalretec.Module.Mine.Logistics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;

import java.util.ArrayList;
import java.util.List;

public class LogisticsAct extends BaseActivity {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.txt_bg_ovl_left)
    TextView txtBgOvlLeft;
    @BindView(R.id.txt_bg_ovl_right)
    TextView txtBgOvlRight;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    txtBgOvlLeft.setBackgroundResource(R.drawable.loggistics_green_bg);
                    txtBgOvlRight.setBackgroundResource(R.drawable.loggistics_bg);
                } else {
                    txtBgOvlRight.setBackgroundResource(R.drawable.loggistics_green_bg);
                    txtBgOvlLeft.setBackgroundResource(R.drawable.loggistics_bg);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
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
        fragmentList.add(new LogisticsTextFt());
        fragmentList.add(new LogisticsMapFt());
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void onDestroy() {
        ButterKnife.bind(this).unbind();
        super.onDestroy();
    }

    private class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @OnClick(R.id.img_close)
    public void onViewClicked() {
        finish();
    }
}
