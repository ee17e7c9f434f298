/*
 * Pairs a list view, whose onLoadData starts a load, with a presenter that loads, loads more,
 * passes group-buy list beans to the adapter and signals that no more data exists.
 */
package com.jalretec.Module.Mine.PinTuan;

import com.jalretec.Bean.PinTuan.Pintuan;
import com.jalretec.Module.Base.IBaseListView;
import com.jalretec.Module.Base.IBasePresenter;

import java.util.List;

public interface IPinTuan {
    interface View extends IBaseListView<Presenter> {
        void onLoadData();
    }

    interface Presenter extends IBasePresenter {
        void doLoadData(Object... params);

        void doLoadMoreData();

        void doSetAdapter(List<Pintuan.DataBean.ListBean> mData);

        void doShowNoMore();
    }
}
