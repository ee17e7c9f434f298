/*
 * Declares the five farm-news, discover and farm-detail request operations that FarmListFarmsModel
 * implements; each takes a parameter map and reports through a string or object callback.
 */
package com.jalretec.Module.Recommend.models;

import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.CallBack.StringCallBack;

import java.util.HashMap;

public interface IModel {

    void postFarmnewsPraise(HashMap<String,Object> param, StringCallBack recommendStringCallBack) ;

    void postFarmnewsComment(HashMap<String,Object>param, StringCallBack recommendStringCallBack) ;

    void postDiscoverPraise(HashMap<String,Object>param, StringCallBack stringCallBack);

    void postDiscoverComment(HashMap<String,Object>param, StringCallBack stringCallBack);

    void getFarmById(HashMap<String,Object>param, ObjectCallBack objectCallBack);
}
