/*
 * Wraps Glide requests that load URLs, files and bitmaps into ImageViews, with center-crop or
 * fit-center scaling, optional placeholder and error drawables, and fixed target sizes. Further
 * helpers load images into RelativeLayout backgrounds, with optional blur, and fetch a bitmap for
 * sharing. Glide.with is given the caller's context, activity or fragment, which ties each request
 * to that lifecycle. The share loader uses the application context instead, so its request is not
 * cancelled along with a screen. The methods keep no state of their own and do not depend on one
 * another, apart from the delegating overloads.
 */
package com.jalretec.Util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.jalretec.App.BaseApplication;
import com.jalretec.Module.R;
import com.jalretec.WyServer.common.util.sys.ScreenUtil;

import java.io.File;

import jp.wasabeef.blurry.Blurry;

public class ImageLoader {

    /**
     * errorImg is applied as the loading placeholder. No error drawable is set, so Glide also
     * shows the placeholder when the load fails.
     */
    public static void loadCenterCrop(Context context, String url, ImageView imageView,int errorImg){
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(errorImg);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Same as loadCenterCrop, but the request follows the Activity lifecycle.
     */
    public static void loadCenterCropActivity(Activity activity, String url, ImageView imageView, int errorImg){
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(errorImg);
        Glide.with(activity).load(url).apply(options).into(imageView);
    }

    /**
     * Follows the support Fragment lifecycle, so the request is cleared when the fragment stops or
     * is destroyed.
     */
    public static void loadCenterCropFragment(Fragment fragment, String url, ImageView imageView, int placeHolder, int errorImg){
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeHolder)
                .error(errorImg);
        Glide.with(fragment).load(url).apply(options).into(imageView);
    }

    /**
     * The bitmap is passed to Glide as is, and only a center crop is applied when it is shown.
     */
    public static void loadCenterCropBitmap(Context context,Bitmap bitmap, ImageView imageView, int placeHolder, int errorImg){
        RequestOptions options = new RequestOptions()
                .centerCrop();
        Glide.with(context).load(bitmap).apply(options).into(imageView);
    }

    public static void loadFitCenterBitmap(Context context,Bitmap bitmap, ImageView imageView, int placeHolder, int errorImg){
        RequestOptions options = new RequestOptions()
                .fitCenter();
        Glide.with(context).load(bitmap).apply(options).into(imageView);
    }

