/*
 * Contract for a paged list of TradeOrderBean orders, where the view starts loading and the
 * presenter fetches the first and later pages, reports the end and delivers items through
 * doSetAdapter.
 */
package com.jalretec.Module.Recommend.fragment;

import com.jalretec.Bean.Order.TradeOrderBean;
import com.jalretec.Module.Base.IBaseListView;
import com.jalretec.Module.Base.IBasePresenter;

import java.util.List;

public interface IFarmOrderList {

    interface View extends IBaseListView<Presenter> {
        void onLoadData();
    }

    interface Presenter extends IBasePresenter {
        void doLoadData(Object ... values);
        void doShowNoMore();
        void doLoadMoreData();
        void doSetAdapter(List<TradeOrderBean.DataBean.ListBean> data);
    }

}
