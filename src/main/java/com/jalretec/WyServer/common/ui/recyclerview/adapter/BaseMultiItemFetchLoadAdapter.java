package com.jalretec.WyServer.common.ui.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Base of a chat's message list adapter: rows of several types, one per kind of message, each
 * drawn by its MsgViewHolderBase.
 */
public abstract class BaseMultiItemFetchLoadAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K> {
}
