/**
 * Stand-in for LoadSir 1.3 (com.kingja.loadsir): one load state (empty, error, loading ...),
 * whose view is inflated from the layout that onCreateView() names.
 */
package com.kingja.loadsir.callback;

import android.view.View;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    protected abstract int onCreateView();

    /** The layout of this state's view, as the subclass names it. */
    public final int getLayoutId() {
        return onCreateView();
    }
}
