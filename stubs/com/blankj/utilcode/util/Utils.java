/**
 * Stand-in for AndroidUtilCode (com.blankj.utilcode.util): keeps the application and tracks the
 * created activities, bottom to top, through Application.ActivityLifecycleCallbacks.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import java.util.LinkedList;

public final class Utils {

    private static Application app;
    static final LinkedList<Activity> ACTIVITY_LIST = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            moveToTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            moveToTop(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            moveToTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ACTIVITY_LIST.remove(activity);
        }
    };

    private Utils() {
    }

    public static void init(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (app != null) {
            app.unregisterActivityLifecycleCallbacks(CALLBACKS);
        }
        // A new application is a new process: no activity of the old one is alive.
        ACTIVITY_LIST.clear();
        app = application;
        app.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    static Application getApp() {
        return app;
    }

    private static void moveToTop(Activity activity) {
        ACTIVITY_LIST.remove(activity);
        ACTIVITY_LIST.addLast(activity);
    }

    /** The library's own FileProvider, declared in the manifest with authority {package}.utilcode.provider. */
    public static class FileProvider4UtilCode extends FileProvider {
    }
}
