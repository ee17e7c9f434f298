package com.jalretec.Module.Recommend.Recommend;

import com.jalretec.Module.Base.IBaseListView;
import com.jalretec.Module.Base.IBasePresenter;

/**
 * Contract between the home page and its presenter.
 */
public interface IGoodsList {
    interface View extends IBaseListView<Presenter> {
        void onLoadData();
    }

    interface Presenter extends IBasePresenter {
        /**
         * Loads the whole home page; it takes no parameters.
         */
        void doLoadData(Object... params);
    }
}
