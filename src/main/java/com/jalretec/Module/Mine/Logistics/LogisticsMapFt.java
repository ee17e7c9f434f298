package com.jalretec.Module.Mine.Logistics;

import android.view.View;

import butterknife.ButterKnife;

import com.jalretec.Module.Base.BaseFragment;
import com.jalretec.Module.R;

public class LogisticsMapFt extends BaseFragment {
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void butterKnife(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void upRegisterButterKnife() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_logistics_map;
    }

    @Override
    public void setPresenter(Object o) {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onShowNetError() {

    }
}
