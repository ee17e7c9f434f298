package com.jalretec.Module.Mine.Notice;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.Util.FixInputMethodMemory;

public class NoticeListActivity extends BaseActivity {

    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private NoticeListFt noticeListFt;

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

        txtTitle.setText("查看通知");

        noticeListFt = NoticeListFt.newInstance("");
        FragmentUtils.replace(getSupportFragmentManager(), noticeListFt, R.id.container);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_notice_list;
    }

    @OnClick(R.id.txt_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {

        if (noticeListFt != null) {
            noticeListFt = null;
        }

        FixInputMethodMemory.fixFocusedViewLeak(this, null);

        super.onDestroy();
    }

    private void clearNotcieUnRead(String account){
        NIMClient.getService(MsgService.class)
                .clearUnreadCount(account, SessionTypeEnum.P2P);
    }
}
