/**
 * Stand-in for LoadSir 1.3 (com.kingja.loadsir): the frame that holds the success page and, on
 * demand, one inflated view per load state, showing exactly one of them. A tap on a state's view
 * calls the OnReloadListener.
 */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {

    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> stateViews = new HashMap<>();
    private View successView;

    LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
    }

    void setSuccessView(View view) {
        successView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void addCallback(Callback callback) {
        callbacks.put(callback.getClass(), callback);
    }

    void showSuccess() {
        successView.setVisibility(VISIBLE);
        for (View view : stateViews.values()) {
            view.setVisibility(GONE);
        }
    }

    void showCallback(Class<? extends Callback> callbackClass) {
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            throw new IllegalArgumentException(callbackClass.getName() + " was not added to LoadSir");
        }
        View stateView = stateViews.get(callbackClass);
        if (stateView == null) {
            stateView = LayoutInflater.from(getContext()).inflate(callback.getLayoutId(), this, false);
            // Here every tap on a state view goes straight to the reload listener. In LoadSir, the
            // Callback's onReloadEvent sees the tap first and can keep it from the listener by
            // returning true.
            stateView.setOnClickListener(v -> {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
            stateViews.put(callbackClass, stateView);
            addView(stateView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        successView.setVisibility(GONE);
        for (View view : stateViews.values()) {
            view.setVisibility(view == stateView ? VISIBLE : GONE);
        }
    }
}
