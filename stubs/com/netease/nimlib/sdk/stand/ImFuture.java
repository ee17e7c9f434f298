/** Stand-in for the NetEase IM SDK's request futures: the result is known when the request returns. */
package com.netease.nimlib.sdk.stand;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

class ImFuture<T> implements AbortableFuture<T> {
    private final int code;
    private final T result;

    private ImFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    static <T> ImFuture<T> success(T result) {
        return new ImFuture<>(ResponseCode.RES_SUCCESS, result);
    }

    static <T> ImFuture<T> failure(int code) {
        return new ImFuture<>(code, null);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        ImClient.runOnMain(() -> {
            if (code == ResponseCode.RES_SUCCESS) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        });
    }

    @Override
    public boolean abort() {
        // This always gives false and cancels nothing, since the result is fixed when the future
        // is made, whereas the SDK's abort can stop a request still in progress.
        return false;
    }
}
