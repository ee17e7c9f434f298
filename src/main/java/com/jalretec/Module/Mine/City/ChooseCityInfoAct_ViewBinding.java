/*
 * Fills ChooseCityInfoAct's four view fields from a source view and clears them again. The
 * constructor looks up each id as a required view of the expected type. unbind nulls its own
 * target reference before clearing the fields, so a second unbind call throws instead of running
 * twice.
 */
package com.jalretec.Module.Mine.City;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class ChooseCityInfoAct_ViewBinding<T extends ChooseCityInfoAct> implements Unbinder {
    protected T target;

    @UiThread
    public ChooseCityInfoAct_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from source or the view has a
        // different type; the quoted text names the field in that failure.
        target.txtBack = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtBack = null;
        target.txtTitle = null;
        target.toolbar = null;
        target.recyclerView = null;
    }
}
