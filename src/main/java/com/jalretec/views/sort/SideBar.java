/*
 * Draws 27 labels in equal horizontal bands and turns a touch's y position into a band index.
 * choose holds the selected index, with -1 for none. dispatchTouchEvent sets it and onDraw
 * highlights it in bold green. Each move into a new band calls the listener once and updates the
 * optional popup TextView. Lifting or cancelling the touch clears the selection and hides the
 * popup.
 */
package com.jalretec.views.sort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Column of the letters A to Z and "#". Touching or sliding over a letter reports it to the
 * listener and shows it large in the given TextView until the finger lifts.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    private TextView textDialog;
    /**
     * -1 when no finger is on the bar; otherwise an index into LETTERS.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float singleHeight = (float) getHeight() / LETTERS.length;
        // The text size is 80% of the smaller of band height and view width, so letters fit a tall
        // narrow bar as well as a short wide one.
        paint.setTextSize(Math.min(singleHeight * 0.8f, width * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#63B44B") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            float x = (width - paint.measureText(LETTERS[i])) / 2;
            // The baseline sits at the bottom of band i: at height 540 each band is 20, so A is
            // drawn at y 20 and # at 540.
            float y = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // y divided by height times 27, truncated: at height 540, y 45 gives 2.25, so index 2, C.
        // A finger dragged below the view gives 27 or more, which the range check ignores.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Returning true claims the gesture, so the later move and up events still reach this
        // view.
        return true;
    }
}
