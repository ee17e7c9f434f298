package com.jalretec.Module.Mine.Notice;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.WyServer.business.recent.RecentContactsFragment;

public class NoticeListAct extends BaseActivity {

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

        toolbar.setBackgroundColor(Color.WHITE);
        initToolBar(toolbar, false, "");

        txtTitle.setText("消息中心");

        RecentContactsFragment fragment = new RecentContactsFragment();
        FragmentUtils.replace(getSupportFragmentManager(), fragment, R.id.container);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_notice_list;
    }

    @OnClick(R.id.txt_back)
    public void onViewClicked() {
        finish();
    }
}
