/*
 * Request listener: success with a payload, failure with a code string, network error, and
 * completion.
 */
package com.jalretec.CallBack;

public interface ObjectCallBack {
    void onSuccess(Object object);
    void onFailure(String object);
    void onError();
    void onComplete();
}
