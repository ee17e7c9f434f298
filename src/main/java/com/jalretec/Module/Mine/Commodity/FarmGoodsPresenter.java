/*
 * Holds a view and an untyped item list. doLoadData only empties the list once it holds more than
 * 150 entries, and doSetAdapter hands a list to the view and hides its loading indicator; the
 * other methods have empty bodies.
 */
package com.jalretec.Module.Mine.Commodity;

import java.util.ArrayList;
import java.util.List;

public class FarmGoodsPresenter implements IFarmGoods.Presenter{

    private IFarmGoods.View view;
    private List listItems =new ArrayList();
    private static final String TAG = "LogisticsPresenter";

    public FarmGoodsPresenter(IFarmGoods.View view) {
        this.view=view;
    }

    @Override
    public void doLoadData(Object... obj) {
        // The list is cleared only above 150 entries; no request is made here.
        if(listItems.size()>150){
            listItems.clear();
        }

    }

    @Override
    public void doLoadMoreData() {

    }

    @Override
    public void doLoadDataError() {

    }

    @Override
    public void doSetAdapter(List list) {
        view.setAdapter(list);
        view.onHideLoading();
    }

    @Override
    public void doShowNoMore() {

    }

    @Override
    public void doRefresh() {

    }
}
