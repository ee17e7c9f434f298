/*
 * Static helpers that build dialogs for an activity: MaterialDialog prompts with one or two
 * buttons, a year/month/day wheel picker, bottom-anchored dialogs, a custom confirm/cancel prompt,
 * loading dialogs and a short notice that closes itself. Most helpers first check that the host
 * activity is not finishing and do nothing when it is. Those that return a Dialog return null in
 * that case. Where the parameter is a Context, it is cast to Activity, so a non-Activity context
 * throws ClassCastException. Loading dialogs are meant to be closed through hideLoadingDialog,
 * which accepts that null. showBottomSheetDialog and showBottomDialog only build the dialog, and
 * the caller must call show().
 */
package com.jalretec.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback;
import com.blankj.utilcode.util.SizeUtils;
import com.jalretec.App.BaseApplication;
import com.jalretec.Module.R;
import com.jalretec.views.LoadingDialog;

import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DialogUtil {

    /**
     * 只有一个按钮的dialog
     *
     * @param context
     * @param neutral
     * @param content
     */
    public static void showNormalDialog(Context context,
                                        String neutral, String content) {
        // Showing a dialog on a finishing activity can fail with a bad window token, so the dialog
        // is skipped. With no callback attached, the single "知道了" button only closes it.
        if (!((Activity) context).isFinishing()) {

            new MaterialDialog.Builder(context).content(content).contentColor(Color.parseColor("#171717"))
                    .positiveColor(Color.parseColor("#1C84E3"))
                    .title(neutral).positiveText("知道了")
                    .negativeColor(Color.parseColor("#1C84E3"))
                    .show();

        }
    }


    /**
     * 正负两个按钮
     *
     * @param context
     * @param callback
     * @param neutral
     * @param content
     */
    public static void showNormalDialogPositive(Context context,
                                                String neutral, String content, SingleButtonCallback callback) {
        if (!((Activity) context).isFinishing()) {
            // onAny sends both the positive and the negative press to the same callback, so the
            // callback must check the DialogAction it receives to tell confirm from cancel.
            new MaterialDialog.Builder(context).title(neutral).content(content).contentColor(Color.parseColor("#171717"))
                    .positiveColor(Color.parseColor("#1C84E3")).positiveText("确定")
                    .negativeColor(Color.parseColor("#1C84E3")).negativeText("取消")
                    .onAny(callback)
                    .show();
        }

    }

    /**
     * 自定义确定取消文字dialog
     *
     * @param context
     * @param callback
     * @param neutral
     * @param content
     */
    public static void showCustomDialogPositive(String posi, String nega, Context context,
                                                String neutral, String content, SingleButtonCallback callback) {
        // Same as showNormalDialogPositive, except the caller supplies the texts of both buttons
        // (posi and nega).
        if (!((Activity) context).isFinishing()) {
            new MaterialDialog.Builder(context).title(neutral).content(content).contentColor(Color.parseColor("#171717"))
                    .positiveColor(Color.parseColor("#1C84E3")).positiveText(posi)
                    .negativeColor(Color.parseColor("#1C84E3")).negativeText(nega)
                    .onAny(callback)
                    .show();
        }

    }

    /**
     * 正负两个按钮
     *
     * @param context
     * @param content
     * @param callback
     */
    public static void showNormalDialogPositive(Context context,
                                                String content, SingleButtonCallback callback) {
        // Overload without a title. Both button presses still arrive at the one onAny callback.
        if (!((Activity) context).isFinishing()) {
            new MaterialDialog.Builder(context).content(content).contentColor(Color.parseColor("#171717"))
                    .positiveColor(Color.parseColor("#1C84E3")).positiveText("确定")
                    .negativeColor(Color.parseColor("#1C84E3")).negativeText("取消")
                    .onAny(callback)
                    .show();
        }
    }

    /**
     * 获取验证码提示
     *
     * @param context
     * @param content
     * @param callback
     */
    public static void showNormalDialogVCodePositive(Context context,
                                                     String content, SingleButtonCallback callback) {
        if (!((Activity) context).isFinishing()) {
            // Positive is "再等等" and negative is "联系客服". The callback tells them apart by
            // DialogAction, the same way as the other two-button helpers.
            new MaterialDialog.Builder(context).content(content).contentColor(Color.parseColor("#171717"))
                    .positiveColor(Color.parseColor("#1C84E3")).positiveText("再等等")
                    .negativeColor(Color.parseColor("#1C84E3")).negativeText("联系客服")
                    .onAny(callback)
                    .show();
        }

    }

    /**
     * 年月日选择dialog
     *
     * @param activity
     * @param listener
     */
    public static void onYearMonthDayPicker(Activity activity, DatePicker.OnYearMonthDayPickListener listener) {

        if (!activity.isFinishing()) {
            final DatePicker picker = new DatePicker(activity);
            picker.setCanceledOnTouchOutside(true);
            picker.setUseWeight(true);
            picker.setTopPadding(ConvertUtils.toPx(activity, 10));
            // The range end and start are set before the selected item, which lies between them.
            // All three are fixed literals, independent of the current date.
            picker.setRangeEnd(2019, 1, 1);
            picker.setRangeStart(1900, 1, 1);
            picker.setSelectedItem(2018, 1, 1);
            // Keeps the other wheels where they are when one wheel is scrolled, instead of
            // resetting them.
            picker.setResetWhileWheel(false);
            picker.setTextColor(Color.parseColor("#63B44B"));
            picker.setSubmitTextColor(Color.parseColor("#63B44B"));
            picker.setCancelTextColor(Color.parseColor("#63B44B"));
            picker.setContentPadding(SizeUtils.dp2px(2), SizeUtils.dp2px(2));
            picker.setOnDatePickListener(listener);
            picker.show();
        }
    }

    /**
     * @param context
     * @param rootView      需要设置一个布局文件
     * @param ivHideContent
     * @return
     */
    public static BottomSheetDialog showBottomSheetDialog(Context context, View rootView, ViewGroup ivHideContent) {
        // Builds the sheet with rootView as its content and returns it unshown. This helper does
        // no isFinishing check, so any Context works here. ivHideContent is not read.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setContentView(rootView);
        return bottomSheetDialog;
    }

    //底部 dialog
    public static Dialog showBottomDialog(Context context, View rootView) {
        if (!((Activity) context).isFinishing()) {
            Dialog bottomDialog = new Dialog(context, R.style.BottomDialog);
            bottomDialog.setContentView(rootView);
            // The order is required: Dialog.setContentView(View) gives rootView MATCH_PARENT
            // layout params, so getLayoutParams is non-null only after that call, and the width is
            // then widened to the full screen width.
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
            rootView.setLayoutParams(layoutParams);
            // Bottom gravity plus the window animation style make the dialog slide in at the
            // bottom edge.
            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            return bottomDialog;
        }
        return null;
    }


    /**
     * 提示dialog，带确认按钮，可选取消按钮
     *
     * @param context
     * @param message          提示内容
     * @param mOnClickListener 确认按钮点击
     */
    public static Dialog showDialog(Context context, String message, String cancel, String confirm,
                                    boolean showCancel, final View.OnClickListener mOnClickListener, View.OnClickListener cancelListener) {
        if (!((Activity) context).isFinishing()) {
            // The layout is inflated with a null parent, so its root layout params are dropped.
            // Width is set on the window below instead.
            final Dialog orderDialog = new Dialog(context, R.style.dialog_trade_order);
            //加载layout
            View root = LayoutInflater.from(context).inflate(R.layout.dialog_trade_order, null);
            orderDialog.setContentView(root);

            final TextView tvMsg = root.findViewById(R.id.message);
            TextView tvCancel = root.findViewById(R.id.tv_cancel);
            View middleView = root.findViewById(R.id.middle_line);
            final TextView tvConfirm = root.findViewById(R.id.tv_confirm);
            // getAttributes returns a WindowManager.LayoutParams, so the cast back on
            // setAttributes succeeds. The window becomes the screen width minus Util.dp2Px(96).
            // Screen metrics come from BaseApplication.AppContext, not from context.
            ViewGroup.LayoutParams lp = orderDialog.getWindow().getAttributes();
            lp.width = BaseApplication.AppContext.getResources().getDisplayMetrics().widthPixels - Util.dp2Px(96);
            orderDialog.getWindow().setAttributes((WindowManager.LayoutParams) lp);

            tvMsg.setText(message);
            tvCancel.setText(cancel);
            // Hiding both the cancel text and the divider leaves the confirm button alone in the
            // row, and cancelListener is ignored. Neither listener closes the dialog by itself, so
            // callers keep the returned Dialog to dismiss it.
            if (!showCancel) {
                middleView.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
            } else {
                tvCancel.setOnClickListener(cancelListener);
            }
            tvConfirm.setText(confirm);
            tvConfirm.setOnClickListener(mOnClickListener);
            orderDialog.show();

            return orderDialog;
        }
        return null;
    }


    /**
     * 单个确认按钮
     *
     * @param context
     * @param content
     * @param callback
     */
    public static void showCustomDialog(Context context,
                                        String title, String content, String confirmText, boolean canceled, SingleButtonCallback callback) {


        // Shown without an isFinishing check, so any Context works here. canceled goes to
        // cancelable() and decides whether the dialog can close without pressing the button. The
        // only button is the positive one, labelled confirmText.
        new MaterialDialog.Builder(context).title(title).content(content).cancelable(canceled).contentColor(Color.parseColor("#171717"))
                .positiveColor(Color.parseColor("#1C84E3")).positiveText(confirmText)
                .onAny(callback)
                .show();
    }


    /**
     * 加载中dialog
     *
     */
    public static Dialog showLoadingDialog(Activity mActivity) {
        // Any exception while building or showing is logged and turned into null, like the
        // finishing case. Callers must therefore treat a null result as no dialog.
        if (!mActivity.isFinishing()) {
            try {
                Dialog dialog = new LoadingDialog.Builder(mActivity)
                        .setMessage("加载中...")
                        .setCancelable(true)
                        .create();
                dialog.show();
                return dialog;
            }catch (Exception e){
                LogUtil.logi("AfterSaleListFt", "errorrrrrrr" + e.getMessage());
                return null;
            }

        }
        return null;
    }

    /**
     * 加载中dialog
     *
     * @param context
     */
    public static Dialog showLoadingDialog(Activity context, String message, boolean cancelable) {
        // Same as the one-argument version, but the message and whether back or outside touch can
        // cancel it come from the caller.
        if (!context.isFinishing()) {
            try {
                Dialog dialog = new LoadingDialog.Builder(context)
                        .setMessage(message)
                        .setCancelable(cancelable)
                        .create();
                dialog.show();
                return dialog;
            }catch (Exception e){
                LogUtil.logi("AfterSaleListFt", "errorrrrrrr" + e.getMessage());
                return null;
            }
        }
        return null;
    }


    /**
     * 取消
     *
     * @param dialog
     */
    public static void hideLoadingDialog(Dialog dialog) {
        // The null check lets callers pass the possible null results of showLoadingDialog straight
        // through.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * 短时间dialog
     *
     * @param context
     * @param message      提示内容
     * @param showDateline 显示时长（毫秒）
     */
    public static void showDialogShort(Activity context, String message, int showDateline) {
        if (!context.isFinishing()) {
            final Dialog orderDialog = new Dialog(context, R.style.dialog_short);
            //加载layout
            final View root = LayoutInflater.from(context).inflate(R.layout.dialog_short, null);
            //将layout设置给dialog
            orderDialog.setContentView(root);
            ViewGroup.LayoutParams lp = orderDialog.getWindow().getAttributes();
            // Width is the screen width minus AutoSizeUtils.pt2px(context, 400), again measured
            // from BaseApplication.AppContext.
            lp.width = BaseApplication.AppContext.getResources().getDisplayMetrics().widthPixels -
                    AutoSizeUtils.pt2px(context, 400);
            orderDialog.getWindow().setAttributes((WindowManager.LayoutParams) lp);


            TextView tvMsg = root.findViewById(R.id.message);
            tvMsg.setText(message);

            // showDateline counts from this show() call, because the timer is scheduled
            // afterwards. A negative showDateline makes Timer.schedule throw
            // IllegalArgumentException, leaving the dialog open with no auto-dismiss. Each call
            // starts its own Timer thread.
            orderDialog.show();
            // The task runs on the Timer's own thread. dismiss() hands the work to the dialog's
            // thread, and cancel() then ends the timer thread. A destroyed activity has already
            // taken the dialog's window away, so it is not dismissed again.
            final Timer timer = new Timer();
            //到时关闭dialog
            final TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    if (!context.isDestroyed()) orderDialog.dismiss();
                    timer.cancel();
                }
            };
            //延时showDateline毫秒执行一次
            timer.schedule(task, showDateline);
        }
    }

}
