/*
 * Contract for loading shop addresses from a query map, reporting through ObjectCallBack.
 */
package com.jalretec.Module.Shop.presenter.models;

import com.jalretec.CallBack.ObjectCallBack;

import java.util.Map;

public interface IShopModel {
    void getAssociationTradeAddress(Map<String, String> map, ObjectCallBack objectCallBack);
}
