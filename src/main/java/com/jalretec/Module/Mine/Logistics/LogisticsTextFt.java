package com.jalretec.Module.Mine.Logistics;

import android.view.View;

import butterknife.ButterKnife;

import com.jalretec.Adapter.DiffCallback;
import com.jalretec.Module.Base.ListBaseFragment;
import com.jalretec.Module.R;
import com.jalretec.Register;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class LogisticsTextFt extends ListBaseFragment<ILogistics.Presenter> implements ILogistics.View {
    private static final String TAG = "LogisticsTextFt";
    @Override
    protected void initData() {
        onLoadData();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        adapter = new MultiTypeAdapter(oldItems);
        Register.LogisticsRegister(adapter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void butterKnife(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void upRegisterButterKnife() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_logistics_text;
    }

    @Override
    public void setPresenter(ILogistics.Presenter presenter) {
        if (presenter == null) {
            this.presenter = new LogisticsPresenter(this);
        }
    }

    @Override
    public void onLoadData() {
        presenter.doLoadData();
    }

    @Override
    public void setAdapter(List list) {
        Items items_ = new Items(list);
        DiffCallback.notifyDataSetChanged(oldItems, items_, 2, adapter);
        oldItems.clear();
        oldItems.addAll(items_);
    }
}
