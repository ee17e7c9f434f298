/*
 * Hosts one group-buy team's detail. initView titles the toolbar, gives the menu label a share
 * icon sized 44 by 42 pt, and puts a PinTuanDetailFragment for the intent's team_id into
 * fl_container. The fragment calls back into this activity through showShareMenu and
 * showPinTuanShare. Menu clicks go the other way, to the fragment's sharePinTuan.
 */
package com.jalretec.Module.Mine.PinTuan;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.jalretec.Module.Base.BaseShareActivity;
import com.jalretec.Module.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PinTuanDetailActivity extends BaseShareActivity {
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_menu)
    TextView txtMenu;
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
        txtTitle.setText("拼团详情");
        txtMenu.setBackgroundResource(R.mipmap.icon_share_black);
        // A missing team_id extra becomes -1, which is concatenated with an empty string to form
        // the fragment's string argument.
        fragment = PinTuanDetailFragment.newInstance(getIntent().getIntExtra("team_id", -1) + "");
        FragmentUtils.replace(getSupportFragmentManager(), fragment, R.id.fl_container);
        //修改分享按钮大小
        ViewGroup.LayoutParams layoutParams = txtMenu.getLayoutParams();
        // The new size takes effect only once the params are set back on the view below.
        layoutParams.height = AutoSizeUtils.pt2px(this, 44);
        layoutParams.width = AutoSizeUtils.pt2px(this, 42);
        txtMenu.setLayoutParams(layoutParams);
    }

    /**
     * Hiding and showing only toggle visibility; the click binding on txt_menu stays in place.
     */
    protected void hideShareMenu() {
        txtMenu.setVisibility(View.GONE);
    }

    protected void showShareMenu() {
        txtMenu.setVisibility(View.VISIBLE);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_pintuan_detail;
    }

    private PinTuanDetailFragment fragment;

    @Override
    protected void onDestroy() {
        if (fragment != null) {
            fragment = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.txt_back, R.id.txt_menu})
    public void onViewClicked(View view) {
        // Menu clicks forward to the fragment, which needs its detail loaded before it can share.
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.txt_menu:
                fragment.sharePinTuan();
                break;
        }
    }
}
