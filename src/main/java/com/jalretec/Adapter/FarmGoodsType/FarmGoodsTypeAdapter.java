package com.jalretec.Adapter.FarmGoodsType;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages the category list fragments. It has no titles: the caller writes them on the tabs after
 * setupWithViewPager.
 */
public class FarmGoodsTypeAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    public FarmGoodsTypeAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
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
