/**
 * Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): a text footer; after a
 * load it shows REFRESH_FOOTER_FINISH (nothing when that is empty).
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public static String REFRESH_FOOTER_FINISH = "加载完成";
    private static final String LOADING_TEXT = "正在加载...";
    private static final String NOTHING_TEXT = "没有更多数据了";

    private SpinnerStyle spinnerStyle;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean onLoadStateChanged(boolean loading, boolean finished, boolean noMoreData) {
        String text = loading ? LOADING_TEXT : noMoreData ? NOTHING_TEXT : finished ? REFRESH_FOOTER_FINISH : "";
        setText(text);
        return !TextUtils.isEmpty(text);
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        // The style is only stored and never read, so the footer always sits below the content
        // whatever style is given.
        this.spinnerStyle = style;
        return this;
    }

    /** Background colour, from a colour resource. */
    public ClassicsFooter setPrimaryColorId(int colorId) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    /** Text colour, from a colour resource. */
    public ClassicsFooter setAccentColorId(int colorId) {
        setTextColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }
}
