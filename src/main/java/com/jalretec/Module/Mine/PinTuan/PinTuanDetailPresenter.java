/*
 * Loads one group-buy team's detail for a view and hands it over as a one-item list. doLoadData
 * keeps the team id from its first argument, so doRefresh can repeat the same request later.
 * buildConnect sends that id through PresenterControl and, on any outcome, hides the loading
 * indicator before showing either the list or a network error.
 */
package com.jalretec.Module.Mine.PinTuan;

import android.annotation.SuppressLint;

import com.jalretec.Bean.PinTuan.PinTuanDetail;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.CallBack.PresenterControl;

import java.util.ArrayList;
import java.util.List;

public class PinTuanDetailPresenter implements IPinTuanDetail.Presenter {
    private IPinTuanDetail.View view;
    private String teamId;

    PinTuanDetailPresenter(IPinTuanDetail.View view) {
        this.view = view;
    }

    @Override
    public void doRefresh() {
        doLoadData(teamId);
    }

    @SuppressLint("CheckResult")
    @Override
    public void doLoadData(Object... groupId) {
        // The first argument's toString becomes the stored id that doRefresh reuses, while a null
        // argument array keeps the previously stored id.
        if (groupId != null) {
            teamId = groupId[0].toString();
        }
        buildConnect();
    }

    @Override
    public void doLoadMoreData() {

    }

    @Override
    public void doLoadDataError() {

    }

    @Override
    public void doSetAdapter(PinTuanDetail bean) {
        // The view's setAdapter takes a list, so the single detail bean is wrapped as its only
        // item.
        List<Object> listItems = new ArrayList<>();
        listItems.add(bean);
        view.setAdapter(listItems);
    }

    @Override
    public void doShowNoMore() {
        view.onShowNoMore();
    }

    @SuppressLint("CheckResult")
    private void buildConnect() {
        PresenterControl.collageTeamDetail(new ObjectCallBack() {
            @Override
            public void onSuccess(Object data) {
                PinTuanDetail bean = (PinTuanDetail) data;
                view.onHideLoading();
                doSetAdapter(bean);
            }

            @Override
            public void onFailure(String result) {
                view.onHideLoading();
                view.onShowNetError();
            }

            @Override
            public void onError() {
                view.onHideLoading();
                view.onShowNetError();
            }

            @Override
            public void onComplete() {

            }
        }, teamId);
    }

}
