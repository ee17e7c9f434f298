/** Stand-in for the Weibo SDK (com.sina.weibo.sdk): hears how a share ended, through WbShareHandler.doResultIntent. */
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
