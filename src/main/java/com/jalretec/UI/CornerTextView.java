package com.jalretec.UI;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Tag label: text on a filled background with rounded corners (radius 3dp). The fill colour is
 * set with setCornerColor.
 */
public class CornerTextView extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();

    public CornerTextView(Context context) {
        this(context, null);
    }

    public CornerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        background.setCornerRadius(3 * context.getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    public void setCornerColor(int color) {
        background.setColor(color);
        invalidate();
    }
}
