/*
 * Confirmation screen shown after goods are received, with a title, a back arrow and a button that
 * returns to the main screen. onCreate binds the views, sets the title and routes both clicks to
 * onClick.
 */
package com.jalretec.Module.Mine.Order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.jalretec.MainActivity;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;

public class ReceiveGoodsSuccessActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView m_tv_title;
    @BindView(R.id.btn_gotoshop)
    Button m_btn_gotoshop;

    @Override
    protected int layoutId() {
        return R.layout.activity_receivegoods_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTab();
        m_btn_gotoshop.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }

    private void initTab() {
        m_tv_title.setText("收货成功");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_gotoshop:

                // This runs only when MainActivity is in the stack. Every activity above it is
                // finished while MainActivity itself is kept, and if the activity list's first
                // entry is a MainActivity, its first tab is selected. Without MainActivity in the
                // stack, the button does nothing.
                if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                    ActivityUtils.finishToActivity(MainActivity.class, false, true);
                    if (!ActivityUtils.getActivityList().isEmpty()
                            && ActivityUtils.getActivityList().get(0) instanceof MainActivity) {
                        ((MainActivity) ActivityUtils.getActivityList().get(0)).setCurrentSelect(0);
                    }

                }

                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }
}
