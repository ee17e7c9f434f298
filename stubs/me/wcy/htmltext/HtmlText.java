/** Stand-in for HtmlText 1.0 (me.wcy.htmltext): turns HTML into styled text (android.text.Html) for a TextView, loading each <img> through an HtmlImageLoader and putting the picture in place once it arrives. */
package me.wcy.htmltext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

public class HtmlText {

    private final String mSource;
    private HtmlImageLoader mImageLoader;

    private HtmlText(String source) {
        mSource = source;
    }

    public static HtmlText from(String source) {
        return new HtmlText(source);
    }

    public HtmlText setImageLoader(HtmlImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void into(final TextView textView) {
        Html.ImageGetter imageGetter = source -> {
            final ImageHolder holder = new ImageHolder();
            holder.setImage(mImageLoader.getDefaultDrawable(), false);
            mImageLoader.loadImage(source, new HtmlImageLoader.Callback() {
                @Override
                public void onLoadComplete(Bitmap bitmap) {
                    holder.setImage(new BitmapDrawable(textView.getResources(), bitmap), mImageLoader.fitWidth());
                    // Setting the same text again lays it out with the picture's size.
                    textView.setText(textView.getText());
                }

                @Override
                public void onLoadFailed() {
                    holder.setImage(mImageLoader.getErrorDrawable(), false);
                    textView.setText(textView.getText());
                }
            });
            return holder;
        };
        textView.setText(Html.fromHtml(mSource, imageGetter, null));
    }

    /** The drawable an image span keeps; it shows the placeholder, then the picture. */
    private class ImageHolder extends Drawable {
        private Drawable mDrawable;

        void setImage(Drawable drawable, boolean fitWidth) {
            mDrawable = drawable;
            int width = Math.max(drawable.getIntrinsicWidth(), 0);
            int height = Math.max(drawable.getIntrinsicHeight(), 0);
            int maxWidth = mImageLoader.getMaxWidth();
            if (width > 0 && (fitWidth || width > maxWidth)) {
                height = (int) ((long) height * maxWidth / width);
                width = maxWidth;
            }
            drawable.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(Canvas canvas) {
            mDrawable.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
