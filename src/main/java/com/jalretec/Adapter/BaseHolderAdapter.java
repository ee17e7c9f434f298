/*
 * Fixes the BaseQuickAdapter item type to Object, so each subclass casts items to whatever bean
 * its layout shows.
 */
package com.jalretec.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseHolderAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public BaseHolderAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

}
