/** Stand-in for AndroidPicker WheelPicker 1.5 (cn.qqtheme.framework.picker): a bottom dialog with year, month and day wheels (NumberPickers) kept inside a date range, that gives the chosen date as zero-padded strings on confirm. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity mActivity;
    private boolean mCanceledOnTouchOutside = true;
    private boolean mUseWeight;
    private int mTopPadding;
    private int mStartYear = 1970;
    private int mStartMonth = 1;
    private int mStartDay = 1;
    private int mEndYear = 2050;
    private int mEndMonth = 12;
    private int mEndDay = 31;
    private int mSelectedYear;
    private int mSelectedMonth;
    private int mSelectedDay;
    private boolean mResetWhileWheel = true;
    private int mTextColor = Color.BLACK;
    private int mSubmitTextColor = Color.BLACK;
    private int mCancelTextColor = Color.BLACK;
    private int mContentLeftAndRightPadding;
    private int mContentTopAndBottomPadding;
    private OnYearMonthDayPickListener mListener;

    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;
    private NumberPicker mDayPicker;

    public DatePicker(Activity activity) {
        mActivity = activity;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** Whether the three wheels share the width equally. */
    public void setUseWeight(boolean useWeight) {
        mUseWeight = useWeight;
    }

    /** Padding above and below the title bar's buttons, in pixels. */
    public void setTopPadding(int topPadding) {
        mTopPadding = topPadding;
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        mStartYear = startYear;
        mStartMonth = startMonth;
        mStartDay = startDay;
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        mEndYear = endYear;
        mEndMonth = endMonth;
        mEndDay = endDay;
    }

    public void setSelectedItem(int year, int month, int day) {
        mSelectedYear = year;
        mSelectedMonth = month;
        mSelectedDay = day;
    }

    /** Whether turning the year (or month) wheel puts the wheels after it back to their first value. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        mResetWhileWheel = resetWhileWheel;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        mSubmitTextColor = submitTextColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        mCancelTextColor = cancelTextColor;
    }

    /** Padding around the wheels, in pixels. */
    public void setContentPadding(int leftAndRight, int topAndBottom) {
        mContentLeftAndRightPadding = leftAndRight;
        mContentTopAndBottomPadding = topAndBottom;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mListener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);

        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(mActivity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        int sidePadding = (int) (15 * mActivity.getResources().getDisplayMetrics().density);
        topBar.setPadding(sidePadding, mTopPadding, sidePadding, mTopPadding);
        TextView cancel = new TextView(mActivity);
        cancel.setText("取消");
        cancel.setTextColor(mCancelTextColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        topBar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView submit = new TextView(mActivity);
        submit.setText("确定");
        submit.setTextColor(mSubmitTextColor);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (mListener != null) {
                mListener.onDatePicked(String.valueOf(mYearPicker.getValue()),
                        twoDigits(mMonthPicker.getValue()), twoDigits(mDayPicker.getValue()));
            }
        });
        topBar.addView(submit);
        root.addView(topBar);

        LinearLayout content = new LinearLayout(mActivity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(mContentLeftAndRightPadding, mContentTopAndBottomPadding,
                mContentLeftAndRightPadding, mContentTopAndBottomPadding);
        mYearPicker = addWheel(content, "年");
        mMonthPicker = addWheel(content, "月");
        mDayPicker = addWheel(content, "日");
        root.addView(content);

        setRange(mYearPicker, mStartYear, mEndYear, false);
        mYearPicker.setValue(mSelectedYear);
        updateMonths(false);
        mMonthPicker.setValue(mSelectedMonth);
        updateDays(false);
        mDayPicker.setValue(mSelectedDay);
        mYearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            updateMonths(mResetWhileWheel);
            updateDays(mResetWhileWheel);
        });
        mMonthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays(mResetWhileWheel));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private NumberPicker addWheel(LinearLayout content, String label) {
        NumberPicker wheel = new NumberPicker(mActivity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setFormatter(DatePicker::twoDigits);
        // In this stub the wheel numbers take mTextColor only on Android 10 and later, where
        // NumberPicker.setTextColor exists; AndroidPicker draws its own wheels in the set color on
        // any level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(mTextColor);
        }
        LinearLayout.LayoutParams params = mUseWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content.addView(wheel, params);
        TextView unit = new TextView(mActivity);
        unit.setText(label);
        unit.setTextColor(mTextColor);
        content.addView(unit);
        return wheel;
    }

    /** Keeps the month wheel inside the range for the chosen year. */
    private void updateMonths(boolean reset) {
        int year = mYearPicker.getValue();
        setRange(mMonthPicker, year == mStartYear ? mStartMonth : 1, year == mEndYear ? mEndMonth : 12, reset);
    }

    /** Keeps the day wheel inside the chosen month and the range. */
    private void updateDays(boolean reset) {
        int year = mYearPicker.getValue();
        int month = mMonthPicker.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int min = 1;
        if (year == mStartYear && month == mStartMonth) {
            min = mStartDay;
        }
        if (year == mEndYear && month == mEndMonth) {
            max = Math.min(max, mEndDay);
        }
        setRange(mDayPicker, min, max, reset);
    }

    private static void setRange(NumberPicker wheel, int min, int max, boolean reset) {
        int value = wheel.getValue();
        wheel.setMinValue(1);
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        wheel.setValue(reset ? min : Math.max(min, Math.min(max, value)));
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
