/*
 * Binds BirthAct's views to its fields. The constructor finds each required view in source and
 * casts it into the target's field. For the three clickable views it also keeps the view and
 * installs a debouncing listener that calls target.onViewClicked. unbind reverses this by nulling
 * the target's fields, detaching those listeners and dropping the target, and it can run only once
 * per binding.
 */
package com.jalretec.Module.Mine.Setting;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class BirthAct_ViewBinding<T extends BirthAct> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener after the target's field has been nulled.
     */
    private View edDateClickView;

    private View btnSaveClickView;

    private View txtBackClickView;

    public BirthAct_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method in the error raised when the view
        // is missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.ed_date, "field 'edDate' and method 'onViewClicked'");
        target.edDate = Utils.castView(view, R.id.ed_date, "field 'edDate'", AppCompatEditText.class);
        edDateClickView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before an earlier
        // click's re-enable post has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        btnSaveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
        target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
        txtBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Title and toolbar have no click handler, so lookup and cast happen in one call and no
        // view reference is kept.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks a binding that is already cleared, so a second call throws instead
        // of reaching the nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edDate = null;
        target.btnSave = null;
        target.txtBack = null;
        target.txtTitle = null;
        target.toolbar = null;

        // Listeners are removed through the saved views because the target's fields were nulled
        // just above.
        edDateClickView.setOnClickListener(null);
        edDateClickView = null;
        btnSaveClickView.setOnClickListener(null);
        btnSaveClickView = null;
        txtBackClickView.setOnClickListener(null);
        txtBackClickView = null;

        // Cleared last, so an exception in the steps above leaves the target set.
        this.target = null;
    }
}
