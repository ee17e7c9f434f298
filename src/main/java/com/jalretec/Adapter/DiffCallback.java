/*
 * Computes list changes for RecyclerView adapters. notifyDataSetChanged wraps two lists and a type
 * code in a DiffCallback, DiffUtil queries the size, identity and content checks, and the result
 * reaches the adapter as fine-grained notify calls. The type code chooses the bean class and the
 * fields compared, and any cast or lookup failure counts as a mismatch instead of a crash.
 */
package com.jalretec.Adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import com.jalretec.Bean.History.FarmHistoryBean;
import com.jalretec.Bean.History.GoodsHistoryBean;
import com.jalretec.Bean.Order.AfterSale;
import com.jalretec.Bean.Order.Logistics;

import java.util.List;

public class DiffCallback extends DiffUtil.Callback {
    private List oldList;
    private List newList;
    /**
     * Must match the bean class really held in both lists, otherwise every cast fails and every
     * pair compares as different.
     */
    private int type;

    /**
     * Only four of these codes have a switch case below; any other value, _After included, returns
     * false.
     */
    public static final int _FarmGoods = 1;
    public static final int _Logistics = 2;
    public static final int _FarmHis = 3;
    public static final int _GoodsHis = 4;
    public static final int _After = 5;

    public DiffCallback(List oldList, List newList, int type) {
        this.oldList = oldList;
        this.newList = newList;
        this.type = type;
    }

    public static void notifyDataSetChanged(List oldList, List newList, int type, RecyclerView.Adapter adapter) {
        DiffCallback mDiffCallback = new DiffCallback(oldList, newList, type);
        // Passing true enables move detection. The adapter's own data must already hold newList's
        // items before dispatching, because this method only emits notify calls and never swaps
        // the data.
        DiffUtil.DiffResult mDiffResult = DiffUtil.calculateDiff(mDiffCallback, true);
        mDiffResult.dispatchUpdatesTo(adapter);
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so diffing from null reports every new item as an
        // insertion.
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        try {
            switch (type) {
                case _FarmGoods:
                    // Equal ids mark the same row even when other fields differ; such changes are
                    // then judged by areContentsTheSame.
                    return ((AfterSale.DataBean.ListBean) oldList.get(oldItemPosition)).getId() == ((AfterSale.DataBean.ListBean) newList.get(newItemPosition)).getId();
                case _Logistics:
                    // Logistics entries are keyed by their date and time joined into one string.
                    return (((Logistics) oldList.get(oldItemPosition)).getDate() + ((Logistics) oldList.get(oldItemPosition)).getTime()).equals(((Logistics) newList.get(newItemPosition)).getDate() + ((Logistics) newList.get(newItemPosition)).getTime());
                case _FarmHis:
                    return ((FarmHistoryBean.DataBean.ListBean) oldList.get(oldItemPosition)).getId() == ((FarmHistoryBean.DataBean.ListBean) newList.get(newItemPosition)).getId();
                case _GoodsHis:
                    return ((GoodsHistoryBean.DataBean.ListBean) oldList.get(oldItemPosition)).getId() == ((GoodsHistoryBean.DataBean.ListBean) newList.get(newItemPosition)).getId();
                default:
                    return false;
            }
        } catch (Exception e) {
            // A failed cast or null field lands here, so the pair is handled as a removal plus an
            // insertion.
            return false;
        }
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        try {
            switch (type) {
                case _FarmGoods:
                    // Only status is compared, so a row with the same id and status is not rebound
                    // even if other fields changed.
                    return ((AfterSale.DataBean.ListBean) oldList.get(oldItemPosition)).getStatus() == ((AfterSale.DataBean.ListBean) newList.get(newItemPosition)).getStatus();
                case _Logistics:
                    // Repeats the identity test, so a Logistics pair that matches as an item never
                    // reports a content change.
                    return (((Logistics) oldList.get(oldItemPosition)).getDate() + ((Logistics) oldList.get(oldItemPosition)).getTime()).equals(((Logistics) newList.get(newItemPosition)).getDate() + ((Logistics) newList.get(newItemPosition)).getTime());
                case _FarmHis:
                    return ((FarmHistoryBean.DataBean.ListBean) oldList.get(oldItemPosition)).getFarm_name().equals(((FarmHistoryBean.DataBean.ListBean) newList.get(newItemPosition)).getFarm_name());
                case _GoodsHis:
                    return ((GoodsHistoryBean.DataBean.ListBean) oldList.get(oldItemPosition)).getGoods_name().equals(((GoodsHistoryBean.DataBean.ListBean) newList.get(newItemPosition)).getGoods_name());
                default:
                    return false;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
