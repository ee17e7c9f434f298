/*
 * Wraps one home page row for a multi-item adapter. The constructor stores a type code and the
 * payloads for that row, and getItemType returns the code so the adapter can pick a layout. The
 * other getters return the stored payloads unchanged.
 */
package com.jalretec.Binder.Goods;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalretec.Bean.Goods.GoodsCategoryBean;
import com.jalretec.Bean.Recommend.HomePage;

import java.util.List;

public class HomePageMultipleItem implements MultiItemEntity {

    /**
     * Category and TOP use negative codes, and List, Grid and WaterFall use 1 to 3. The
     * constructor does not check that itemType is one of these.
     */
    public static final int Category = -1;
    public static final int TOP = -2;
    public static final int List = 1;
    public static final int Grid = 2;
    public static final int WaterFall = 3;

    private int  itemType;
    private HomePage.DataBean dataBean;
    private HomePage.DataBean.RecommendBean recommendBean;
    private List<GoodsCategoryBean.DataBean> categoryList;

    /**
     * The payload arguments are stored as given, so a row type that needs only some of them can be
     * built with null for the rest.
     */
    public HomePageMultipleItem(int itemType, HomePage.DataBean dataBean, HomePage.DataBean.RecommendBean recommendBean,
                         List<GoodsCategoryBean.DataBean>categoryList) {
        this.itemType = itemType;
        this.dataBean = dataBean;
        this.recommendBean=recommendBean;
        this.categoryList=categoryList;
    }


    public List<GoodsCategoryBean.DataBean> getCategoryList() {
        return categoryList;
    }

    public HomePage.DataBean getDataBean() {
        return dataBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public HomePage.DataBean.RecommendBean getRecommendBean() {
        return recommendBean;
    }
}
