/*
 * Wraps one home-page row for a multi-type adapter: the item type picks the layout, and the row
 * carries a page data bean, a recommendation bean and a category list for that layout to read.
 */
package com.jalretec.Adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalretec.Bean.Goods.GoodsCategoryBean;
import com.jalretec.Bean.Recommend.HomePage;

import java.util.List;

public class HomePageMultipleItem implements MultiItemEntity {
    /**
     * Category and TOP are negative, which keeps them apart from the positive codes used for the
     * list, grid and waterfall layouts.
     */
    public static final int Category = -1;
    public static final int TOP = -2;
    public static final int List = 1;
    public static final int Grid = 2;
    public static final int WaterFall = 3;
    public static final int List_Type_2 = 4;

    private int itemType;
    private HomePage.DataBean dataBean;
    private HomePage.DataBean.RecommendBean recommendBean;
    private List<GoodsCategoryBean.DataBean> categoryList;

    public HomePage.DataBean getDataBean() {
        return dataBean;
    }

    public List<GoodsCategoryBean.DataBean> getCategoryList() {
        return categoryList;
    }

    public HomePage.DataBean.RecommendBean getRecommendBean() {
        return recommendBean;
    }

    /**
     * All three payloads are stored exactly as passed; nothing checks them against the type, so a
     * layout reading a payload left null gets null.
     */
    public HomePageMultipleItem(int type, HomePage.DataBean dataBean, HomePage.DataBean.RecommendBean recommendBean, List<GoodsCategoryBean.DataBean> categoryList) {
        this.itemType = type;
        this.dataBean = dataBean;
        this.recommendBean = recommendBean;
        this.categoryList = categoryList;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
