/*
 * Sets up process-wide services when Android creates the application. It registers named base URLs
 * for Retrofit and starts the NetEase IM client with any saved login. Then, only in the main
 * process, it initialises utility helpers, crash reporting, QR scanning, Stetho, the album picker,
 * the IM UI kit with its notification and custom-message settings, and the Baidu map SDK. The
 * private helpers run from onCreate in a fixed order, and several read the static AppContext,
 * which onCreate assigns first.
 */
package com.jalretec.App;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.stetho.Stetho;
import com.meituan.android.walle.WalleChannelReader;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.jalretec.Adapter.GlideAlbumLoader;
import com.jalretec.Module.Base.MessageComingAct;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;
import com.jalretec.WyServer.NIMInitManager;
import com.jalretec.WyServer.api.NimUIKit;
import com.jalretec.WyServer.business.customMessage.ActionAttachment;
import com.jalretec.WyServer.business.customMessage.ActionMsgViewHolder;
import com.jalretec.WyServer.common.util.media.ImageUtil;
import com.jalretec.WyServer.common.util.sys.ScreenUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * Extends MultiDexApplication so the app can load more than one dex file on older Android
 * versions; Android creates one instance per app process, before any Activity.
 */
public class BaseApplication extends MultiDexApplication {
    private static final String TAG = "BaseApplication";

    /**
     * Application context shared statically with the rest of the app; it stays null until onCreate
     * runs, so code that reads it earlier sees null.
     */
    public static Context AppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else because initUtil and Stetho below read AppContext rather
        // than this.
        AppContext = getApplicationContext();


        //全局初始化(添加所有域名别名)
        RetrofitUrlManager.getInstance().putDomain("JAVA", System.getProperty("jalretec.server", "http://appservice.example/"));
        // Registers base URLs under the aliases JAVA and PAYTON, so Retrofit requests can pick a
        // host by alias; each default applies only when the system property is unset.
        // NIMClient.init then runs in every process, using the credentials built by loginInfo.
        RetrofitUrlManager.getInstance().putDomain("PAYTON", System.getProperty("jalretec.server", "http://admin.example/"));

