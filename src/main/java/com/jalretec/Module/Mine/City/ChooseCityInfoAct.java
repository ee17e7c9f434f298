/*
 * Shows a screen with a white toolbar, a title for editing an address, and a bound recycler view
 * that this code never fills. onCreate records result code 100 straight after the base setup and
 * before binding the views. layoutId supplies the layout whose ids the bound fields need.
 */
package com.jalretec.Module.Mine.City;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;

public class ChooseCityInfoAct extends BaseActivity {
    public static final String TAG = "ChooseCityInfoAct";
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result code is recorded up front, so the caller gets 100 unless something later
        // replaces it.
        setResult(100);
        //绑定ButterKnife
        ButterKnife.bind(this);

        toolbar.setBackgroundColor(Color.WHITE);
        initToolBar(toolbar, false, "");
        txtTitle.setText("编辑地址");


    }

    @Override
    protected int layoutId() {
        return R.layout.activity_choose_city;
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
}
