/*
 * Hides the soft keyboard for an EditText. It then uses reflection to scan every field declared on
 * the InputMethodManager's runtime class and sets to null any field holding a View whose context
 * is the given one, so that context is no longer reachable through the manager. Fields of other
 * types, and views from other contexts, are left alone. Each field is handled in its own try, so
 * one failing field does not stop the scan, and the outer catch silently swallows any other
 * exception.
 */
package com.jalretec.Util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Field;

public class FixInputMethodMemory {

    /**
     * 隐藏软键盘，并清除 InputMethodManager 中持有该 context 的 View 引用
     */
    public static void fixFocusedViewLeak(Context mContext, EditText editText){
        // A null context returns at once. editText may be null, and then only the reference
        // cleanup runs.
        if(mContext == null){
            return;
        }
        try {
            if(editText!=null){
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // With HIDE_NOT_ALWAYS the keyboard is not hidden if it was shown with a forced
                // request.
                imm.hideSoftInputFromWindow(editText.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }

            // 处理 InputMethodManager 中 View 字段的内存引用
            InputMethodManager inputMethodManager = null;
            try {
                inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            if(inputMethodManager == null){
                return;
            }

            // getDeclaredFields returns only fields declared on this exact class, not those
            // inherited from superclasses.
            Field[] declaredFields = inputMethodManager.getClass().getDeclaredFields();
            for (Field declaredField : declaredFields) {
                try {
                    if (!declaredField.isAccessible()) {
                        declaredField.setAccessible(true);
                    }
                    // get ignores the instance for static fields, so static View fields are
                    // checked as well.
                    Object obj_get = declaredField.get(inputMethodManager);
                    if (obj_get != null && obj_get instanceof View) {
                        View v_get = (View) obj_get;
                        // This is an identity comparison, so a view whose context is a wrapper
                        // around mContext does not match.
                        if (v_get.getContext() == mContext) {
                            // 被InputMethodManager持有引用的context是想要目标销毁的
                            declaredField.set(inputMethodManager, null);
                            // 置空，破坏掉path to gc节点
                        }
                    }
                } catch (Throwable t2) {
                    t2.printStackTrace();
                }

            }
        } catch (Exception ex){

        }

    }
}
