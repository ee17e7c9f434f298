/*
 * Contract between the address list view and its presenter: the presenter loads data and hands
 * lists of Receiving.DataBean to the view, which can ask for a load.
 */
package com.jalretec.Module.Mine.City;

import com.jalretec.Bean.Order.Receiving;
import com.jalretec.Module.Base.IBaseListView;
import com.jalretec.Module.Base.IBasePresenter;

import java.util.List;

public interface IReceiving {
    interface Presenter extends IBasePresenter {

        void doLoadData(Object... objects);

        void doLoadMoreData();

        void doSetAdapter(List<Receiving.DataBean> userReceivingBeans);

        /**
         * 没有数据加载
         */
        void doShowNoMore();
    }

    interface View extends IBaseListView<Presenter> {
        void onLoadData();
    }
}
