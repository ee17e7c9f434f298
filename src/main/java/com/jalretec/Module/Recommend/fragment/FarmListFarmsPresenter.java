/*
 * Fetches one farm by id through NormalApi.getFarmById on an IO thread and hands the FarmBean to
 * the view on the main thread. The id is kept in a field, so doRefresh repeats the last request.
 */
package com.jalretec.Module.Recommend.fragment;

import android.annotation.SuppressLint;

import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.farmGoods.FarmBean;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FarmListFarmsPresenter implements IFarmInfo.Presenter {

    private IFarmInfo.View view;

    private  int status;
    /**
     * 0 until a doLoadData call carries an id.
     */
    private int farmId;



    FarmListFarmsPresenter(IFarmInfo.View view) {
        this.view = view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void doLoadData(Object... values) {

        if (null != values && values.length > 0) {
            // The first argument must be an Integer; calls without arguments reuse the stored id.
            farmId = (int) values[0];
        }

        RetrofitFactory.getRetrofit().create(NormalApi.class).getFarmById(
                farmId
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((bean) -> {

                    view.onHideLoading();
                    status = bean.getStatus();

                    // When the status check returns false the bean is not shown; the loading
                    // indicator is already hidden either way.
                    if (!ExceptionUtil.getIsStatusError(status)) {
                        return;
                    }

                    doSetAdapter(bean);


                }, (e) -> {

                    view.onHideLoading();
                    ExceptionUtil.getExceptionInfo(e);
                });
    }

    @Override
    public void doSetAdapter(FarmBean bean) {
        view.onSetAdapter(bean);
    }


    @Override
    public void doLoadDataError() {

    }

    @Override
    public void doRefresh() {
        doLoadData(farmId);
    }

}
