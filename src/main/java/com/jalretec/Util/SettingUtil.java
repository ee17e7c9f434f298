/*
 * Thin wrapper over the app's default SharedPreferences that holds login session data, profile
 * fields, the theme choice and assorted flags under fixed string keys. Every setter writes with
 * apply(), which updates the in-memory map at once and saves to disk in the background, so a
 * getter called right after sees the new value. Getters return a default when a key was never
 * written: an empty string for text, false for most flags, and true for showGuide. getInstance
 * lazily builds one shared object that reads preferences through BaseApplication.AppContext, so
 * that context must be set before first use.
 */
package com.jalretec.Util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalretec.App.BaseApplication;
import com.jalretec.Module.R;

import java.util.Date;

public class SettingUtil {
    private static SettingUtil settingUtil;
    private SharedPreferences sharedPreferences;

    public SettingUtil() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.AppContext);
    }


    /**
     * Returns the same instance on every call after the first. The constructor is also public, but
     * every instance reads the same default preferences file, so their values agree either way.
     */
    public static SettingUtil getInstance() {
        if (settingUtil == null) {
            settingUtil = new SettingUtil();
        }
        return settingUtil;
    }

    /**
     * Maps the stored theme name to a color resource: "red" (also the default) to colorPrimary and
     * "green" to Black. Any other stored string falls through the switch and returns 0.
     */
    public int getColor() {
        int color = 0;
        switch (getThemeStyle()) {
            case "red":
                color = BaseApplication.AppContext.getResources().getColor(R.color.colorPrimary);
                break;
            case "green":
                color = BaseApplication.AppContext.getResources().getColor(R.color.Black);
                break;
        }
        return color;
    }

    /**
     * 保存当前应用程序主题
     */
    public void saveCurrentTheme(String theme) {
        sharedPreferences.edit().putString("theme_mode", theme).apply();
    }

    /**
     * 获取当前应用程序主题
     */
    public String getThemeStyle() {
        // Defaults to "red" when no theme was saved, which getColor maps to colorPrimary.
        return sharedPreferences.getString("theme_mode", "red");
    }

    /**
     * 登录状态
     */
    public boolean isLogin() {
        // Reads a flag whose key no setter in this class writes, so it is false until that key is
        // stored elsewhere.
        return sharedPreferences.getBoolean("login_status", false);
    }

    /**
     * 保存登录后的Token
     */
    public void setLoggedInToken(String token) {
        sharedPreferences.edit().putString("token", token).apply();
    }

    /**
     * 获取当前登录后存储的用户Token
     */
    public String getLoginToken() {
        // Returns an empty string, not null, when no token was saved.
        return sharedPreferences.getString("token", "");
    }

    /**
     * 保存昵称
     */
    public void setNickName(String nickName) {
        sharedPreferences.edit().putString("nickname", nickName).apply();
    }

    /**
     * 获取当前登录后存储的昵称
     */
    public String getNickName() {
        return sharedPreferences.getString("nickname", "");
    }

    /**
     * 保存性别
     */
    public void setSex(int sex) {
        // Converts the numeric code to display text before storing: 2 becomes 保密, 1 becomes 男 and
        // 0 becomes 女. Any other number stores an empty string, which getSex cannot tell apart
        // from never set.
        String sex_str = "";
        if (sex == 2) {
            sex_str = "保密";
        } else if (sex == 1) {
            sex_str = "男";
        } else if (sex == 0) {
            sex_str = "女";
        }
        sharedPreferences.edit().putString("sex", sex_str).apply();
    }

    /**
     * 获取当前登录后存储的性别
     */
    public String getSex() {
        return sharedPreferences.getString("sex", "");
    }

    /**
     * 保存生日
     */
    public void setBirthDay(String birth) {
        sharedPreferences.edit().putString("birth", birth).apply();
    }

    /**
     * 获取当前登录后存储的生日
     */
    public String getBirthDay() {
        return sharedPreferences.getString("birth", "");
    }

    /**
     * 保存账户
     */
    public void setAccount(String account) {
        sharedPreferences.edit().putString("account", account).apply();
    }

    /**
     * 获取当前登录后存储的账户
     */
    public String getAccount() {
        return sharedPreferences.getString("account", "");
    }

    /**
     * 保存邮箱
     */
    public void setEmail(String email) {
        sharedPreferences.edit().putString("email", email).apply();
    }

    /**
     * 获取当前登录后存储的邮箱
     */
    public String getEmail() {
        return sharedPreferences.getString("email", "");
    }

    /**
     * 保存头像路径
     */
    public void setImgUser(String img_user) {
        sharedPreferences.edit().putString("img_url", img_user).apply();
    }

    /**
     * 获取当前登录后存储的头像
     */
    public String getImgUser() {
        return sharedPreferences.getString("img_url", "");
    }

    /**
     * 保存网易云信账号
     */
    public void setWYAccount(String str) {
        sharedPreferences.edit().putString("wy_account", str).apply();
    }

    /**
     * 获取网易云信账号
     */
    public String getWYAccount() {
        return sharedPreferences.getString("wy_account", "");
    }

    /**
     * 保存网易云信token
     */
    public void setWYToken(String str) {
        sharedPreferences.edit().putString("wy_token", str).apply();
    }

    /**
     * 获取网易云信token
     */
    public String getWYToken() {
        return sharedPreferences.getString("wy_token", "");
    }

    /**
     * 保存用户id
     */
    public void setUserId(String str) {
        sharedPreferences.edit().putString("uid", str).apply();
    }

    /**
     * 获取用户id
     */
    public String getUserId() {
        return sharedPreferences.getString("uid", "");
    }

    /**
     * 清除缓存
     */
    public void clearSettingCache() {
        // Removes every key, including the token, the account, showGuide and serverTime, so all
        // getters fall back to their defaults; for example, isShowGuide becomes true again.
        sharedPreferences.edit().clear().apply();
    }

    public void setFromSettingLoginOut(boolean b) {
        sharedPreferences.edit().putBoolean("login_out", b).apply();
    }

    public boolean getFromSettingLoginOut() {
        return sharedPreferences.getBoolean("login_out", false);
    }

    public void setMobile(String s) {
        sharedPreferences.edit().putString("mobile", s).apply();
    }

    public String getMobile() {
        return sharedPreferences.getString("mobile", "");
    }

    public void setChannel(String channel) {
        sharedPreferences.edit().putString("channel", channel).apply();
    }

    public String getChannel() {
        return sharedPreferences.getString("channel", "");
    }

    public void setCancel(boolean b) {
        sharedPreferences.edit().putBoolean("cancel", b).apply();
    }

    public boolean isCancel() {
        return sharedPreferences.getBoolean("cancel", false);
    }

    public void setWxCode(String s) {
        sharedPreferences.edit().putString("wx_code", s).apply();
    }

    public String getWxCode() {
        return sharedPreferences.getString("wx_code", "");
    }

    public void setBinding(boolean b) {
        sharedPreferences.edit().putBoolean("binding", b).apply();
    }

    public boolean isBinding() {
        return sharedPreferences.getBoolean("binding", false);
    }

    public void setDate(String s) {
        sharedPreferences.edit().putString("date", s).apply();
    }

    public String getDate() {
        return sharedPreferences.getString("date", "");
    }

    public void setLogedyet(boolean b) {
        sharedPreferences.edit().putBoolean("logedyet", b).apply();
    }

    public boolean isLogedyet() {
        return sharedPreferences.getBoolean("logedyet", false);
    }

    public void setShowGuide(boolean b) {
        sharedPreferences.edit().putBoolean("showGuide", b).apply();
    }

    public boolean isShowGuide() {
        // Unlike the other flags, this defaults to true, so the guide shows until
        // setShowGuide(false) is stored.
        return sharedPreferences.getBoolean("showGuide", true);
    }

    public void setServerTime(long time) {
        sharedPreferences.edit().putLong("serverTime", time).apply();
    }

    public long getServerTime() {
        // A stored value of 0 or less, including the 0 default when nothing was saved, is replaced
        // by the device clock. For example, after setServerTime(-5) the result is the current
        // device time in milliseconds, not -5.
        long time = sharedPreferences.getLong("serverTime", 0);
        if (time <= 0) {
            Date date = new Date();
            return date.getTime();
        } else {
            return time;
        }
    }

}
