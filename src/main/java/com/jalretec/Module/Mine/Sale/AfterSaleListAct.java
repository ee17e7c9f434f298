/*
 * Shows the after-sale list screen. It inflates activity_receiving, sets a white toolbar titled
 * 售后管理, and puts a new AfterSaleListFt into R.id.container, where the fragment does the loading.
 * The back text finishes the activity.
 */
package com.jalretec.Module.Mine.Sale;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;

public class AfterSaleListAct extends BaseActivity {

    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    AfterSaleListFt afterSaleListFt;

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_receiving;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // toolbar and txtTitle are only assigned by ButterKnife binding, so they must already be
        // bound when super.onCreate returns, or the lines below throw NullPointerException.
        super.onCreate(savedInstanceState);

        toolbar.setBackgroundColor(Color.WHITE);
        initToolBar(toolbar, false, "");

        txtTitle.setText("售后管理");

        afterSaleListFt = AfterSaleListFt.newInstance("");
        // replace swaps out whatever fragment is already in R.id.container, so running onCreate
        // again still leaves a single list fragment there.
        FragmentUtils.replace(getSupportFragmentManager(),
                afterSaleListFt, R.id.container);
    }

    @OnClick({R.id.txt_back, R.id.txt_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (afterSaleListFt!=null){
            afterSaleListFt=null;
        }
        super.onDestroy();
    }
}