        // SDK初始化（启动后台服务，若已经存在用户登录信息，SDK 将完成自动登录）
        NIMClient.init(this, loginInfo(), options());

        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(this)) {
            // AutoSize adapts only pt subunits here and leaves dp and sp to normal Android
            // scaling; this step and every one below run only in the main process, so other
            // processes of the app skip them.
            AutoSizeConfig.getInstance().getUnitsManager()
                    .setSupportDP(false)
                    .setSupportSP(false).setSupportSubunits(Subunits.PT);
            //各种初始化
            initUtil();//初始化工具类
            // initUtil has to come first, because initTencentBugly calls AppUtils, which depends
            // on the Utils.init done inside initUtil.
            initTencentBugly();//初始化腾讯bugly
            //初始化ZXingLibrary
            ZXingLibrary.initDisplayOpinion(this);
            // Lets AppCompat load vector drawables from resources on platform versions without
            // native vector support.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            //性能监控
            Stetho.initializeWithDefaults(AppContext);
            //相册
            initAlbum();
            // 初始化UIKit
            NimUIKit.init(this);
            //开启通知栏提醒
            NIMClient.toggleNotification(true);
            //自定义通知栏提醒
            StatusBarNotificationConfig notificationConfig = new StatusBarNotificationConfig();
            // Tapping an IM notification opens MessageComingAct and plays a sound; the config
            // takes effect only once passed to updateStatusBarNotificationConfig, after
            // toggleNotification(true) has enabled notifications.
            notificationConfig.notificationEntrance = MessageComingAct.class; // 点击通知栏跳转到该Activity
            notificationConfig.ring = true;
            NIMClient.updateStatusBarNotificationConfig(notificationConfig);
            //添加自定义控件
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new ActionAttachment());
            // The parser registered above turns custom message payloads into ActionAttachment;
            // this maps that class to ActionMsgViewHolder so the chat list can render it, and both
            // registrations are needed for such messages to show.
            NimUIKit.registerMsgItemViewHolder(ActionAttachment.class, ActionMsgViewHolder.class);
            //设置转发、撤回消息过滤
            NimUIKit.setMsgForwardFilter(message -> false);
            // Both filters return false for every message, whatever its content.
            NimUIKit.setMsgRevokeFilter(message -> false);
            //IM
            NIMInitManager.getInstance().init(true);
            // Baidu map initialisation is wrapped so that an exception is only logged and the rest
            // of startup still completes.
            try
            {
                SDKInitializer.initialize(getApplicationContext());
            } catch (Exception exception) {
                Log.e(TAG, "SDKInitializer.initialize failed", exception);
            }
        }
    }

    /*Nim云信配置*/

    private SDKOptions options() {
        // Returns the SDK's default options unchanged.
        return SDKOptions.DEFAULT;
    }

    //初始化工具类
    private void initUtil() {
        //初始化其它工具类
        ScreenUtil.init(AppContext);
        // These calls pass AppContext, so onCreate must set it before calling initUtil.
        ImageUtil.init(AppContext);

        //初始化blankj工具类
        Utils.init(AppContext);
        //初始化自定义工具类
        Util.init(AppContext);

        //内存泄漏检测
        LeakCanary.install(this);
    }

    /*腾讯bugly*/
    private void initTencentBugly() {
        // The Bugly strategy is tagged with the app's version name and package name, as read by
        // the blankj AppUtils helpers.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(AppContext);
        strategy.setAppVersion(AppUtils.getAppVersionName());
        strategy.setAppPackageName(AppUtils.getAppPackageName());

        // 获取渠道号
        String channel = WalleChannelReader.getChannel(getApplicationContext());
        // Uses the channel that Walle wrote into the APK; an empty or missing channel falls back
        // to the fixed label deBug.
        if (!TextUtils.isEmpty(channel)) {
            strategy.setAppChannel(channel);
        } else {
            strategy.setAppChannel("deBug");
        }
        String proName = getProcessName(android.os.Process.myPid());
        // Uploads are enabled when the process name equals the package name, meaning the main
        // process, and also when the name could not be read (null).
        strategy.setUploadProcess(proName == null || proName.equals(AppUtils.getAppPackageName()));
        // The third argument turns on Bugly's debug mode exactly when the app is a debug build.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", AppUtils.isAppDebug(), strategy);
    }

    //图片选择器
    private void initAlbum() {
        Album.initialize(AlbumConfig.newBuilder(getApplicationContext())
                .setAlbumLoader(new GlideAlbumLoader())
                .setLocale(Locale.getDefault())
                .build());
    }

    /**
     * 根据进程id获取进程名
     */
    private String getProcessName(int pid) {
        // Reads the first line of /proc/<pid>/cmdline and returns it trimmed; any failure, such as
        // a missing file, is printed and yields null.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // cmdline is NUL-terminated, and trim() removes every char up to ' ', NUL
                // included. For example "com.jalretec\0" becomes "com.jalretec", which then
                // compares equal to the package name.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // The finally block closes the reader on both the return path and the error path; a
            // failure while closing is only printed.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when reading threw.
        return null;
    }

    /**
     * Builds the LoginInfo that NIMClient.init receives, from the account and token stored in
     * SettingUtil.
     */
    private LoginInfo loginInfo() {
        String ACCOUNT = SettingUtil.getInstance().getWYAccount();
        String TOKEN = SettingUtil.getInstance().getWYToken();

        // Both values must be non-empty; if only one is present, the else branch runs. On success,
        // the account is also handed to NimUIKit before the SDK starts.
        if (!TextUtils.isEmpty(ACCOUNT) && !TextUtils.isEmpty(TOKEN)) {
            Log.e(TAG, "直接登录网易云信");
            // 返回已保存的账号信息，SDK 初始化时自动登录
            NimUIKit.setAccount(ACCOUNT);
            return new LoginInfo(ACCOUNT, TOKEN);
        } else {
            // Without saved credentials, a LoginInfo with empty account and token is returned
            // rather than null.
            return new LoginInfo("","");
        }
    }
}
