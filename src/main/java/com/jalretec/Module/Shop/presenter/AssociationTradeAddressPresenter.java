/*
 * Starts a shop-address request through ShopModel and passes its outcome to the MvpView. A loading
 * indicator is shown before the call, and each ObjectCallBack result maps to one view method.
 */
package com.jalretec.Module.Shop.presenter;

import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.Module.Recommend.fragment.MvpView;
import com.jalretec.Module.Shop.presenter.models.IShopModel;
import com.jalretec.Module.Shop.presenter.models.ShopModel;

import java.util.Map;

/**
 * 获取商家地址
 */

public class AssociationTradeAddressPresenter {
    private String TAG = AssociationTradeAddressPresenter.this.getClass().getSimpleName();
    private IShopModel shopModel;
    private MvpView mView;

    public AssociationTradeAddressPresenter(MvpView mView)
    {
        shopModel = new ShopModel();
        this.mView = mView;
    }

    public void getAssociationTradeAddress(Map<String,String> url){
        mView.showLoading();
        // hideLoading runs only in onComplete, so the indicator depends on the model calling
        // onComplete. ShopModel does this from doFinally after both success and error.
        shopModel.getAssociationTradeAddress(url, new ObjectCallBack() {
            @Override
            public void onSuccess(Object object) {
                mView.showData(object);
            }

            @Override
            public void onFailure(String error) {
                mView.showFailureMessage(error);
            }

            @Override
            public void onError() {
                mView.showErrorMessage();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });


    }

}
