/*
 * Connects an UpdateVersionAct to its layout by looking up eight views by id in the source view
 * and storing them in the activity's fields. Two of them, the back text and the update button,
 * also send their clicks to the activity's onViewClicked. References to those two clickable views
 * are kept so that unbind can remove their listeners later. unbind clears every field it set and
 * may be called only once. A second call throws.
 */
package com.jalretec.Module.Mine.Setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class UpdateVersionAct_ViewBinding<T extends UpdateVersionAct> implements Unbinder {
    protected T target;

    private View txtBackView;
    private View btnUpdateView;

    public UpdateVersionAct_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A single lookup supplies both the field and the click listener. The description string
        // only appears in the exception that findRequiredView throws when the id is not in the
        // layout.
        view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
        target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
        txtBackView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
        // a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);


        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);


        target.txtCurrentVersion = Utils.findRequiredViewAsType(source, R.id.txt_current_version,
                "field 'txtCurrentVersion'", TextView.class);


        // This is the same lookup, cast and listener pattern as the back text. Both listeners go
        // to the one onViewClicked, which has to tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
        target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
        btnUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        target.txtIsNew = Utils.findRequiredViewAsType(source, R.id.txt_is_new, "field 'txtIsNew'", TextView.class);


        target.txtUpdateInfo = Utils.findRequiredViewAsType(source, R.id.txt_update_info, "field 'txtUpdateInfo'",
                TextView.class);


        target.txtUpdateTitle = Utils.findRequiredViewAsType(source, R.id.txt_update_title, "field 'txtUpdateTitle'",
                TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null on the last line, so this check turns a repeated unbind into an
        // IllegalStateException instead of null dereferences.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.txtBack = null;

        target.txtTitle = null;

        target.toolbar = null;

        target.txtCurrentVersion = null;

        target.btnUpdate = null;

        target.txtIsNew = null;

        target.txtUpdateInfo = null;

        target.txtUpdateTitle = null;


        // The listeners are removed through the saved view references because the target's fields
        // were already nulled above.
        txtBackView.setOnClickListener(null);
        txtBackView = null;


        btnUpdateView.setOnClickListener(null);
        btnUpdateView = null;


        this.target = null;
    }
}
