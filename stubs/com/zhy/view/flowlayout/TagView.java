/** Stand-in for zhy FlowLayout 1.0 (com.zhy.view.flowlayout): the frame a TagFlowLayout puts around each tag view; it takes the taps itself, so a disabled tag still reports them. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TagView extends FrameLayout {

    public TagView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
