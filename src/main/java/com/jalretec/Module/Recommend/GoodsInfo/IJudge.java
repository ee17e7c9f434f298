/*
 * Pairs a list view that can trigger onLoadData with a presenter that loads by id and passes one
 * Judge.DataBean to doSetAdapter.
 */
package com.jalretec.Module.Recommend.GoodsInfo;

import com.jalretec.Bean.Recommend.Judge;
import com.jalretec.Module.Base.IBaseListView;
import com.jalretec.Module.Base.IBasePresenter;

/**
 * 品质评鉴
 */
public interface IJudge {
  interface View extends IBaseListView<Presenter> {
    void onLoadData();
  }

  interface Presenter extends IBasePresenter {
    void doLoadData(Object... params);

    void doLoadMoreData();

    void doSetAdapter(Judge.DataBean bean);

    void doShowNoMore();
  }
}
