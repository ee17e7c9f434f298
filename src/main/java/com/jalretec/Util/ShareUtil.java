/*
 * Builds share requests for WeChat (timeline and single chat), QQ, QZone and Weibo from a link,
 * title, subtitle, description and image, and hands each one to an SDK object the caller supplies.
 * Each method has the same shape: build the message, send it, then dismiss the optional share
 * dialog. The whole sequence sits in a try block that only prints exceptions, so a failure before
 * dismiss leaves the dialog open and nothing reaches the caller. Titles follow the pattern
 * 【title】subtitle when a subtitle is given, with a different fallback for each platform otherwise.
 */
package com.jalretec.Util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * annotation:分享工具类
 */
public class ShareUtil {

    /**
     * 微信分享朋友圈
     *
     * @param activityUrl    活动链接
     * @param title          标题
     * @param description    描述
     * @param bitmap         图片
     * @param msgApi         微信API
     * @param share_bottomBs 弹窗关闭
     */
    public static void initWxShare(String activityUrl, String title, String sub_title, String description, Bitmap bitmap, IWXAPI msgApi, Dialog share_bottomBs) {
        try {
            //初始化一个WXWebpageObject对象
            WXWebpageObject webPageObject = new WXWebpageObject();
            //填写URL地址
            webPageObject.webpageUrl = activityUrl;
            //用wxWebPageObject对象初始化一个wxMediaMessage对象
            WXMediaMessage wxMediaMessage = new WXMediaMessage(webPageObject);
            //填写描述
            wxMediaMessage.description = description;
            //填写标题
            if (!TextUtils.isEmpty(sub_title)) {
                // With a subtitle, title "Sale" and sub_title "Half price" give "【Sale】Half
                // price". With an empty or null sub_title, the description takes the subtitle's
                // place.
                wxMediaMessage.title = "【" + title + "】" + sub_title;
            } else {
                wxMediaMessage.title = "【" + title + "】" + description;
            }
            //填写缩略图
            if (bitmap != null) {
                // Without a bitmap, thumbData stays unset.
                byte[] bytes = BitmapUtils.bmpToByteArray(bitmap, false);
                wxMediaMessage.thumbData = bytes;
            }

            //构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // buildTransaction tags the request with "webpage" followed by the current time in
            // milliseconds.
            req.transaction = buildTransaction("webpage");
            req.message = wxMediaMessage;
            // Scene 1 sends to the timeline (朋友圈); initWxShareToFriend uses 0 for a single chat.
            req.scene = 1;
            msgApi.sendReq(req);
            // Dismiss runs only when everything above completed without an exception.
            if (share_bottomBs != null) share_bottomBs.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信分享朋友
     *
     * @param activityUrl    活动链接
     * @param title          标题
     * @param description    描述
     * @param bitmap         图片
     * @param msgApi         微信API
     * @param share_bottomBs 弹窗关闭
     */
    public static void initWxShareToFriend(String activityUrl, String title, String sub_title, String description, Bitmap bitmap, IWXAPI msgApi, Dialog share_bottomBs) {
        try {
            //初始化一个WXWebpageObject对象
            WXWebpageObject webPageObject = new WXWebpageObject();
            //填写URL地址
            webPageObject.webpageUrl = activityUrl;
            //用wxWebPageObject对象初始化一个wxMediaMessage对象
            WXMediaMessage wxMediaMessage = new WXMediaMessage(webPageObject);
            //填写标题
            wxMediaMessage.title = title;
            //填写描述
            wxMediaMessage.description = description;

            // Overrides the title set above. With no subtitle the plain title is kept, unlike the
            // timeline share, which falls back to the description.
            if (TextUtils.isEmpty(sub_title)) {
                wxMediaMessage.title = title;
            } else {
                wxMediaMessage.title = "【" + title + "】" + sub_title;
            }
            if (bitmap != null) {
                byte[] bytes = BitmapUtils.bmpToByteArray(bitmap, false);
                wxMediaMessage.thumbData = bytes;
            }

            //构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Same transaction tagging as the timeline share.
            req.transaction = buildTransaction("webpage");
            req.message = wxMediaMessage;
            req.scene = 0;
            msgApi.sendReq(req);
            if (share_bottomBs != null) share_bottomBs.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * QQ分享朋友
     *
     * @param activityUrl    活动链接
     * @param imageUrl       图片
     * @param name           标题
     * @param title_sub      标签
     * @param bestExperience 描述
     * @param share_bottomBs 弹窗关闭
     * @param mContext       上下文
     * @param mTencent       QQAPI
     */
    public static void initQQShareToFriend(String activityUrl, String imageUrl, String name, String title_sub, String bestExperience, Dialog share_bottomBs, Activity mContext, Tencent mTencent) {
        try {

            // Parameters travel as string keys in a Bundle that the Tencent SDK reads, so the key
            // names must stay exactly as written.
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            // Same title rule as the WeChat chat share: 【name】title_sub when a subtitle exists,
            // the plain name otherwise.
            if (TextUtils.isEmpty(title_sub)) {
                params.putString("title", name);
            } else {
                params.putString("title", "【" + name + "】" + title_sub);
            }
            params.putString("summary", bestExperience);//描述信息，更多效果
            params.putString("targetUrl", activityUrl);//打开的地址活动跳转地址
            // QQ takes a single image URL string here, whereas the QZone share stores a list under
            // the same key.
            params.putString("imageUrl", imageUrl);
            // The anonymous listener only writes log lines for completion, error and cancellation;
            // none of these reach the caller.
            mTencent.shareToQQ(mContext, params, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    Log.e("TAG", "onComplete");
                }

                @Override
                public void onError(UiError uiError) {
                    Log.e("TAG", "onError");
                }

                @Override
                public void onCancel() {
                    Log.e("TAG", "onCancel");
                }
            });
            // The dialog is dismissed as soon as shareToQQ returns without throwing, whatever the
            // user later does in QQ.
            if (share_bottomBs != null) share_bottomBs.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * QQ分享空间
     *
     * @param activityUrl    活动链接
     * @param imageUrl       图片
     * @param name           标题
     * @param title_sub      标签
     * @param bestExperience 描述
     * @param share_bottomBs 弹窗关闭
     * @param mContext       上下文
     * @param mTencent       QQAPI
     */
    public static void initQQShareToQZone(String activityUrl, String imageUrl, String name, String title_sub, String bestExperience, Dialog share_bottomBs, Activity mContext, Tencent mTencent) {
        try {
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            if (!TextUtils.isEmpty(title_sub)) {
                params.putString("title", "【" + name + "】" + title_sub);
            } else {
                params.putString("title", name);
            }
            params.putString("targetUrl", activityUrl);
            params.putString("summary", bestExperience);//描述信息，更多效果
            ArrayList<String> imgs = new ArrayList<>();
            // An empty or null imageUrl is replaced by a fixed default image address, so the list
            // passed below always holds exactly one entry.
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = "https://p.qpic.cn/qqconnect/0/app_QQ_APP_ID_1532942746/100?max-age=2592000&t=0?748.3638832374924";
            }
            imgs.add(imageUrl);
            params.putStringArrayList("imageUrl", imgs);
            mTencent.shareToQzone(mContext, params, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    Log.e("TAG", o.toString());
                }

                @Override
                public void onError(UiError uiError) {
                    Log.e("TAG", "onError");
                }

                @Override
                public void onCancel() {
                    Log.e("TAG", "onCancel");
                }
            });
            if (share_bottomBs != null) share_bottomBs.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微博分享
     *
     * @param activityUrl    活动链接
     * @param title          标题
     * @param description    描述
     * @param share_bottomBs 弹窗关闭
     * @param bmp            图片
     * @param mWbShareHandler 微博分享
     */
    public static void initSinaWeibo(String activityUrl, String title, String sub_title, String description, Dialog share_bottomBs, Bitmap bmp, WbShareHandler mWbShareHandler) {
        try {
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            TextObject textObject = new TextObject();
            textObject.actionUrl = activityUrl;
            if (!TextUtils.isEmpty(sub_title)) {

                // In the subtitle case the link follows a # with no space: title "Sale", sub_title
                // "Half price" and link u give "【Sale】Half price#u". Without a subtitle, the
                // description is used and a space comes before the #.
                textObject.text = "【" + title + "】" + sub_title + "#" + activityUrl;
            } else {

                textObject.text = "【" + title + "】" + description + " #" + activityUrl;
            }
            // The image is attached only when a bitmap is given; the text object is always
            // attached.
            if (bmp != null) {

                ImageObject imageObject = new ImageObject();
                imageObject.setImageObject(bmp);
                weiboMessage.imageObject = imageObject;
            }
            weiboMessage.textObject = textObject;
            // Text and the optional image are sent together as one multi-part message.
            mWbShareHandler.shareMessage(weiboMessage, false);
            if (share_bottomBs != null) share_bottomBs.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns type followed by System.currentTimeMillis(); for example, "webpage" at millis 1234
     * gives "webpage1234", and a null type yields only the digits. Two calls with the same type in
     * the same millisecond produce the same string.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
