/*
 * Shows a two-level category picker. The left list holds the first-level categories, and the right
 * list holds the second-level ones of whichever left row is selected. initView builds both
 * adapters over the field lists, then asks FarmListFarmsModel for the first level; its answer
 * selects row 0 and requests that row's children. Each left tap moves the selection and requests
 * again. Both lists are cleared and refilled in place and the adapters are then notified, so
 * firstList and secondList are never replaced.
 */
package com.jalretec.Module.Recommend.activity.farm;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalretec.Adapter.FarmGoodsType.AllCategoryLeftAdapter;
import com.jalretec.Adapter.FarmGoodsType.AllCategoryRightAdapter;
import com.jalretec.Bean.farmGoods.FirstCategoryBean;
import com.jalretec.Bean.farmGoods.SecondCategoryBean;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.models.FarmListFarmsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部分类: the first-level categories on the left; the selected one's second-level categories, each
 * with its children, on the right. A tap on the right opens FarmCategoryActivity (see
 * AllCategoryRightAdapter). Opened with no extras.
 */
public class FarmAllCategoryActivity extends BaseActivity {
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view_left)
    RecyclerView recyclerViewLeft;
    @BindView(R.id.recycler_view_right)
    RecyclerView recyclerViewRight;

    /**
     * Passed to the adapters in initView; each refill goes through these same list objects.
     */
    private List<FirstCategoryBean.DataBean> firstList = new ArrayList<>();
    private List<SecondCategoryBean.DataBean> secondList = new ArrayList<>();
    private AllCategoryLeftAdapter leftAdapter;
    private AllCategoryRightAdapter rightAdapter;
    private FarmListFarmsModel farmListFarmsModel = new FarmListFarmsModel();

    @Override
    protected int layoutId() {
        return R.layout.activity_farm_all_category;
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
        txtTitle.setText("全部分类");

        leftAdapter = new AllCategoryLeftAdapter(firstList);
        // A tap moves the highlight and loads that category's children on the right.
        leftAdapter.setOnItemClickListener((adapter, view, position) -> {
            leftAdapter.setSelectPos(position);
            leftAdapter.notifyDataSetChanged();
            // position indexes firstList directly, which matches the tapped row because the left
            // adapter was built over that list.
            getSecondCategory(firstList.get(position).getId());
        });
        recyclerViewLeft.setAdapter(leftAdapter);

        rightAdapter = new AllCategoryRightAdapter(secondList);
        recyclerViewRight.setAdapter(rightAdapter);

        getFirstCategory();
    }

    /**
     * Loads the first-level categories; the first one is selected and its children loaded.
     */
    private void getFirstCategory() {
        farmListFarmsModel.getGoodsFirstCategory(new ObjectCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The answer can arrive after the bindings are cleared; a null field then stops
                // the update.
                if (recyclerViewLeft == null) {
                    return;
                }
                firstList.clear();
                // The cast expects the model to hand over a List of FirstCategoryBean.DataBean;
                // any other type throws ClassCastException here.
                firstList.addAll((List<FirstCategoryBean.DataBean>) object);
                // Row 0 is selected even when the list is empty. With no rows, nothing is
                // highlighted and no children are requested, so the right side keeps its earlier
                // rows.
                leftAdapter.setSelectPos(0);
                leftAdapter.notifyDataSetChanged();
                if (!firstList.isEmpty()) {
                    getSecondCategory(firstList.get(0).getId());
                }
            }

            // A failed or broken request changes nothing, and the lists keep their previous rows.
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

    /**
     * id is a first-level category's id, and the answer replaces the whole right list.
     */
    private void getSecondCategory(int id) {
        farmListFarmsModel.getGoodsSecondCategory(id, new ObjectCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (recyclerViewRight == null) {
                    return;
                }
                secondList.clear();
                secondList.addAll((List<SecondCategoryBean.DataBean>) object);
                rightAdapter.notifyDataSetChanged();
                // Returns to the top, since the new children would otherwise open at the scroll
                // offset left by the previous category.
                recyclerViewRight.scrollToPosition(0);
            }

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
