/*
 * Pages a fixed fragment list in a ViewPager with a matching title list, and builds custom tab
 * views with a hidden red-dot marker. The page count comes from the fragments alone, so titles are
 * looked up only at valid fragment positions.
 */
package com.jalretec.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalretec.App.BaseApplication;
import com.jalretec.Module.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TabRedPointAdater extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> titleList;

    //titles.length don't less fragmentList.size()
    public TabRedPointAdater(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        // The array is copied into a new ArrayList, so later edits to the array do not change the
        // titles.
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = new ArrayList<>(Arrays.asList(titles));
    }

    //titleList don't less fragmentList.size()
    public TabRedPointAdater(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        // The caller's list is kept by reference, so the caller's later edits change the shown
        // titles.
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

    public View getTabView(int position) {
        // Inflated with the application context and no parent, so the caller must attach the view
        // to a tab.
        View v = LayoutInflater.from(BaseApplication.AppContext).inflate(R.layout.tab_red_point, null);
        ((TextView) v.findViewById(R.id.tv_tab_title)).setText(titleList.get(position));
        ((ImageView) v.findViewById(R.id.iv_red_point)).setVisibility(View.GONE);
        // The red point starts hidden; callers show it later through the iv_red_point view.
        return v;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged remove and re-add every page instead of keeping
        // the current ones.
        return POSITION_NONE;
    }
}
