/*
 * Clips an image view's drawing to the four-sided shape that joins the midpoints of its edges,
 * rebuilt on each draw from the current size.
 */
package com.jalretec.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView drawn inside a diamond (a square turned 45 degrees) spanning its bounds.
 */
public class DiamondImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public DiamondImageView(Context context) {
        super(context);
    }

    public DiamondImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiamondImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        clipPath.reset();
        // The vertices are the edge midpoints, so the shape is a true square only in a square
        // view; a 100x60 view gives (50,0), (100,30), (50,60) and (0,30).
        clipPath.moveTo(w / 2, 0);
        clipPath.lineTo(w, h / 2);
        clipPath.lineTo(w / 2, h);
        clipPath.lineTo(0, h / 2);
        clipPath.close();
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
