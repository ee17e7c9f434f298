package com.jalretec.Module.Mine.Sale;

import com.jalretec.Bean.Order.AfterSale;
import com.jalretec.Module.Base.IBaseListView;
import com.jalretec.Module.Base.IBasePresenter;

import java.util.List;

/**
 * Contract between the after-sale list and its presenter.
 */
public interface IAfterSale {
    interface View extends IBaseListView<Presenter> {
        void onLoadData();
    }

    interface Presenter extends IBasePresenter {

        /**
         * obj[0] is the page and obj[1] the page size, both Integer.
         */
        void doLoadData(Object... obj);

        void doLoadMoreData();

        void doSetAdapter(List<AfterSale.DataBean.ListBean> list);

        void doShowNoMore();
    }
}
