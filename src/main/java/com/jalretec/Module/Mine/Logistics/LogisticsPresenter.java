package com.jalretec.Module.Mine.Logistics;

import com.jalretec.Bean.Order.Logistics;

import java.util.ArrayList;
import java.util.List;

public class LogisticsPresenter implements ILogistics.Presenter{
    private static final String TAG = "LogisticsPresenter";

    private ILogistics.View view;

    private List<Logistics> listItems = new ArrayList<>();

    public LogisticsPresenter(ILogistics.View view) {
        this.view = view;
    }

    @Override
    public void doLoadData(Object... o) {
        if (listItems.size() > 150) {
            listItems.clear();
        }

        for (int i = 1;i <= 5;i++){

            Logistics logistics = new Logistics();
            logistics.setDate("2018.01.0"+i);
            logistics.setTime("18:0"+i);
            logistics.setStatus("正在你那边送..."+i);
            logistics.setLastData(false);
            if (i == 5){
                logistics.setLastData(true);
            }
            listItems.add(logistics);
        }

        doSetAdapter(listItems);
    }

    @Override
    public void doLoadDataError() {

    }

    @Override
    public void doSetAdapter(List<Logistics> list) {
        view.setAdapter(list);
        view.onHideLoading();
    }

    @Override
    public void doLoadMoreData() {

    }

    @Override
    public void doRefresh() {

    }

    @Override
    public void doShowNoMore() {

    }
}
