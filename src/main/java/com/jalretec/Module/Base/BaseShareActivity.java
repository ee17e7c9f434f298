/*
 * Builds the share dialogs an activity can open to send a link to WeChat moments or a WeChat
 * friend, QQ, QZone or Weibo, or to copy it to the clipboard. Each show method inflates its own
 * layout into a Dialog and fills a RecyclerView with six Share entries through ShareAdapter. The
 * tapped position picks the channel. The WeChat and Weibo clients are created lazily into fields
 * on first use and then reused. Results come back through onActivityResult, which hands them to
 * the Weibo handler and its callbacks, or reads the QQ extras and shows a toast.
 */
package com.jalretec.Module.Base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.jalretec.Adapter.Share.ShareAdapter;
import com.jalretec.Bean.Share.Share;
import com.jalretec.Module.R;
import com.jalretec.UI.CornerImageView;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.ShareUtil;
import com.jalretec.Util.Util;
import com.jalretec.WyServer.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Implements WbShareCallback so that the Weibo handler, which is given this activity in
 * onActivityResult, reports each outcome to the three onWbShare methods near the end of the class.
 */
@SuppressLint("Registered")
public class BaseShareActivity extends BaseActivity implements WbShareCallback {
    /**
     * Null until the first WeChat choice, when registerWxApi creates it; after that it is reused
     * for the life of the activity, so every WeChat branch calls registerWxApi before passing it
     * on.
     */
    private IWXAPI iwxapi;
    /**
     * A new handler is created on every Weibo choice; while it is non-null, onActivityResult sends
     * every result to it instead of the QQ branch.
     */
    private WbShareHandler shareHandler;
    /**
     * Built only once, together with WbSdk.install; its null state is what keeps the install from
     * running a second time.
     */
    private AuthInfo mAuthInfo;


