/*
 * Declares the contract between the red packet list view and its presenter: the view, on top of
 * the base list view, can be told to start a load, and the presenter loads and pages data and
 * hands it back through doSetAdapter or doShowNoMore.
 */
package com.jalretec.Module.Mine.RedPacket;

import com.jalretec.Module.Base.IBaseListView;
import com.jalretec.Module.Base.IBasePresenter;

import java.util.List;

/**
 * 接口 Interface
 */

public interface IRedPacket {

    interface View extends IBaseListView<Presenter> {
        /**
         * 请求数据
         */
        void onLoadData();
    }

    /**
     * presenter层基类
     */
    interface Presenter extends IBasePresenter {
        /**
         * 加载数据(可能是刷新,可能是加载失败重试)
         *
         * @param args Object
         */
        void doLoadData(Object... args);

        /**
         * 加载更多数据
         */
        void doLoadMoreData();

        /**
         * 设置Adapter的数据
         *
         * @param items List集合
         */
        void doSetAdapter(List<Object> items);

        /**
         * 没有更多数据了
         */
        void doShowNoMore();
    }
}
