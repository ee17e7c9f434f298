/**
 * Stand-in for Fast Android Networking (com.androidnetworking): a download run on OkHttp in the
 * background, written to dirPath/fileName, with progress and the result posted to the main thread.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final DownloadBuilder builder;
    private DownloadProgressListener progressListener;
    private volatile boolean cancelled;

    private ANRequest(DownloadBuilder builder) {
        this.builder = builder;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public void startDownload(final DownloadListener listener) {
        Request request = new Request.Builder().url(builder.url).tag(ANRequest.class, this).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, new ANError("connectionError", null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        fail(listener, new ANError("responseFromServerError", body == null ? null : body.string(), null));
                        return;
                    }
                    write(body);
                    post(() -> listener.onDownloadComplete());
                } catch (IOException e) {
                    fail(listener, new ANError("connectionError", null, e));
                }
            }
        });
    }

    private void write(ResponseBody body) throws IOException {
        File dir = new File(builder.dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        final long total = body.contentLength();
        File file = new File(dir, builder.fileName);
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                final long bytes = done;
                if (progressListener != null) {
                    post(() -> progressListener.onProgress(bytes, total));
                }
            }
        }
    }

    private void fail(DownloadListener listener, ANError error) {
        post(() -> listener.onError(error));
    }

    /** Runs on the main thread unless the request was cancelled by then. */
    private void post(Runnable action) {
        MAIN.post(() -> {
            if (!cancelled) {
                action.run();
            }
        });
    }

    /** Used by AndroidNetworking.cancel. */
    public static void cancel(Object tag) {
        for (Call running : CLIENT.dispatcher().runningCalls()) {
            cancelIfTagged(running, tag);
        }
        for (Call queued : CLIENT.dispatcher().queuedCalls()) {
            cancelIfTagged(queued, tag);
        }
    }

    private static void cancelIfTagged(Call call, Object tag) {
        Object callTag = call.request().tag(ANRequest.class);
        if (callTag instanceof ANRequest && tag.equals(((ANRequest) callTag).builder.tag)) {
            ((ANRequest) callTag).cancelled = true;
            call.cancel();
        }
    }

    public static class DownloadBuilder {
        private final String url;
        private final String dirPath;
        private final String fileName;
        private Object tag;
        private Priority priority = Priority.MEDIUM;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * The priority is stored but never read here: every download goes straight to OkHttp's
         * dispatcher, whereas Fast Android Networking uses a request's priority to order its
         * queued requests.
         */
        public DownloadBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
