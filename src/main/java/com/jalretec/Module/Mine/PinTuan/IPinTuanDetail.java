/*
 * Pairs the detail view with its presenter: the view asks for a load, and the presenter's
 * doSetAdapter takes one PinTuanDetail rather than a list.
 */
package com.jalretec.Module.Mine.PinTuan;

import com.jalretec.Bean.PinTuan.PinTuanDetail;
import com.jalretec.Module.Base.IBaseListView;
import com.jalretec.Module.Base.IBasePresenter;

public interface IPinTuanDetail {

    interface View extends IBaseListView<Presenter> {
        void onLoadData();

    }

    interface Presenter extends IBasePresenter {
        void doLoadData(Object... params);

        void doLoadMoreData();

        void doSetAdapter(PinTuanDetail mData);

        void doShowNoMore();
    }

}
