/*
 * Pairs a list view, which must also answer onLoadData, with a presenter that loads from varargs,
 * loads more, fills the adapter and reports when nothing more remains.
 */
package com.jalretec.Module.Mine.Commodity;

import com.jalretec.Module.Base.IBaseListView;
import com.jalretec.Module.Base.IBasePresenter;

import java.util.List;

public interface IFarmGoods {
    interface View extends IBaseListView<Presenter> {
        void onLoadData();
    }

    interface Presenter extends IBasePresenter {

        void doLoadData(Object... obj);

        void doLoadMoreData();

        void doSetAdapter(List list);

        void doShowNoMore();
    }
}
