package com.jalretec.CallBack;

import com.kingja.loadsir.callback.Callback;
import com.jalretec.Module.R;

/**
 * LoadSir state whose view is inflated from layout_loading.
 */
public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }
}
