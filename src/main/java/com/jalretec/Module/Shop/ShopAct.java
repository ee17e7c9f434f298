/*
 * Hosts the shopping-cart fragment in a standalone activity. initView creates a ShopFt tagged
 * "ShopAct", which makes the fragment show its back button, starts its cart load and adds it into
 * fl_container.
 */
package com.jalretec.Module.Shop;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.FragmentUtils;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;

public class ShopAct extends BaseActivity {
    ShopFt shopFt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_shop;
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
        // The tag must match the literal that ShopFt compares against; any other value hides the
        // back arrow.
        shopFt = ShopFt.getInstance("ShopAct");
        shopFt.onLoadData();
        FragmentUtils.add(getSupportFragmentManager(),shopFt,R.id.fl_container);

    }

    @Override
    protected void onDestroy() {
        if(shopFt!=null)
        {
            shopFt = null;
        }
        super.onDestroy();
    }
}
