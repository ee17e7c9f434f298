/*
 * View contract driven by a presenter of type T, covering loading and network-error states and
 * RxJava lifecycle binding.
 */
package com.jalretec.Module.Base;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface IBaseView<T> {
    void setPresenter(T presenter);

    /**
     * 刷新数据
     */
    void onRefresh();

    /**
     * 加载中
     */
    void onShowLoading();

    /**
     * 隐藏加载中
     */
    void onHideLoading();

    /**
     * 显示网络错误
     */
    void onShowNetError();

    /**
     * 绑定RxJava声明周期
     */
    <T> LifecycleTransformer<T> bindToLife();
}
