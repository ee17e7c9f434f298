package com.jalretec.Module.Loaction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the map fragment. The subclass builds its view in initViews. initData runs once, when a
 * ViewPager first shows the fragment with its view built; a host that adds the fragment without a
 * pager calls initData itself.
 */
public abstract class BaseFragment extends Fragment {

    private boolean isVisibleToUser;
    private boolean isPrepared;
    private boolean isLoaded;

    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initViews(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        lazyLoad();
    }

    private void lazyLoad() {
        if (isVisibleToUser && isPrepared && !isLoaded) {
            isLoaded = true;
            initData();
        }
    }
}
