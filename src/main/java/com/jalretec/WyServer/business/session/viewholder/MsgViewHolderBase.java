package com.jalretec.WyServer.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalretec.WyServer.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * Draws the content of one kind of chat message. The chat list calls bind for each message the
 * holder shows: the content layout (getContentResId) is inflated into the row's container the
 * first time, then inflateContentView finds its views and bindContentView fills them, both with
 * message set.
 */
public abstract class MsgViewHolderBase {

    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected IMMessage message;
    private View contentView;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /**
     * A tap on the message. Does nothing unless overridden.
     */
    protected void onItemClick() {
    }

    public void bind(ViewGroup container, IMMessage message) {
        this.message = message;
        if (contentView == null) {
            context = container.getContext();
            contentView = LayoutInflater.from(context).inflate(getContentResId(), container, false);
            container.addView(contentView);
        }
        inflateContentView();
        bindContentView();
    }

    protected View findViewById(int id) {
        return contentView.findViewById(id);
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }
}
