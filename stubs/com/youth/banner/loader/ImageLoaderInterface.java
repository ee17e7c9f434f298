/** Stand-in for Banner 1.4 (com.youth.banner.loader): makes the view of one banner page and fills it with an image. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
