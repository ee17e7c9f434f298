/** Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): a request result that could be aborted while it runs (here every request ends at once). */
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
