package com.jalretec.Module.Recommend.activity.farm;

import butterknife.ButterKnife;

import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.fragment.FarmCategoryFragment;

/**
 * 分类: hosts FarmCategoryFragment in fl_container. The fragment reads this activity's extras itself:
 * "top_category" (GoodsCategoryBean.DataBean) and the optional "selectChildId" (int), and draws
 * its own header with the back arrow.
 */
public class FarmCategoryActivity extends BaseActivity {

    @Override
    protected int layoutId() {
        return R.layout.activity_farm_category;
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
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, FarmCategoryFragment.getInstance())
                .commit();
    }
}
