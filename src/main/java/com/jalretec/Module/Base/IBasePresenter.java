/*
 * Minimal presenter contract for refreshing data and handling a load failure.
 */
package com.jalretec.Module.Base;

public interface IBasePresenter {
    /**
     * 刷新数据
     */
    void doRefresh();

    /**
     * 加载出错
     */
    void doLoadDataError();
}
