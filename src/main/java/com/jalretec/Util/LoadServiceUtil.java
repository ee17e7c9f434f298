package com.jalretec.Util;

import com.kingja.loadsir.core.LoadSir;
import com.jalretec.CallBack.EmptyCallback;
import com.jalretec.CallBack.ErrorCallback;
import com.jalretec.CallBack.LoadingCallback;

/**
 * The LoadSir that pages register with: loading, error and empty states. No default state is
 * set, so a registered page starts on its own content.
 */
public class LoadServiceUtil {

    public static LoadSir loadSir() {
        return new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .build();
    }
}
