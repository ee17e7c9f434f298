/*
 * Reads server response JSON with org.json or fastjson and extracts status, error messages,
 * tokens, image ids, avatar URLs, update info and cached app config. It also builds OkHttp JSON
 * request bodies with Gson. Most readers return a sentinel ("fail", "", 0, -1, 10, 5, null or an
 * empty map) when the input is empty or parsing fails. getNetStatus and getJsonData let fastjson
 * errors propagate instead. A top-level "status" of 200 marks success, and the config readers all
 * read the "APP_CONFIG" entry of CacheDiskUtils.
 */
package com.jalretec.Util;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * Returns "fail" for empty input or invalid JSON, and "" when the object has no "message".
     */
    public static String getErrorJsonInfo(String json){
        String info = "fail";
        try{
            if(!TextUtils.isEmpty(json)){
                JSONObject object = new JSONObject(json);
                Log.e("getErrorJsonInfo",object.toString());
                info = object.optString("message","");
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return info;
    }

    //这个是后台返回的状态递阶
    public static String errorString(Object o){try {
        if (o instanceof String) {
            try {
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(o.toString());
                int status = object.getInteger("status");
                if (status == 200){//请求成功
                    return "";
                }else{
                    JSONArray array = object.getJSONArray("message");
                    Log.e("TAG","array:"+array.toString());
                    String message = array.getJSONObject(0).getString("errors");
                    Util.showToastLong(message);
                    ExceptionUtil.getIsStatusError(status);
                    return message;
                }
            } catch (com.alibaba.fastjson.JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
    }catch (Exception e){

    }

        return "";
    }

    //这个是后台返回的状态递阶
    public static int getNetStatus(String json) {
        // Throws if json cannot be parsed or has no "status".
        com.alibaba.fastjson.JSONObject object = JSON.parseObject(json);
        return object.getInteger("status");
    }

    //这个是后台返回的状态递阶
    public static String errorBean(String o){
        // Takes the text between the first and second "=", then removes every "}" and "]". For
        // example, "{message=Bad input}" splits to "Bad input}" and returns "Bad input", which is
        // also shown as a toast. Text without "=" returns "".
        if(o.length()>0){
            if(o.contains("=")){
                String content =  o.split("=")[1];
                content = content.replace("}","").replace("]","");
                Util.showToastLong(content);
                return content;
            }
            return "";
        }else{
            return "";
        }
    }

    public static String getJsonInfo(String json){
        // Returns "fail" for empty input, invalid JSON or a missing "data" object, and "" when
        // "data" has no "token".
        String info = "fail";
        try{
            if(!TextUtils.isEmpty(json)){
                JSONObject object = new JSONObject(json);
                JSONObject dataBean = object.getJSONObject("data");
                info = dataBean.optString("token","");
                Log.e("getJsonInfo",info);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return info;
    }

    public static String getJsonImgId(String json){
        // Returns "fail" unless status is 200, and "0" when "data" has no "id".
        String id = "fail";
        try{
            if(!TextUtils.isEmpty(json)){
                JSONObject object = new JSONObject(json);
                if(object.optInt("status",0)==200){
                    JSONObject dataBean = object.getJSONObject("data");
                    id = String.valueOf(dataBean.optInt("id",0));
                    Log.e("getJsonImgId",id);
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return id;
    }

    public static int[] getJsonListImgIds(String json){
        // Stays null when "data" is an empty array or the status is not 200. An entry without "id"
        // becomes -1, so data [{"id":3},{}] gives [3, -1].
        int[] ids = null;
        try{
            if(!TextUtils.isEmpty(json)){
                JSONObject object = new JSONObject(json);
                if(object.optInt("status",0)==200){
                    org.json.JSONArray array = object.getJSONArray("data");
                    if(array.length()>0){
                        ids = new int[array.length()];
                    }
                    for (int i= 0;i<array.length();i++){
                        JSONObject dataBean = array.optJSONObject(i);
                        int id = dataBean.optInt("id",-1);
                        ids[i] = id;
                    }
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return ids;
    }

    public static String getJsonImgUrl(String json){
        String url = "fail";
        try{
            if(!TextUtils.isEmpty(json)){
                JSONObject object = new JSONObject(json);
                if(object.optInt("status",0)==200){
                    JSONObject dataBean = object.getJSONObject("data");
                    url= dataBean.optString("avatar","");
                    Log.e("getJsonImgUrl",url);
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return url;
    }

    public static void saveWyJsonInfo(String json){
        // Stores accid and token from "data" in SettingUtil, with a missing field stored as "". On
        // a parse error nothing is stored and the error is ignored.
        try{
            if(!TextUtils.isEmpty(json)){
                JSONObject object = new JSONObject(json);
                JSONObject dataBean = object.getJSONObject("data");
                String token = dataBean.optString("token","");
                String accId = dataBean.optString("accid","");
                SettingUtil.getInstance().setWYAccount(accId);
                SettingUtil.getInstance().setWYToken(token);
            }
        }catch (JSONException e){
        }
    }

    public static RequestBody getBody(HashMap<String, Object> params){
        // serializeNulls keeps null map values as JSON null instead of dropping the key, so
        // {a=null} is sent as {"a":null}.
        Gson gson = new GsonBuilder().serializeNulls().create();
        String jsonData= gson.toJson(params);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);
    }

    public static RequestBody getBody(int[] ids){
        // Arrays.toString renders [1, 2, 3] as "[1, 2, 3]", which is a valid JSON array body.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Arrays.toString(ids));
    }

    public static Map<String,Object> getAppUpdateInfo(String json){
        // Returns an empty map on empty input or a parse failure. Missing fields default to
        // version -1, empty strings, and false for both flags.
        Map<String,Object> map = new HashMap<>();
        try{
            if(!TextUtils.isEmpty(json)){
                JSONObject object = new JSONObject(json);
                JSONObject dataBean = object.getJSONObject("data");
                int version = dataBean.optInt("version",-1);
                String versionName = dataBean.optString("versionName","");
                String channel = dataBean.optString("channel","");
                String desc = dataBean.optString("desc","");
                String apkUrl = dataBean.optString("url","");
                boolean update = dataBean.optBoolean("update",false);
                boolean isForce = dataBean.optBoolean("isForce",false);
                map.put("version",version);
                map.put("versionName",versionName);
                map.put("channel",channel);
                map.put("desc",desc);
                map.put("url",apkUrl);
                map.put("update",update);
                map.put("isForce",isForce);
            }
        }catch (JSONException e){

        }
        return map;
    }

    public static JSONObject getConfigJson() {
        try {
            // An empty cache yields the new JSONObject default, whose missing "data" throws, so
            // this returns null.
            JSONObject jsonData = CacheDiskUtils.getInstance().getJSONObject("APP_CONFIG",new JSONObject());
            JSONObject dataBean = jsonData.getJSONObject("data");
            return dataBean;
        }catch (Exception e){
        }
        return null;
    }

    public static int getConfigPageSizeNormal() {
        try {
            JSONObject jsonData = CacheDiskUtils.getInstance().getJSONObject("APP_CONFIG",new JSONObject());
            JSONObject dataBean = jsonData.getJSONObject("data");
            // Falls back to 10 both when the cache has no config and when the key is missing.
            return dataBean.optInt("page_size_normal",10);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return 10;
    }

    public static int getConfigPageSizeSpecial() {
        try {
            JSONObject jsonData = CacheDiskUtils.getInstance().getJSONObject("APP_CONFIG",new JSONObject());
            JSONObject dataBean = jsonData.getJSONObject("data");
            // Same lookup as the normal page size, with a default of 5.
            return dataBean.optInt("page_size_special",5);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return 5;
    }

    public static String getGoodsListSize() {
        JSONObject jsonObject = getConfigJson();
        if (jsonObject!=null){
            // Returned as a String, with "5" when the config or the key is missing.
            return jsonObject.optString("good_list","5");
        }else{
            return "5";
        }
    }

    public static com.alibaba.fastjson.JSONObject getJsonData(String json) {

        // Throws on malformed JSON, and returns null when there is no "data" object.
        com.alibaba.fastjson.JSONObject object = JSON.parseObject(json);
        return object.getJSONObject("data");

    }

}
