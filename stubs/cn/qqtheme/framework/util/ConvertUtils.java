/** Stand-in for AndroidPicker WheelPicker 1.5 (cn.qqtheme.framework.util): unit conversion. */
package cn.qqtheme.framework.util;

import android.content.Context;
import android.util.TypedValue;

public class ConvertUtils {

    /** Converts dp to pixels. */
    public static int toPx(Context context, float dpValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
