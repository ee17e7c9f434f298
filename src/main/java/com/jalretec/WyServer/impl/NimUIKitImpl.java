/*
 * Holds the IM kit's process-wide state in static fields with plain getters and setters, so every
 * screen sees the same values. The context is null until init runs, while options start as a
 * default UIKitOptions. registerMsgItemViewHolder fills the attachment-to-holder map, and
 * getMsgItemViewHolder reads it when the message list picks the holder class for a row.
 */
package com.jalretec.WyServer.impl;

import android.content.Context;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalretec.WyServer.api.UIKitOptions;
import com.jalretec.WyServer.api.model.session.MsgForwardFilter;
import com.jalretec.WyServer.api.model.session.MsgRevokeFilter;
import com.jalretec.WyServer.business.session.viewholder.MsgViewHolderBase;

import java.util.HashMap;
import java.util.Map;

/**
 * State of the IM kit behind NimUIKit: the app context, the logged-in account, the options, the
 * view holders registered for custom attachments and the message filters.
 */
public class NimUIKitImpl {

    private static Context context;
    private static String account;
    private static UIKitOptions options = new UIKitOptions();
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> msgViewHolders = new HashMap<>();
    private static MsgForwardFilter msgForwardFilter;
    private static MsgRevokeFilter msgRevokeFilter;

    public static void init(Context appContext) {
        // Stores the application context rather than the one passed in, so an activity given here
        // is not kept alive by this static field.
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String newAccount) {
        account = newAccount;
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        // A second registration for the same attachment class replaces the first.
        msgViewHolders.put(attach, viewHolder);
    }

    /**
     * The view holder registered for the message's attachment, or null for a message without a
     * registered custom attachment.
     */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        // Lookup uses the attachment's exact runtime class, so a subclass of a registered class
        // finds nothing unless it is registered itself.
        return attachment == null ? null : msgViewHolders.get(attachment.getClass());
    }

    public static MsgForwardFilter getMsgForwardFilter() {
        return msgForwardFilter;
    }

    public static void setMsgForwardFilter(MsgForwardFilter filter) {
        msgForwardFilter = filter;
    }

    public static MsgRevokeFilter getMsgRevokeFilter() {
        return msgRevokeFilter;
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        msgRevokeFilter = filter;
    }
}
