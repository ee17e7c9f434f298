/*
 * Contract between the goods history list view, which must also answer onLoadData, and its
 * presenter, which loads pages, loads more, fills the adapter and signals the end.
 */
package com.jalretec.Module.Mine.History;

import com.jalretec.Bean.History.GoodsHistoryBean;
import com.jalretec.Module.Base.IBaseListView;
import com.jalretec.Module.Base.IBasePresenter;

import java.util.List;

public interface IGoodsHis {
    interface View extends IBaseListView<Presenter> {
        void onLoadData();
    }

    interface Presenter extends IBasePresenter {

        /**
         * GoodsHisPresenter expects obj[0] to be the page and obj[1] the page size.
         */
        void doLoadData(Object... obj);

        void doLoadMoreData();

        void doSetAdapter(List<GoodsHistoryBean.DataBean.ListBean> list);

        void doShowNoMore();
    }
}
