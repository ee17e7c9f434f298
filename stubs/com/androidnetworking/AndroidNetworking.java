/** Stand-in for Fast Android Networking (com.androidnetworking): entry point for downloads and cancelling by tag. */
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public final class AndroidNetworking {

    private AndroidNetworking() {
    }

    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }

    /** Cancels every running download started with this tag; their listeners are not called. */
    public static void cancel(Object tag) {
        ANRequest.cancel(tag);
    }
}
