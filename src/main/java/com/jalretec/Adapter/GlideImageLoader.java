package com.jalretec.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalretec.Module.R;
import com.jalretec.Util.ImageLoader;

/**
 * Banner image loader that shows each page fit-centered, loading a Bitmap or a String URL and
 * leaving any other path type unloaded.
 */
public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Set before loading so the placeholder and error images use the same scaling as the final
        // image.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (path instanceof Bitmap) {
            ImageLoader.loadFitCenterBitmap(context, (Bitmap) path, imageView, R.mipmap.icon_no_pic, R.mipmap.icon_no_pic);
        }
        if (path instanceof String) {
            ImageLoader.loadFitCenter(context, path.toString(), imageView, R.mipmap.icon_no_pic, R.mipmap.icon_no_pic);
        }
    }
}
