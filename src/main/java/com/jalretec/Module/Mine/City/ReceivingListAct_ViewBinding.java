/*
 * Fills ReceivingListAct's six view fields and attaches debouncing click listeners to the back
 * label, the add-address button and the menu label, each forwarding to onViewClicked. Views that
 * take a listener are found with findRequiredView and then cast, so the untyped view can be kept
 * in a private field; the other views use findRequiredViewAsType directly. unbind clears the
 * target's fields and detaches all three listeners. It throws IllegalStateException on a second
 * call because target is nulled first.
 */
package com.jalretec.Module.Mine.City;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class ReceivingListAct_ViewBinding<T extends ReceivingListAct> implements Unbinder {
    protected T target;
    private View txtBackView;
    private View btnAddAddressView;
    private View txtMenuView;

    @UiThread
    public ReceivingListAct_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
        target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
        txtBackView = view;
        // DebouncingOnClickListener ignores clicks after the first until its reset is posted on
        // the main thread, so a quick double tap does not run the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These three views have no click binding, so no reference to them is kept for unbind.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_address, "field 'btnAddAddress' and method 'onViewClicked'");
        target.btnAddAddress = Utils.castView(view, R.id.btn_add_address, "field 'btnAddAddress'", Button.class);
        btnAddAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_menu, "field 'txtMenu' and method 'onViewClicked'");
        target.txtMenu = Utils.castView(view, R.id.txt_menu, "field 'txtMenu'", TextView.class);
        txtMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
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
        target.recyclerView = null;
        target.btnAddAddress = null;
        target.txtMenu = null;

        // The anonymous listeners capture target, so removing them stops the views from holding on
        // to the activity.
        txtBackView.setOnClickListener(null);
        txtBackView = null;
        btnAddAddressView.setOnClickListener(null);
        btnAddAddressView = null;
        txtMenuView.setOnClickListener(null);
        txtMenuView = null;
    }
}
