/*
 * Follows the same view and presenter contract as the other group-buy screens, except that
 * doSetAdapter accepts an untyped List<Object>.
 */
package com.jalretec.Module.Mine.PinTuan;

import com.jalretec.Module.Base.IBaseListView;
import com.jalretec.Module.Base.IBasePresenter;

import java.util.List;

public interface IPinTuanMine {
    interface View extends IBaseListView<Presenter> {
        void onLoadData();
    }

    interface Presenter extends IBasePresenter {
        void doLoadData(Object... params);

        void doLoadMoreData();

        void doSetAdapter(List<Object> mData);

        void doShowNoMore();
    }
}
