package com.jalretec.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalretec.Module.R;
import com.jalretec.Util.ImageLoader;

/**
 * Banner image loader that crops String images to fill the view, with an empty image as
 * placeholder and error, while Bitmaps still use the fit-center loader.
 */
public class GlideImageLoaderWidthSize extends com.youth.banner.loader.ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // CENTER_CROP fills the banner slot, cutting edges rather than letterboxing.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (path instanceof Bitmap) {
            ImageLoader.loadFitCenterBitmap(context, (Bitmap) path, imageView, R.mipmap.icon_no_pic, R.mipmap.icon_no_pic);
        }
        if (path instanceof String) {
            ImageLoader.loadCenterCrop(context, path.toString(), imageView, R.mipmap.empty, R.mipmap.empty);
        }
    }
}
