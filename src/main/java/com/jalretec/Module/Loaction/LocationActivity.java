/*
 * Hosts one LocationFt inside the fl_container frame, beneath a title bar with a back button. A
 * 200 ms timer then calls the fragment's initData on the main thread. The fragment and the timer's
 * Disposable are kept in fields so that onDestroy can remove the fragment and cancel a timer that
 * has not yet fired.
 */
package com.jalretec.Module.Loaction;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FragmentUtils;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

public class LocationActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_back)
    ImageView m_iv_back;
    @BindView(R.id.tv_title)
    TextView m_tv_title;

    /**
     * Created in initView and used again by the timer callback and by onDestroy; it stays null
     * until initView runs, which is why teardown checks it.
     */
    private LocationFt locationFt;

    /**
     * Disposing this in onDestroy before the 200 ms pass stops the completion callback, so
     * initData never runs on a fragment that is being removed.
     */
    private io.reactivex.disposables.Disposable mdDisposable;

    @Override
    protected int layoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }

    @Override
    protected void initView() {
        m_iv_back.setOnClickListener(this);
        m_tv_title.setText("农场");
        locationFt = LocationFt.getInstance("LocationActivity");
        // The commit only schedules the fragment transaction, so calling initData directly here
        // could run before the fragment has its views; the timer below defers the call instead.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, locationFt).commit();

        // load the fragment's data after a short delay on the main thread
        mdDisposable = Flowable.timer(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Long>) aLong -> {

                })
                .doOnComplete(() -> locationFt.initData())
                .subscribe();
    }


    /**
     * Only iv_back is handled; clicks from any other id do nothing.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:

                finish();

                break;
        }

    }

    /**
     * Both the fragment and the timer are released before the base class tears down the activity.
     */
    @Override
    protected void onDestroy() {
        if (locationFt != null) {
            FragmentUtils.remove(locationFt);
        }
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        super.onDestroy();
    }
}
