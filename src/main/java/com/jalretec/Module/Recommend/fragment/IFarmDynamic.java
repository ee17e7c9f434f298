/*
 * Contract for a paged list of FarmDynamicBean items: the view triggers loading, and the presenter
 * loads the first and later pages, reports the end and delivers items through doSetAdapter.
 */
package com.jalretec.Module.Recommend.fragment;

import com.jalretec.Bean.farmGoods.FarmDynamicBean;
import com.jalretec.Module.Base.IBaseListView;
import com.jalretec.Module.Base.IBasePresenter;

import java.util.List;

public interface IFarmDynamic {

    interface View extends IBaseListView<Presenter> {
        void onLoadData();
    }

    interface Presenter extends IBasePresenter {
        void doLoadData(Object ... values);
        void doShowNoMore();
        void doLoadMoreData();
        void doSetAdapter(List<FarmDynamicBean.DataBean.ListBean> data);
    }
}
