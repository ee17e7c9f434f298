/*
 * Adds list callbacks to the base view contract: ending load-more, marking the end of data,
 * supplying RecyclerView items and showing the empty state. The re-declared members keep their
 * IBaseView meaning.
 */
package com.jalretec.Module.Base;

import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

/**
 * 列表的Baseview
 *
 */
public interface IBaseListView<T> extends IBaseView<T> {
    @Override
    void setPresenter(T presenter);

    /**
     * 刷新数据
     */
    @Override
    void onRefresh();

    /**
     * 显示加载中
     */
    @Override
    void onShowLoading();

    /**
     * 隐藏加载中
     */
    @Override
    void onHideLoading();

    /**
     * 显示网络错误
     */
    @Override
    void onShowNetError();


    /**
     * 隐藏加载更多
     */
    void onHideLoadMore();

    /**
     * 没有更多了
     */
    void onShowNoMore();

    /**
     * 适用于RecyclerView
     */
    void setAdapter(List<?> obj);

    /**
     * 绑定RxJava声明周期
     */
    @Override
    <T> LifecycleTransformer<T> bindToLife();

    /**
     * 无数据时显示
     */
    void onNoData();
}
