/*
 * Connects a RecommendFt to its layout by setting its search text, top bar and back-to-top text,
 * and it sends clicks on those two texts and on the message icon to the fragment's onViewClicked.
 * Each clickable view is kept in a private field so that unbind can remove its listener. unbind
 * clears the three fragment fields and may be called only once.
 */
package com.jalretec.Module.Recommend;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class RecommendFt_ViewBinding<T extends RecommendFt> implements Unbinder {
    protected T target;

    private View txtSearchView;
    private View txtResultToTopView;
    private View imgMessageView;

    public RecommendFt_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.txt_search, "field 'txtSearch' and method 'onViewClicked'");
        target.txtSearch = Utils.castView(view, R.id.txt_search, "field 'txtSearch'", TextView.class);
        txtSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.txt_result_to_top, "field 'txtResultToTop' and method 'onViewClicked'");
        target.txtResultToTop = Utils.castView(view, R.id.txt_result_to_top, "field 'txtResultToTop'", TextView.class);
        txtResultToTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The message icon gets a listener but no field assignment, because RecommendFt looks up
        // imgMessage itself with findViewById in initView.
        view = Utils.findRequiredView(source, R.id.img_message, "method 'onViewClicked'");
        imgMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind finally nulls target, so a second call fails here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.txtSearch = null;

        target.rlTop = null;

        target.txtResultToTop = null;


        // The listeners are removed through the saved views, which include the message icon that
        // has no field on the fragment.
        txtSearchView.setOnClickListener(null);
        txtSearchView = null;


        txtResultToTopView.setOnClickListener(null);
        txtResultToTopView = null;


        imgMessageView.setOnClickListener(null);
        imgMessageView = null;


        this.target = null;
    }
}