    /**
     * override fixes the decoded size at width by height, independent of the ImageView's laid-out
     * size.
     */
    public static void loadFitCropWithSize(Context context, String url, ImageView imageView,int width,int height,int placeholder,int errorImg){
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(width,height)
                .placeholder(placeholder)
                .error(errorImg);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadCenterCropBitmapWithSize(Context context,Bitmap bitmap, ImageView imageView, int sizeWidth, int sizeHeight, int errorImg){
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(sizeWidth,sizeHeight);
        Glide.with(context).load(bitmap).apply(options).into(imageView);
    }

    /**
     * Here errorImg is shown while loading and fallback is shown on failure.
     */
    public static void loadCenterCrop(Context context, String url, ImageView imageView,int errorImg,int fallback){
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(errorImg)
                .error(fallback);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadCenterCropActivity(Activity activity, String url, ImageView imageView, int errorImg,int fallback){
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(errorImg)
                .error(fallback);
        Glide.with(activity).load(url).apply(options).into(imageView);
    }

    @SuppressLint("CheckResult")
    public static void loadDrawable(Context context, String url, RelativeLayout view){
        // Uses R.mipmap.empty as the background when the load fails.
        loadDrawable(context,url,view, R.mipmap.empty);
    }

    @SuppressLint("CheckResult")
    public static void loadDrawable(Context context, String url, RelativeLayout view, int defaultImg){
        //加载成Drawable对象
        Glide.with(context).asDrawable().load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                view.setBackgroundResource(defaultImg);
            }
        });

    }

    @SuppressLint("CheckResult")
    public static void loadBitmapShare(final Context context, final String url, String imageUrl , final String title , final String info, final String content, final IWXAPI api, final WbShareHandler weiboShare , final Dialog dialog, final int type){
        RequestOptions options;
        if (type == 3){
            options = new RequestOptions().fitCenter().override(480,480);
        }else{
            options = new RequestOptions().centerCrop().override(100, 100);
        }
        // The application context keeps the request alive even if the calling screen is closed
        // before the image arrives.
        Glide.with(BaseApplication.AppContext)
                .asBitmap()
                .load(imageUrl)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if(type==1){
                            ShareUtil.initWxShare(url,title,info,content,resource,api,dialog);
                        }else if(type ==2){
                            ShareUtil.initWxShareToFriend(url,title,info,content,resource,api,dialog);
                        }else if(type ==3){
                            ShareUtil.initSinaWeibo(url,title,info,content,dialog,resource,weiboShare);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        Log.e("TAG","失败了");
                        // On failure the app logo bitmap is used, so the share still goes ahead
                        // without the remote image.
                        Bitmap bp = ImageUtils.getBitmap(R.mipmap.app_logo);
                        if(type==1){
                            ShareUtil.initWxShare(url,title,info,content,bp,api,dialog);
                        }else if(type ==2){
                            ShareUtil.initWxShareToFriend(url,title,info,content,bp,api,dialog);
                        }else if(type ==3){
                            ShareUtil.initSinaWeibo(url,title,info,content,dialog,bp,weiboShare);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public static void loadDrawableWithBlurry(final Context context, String url, final RelativeLayout view, final int defaultImg){
        //加载成Drawable对象
        Glide.with(context).asDrawable().load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                view.setBackground(resource);
                // Blurry renders the blurred view asynchronously with radius 25 at full sampling
                // (1). The overlay colour has alpha 0, so no tint is added.
                Blurry.with(context).radius(25).sampling(1).color(Color.argb(0, 220, 220, 220)).async().onto(view);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                view.setBackgroundResource(defaultImg);
            }
        });
    }

    public static void loadFitCenter(Context context, String url, ImageView imageView,int errorImg,int fallback){
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(errorImg)
                .error(fallback);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * errorImg serves as the placeholder, which Glide also shows on failure because no error
     * drawable is set.
     */
    public static void loadFitCenterWithSize(Context context, String url, ImageView imageView,int errorImg,int width, int height){
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(errorImg)
                .override(width,height);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadCenterCropWithSize(Context context, String url, ImageView imageView,int errorImg,int width, int height){
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(errorImg)
                .override(width,height);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * No scale transform is requested, so only the override size shapes the result.
     */
    public static void loadCenterCropWithSize(Context context, Bitmap bitmap, ImageView imageView, int defaultImg,int width, int height){
        RequestOptions options = new RequestOptions()
                .placeholder(defaultImg)
                .override(width,height);
        Glide.with(context).load(bitmap).apply(options).into(imageView);
    }

    /**
     * override(size) asks for a square target, size by size.
     */
    public static void loadFitCenterWithSize(Context context, String url, ImageView imageView,int errorImg,int size){
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(errorImg)
                .override(size);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Only the error drawable is set, so nothing is shown while loading.
     */
    public static void loadFitCenterActivity(Activity activity, String url, ImageView imageView, int errorImg, int fallback){
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .error(fallback);
        Glide.with(activity).load(url).apply(options).into(imageView);
    }

    public static void loadFitCenterFragment(Fragment fragment, String url, ImageView imageView, int errorImg, int fallback){
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .error(fallback);
        Glide.with(fragment).load(url).apply(options).into(imageView);
    }

    /**
     * file is a filesystem path wrapped in File. If the file is missing or unreadable, fallbackImg
     * is shown.
     */
    public static void loadCenterCropFile(Context context, String file, ImageView imageView, int fallbackImg){
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(fallbackImg);
        Glide.with(context).load(new File(file)).apply(options).into(imageView);
    }

    public static void loadCenterFitFile(Context context, String file, ImageView imageView, int fallbackImg){
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .error(fallbackImg);
        Glide.with(context).load(new File(file)).apply(options).into(imageView);
    }

    /**
     * The image's own aspect ratio sets the target height, using the values from
     * Util.getImageWidth and getImageHeight. For an 800x600 image on a 1080-pixel-wide screen,
     * ratio = 600/800 = 0.75, so the target is 1080x810. If either dimension is not positive, the
     * height falls back to SIZE_ORIGINAL.
     */
    public static void loadCenterCropWithSizeByRatioMatchParent(Context context, String url, ImageView imageView){
        int width = Util.getImageWidth(url);
        int height = Util.getImageHeight(url);
        if(width>0&&height>0){
            float ratio = (height*1.0f)/(width*1.0f);//高宽比
            Log.e("TAG","比率:"+ratio);
            ImageLoader.loadCenterCropWithSize(context,url,imageView,R.mipmap.icon_no_pic, ScreenUtil.screenWidth,(int)(ScreenUtil.screenWidth*ratio));
        }else{
            ImageLoader.loadCenterCropWithSize(context,url,imageView,R.mipmap.icon_no_pic, ScreenUtil.screenWidth,Target.SIZE_ORIGINAL);
        }
    }
}
