/*
 * Turns failures from network calls and server status codes into toast messages, and on status 301
 * logs the user out and returns to the login screen. getExceptionInfo matches the throwable's
 * message text first (connection failure, then timeout), and only after that reads the error body
 * of a Retrofit HttpException through JsonUtil. isNetException does a similar text match and
 * reports whether it matched. getIsStatusError and getStringStatusError both send 301 to
 * returnToLoginAct. That method clears settings, posts the logged-out event on RxBus, and then
 * unwinds the activity stack.
 */
package com.jalretec.Util;

import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.jalretec.MainActivity;
import com.jalretec.Module.Login.LoginAct;
import com.jalretec.RxBus;

import java.io.IOException;

public class ExceptionUtil {

    public static void getExceptionInfo(Throwable e) {
        getExceptionInfo(e, "", "");
    }

    /**
     * The catch-all below swallows everything else. A null localized message is treated as text
     * "null".
     */
    public static void getExceptionInfo(Throwable e, String errorNameLog, String panichMessage){
        try {
            String errorMessage = String.valueOf(e.getLocalizedMessage());

            Log.e("ExceptionUtil_Error", errorMessage + "");
            // Leaving out the first letter matches both "Failed" and "failed". The text checks run
            // before the instanceof test, so an HttpException whose message contains "timeout"
            // gets the timeout toast instead of its server message.
            if (errorMessage.contains("ailed to connect to")) {
                Util.showToastLong("服务器连接无响应,请稍后再访问");
            } else if (errorMessage.contains("timeout")) {
                Util.showToastLong("访问超时,请稍后再试");

            } else if (e instanceof HttpException) {
                try {
                    // errorBody().string() consumes the body, so it can be read only once here.
                    String errorBody = ((HttpException) e).response().errorBody() == null ? null
                            : ((HttpException) e).response().errorBody().string();
                    String errorMessageJson = errorBody == null ? null : JsonUtil.getErrorJsonInfo(errorBody);
                    // A missing server message, or any containing "fail", is replaced by a generic network hint.
                    if (errorMessageJson == null || errorMessageJson.contains("fail")) {
                        Util.showToastLong("访问失败,请检查您的网络");
                    } else {
                        Util.showToastLong(errorMessageJson);
                    }

                } catch (IOException ex) {
                    // A failure while reading the body is only printed, and no toast is shown.
                    ex.printStackTrace();
                }

            }

        } catch (Exception e1) {
        }
    }

    public static boolean isNetException(Throwable e){
        // A null message is treated as text "null", so it matches nothing.
        String error = String.valueOf(e.getLocalizedMessage());
        // "timed out" is also matched here. For example, "connect timed out" counts as a network
        // error in this method, but it does not reach the timeout branch of getExceptionInfo,
        // which checks only "timeout".
        if(error.contains("timed out")||error.contains("timeout")){
            Util.showToastLong("网络超时,请检查您的网络");
            return true;
        }else if(error.contains("ailed to connect to")){
            Util.showToastLong("服务器连接无响应,请稍后再访问");
            return true;
        }
        return false;
    }

    public static void getStringStatusError(int errorStatus) {
        // Only 301 has an effect here, and every other status is ignored silently.
        if (errorStatus == 301) {
            returnToLoginAct();
        }
    }

    private static void returnToLoginAct() {
        // Settings are cleared before the event is posted, so subscribers reacting to the logout
        // see the cleared state. finishToActivity then finishes the activities above MainActivity
        // while keeping MainActivity itself. Login is started only if it is not already in the
        // stack, which avoids stacking duplicate login screens.
        SettingUtil.getInstance().clearSettingCache();
        RxBus.getInstance().post(Constant.RX_BUS_USER_STATUS, Constant.RX_BUS_USER_LOGED_OUT_CODE);
        //退出账号
        ActivityUtils.finishToActivity(MainActivity.class, false, true);
        if (!ActivityUtils.isActivityExistsInStack(LoginAct.class)) {
            ActivityUtils.startActivity(LoginAct.class);
        }
    }


    /**
     * 异常处理
     *
     * @param object
     * @return
     */
    public static boolean getIsStatusError(Object object) {
        // The object's text is parsed as an int with no try, so a non-numeric status throws
        // NumberFormatException and a null object throws NullPointerException. Example: "200"
        // returns true, while "500" and "404" show their toasts and return false.
        String status = object.toString();
        int statusCode = Integer.valueOf(status);
        //返回错误
        switch (statusCode) {
            case 200://返回正确
                return true;
            case 301://需要登陆
                returnToLoginAct();
                break;
            case 500:
                Util.showToastLong("系统异常,请重试");
                break;
            default:
                Util.showToastLong( "发生错误,请稍后再试");

                break;
        }
        // Every non-200 path ends here, including 301 after the redirect to login.
        return false;
    }
}
