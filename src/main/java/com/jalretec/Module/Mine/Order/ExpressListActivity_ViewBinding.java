/*
 * Binds the back icon and the search box views of ExpressListActivity into its fields. unbind
 * clears them again and may be called once per binding.
 */
package com.jalretec.Module.Mine.Order;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalretec.Module.R;
import com.jalretec.views.ClearEditText;

public class ExpressListActivity_ViewBinding<T extends ExpressListActivity> implements Unbinder {
    protected T target;

    public ExpressListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout lacks the view or the view has another type, so a layout change
        // fails at bind time.
        target.m_iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'm_iv_back'", ImageView.class);
        target.m_cet_search = Utils.findRequiredViewAsType(source, R.id.cet_search, "field 'm_cet_search'", ClearEditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind on the same binding throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.m_iv_back = null;
        target.m_cet_search = null;
        this.target = null;
    }
}
