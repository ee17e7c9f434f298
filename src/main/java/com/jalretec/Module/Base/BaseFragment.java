/*
 * Base fragment that inflates its layout, binds views and wraps the view in a LoadSir load service
 * whose retry shows a loading state and asks the presenter to refresh. It then runs initView and
 * initData before showing the content. RxBus register and unregister pairs keep the returned
 * Observable in a field, and bindToLife ends streams at fragment destroy.
 */
package com.jalretec.Module.Base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.kingja.loadsir.core.LoadService;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.jalretec.CallBack.LoadingCallback;
import com.jalretec.RxBus;
import com.jalretec.Util.LoadServiceUtil;

import io.reactivex.Observable;

/**
 * 视图基类（面向接口）
 *
 * @param <T> 逻辑控制基类
 */
public abstract class BaseFragment<T extends IBasePresenter> extends RxFragment implements IBaseView<T> {


    /**
     * presenter
     */
    protected T presenter;

    /**
     * Observable for listen
     */
    protected Observable<Integer> observable;

    protected Observable<Object> observableObj;

    /**
     * ButterKnife Unbinder
     */
    protected Unbinder unbinder;

    protected LoadService loadService;

    //setContentView
    protected abstract int layoutId();

    //ButterKnife View
    protected abstract void butterKnife(View view);

    //initView
    protected abstract void initView(View view);

    //initData
    protected abstract void initData();

    protected abstract void upRegisterButterKnife();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands setPresenter the presenter field as it stands; nothing in this class assigns it.
        setPresenter(presenter);
    }

    protected void initToolBar(Toolbar scheduleToolbar, boolean isupenable, String title) {
        ((BaseActivity) getActivity()).initToolBar(scheduleToolbar, isupenable, title);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false: the container only supplies layout params, and LoadSir
        // places the view in its own wrapper.
        View view = inflater.inflate(layoutId(), container, false);

        butterKnife(view);
        loadService = LoadServiceUtil.loadSir().register(view, v -> {
            // Retry switches to the loading callback before asking the presenter to refresh, so
            // presenter has to be non-null by the time retry fires.
            loadService.showCallback(LoadingCallback.class);
            presenter.doRefresh();
        });
        initView(view);
        initData();
        // The wrapper from getLoadLayout, not the inflated view, becomes the fragment's root,
        // because the load service holds the inflated view inside it.
        loadService.showSuccess();
        return loadService.getLoadLayout();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 绑定life
     *
     * @param <T1>
     * @return
     */
    @Override
    public <T1> LifecycleTransformer<T1> bindToLife() {
        // Streams composed with this stay alive until onDestroy, which comes after onDestroyView,
        // so they can outlive the view.
        return this.bindUntilEvent(FragmentEvent.DESTROY);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound only after the view hierarchy has been destroyed.
        upRegisterButterKnife();
    }

    protected void registerRxBus(Object subscriber) {
        // A second register overwrites observable, and unRegisterRxBus passes whichever Observable
        // was stored last.
        observable = RxBus.getInstance().register(subscriber);
    }

    protected void unRegisterRxBus(Object subscriber) {
        RxBus.getInstance().unregister(subscriber, observable);
    }

    protected void registerRxBusObj(Object subscriber) {
        observableObj = RxBus.getInstance().register(subscriber);
    }

    protected void unRegisterRxBusObj(Object subscriber) {
        RxBus.getInstance().unregister(subscriber, observableObj);
    }

}
