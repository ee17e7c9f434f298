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

import io.reactivex.c.g;
import io.reactivex.e_2;

import java.util.concurrent.TimeUnit;

/**
 * Hosts a LocationFt in fl_container under the title "农场". The back arrow is the only view that
 * uses this click listener.
 */
public class LocationActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_back)
    ImageView m_iv_back;
    @BindView(R.id.tv_title)
    TextView m_tv_title;

    private LocationFt locationFt;

    private io.reactivex.disposables.b mdDisposable;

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
        // The fragment reference is kept so that onDestroy can remove it and the delayed task can
        // call initData on it.
        locationFt = LocationFt.getInstance("LocationActivity");
        getSupportFragmentManager().a().b(R.id.fl_container, locationFt).d();

        // load the fragment's data after a short delay on the main thread
        mdDisposable = e_2.a(200L, TimeUnit.MILLISECONDS)
                .b(io.reactivex.f.a_2.b())
                .a(io.reactivex.a.b.a_2.a())
                .a((g<Long>) aLong -> {

                })
                .a(() -> locationFt.initData())
                .f();
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:

                finish();

                break;
        }

    }

    /**
     * Disposing the delayed subscription stops a pending initData call from reaching the fragment
     * once the activity is being torn down.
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
