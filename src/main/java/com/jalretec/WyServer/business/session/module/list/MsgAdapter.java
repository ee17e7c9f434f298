package com.jalretec.WyServer.business.session.module.list;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalretec.Module.R;
import com.jalretec.WyServer.business.session.viewholder.MsgViewHolderBase;
import com.jalretec.WyServer.business.session.viewholder.MsgViewHolderText;
import com.jalretec.WyServer.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.jalretec.WyServer.impl.NimUIKitImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a chat: one per message, received ones on the left and sent ones on the right. A
 * message whose attachment has a view holder registered through NimUIKit.registerMsgItemViewHolder
 * is drawn by that holder, any other by MsgViewHolderText. Each holder class is one view type.
 */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, MsgAdapter.ViewHolder> {

    private final List<IMMessage> data;
    /**
     * A view type is the index of its holder class here.
     */
    private final List<Class<? extends MsgViewHolderBase>> holderClasses = new ArrayList<>();

    public MsgAdapter(List<IMMessage> data) {
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> holderClass = NimUIKitImpl.getMsgItemViewHolder(data.get(position));
        if (holderClass == null) {
            holderClass = MsgViewHolderText.class;
        }
        int viewType = holderClasses.indexOf(holderClass);
        if (viewType < 0) {
            holderClasses.add(holderClass);
            viewType = holderClasses.size() - 1;
        }
        return viewType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_message_item, parent, false);
        return new ViewHolder(row, newMsgViewHolder(holderClasses.get(viewType)));
    }

    /**
     * Holders are made through their (BaseMultiItemFetchLoadAdapter) constructor, the one
     * MsgViewHolderBase declares.
     */
    private MsgViewHolderBase newMsgViewHolder(Class<? extends MsgViewHolderBase> holderClass) {
        try {
            return holderClass.getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IMMessage message = data.get(position);
        boolean received = message.getDirect() == MsgDirectionEnum.In;
        holder.row.setGravity(received ? Gravity.START : Gravity.END);
        holder.msgViewHolder.bind(holder.content, message);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout row;
        final FrameLayout content;
        final MsgViewHolderBase msgViewHolder;

        ViewHolder(View itemView, MsgViewHolderBase msgViewHolder) {
            super(itemView);
            row = (LinearLayout) itemView;
            content = itemView.findViewById(R.id.message_item_content);
            this.msgViewHolder = msgViewHolder;
        }
    }
}
