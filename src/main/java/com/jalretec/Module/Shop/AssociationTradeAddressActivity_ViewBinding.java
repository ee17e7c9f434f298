/*
 * Looks up the three views of AssociationTradeAddressActivity by id in the constructor and stores
 * them in the activity's fields. unbind clears them again. The binding holds the activity as its
 * target until unbind, which can run only once.
 */
package com.jalretec.Module.Shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalretec.Module.R;

public class AssociationTradeAddressActivity_ViewBinding<T extends AssociationTradeAddressActivity> implements Unbinder{
    protected T target;

    public AssociationTradeAddressActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup fails at bind time if the id is missing from the layout or the view has
        // another type; the quoted string names the field in that error.
        target.m_iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'm_iv_back'",
                ImageView.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'recyclerView'", RecyclerView.class);

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout,
                "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.m_iv_back = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;

        this.target = null;
    }
}
