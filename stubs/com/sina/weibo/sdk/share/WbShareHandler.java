/** Stand-in for the Weibo SDK (com.sina.weibo.sdk): shares a post from an Activity.
 * A share is handed to the Weibo app, and its answer comes back to the Activity's
 * onActivityResult, where doResultIntent reads it. This machine has no Weibo app, so every share
 * answers as a failed one: the Activity gets a result whose doResultIntent calls onWbShareFail. */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

import java.lang.reflect.Method;

public class WbShareHandler {
    private static final int REQUEST_CODE = 765;
    private static final String EXTRA_ERRCODE = "_weibo_resp_errcode";
    private static final String EXTRA_ERRSTR = "_weibo_resp_errstr";
    private static final int ERR_OK = 0;
    private static final int ERR_CANCEL = 1;
    private static final int ERR_FAIL = 2;

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /** There is no Weibo app to register with. */
    public void registerApp() {
    }

    /** The stand-in shows no progress bar to colour. */
    public void setProgressColor(int color) {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent result = new Intent();
        result.putExtra(EXTRA_ERRCODE, ERR_FAIL);
        result.putExtra(EXTRA_ERRSTR, "Weibo is not installed");
        // The answer reaches the Activity as the framework hands back an activity result.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, result);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Reads a share's answer and tells the callback how it ended. */
    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (data == null || callback == null) {
            return;
        }
        switch (data.getIntExtra(EXTRA_ERRCODE, -1)) {
            case ERR_OK:
                callback.onWbShareSuccess();
                break;
            case ERR_CANCEL:
                callback.onWbShareCancel();
                break;
            case ERR_FAIL:
                callback.onWbShareFail();
                break;
            default:
                break;
        }
    }
}
