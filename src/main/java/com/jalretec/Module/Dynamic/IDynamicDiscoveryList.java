/*
 * Contract between the discovery tab fragment and its presenter: the view asks for data through
 * onLoadData, and the presenter loads and pages the data, then pushes the accumulated lists back.
 */
package com.jalretec.Module.Dynamic;

import com.jalretec.Bean.farmGoods.DynamicDiscoveryBean;
import com.jalretec.Module.Base.IBaseListView;
import com.jalretec.Module.Base.IBasePresenter;

import java.util.List;

public interface IDynamicDiscoveryList {
    interface View extends IBaseListView<Presenter> {
        void onLoadData();
    }

    interface Presenter extends IBasePresenter {
        void doLoadData(Object... objects);

        void doLoadMoreData();

        void doSetAdapter(List<DynamicDiscoveryBean.DataBean.ListBean> beans);

        void doShowNoMore();
    }
}
