/*
 * Pages a fixed list of prebuilt Views in a ViewPager, using each View as its own page key. Titles
 * are optional and are looked up by the same index as the views.
 */
package com.jalretec.Adapter.FarmGoodsType;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FarmImagesAdapter extends PagerAdapter {

    private List<View> views;
    private List<String> titles;

    public FarmImagesAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view at this position is removed from the container. Its entry stays in the list, so
        // the page can be added again later.
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The View returned here is the key that isViewFromObject later compares against.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles list gives an empty title for every page. A non-null list needs an entry
        // for every view index, or get throws.
        return titles == null ? "" : titles.get(position);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the page View itself.
        return view == object;
    }
}
