package com.jalretec.Module.Mine.Logistics;

import com.jalretec.Bean.Order.Logistics;
import com.jalretec.Module.Base.IBaseListView;
import com.jalretec.Module.Base.IBasePresenter;

import java.util.List;

public interface ILogistics {

    interface View extends IBaseListView<Presenter>{
        void onLoadData();
    }

    interface Presenter extends IBasePresenter {
        void doLoadData(Object... o);

        void doSetAdapter(List<Logistics> list);

        void doLoadMoreData();

        void doShowNoMore();
    }
}
