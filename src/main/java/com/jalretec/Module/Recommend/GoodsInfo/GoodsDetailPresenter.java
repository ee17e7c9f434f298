/*
 * Loads one goods record by id from the network API and hands it to the goods detail view.
 * doLoadData fetches on an I/O thread, delivers on the main thread, keeps at most one record in
 * listItems and then calls doSetAdapter, which passes the whole list to the view and hides its
 * loading state. Failures go through doLoadDataError to the view's network-error display.
 */
package com.jalretec.Module.Recommend.GoodsInfo;

import android.annotation.SuppressLint;

import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.Goods.GoodsBean;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailPresenter implements IGoodsDetail.Presenter {
  private static final String TAG = "GoodsDetailPresenter";

  private IGoodsDetail.View view;
  private List<GoodsBean> listItems = new ArrayList<>();
  private String message;
  private int status;

  /**
   * Last requested id; it starts at 1, so doRefresh before any doLoadData requests id 1.
   */
  private int id = 1;

  GoodsDetailPresenter(IGoodsDetail.View view) {
    this.view = view;
  }

  @Override
  public void doRefresh() {
    // Clearing first means an empty response after a refresh reaches onNoData instead of leaving
    // the old record on screen.
    listItems.clear();
    doLoadData(id);
  }


  @Override
  public void doLoadDataError() {
    view.onShowNetError();
  }

  @SuppressLint("CheckResult")
  @Override
  public void doLoadData(Object... params) {
    // params[0] must be an Integer; anything else fails the cast before the request starts.
    id = (int) params[0];
    GoodsDetailPresenter.this.buildConnect(id).subscribeOn(Schedulers.io())
        .compose(view.<GoodsBean>bindToLife())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<GoodsBean>() {
          @Override public void accept(GoodsBean bean) throws Exception {
            // status and message are kept in fields so the error consumer can report the last
            // values seen; before any response they are 0 and null.
            status = bean.getStatus();
            if (bean.getMessage() != null) {
              message = bean.getMessage().toString();
            }
            // When ExceptionUtil.getIsStatusError returns false, the response is dropped with no
            // view callback.
            if (!ExceptionUtil.getIsStatusError(bean.getStatus())) return;
            if (bean.getData().getId() > 0) {
              listItems.clear();
              listItems.add(bean);
              doSetAdapter(bean);
            } else {
              // An id of 0 or less counts as no record, and onNoData fires only if nothing is
              // listed yet, so a record from an earlier load stays visible.
              if (listItems.size() == 0) {
                view.onNoData();
              }
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            ExceptionUtil.getExceptionInfo(throwable, String.valueOf(status), message);
            doLoadDataError();
          }
        });
  }

  @Override
  public void doLoadMoreData() {

  }

  @Override
  public void doSetAdapter(GoodsBean bean) {
    view.setAdapter(listItems);
    view.onHideLoading();
  }

  @Override
  public void doShowNoMore() {
    view.onShowNoMore();
  }

  private Observable<GoodsBean> buildConnect(int id) {
    return RetrofitFactory.getRetrofit().create(NormalApi.class)
        .getGoodsDetail(id);
  }
}
