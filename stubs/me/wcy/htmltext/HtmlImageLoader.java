/** Stand-in for HtmlText 1.0 (me.wcy.htmltext): loads the pictures of an HTML text for HtmlText and says how to size them. */
package me.wcy.htmltext;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface HtmlImageLoader {

    /** Loads the picture at url and answers through the callback. */
    void loadImage(String url, Callback callback);

    /** Shown while a picture loads. */
    Drawable getDefaultDrawable();

    /** Shown when a picture fails to load. */
    Drawable getErrorDrawable();

    /** Widest a picture may be drawn, in pixels. */
    int getMaxWidth();

    /** Whether every picture is stretched to the maximum width. */
    boolean fitWidth();

    interface Callback {
        void onLoadComplete(Bitmap bitmap);

        void onLoadFailed();
    }
}
