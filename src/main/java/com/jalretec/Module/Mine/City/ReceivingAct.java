/*
 * Hosts the address-management list in a container. onCreate sets up the white toolbar and title
 * and reads an optional "RX_BUS_GET_ADDRESS" string extra. It passes that string to
 * ReceivingFt.newInstance and puts the fragment into R.id.container. Both the back label and the
 * title reach onViewClicked, but only the back label does anything.
 */
package com.jalretec.Module.Mine.City;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;

public class ReceivingAct extends BaseActivity {
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    ReceivingFt receivingFt;
    /**
     * Stays empty when the intent has no such extra.
     */
    private String tag = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        toolbar.setBackgroundColor(Color.WHITE);
        initToolBar(toolbar, false, "");
        txtTitle.setText("地址管理");

        if (getIntent().hasExtra("RX_BUS_GET_ADDRESS")) {
            tag = getIntent().getStringExtra("RX_BUS_GET_ADDRESS");
        }
        receivingFt = ReceivingFt.newInstance(tag);
        // Uses replace rather than add, so the container holds this fragment alone.
        FragmentUtils.replace(getSupportFragmentManager(), receivingFt, R.id.container);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_receiving;
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }


    @OnClick({R.id.txt_back, R.id.txt_title})
    public void onViewClicked(View view) {
        // Title clicks also arrive here and are ignored.
        if (view.getId() == R.id.txt_back) {
            this.finish();
        }
    }
    @Override
    protected void onDestroy() {
        if(receivingFt!=null){
            receivingFt=null;
        }
        super.onDestroy();
    }
}
