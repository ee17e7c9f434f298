/*
 * Single-method listener that receives a JSON string on success.
 */
package com.jalretec.CallBack;

public interface StringCallBack {
    void onSuccess(String json);
}
