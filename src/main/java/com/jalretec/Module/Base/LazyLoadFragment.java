package com.jalretec.Module.Base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Fragment that loads its data lazily: fetchData runs once, the first time the fragment is
 * visible to the user while its view exists. In a ViewPager the pager reports visibility through
 * setUserVisibleHint; a fragment added on its own counts as visible.
 */
public abstract class LazyLoadFragment<T extends IBasePresenter> extends BaseFragment<T> {

    private boolean isViewInitiated;
    private boolean isDataInitiated;

    /**
     * Loads the page's data. Called once, when the page is first shown.
     */
    public abstract void fetchData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData();
    }

    private void prepareFetchData() {
        if (getUserVisibleHint() && isViewInitiated && !isDataInitiated) {
            isDataInitiated = true;
            fetchData();
        }
    }
}
