/*
 * Binds the activity's views by id and routes clicks on the back text and the invitation button to
 * onViewClicked. The constructor fills the activity's fields and keeps the two clickable views.
 * unbind reverses this: it nulls the fields, removes the listeners and clears target, so a second
 * unbind throws.
 */
package com.jalretec.Module.Mine.RedPacket;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class RedPacketActivity_ViewBinding<T extends RedPacketActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    private View viewTxtBack;
    private View viewBtnJustInvitation;

    public RedPacketActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, so the layout must contain
        // every bound view.
        view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
        target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
        viewTxtBack = view;
        // ButterKnife's debouncing listener suppresses repeated clicks in quick succession before
        // forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.btn_just_invitation, "field 'btnJustInvitation' and method 'onViewClicked'");
        target.btnJustInvitation = Utils.castView(view, R.id.btn_just_invitation, "field 'btnJustInvitation'", Button.class);
        viewBtnJustInvitation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llInvitation = Utils.findRequiredViewAsType(source, R.id.ll_invitation, "field 'llInvitation'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtBack = null;
        target.txtTitle = null;
        target.toolbar = null;
        target.btnJustInvitation = null;
        target.llInvitation = null;

        viewTxtBack.setOnClickListener(null);
        viewTxtBack = null;
        viewBtnJustInvitation.setOnClickListener(null);
        viewBtnJustInvitation = null;

        this.target = null;
    }
}
