/*
 * The farm's home page. initView reads the farm id and builds the goods, news and information
 * fragments for that id in a ViewPager tied to the sliding tabs. It then asks FarmListFarmsModel
 * for the farm and puts the farm's name in the title when the JSON reply arrives. The back text
 * closes the screen.
 */
package com.jalretec.Module.Recommend.activity.farm;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.jalretec.Adapter.BasePageAdapter;
import com.jalretec.Bean.farmGoods.FarmBean;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.fragment.FarmListDynamicFragment;
import com.jalretec.Module.Recommend.fragment.FarmListFarmsFragment;
import com.jalretec.Module.Recommend.fragment.FarmListGoodsFragment;
import com.jalretec.Module.Recommend.models.FarmListFarmsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 农场主页: the farm's name as the title over three tabs, its goods, its news and its information.
 * The farm id comes as the int extra "farm"; each tab gets it through its newInstance.
 */
public class FarmListActivity extends BaseActivity {
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tl_farm)
    SlidingTabLayout tlFarm;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Titles follow the order of fragmentList: goods, news, information.
     */
    private static final String[] titles = {"商品", "动态", "农场"};
    /**
     * Holds one fragment per entry of titles, in the same order; BasePageAdapter gets both lists.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private FarmListFarmsModel farmListFarmsModel = new FarmListFarmsModel();
    /**
     * Set once in initView, then sent to every tab and to the name request.
     */
    private int farmId;

    @Override
    protected int layoutId() {
        return R.layout.activity_farm_list;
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

        // The id is 0 when the extra is absent, and that value is still passed on unchanged.
        farmId = getIntent().getIntExtra("farm", 0);

        fragmentList.add(FarmListGoodsFragment.newInstance(0, farmId));
        fragmentList.add(FarmListDynamicFragment.newInstance(farmId));
        fragmentList.add(FarmListFarmsFragment.newInstance(2, farmId));

        // All three tabs stay alive, so each loads once, when it is first shown.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(new BasePageAdapter(getSupportFragmentManager(), fragmentList, titles));
        // Comes after setAdapter because the tab layout builds its tabs from the pager's adapter
        // and its page titles.
        tlFarm.setViewPager(viewPager);

        getFarmName();
    }

    /**
     * The title shows the farm's name once the farm is loaded.
     */
    private void getFarmName() {
        HashMap<String, Object> map = new HashMap<>();
        // The request's only parameter is the farm id, under the key "id".
        map.put("id", farmId);
        farmListFarmsModel.getFarmById(map, new ObjectCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The success payload is taken as the JSON string of one farm. Gson returns null
                // for empty input, and the check below skips that case.
                FarmBean.DataBean dataBean = new Gson().fromJson((String) object, FarmBean.DataBean.class);
                // txtTitle is null once the views are unbound, so a reply that arrives after the
                // screen closes is dropped.
                if (txtTitle != null && dataBean != null) {
                    txtTitle.setText(dataBean.getName());
                }
            }

            // Failure, error and completion do nothing, so the title is never set when the farm
            // cannot be loaded.
            @Override
            public void onFailure(String object) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnClick(R.id.txt_back)
    public void onViewClicked(View view) {
        finish();
    }
}
