/** Stand-in for BadgeView 1.1 (q.rorbin.badgeview): a badge bound to a target view that draws its number or text in a coloured circle over a corner of the target, in the overlay of the target's parent, until hidden. */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View {

    private View mTargetView;
    private String mBadgeText;
    private int mBadgeGravity = Gravity.END | Gravity.TOP;
    private float mGravityOffset;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTargetRect = new Rect();
    private final Rect mBadgeRect = new Rect();

    public QBadgeView(Context context) {
        super(context);
        mBackgroundPaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mGravityOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        setVisibility(GONE);
    }

    /** Puts the badge into the overlay of the target's parent, sized to that parent. */
    public QBadgeView bindTarget(View targetView) {
        mTargetView = targetView;
        final ViewGroup parent = (ViewGroup) targetView.getParent();
        parent.getOverlay().add(this);
        layout(0, 0, parent.getWidth(), parent.getHeight());
        parent.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                layout(0, 0, right - left, bottom - top));
        return this;
    }

    /** Shows the number (over 99 as "99+"); 0 hides the badge. */
    public QBadgeView setBadgeNumber(int badgeNumber) {
        return setBadgeText(badgeNumber == 0 ? null : badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber));
    }

    /** Shows the text; null hides the badge, and a blank text shows a plain dot. */
    public QBadgeView setBadgeText(String badgeText) {
        mBadgeText = badgeText;
        setVisibility(badgeText == null ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
        invalidate();
        return this;
    }

    /** Distance between the badge and the target's edges given by the gravity. */
    public QBadgeView setGravityOffset(float offset, boolean isDpValue) {
        mGravityOffset = isDpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offset, getResources().getDisplayMetrics()) : offset;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        mBadgeGravity = gravity;
        invalidate();
        return this;
    }

    /** Removes the badge until a number or text is set again. */
    public void hide(boolean animate) {
        setBadgeText(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTargetView == null || mBadgeText == null || mTargetView.getVisibility() != VISIBLE) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float textWidth = mTextPaint.measureText(mBadgeText);
        float padding = textHeight / 4;
        int height = (int) (textHeight + padding * 2);
        int width = Math.max(height, (int) (textWidth + padding * 3));
        if (mBadgeText.trim().isEmpty()) {
            height = (int) (textHeight * 0.6f);
            width = height;
        }
        mTargetRect.set(mTargetView.getLeft(), mTargetView.getTop(), mTargetView.getRight(), mTargetView.getBottom());
        int offset = (int) mGravityOffset;
        Gravity.apply(mBadgeGravity, width, height, mTargetRect, offset, offset, mBadgeRect, getLayoutDirection());
        float radius = height / 2f;
        canvas.drawRoundRect(new RectF(mBadgeRect), radius, radius, mBackgroundPaint);
        if (!mBadgeText.trim().isEmpty()) {
            canvas.drawText(mBadgeText, mBadgeRect.exactCenterX(), mBadgeRect.exactCenterY() - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }
}
