/*
 * Contract for a paged FarmGoodsTypeBean list: the view asks for data, and the presenter loads
 * pages, loads more, signals the end and hands items over through doSetAdapter.
 */
package com.jalretec.Module.Recommend.fragment;

import com.jalretec.Bean.farmGoods.FarmGoodsTypeBean;
import com.jalretec.Module.Base.IBaseListView;
import com.jalretec.Module.Base.IBasePresenter;

import java.util.List;

public interface IFarmProduct {

    interface View extends IBaseListView<Presenter> {
        void onLoadData();
    }

    interface Presenter extends IBasePresenter {
        void doLoadData(Object ... values);
        void doShowNoMore();
        void doLoadMoreData();
        void doSetAdapter(List<FarmGoodsTypeBean> data);
    }

}
