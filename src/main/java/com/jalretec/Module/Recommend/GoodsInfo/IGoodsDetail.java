/*
 * Pairs a base list view that adds an onLoadData trigger with a presenter that loads, adapts and
 * reports a single GoodsBean.
 */
package com.jalretec.Module.Recommend.GoodsInfo;

import com.jalretec.Bean.Goods.GoodsBean;
import com.jalretec.Module.Base.IBaseListView;
import com.jalretec.Module.Base.IBasePresenter;

public interface IGoodsDetail {
  interface View extends IBaseListView<Presenter> {

    void onLoadData();
  }

  interface Presenter extends IBasePresenter {
    void doLoadData(Object... params);

    void doLoadMoreData();

    void doSetAdapter(GoodsBean bean);

    void doShowNoMore();

  }
}
