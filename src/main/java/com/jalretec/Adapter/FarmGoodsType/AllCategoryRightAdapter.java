/*
 * Binds each second-level category as a row with its name and a nested three-column grid of its
 * children, shown through ChildCategoryAdapter. Both the name and a grid cell open
 * FarmCategoryActivity. The name passes -1 as the selected child, while a grid cell passes that
 * child's id. gotoCategory rebuilds the tapped category as a GoodsCategoryBean.DataBean so that
 * screen gets the type it reads as "top_category".
 */
package com.jalretec.Adapter.FarmGoodsType;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Bean.Goods.GoodsCategoryBean;
import com.jalretec.Bean.farmGoods.SecondCategoryBean;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.activity.farm.FarmCategoryActivity;

import java.util.ArrayList;
import java.util.List;

/*
 * 分类右侧item
 */
public class AllCategoryRightAdapter extends BaseQuickAdapter<SecondCategoryBean.DataBean, BaseViewHolder> {
    private int selectPos = 0;

    public AllCategoryRightAdapter(List<SecondCategoryBean.DataBean> data) {
        super(R.layout.item_allcategory_right, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondCategoryBean.DataBean item) {
        // For example, a category named "Fruit" is shown as "Fruit >".
        helper.setText(R.id.tv_name, item.getName() + " >");

        // A listener is set on every bind so a recycled row opens the category it currently shows.
        helper.getView(R.id.tv_name).setOnClickListener(view -> {
            gotoCategory(helper.itemView.getContext(), item,-1);
        });

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new layout manager and child adapter are made on each bind, so the nested grid always
        // reflects this row's item.
        recyclerView.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 3));
        List<GoodsCategoryBean.DataBean.ChildrenBean> list = new ArrayList<>();
        // The children are copied into a new list. item.getChildren() must not be null here,
        // because ArrayList.addAll throws on a null collection.
        list.addAll(item.getChildren());
        ChildCategoryAdapter childCategoryAdapter = new ChildCategoryAdapter(R.layout.item_child_category, list);
        childCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The grid's list holds the same children in the same order, so the clicked position
            // indexes the matching child. A tap on the third cell sends the id of
            // getChildren().get(2).
            gotoCategory(helper.itemView.getContext(), item,item.getChildren().get(position).getId());
        });
        recyclerView.setAdapter(childCategoryAdapter);
    }

    /**
     * selectId is -1 when no child should be preselected, otherwise the id of the tapped child.
     */
    private void gotoCategory(Context context, SecondCategoryBean.DataBean item,int selectId) {
        GoodsCategoryBean.DataBean mDataBean = new GoodsCategoryBean.DataBean();
        mDataBean.setId(item.getId());
        mDataBean.setParent(item.getParent_id());
        mDataBean.setPicUrl(item.getPicUrl());
        mDataBean.setName(item.getName());
        List<GoodsCategoryBean.DataBean.ChildrenBean> children = new ArrayList<>();
        // A second copy means the bean put into the Intent has its own list, separate from the
        // grid's list.
        children.addAll(item.getChildren());
        mDataBean.setChildren(children);

        Intent intent = new Intent(context, FarmCategoryActivity.class);
        intent.putExtra("top_category", mDataBean);
        // The key "selectChildId" and the value -1 for no preselection are what
        // FarmCategoryActivity receives alongside "top_category".
        intent.putExtra("selectChildId", selectId);

        ActivityUtils.startActivity(intent);
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
}
