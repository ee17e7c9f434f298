/**
 * Stand-in for AndroidUtilCode (com.blankj.utilcode.util): fixSoftInputLeaks drops the views of a
 * closing activity that the InputMethodManager still holds.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void fixSoftInputLeaks(Activity activity) {
        InputMethodManager imm = (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : new String[]{"mLastSrvView", "mServedView", "mNextServedView", "mCurRootView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (Exception ignored) {
                // the field is absent on this platform version
            }
        }
    }
}
