/*
 * Round avatar view that adds no behaviour of its own: each constructor passes its arguments
 * straight to the matching CircleImageView constructor.
 */
package com.jalretec.WyServer.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.jalretec.UI.CircleImageView;

/**
 * A user's round avatar in the IM screens.
 */
public class HeadImageView extends CircleImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    /**
     * This form is used for XML inflation.
     */
    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
