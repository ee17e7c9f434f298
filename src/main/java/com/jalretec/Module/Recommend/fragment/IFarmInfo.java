/*
 * Contract for a single-farm screen: the presenter loads one FarmBean and passes it to
 * onSetAdapter, as FarmListFarmsPresenter does.
 */
package com.jalretec.Module.Recommend.fragment;

import com.jalretec.Bean.farmGoods.FarmBean;
import com.jalretec.Module.Base.IBasePresenter;
import com.jalretec.Module.Base.IBaseView;

public interface IFarmInfo {


    interface View extends IBaseView<Presenter> {
        void onLoadData();
        void onSetAdapter(FarmBean farmBean);
    }

    interface Presenter extends IBasePresenter {
        void doLoadData(Object ... values);
        void doSetAdapter(FarmBean bean);
    }

}
