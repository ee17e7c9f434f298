package com.jalretec.Module.Mine.Notice;

import com.jalretec.Bean.Notice.Notice;
import com.jalretec.Module.Base.IBaseListView;
import com.jalretec.Module.Base.IBasePresenter;

import java.util.List;

public interface INotice {
    interface View extends IBaseListView<Presenter> {
        void onLoadData();
    }

    interface Presenter extends IBasePresenter {

        void doLoadData(Object... o);

        void doSetAdapter(List<Notice> list);

        void doLoadMoreData();

        void doShowNoMore();
    }
}
