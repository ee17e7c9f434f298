/*
 * Pairs a list view that starts loading with a presenter that loads pages, loads more and reports
 * the end of the data.
 */
package com.jalretec.Module.Recommend.fragment;

import com.jalretec.Module.Base.IBaseListView;
import com.jalretec.Module.Base.IBasePresenter;

public interface IFarmCategory {

    interface View extends IBaseListView<Presenter> {
        void onLoadData();
    }

    interface Presenter extends IBasePresenter {
        void doLoadData(Object ... values);
        void doShowNoMore();
        void doLoadMoreData();
    }

}
