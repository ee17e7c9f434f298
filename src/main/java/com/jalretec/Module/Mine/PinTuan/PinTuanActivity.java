/*
 * Hosts the group-buy goods list. initView sets up the toolbar and title, then puts a new
 * PinTuanFragment, created with an empty argument, into fl_container. The back label closes the
 * screen.
 */
package com.jalretec.Module.Mine.PinTuan;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;

public class PinTuanActivity extends BaseActivity {
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        initToolBar(toolbar, false, "");
        txtTitle.setText("拼团商品列表");
        // A new fragment is created on every initView call and replaces whatever fl_container
        // held.
        fragment = PinTuanFragment.newInstance("");
        FragmentUtils.replace(getSupportFragmentManager(), fragment, R.id.fl_container);
    }

    private PinTuanFragment fragment;

    @OnClick(R.id.txt_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Drops the fragment reference before the base teardown runs.
     */
    @Override
    protected void onDestroy() {
        if (fragment != null) {
            fragment = null;
        }
        super.onDestroy();
    }

    @Override
    protected int layoutId() {
        // This layout must contain fl_container, txt_back, txt_title and toolbar, or binding and
        // the fragment replace fail.
        return R.layout.activity_pintuan;
    }
}
