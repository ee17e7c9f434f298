package com.jalretec.WyServer.api;

import android.content.Context;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.jalretec.WyServer.api.model.session.MsgForwardFilter;
import com.jalretec.WyServer.api.model.session.MsgRevokeFilter;
import com.jalretec.WyServer.business.session.activity.P2PMessageActivity;
import com.jalretec.WyServer.business.session.viewholder.MsgViewHolderBase;
import com.jalretec.WyServer.impl.NimUIKitImpl;

/**
 * Entry point of the app's IM kit (chat screens on the NetEase IM SDK).
 */
public class NimUIKit {

    /**
     * Call once from the Application, before any other kit call.
     */
    public static void init(Context context) {
        NimUIKitImpl.init(context);
    }

    /**
     * Logs in to the IM. On success the kit takes the account as the current one before the
     * callback hears of it.
     */
    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                NimUIKitImpl.setAccount(param.getAccount());
                callback.onSuccess(param);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
        return future;
    }

    public static String getAccount() {
        return NimUIKitImpl.getAccount();
    }

    public static void setAccount(String account) {
        NimUIKitImpl.setAccount(account);
    }

    /**
     * Opens the chat with account.
     */
    public static void startP2PSession(Context context, String account) {
        P2PMessageActivity.start(context, account, null, null, null);
    }

    /**
     * Messages whose attachment is of class attach are drawn by viewHolder.
     */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        NimUIKitImpl.registerMsgItemViewHolder(attach, viewHolder);
    }

    public static void setMsgForwardFilter(MsgForwardFilter filter) {
        NimUIKitImpl.setMsgForwardFilter(filter);
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        NimUIKitImpl.setMsgRevokeFilter(filter);
    }
}