    /**
     * layoutId returns 0 and the view and binding hooks below are empty, so this class adds no
     * screen of its own; each share dialog inflates its own layout.
     */
    @Override
    protected int layoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }


    /**
     * 绑定onCreate的ButterKnife
     */
    @Override
    protected void butterKnife() {

    }

    /**
     * 解绑onDestroy的ButterKnife
     */
    @Override
    protected void unRegisterButterKnife() {

    }


    /*****************************************微信分享*************************************************/
    private void registerWxApi() {
        // The null check means the client is created once; the app id comes from the wx_id string
        // resource, and true is the SDK's signature-check flag.
        if (iwxapi == null) {
            //通过WXAPIFactory工厂获取IWXAPI的实例
            iwxapi = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wx_id), true);
        }
    }

    /*****************************************新浪微博分享*************************************************/
    private void registerSinaWeibo() {
        // Only the first call builds the auth info and installs the SDK; later calls go straight
        // to creating the handler.
        if (mAuthInfo == null) {
            mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", " https://api.weibo.com/oauth2/default.html", "");
            WbSdk.install(this, mAuthInfo);
        }
        // Unlike the auth info, a fresh handler is made and registered on each call, so the field
        // always holds the handler used by the latest Weibo share.
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();  // 将应用注册到微博客户端
        shareHandler.setProgressColor(0xff33b5e5);// 可选: 设置分享回调的加载进度条颜色


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // While a Weibo handler exists it takes the result and calls onWbShareSuccess,
            // onWbShareCancel or onWbShareFail on this activity. The QQ branch runs only while
            // shareHandler is still null.
            if (shareHandler != null) {
                shareHandler.doResultIntent(data, this);
            } else {
                // QQ好友/QQ空间分享的回调结果
                if ((requestCode == 10103 || requestCode == 10104) && data != null && "action_share".equals(data.getStringExtra("key_action"))) {
                    String result = data.getStringExtra("result");
                    if ("cancel".equals(result)) {
                        Util.showToastLong("分享已取消!");
                    } else if ("error".equals(result)) {
                        Util.showToastLong("分享失败!");
                    } else if ("complete".equals(result)) {
                        Util.showToastLong("分享成功!");

                    }
                }
            }
        } catch (Exception e) {
            // Any exception during result handling is logged and dropped here.
            Log.e("TAG", e.getLocalizedMessage());
        }

    }


    /*********************************************************网络商品的分享********************************************************************************/

    @SuppressLint("SetTextI18n")
    private void spanTextStyle(double price, TextView txt_price) {
        // Writes the yuan sign and the price, then enlarges only the integer digits.
        try {
            txt_price.setText("\u00a5" + price);
            Spannable wordToSpan = new SpannableString(txt_price.getText());
            String data = price + "";
            // Java prints a finite double with a dot, so this is false only for NaN and infinity,
            // and those keep the plain text.
            if (data.contains(".")) {
                String[] splits = data.replace(".", " ").split(" ");
                // The span runs from just after the one-character yuan sign to the end of the
                // integer digits. For 12.5 the text is "¥12.5" and splits[0] is "12", so the span
                // covers index 1 to 3 and draws "12" at 40 pt, while ".5" keeps the view's own
                // size.
                wordToSpan.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.pt2px(this, 40)), "\u00a5".length(), splits[0].length() + "\u00a5".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txt_price.setText(wordToSpan);
            }
        } catch (Exception e) {
            // On any failure the plain text is set again, so the price is never left blank or half
            // styled.
            txt_price.setText("\u00a5" + price);
        }
    }

    /**
     * @param title      分享的标题
     * @param content    分享的内容
     * @param bitmapShow 分享显示的图片
     * @param url        分享的跳转地址
     * @param imgUrl     分享的网络图片地址
     * @param bitmap     分享的商品bitmap
     */
    @SuppressLint("SetTextI18n")
    public void showShareRedPacket(String title, String content, String bitmapShow, String url, String imgUrl, Bitmap bitmap) {
        // Bottom-sheet form: the dialog is as wide as ScreenUtil.screenWidth and sits at the
        // bottom, with no goods preview, QR code or close button. bitmapShow here is a string that
        // is only passed on to ShareUtil and ImageLoader.
        try {
            Dialog dialog = new Dialog(this, R.style.BottomDialog);
            View inflate = View.inflate(this, R.layout.layout_share_red_packet, null);
            dialog.setContentView(inflate);
            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            layoutParams.width = ScreenUtil.screenWidth;
            inflate.setLayoutParams(layoutParams);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            RecyclerView recycler_view = inflate.findViewById(R.id.recycler_view);

            // The order of these six entries must match the switch below: 0 is moments, 1 is a
            // friend, 2 is QQ, 3 is QZone, 4 is Weibo and 5 is copy link. Reordering the list
            // without changing the cases sends taps to the wrong channel.
            List<Object> setItem = new ArrayList<>();
            setItem.add(new Share(R.mipmap.icon_weixin, "朋友圈"));
            setItem.add(new Share(R.mipmap.icon_weixin_friend, "发送给好友"));
            setItem.add(new Share(R.mipmap.icon_qq, "QQ"));
            setItem.add(new Share(R.mipmap.icon_qq_space, "QQ空间"));
            setItem.add(new Share(R.mipmap.icon_weibo, "微博"));
            setItem.add(new Share(R.mipmap.icon_fuzhi_lianjie, "复制链接"));
            Items items = new Items(setItem);
            ShareAdapter shareProductAdapter = new ShareAdapter(R.layout.item_share, items);
            recycler_view.setAdapter(shareProductAdapter);
            shareProductAdapter.setOnItemClickListener((adapter, view, position) -> {
                switch (position) {
                    case 0:
                        // The client must exist before it is passed on, so registerWxApi runs
                        // first. A given bitmap is shared at once; otherwise ImageLoader fetches
                        // imgUrl. The loader gets mode 1 here, 2 in the friend branch and 3 in the
                        // Weibo branch, and that mode is the only difference between those loader
                        // calls.
                        registerWxApi();
                        if (bitmap != null) {
                            ShareUtil.initWxShare(url, title, content, bitmapShow, bitmap, iwxapi, dialog);
                        } else {
                            ImageLoader.loadBitmapShare(this, url, imgUrl, title, content, bitmapShow, iwxapi, null, dialog, 1);
                        }
                        break;
                    case 1:
                        registerWxApi();
                        Log.e("TAG", "分享红包");
                        if (bitmap != null) {
                            ShareUtil.initWxShareToFriend(url, title, content, bitmapShow, bitmap, iwxapi, dialog);
                        } else {
                            ImageLoader.loadBitmapShare(this, url, imgUrl, title, content, bitmapShow, iwxapi, null, dialog, 2);
                        }
                        break;
                    case 2:
                        // A new Tencent instance is created on every tap; the outcome comes back
                        // through onActivityResult.
                        ShareUtil.initQQShareToFriend(url, imgUrl, title, content, bitmapShow, dialog, this, Tencent.createInstance("YOUR_QQ_APP_ID", this));
                        break;
                    case 3:
                        ShareUtil.initQQShareToQZone(url, imgUrl, title, content, bitmapShow, dialog, this, Tencent.createInstance("YOUR_QQ_APP_ID", this));
                        break;
                    case 4:
                        // Running this first makes shareHandler non-null for both calls below.
                        // With an empty imgUrl the given bitmap, which may be null, is shared
                        // directly; otherwise the image is first loaded from imgUrl.
                        registerSinaWeibo();
                        if (TextUtils.isEmpty(imgUrl)) {
                            ShareUtil.initSinaWeibo(url, title, content, bitmapShow, dialog, bitmap, shareHandler);
                        } else {
                            ImageLoader.loadBitmapShare(this, url, imgUrl, title, content, bitmapShow, null, shareHandler, dialog, 3);
                        }
                        break;
                    case 5:
                        // Copies the link to the clipboard under an empty label, confirms with a
                        // toast and dismisses the dialog. In this method, that is the only branch
                        // that closes the dialog itself.
                        ClipboardManager cm = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE));
                        cm.setPrimaryClip(ClipData.newPlainText("", url));
                        Util.showToastLong("复制成功");
                        dialog.dismiss();
                        break;

                }
            });

            dialog.show();

        } catch (Exception e) {
            // Any exception while building or showing the dialog is printed and swallowed.
            e.printStackTrace();
        }
    }



    /**
     * Goods-card form: a centered dialog 526 pt wide that outside taps do not close, though
     * img_close does. It shows the goods image, name, styled price, a struck-through original
     * price and a QR code for shareUrl. The imageUrl string fills the slot where the red-packet
     * form passes its bitmapShow string.
     */
    @SuppressLint("SetTextI18n")
    public void showShare(String title, String desc, String imageUrl, String shareUrl, String shareImageUrl, Bitmap bitmapShow, double realPriceShow, double keyPriceShow) {
        try {
            Dialog dialog = new Dialog(this, R.style.BottomDialog);
            View inflate = View.inflate(this, R.layout.layout_share, null);
            dialog.setContentView(inflate);
            dialog.setCanceledOnTouchOutside(false);
            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            layoutParams.width = AutoSizeUtils.pt2px(this, 526);
            inflate.setLayoutParams(layoutParams);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            RecyclerView recycler_view = inflate.findViewById(R.id.recycler_view);
            CornerImageView img_goods = inflate.findViewById(R.id.img_goods);
            ImageView img_close = inflate.findViewById(R.id.img_close);
            ImageView img_qr_code = inflate.findViewById(R.id.img_qr_code);
            // The QR code encodes shareUrl as a square 110 dp on each side; the null last argument
            // means no logo is drawn.
            img_qr_code.setImageBitmap(CodeUtils.createImage(shareUrl, AutoSizeUtils.dp2px(this, 110), AutoSizeUtils.dp2px(this, 110), null));
            img_close.setOnClickListener(v -> dialog.dismiss());
            ImageLoader.loadCenterCrop(this, shareImageUrl, img_goods, R.mipmap.icon_no_pic);
            TextView txt_name = inflate.findViewById(R.id.txt_name);
            TextView txt_price = inflate.findViewById(R.id.txt_price);
            spanTextStyle(realPriceShow, txt_price);
            TextView txt_original_price = inflate.findViewById(R.id.txt_original_price);
            // A non-positive original price hides the view, but the view is still styled and
            // filled below.
            if (keyPriceShow <= 0) {
                txt_original_price.setVisibility(View.GONE);
            }
            txt_original_price.getPaint().setAntiAlias(true);//设置中划线并加清晰
            // OR-ing in the flag keeps the paint flags already set and adds a line through the
            // text.
            txt_original_price.setPaintFlags(txt_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            txt_original_price.setText("\u00a5" + keyPriceShow);
            txt_name.setText(Util.getString(title, 19));
            List<Object> setItem = new ArrayList<>();
            setItem.add(new Share(R.mipmap.icon_weixin, "朋友圈"));
            setItem.add(new Share(R.mipmap.icon_weixin_friend, "发送给好友"));
            setItem.add(new Share(R.mipmap.icon_qq, "QQ"));
            setItem.add(new Share(R.mipmap.icon_qq_space, "QQ空间"));
            setItem.add(new Share(R.mipmap.icon_weibo, "微博"));
            setItem.add(new Share(R.mipmap.icon_fuzhi_lianjie, "复制链接"));
            Items items = new Items(setItem);
            ShareAdapter shareProductAdapter = new ShareAdapter(R.layout.item_share, items);
            recycler_view.setAdapter(shareProductAdapter);
            shareProductAdapter.setOnItemClickListener((adapter, view, position) -> {
                switch (position) {
                    case 0:
                        registerWxApi();
                        // The channel mapping is the same as in showShareRedPacket. Here the
                        // Bitmap decides whether to share at once, and shareImageUrl is what the
                        // loader fetches and what the Weibo branch checks.
                        if (bitmapShow != null) {
                            ShareUtil.initWxShare(shareUrl, title, desc, imageUrl, bitmapShow, iwxapi, dialog);
                        } else {
                            ImageLoader.loadBitmapShare(this, shareUrl, shareImageUrl, title, desc, imageUrl, iwxapi, null, dialog, 1);
                        }
                        break;
                    case 1:
                        Log.e("TAG", "分享商品");
                        registerWxApi();
                        if (bitmapShow != null) {
                            ShareUtil.initWxShareToFriend(shareUrl, title, desc, imageUrl, bitmapShow, iwxapi, dialog);
                        } else {
                            ImageLoader.loadBitmapShare(this, shareUrl, shareImageUrl, title, desc, imageUrl, iwxapi, null, dialog, 2);
                        }
                        break;
                    case 2:
                        // This listener runs after the method's outer try has returned, so without
                        // this catch an exception from the QQ path would escape into click
                        // dispatch; here it is dropped and the dialog stays open.
                        try {
                            ShareUtil.initQQShareToFriend(shareUrl, shareImageUrl, title, desc, imageUrl, dialog, this, Tencent.createInstance("YOUR_QQ_APP_ID", this));
                        } catch (Exception e) {
                            // QQ分享失败时忽略
                        }
                        break;
                    case 3:
                        try {
                            ShareUtil.initQQShareToQZone(shareUrl, shareImageUrl, title, desc, imageUrl, dialog, this, Tencent.createInstance("YOUR_QQ_APP_ID", this));
                        } catch (Exception e) {
                            // QQ空间分享失败时忽略
                        }
                        break;
                    case 4:
                        registerSinaWeibo();
                        // An empty shareImageUrl shares bitmapShow directly, even if it is null;
                        // otherwise the image is loaded first, with the handler already set up by
                        // the call above.
                        if (TextUtils.isEmpty(shareImageUrl)) {
                            ShareUtil.initSinaWeibo(shareUrl, title, desc, imageUrl, dialog, bitmapShow, shareHandler);
                        } else {
                            ImageLoader.loadBitmapShare(this, shareUrl, shareImageUrl, title, desc, imageUrl, null, shareHandler, dialog, 3);
                        }
                        break;
                    case 5:
                        ClipboardManager cm = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE));
                        cm.setPrimaryClip(ClipData.newPlainText("", shareUrl));
                        Util.showToastLong("复制成功");
                        dialog.dismiss();
                        break;
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /************************************微博回调*********************************************/
    @Override
    public void onWbShareSuccess() {
        Util.showToastLong("分享成功!");
    }

    @Override
    public void onWbShareCancel() {
        Util.showToastLong("分享已取消!");
    }

    @Override
    public void onWbShareFail() {
        Util.showToastLong("分享失败!");

    }


    /**
     * Group-buy form: the same card as showShare plus a countdown. The name line shows goodsName,
     * while title is still used for the share message, and the price is set as plain text without
     * enlarged digits.
     */
    @SuppressLint("SetTextI18n")
    public void showPinTuanShare(String title, String desc, String imageUrl, String shareUrl, String shareImageUrl, Bitmap bitmapShow, double realPriceShow, double keyPriceShow, long endTime, String goodsName) {
        try {
            Log.e("TAG", "点击了");
            Dialog dialog = new Dialog(this, R.style.BottomDialog);
            View inflate = View.inflate(this, R.layout.layout_pintuan_share, null);
            dialog.setContentView(inflate);
            dialog.setCanceledOnTouchOutside(false);
            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            layoutParams.width = AutoSizeUtils.pt2px(this, 526);
            inflate.setLayoutParams(layoutParams);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            RecyclerView recycler_view = inflate.findViewById(R.id.recycler_view);
            CountdownView txt_count = inflate.findViewById(R.id.txt_count);
            // The countdown gets endTime multiplied by 1000, so endTime is read as remaining
            // seconds: 3600 becomes 3,600,000 ms, which is one hour.
            txt_count.start(endTime * 1000);
            // At the end the view is stopped and every field is set to zero, so it rests showing
            // zeros instead of disappearing.
            txt_count.setOnCountdownEndListener(v -> {
                v.stop();
                v.allShowZero();
            });
            CornerImageView img_goods = inflate.findViewById(R.id.img_goods);
            ImageView img_close = inflate.findViewById(R.id.img_close);
            ImageView img_qr_code = inflate.findViewById(R.id.img_qr_code);
            img_qr_code.setImageBitmap(CodeUtils.createImage(shareUrl, AutoSizeUtils.dp2px(this, 110), AutoSizeUtils.dp2px(this, 110), null));
            img_close.setOnClickListener(v -> dialog.dismiss());
            ImageLoader.loadCenterCrop(this, shareImageUrl, img_goods, R.mipmap.icon_no_pic);
            TextView txt_name = inflate.findViewById(R.id.txt_name);
            TextView txt_price = inflate.findViewById(R.id.txt_price);
            txt_price.setText("\u00a5" + realPriceShow);
            TextView txt_original_price = inflate.findViewById(R.id.txt_original_price);
            if (keyPriceShow <= 0) {
                txt_original_price.setVisibility(View.GONE);
            }
            txt_original_price.getPaint().setAntiAlias(true);//设置中划线并加清晰
            txt_original_price.setPaintFlags(txt_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            txt_original_price.setText("\u00a5" + keyPriceShow);
            txt_name.setText(Util.getString(goodsName, 19));
            List<Object> setItem = new ArrayList<>();
            setItem.add(new Share(R.mipmap.icon_weixin, "朋友圈"));
            setItem.add(new Share(R.mipmap.icon_weixin_friend, "发送给好友"));
            setItem.add(new Share(R.mipmap.icon_qq, "QQ"));
            setItem.add(new Share(R.mipmap.icon_qq_space, "QQ空间"));
            setItem.add(new Share(R.mipmap.icon_weibo, "微博"));
            setItem.add(new Share(R.mipmap.icon_fuzhi_lianjie, "复制链接"));
            Items items = new Items(setItem);
            ShareAdapter shareProductAdapter = new ShareAdapter(R.layout.item_share, items);
            recycler_view.setAdapter(shareProductAdapter);
            // The same six-position mapping as the other two dialogs; both QQ branches again
            // swallow their exceptions.
            shareProductAdapter.setOnItemClickListener((adapter, view, position) -> {
                switch (position) {
                    case 0:
                        registerWxApi();
                        if (bitmapShow != null) {
                            ShareUtil.initWxShare(shareUrl, title, desc, imageUrl, bitmapShow, iwxapi, dialog);
                        } else {
                            ImageLoader.loadBitmapShare(this, shareUrl, shareImageUrl, title, desc, imageUrl, iwxapi, null, dialog, 1);
                        }
                        break;
                    case 1:
                        Log.e("TAG", "分享拼团");
                        registerWxApi();
                        if (bitmapShow != null) {
                            ShareUtil.initWxShareToFriend(shareUrl, title, desc, imageUrl, bitmapShow, iwxapi, dialog);
                        } else {
                            ImageLoader.loadBitmapShare(this, shareUrl, shareImageUrl, title, desc, imageUrl, iwxapi, null, dialog, 2);
                        }
                        break;
                    case 2:
                        try {
                            ShareUtil.initQQShareToFriend(shareUrl, shareImageUrl, title, desc, imageUrl, dialog, this, Tencent.createInstance("YOUR_QQ_APP_ID", this));
                        } catch (Exception e) {
                            // QQ分享失败时忽略
                        }
                        break;
                    case 3:
                        try {
                            ShareUtil.initQQShareToQZone(shareUrl, shareImageUrl, title, desc, imageUrl, dialog, this, Tencent.createInstance("YOUR_QQ_APP_ID", this));
                        } catch (Exception e) {
                            // QQ空间分享失败时忽略
                        }
                        break;
                    case 4:
                        registerSinaWeibo();
                        if (TextUtils.isEmpty(shareImageUrl)) {
                            ShareUtil.initSinaWeibo(shareUrl, title, desc, imageUrl, dialog, bitmapShow, shareHandler);
                        } else {
                            ImageLoader.loadBitmapShare(this, shareUrl, shareImageUrl, title, desc, imageUrl, null, shareHandler, dialog, 3);
                        }
                        break;
                    // The copy branch copies shareUrl, which is also the link the QR code encodes.
                    case 5:
                        ClipboardManager cm = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE));
                        cm.setPrimaryClip(ClipData.newPlainText("", shareUrl));
                        Util.showToastLong("复制成功");
                        dialog.dismiss();
                        break;
                }
            });
            // Shown last, after the countdown, QR code, image load and click listener are all in
            // place.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
