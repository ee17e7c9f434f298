/*
 * Fills ReceivingAct's back label, title and toolbar fields, and sends clicks on the back label
 * and title to onViewClicked. The clickable views are also kept in private fields, so unbind can
 * remove their listeners after it clears the target's fields. Because unbind nulls target first,
 * calling it a second time throws IllegalStateException.
 */
package com.jalretec.Module.Mine.City;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class ReceivingAct_ViewBinding<T extends ReceivingAct> implements Unbinder {
    protected T target;
    private View txtBackView;
    private View txtTitleView;

    @UiThread
    public ReceivingAct_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are done separately because the untyped view is also needed to attach
        // the listener and to be kept for unbind.
        view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
        target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
        txtBackView = view;
        // DebouncingOnClickListener lets the first click through and ignores further clicks until
        // its reset is posted on the main thread, so a double tap on back finishes only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle' and method 'onViewClicked'");
        target.txtTitle = Utils.castView(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
        txtTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtBack = null;
        target.txtTitle = null;
        target.toolbar = null;

        // Detaching the listener drops the anonymous class's reference to the captured target
        // activity.
        txtBackView.setOnClickListener(null);
        txtBackView = null;
        txtTitleView.setOnClickListener(null);
        txtTitleView = null;
    }
}
