/*
 * Contract between FarmListGoodsFragment and FarmListGoodsPresenter for the paged list of a farm's
 * goods.
 */
package com.jalretec.Module.Recommend.fragment;

import com.jalretec.Bean.farmGoods.FarmListGoodsBean;
import com.jalretec.Module.Base.IBaseListView;
import com.jalretec.Module.Base.IBasePresenter;

import java.util.List;

public interface IFarmListGoods {


    interface View extends IBaseListView<Presenter> {
        void onLoadData();
    }

    interface Presenter extends IBasePresenter {
        void doLoadData(Object... values);

        void doShowNoMore();

        void doLoadMoreData();

        /**
         * FarmListGoodsPresenter appends each new page here and then passes its whole list to the
         * view.
         */
        void doSetAdapter(List<FarmListGoodsBean.DataBean.ListBean> list);
    }
}
