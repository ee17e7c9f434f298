/** Stand-in for AndroidUtilCode (com.blankj.utilcode.util): starts and finishes activities over the stack kept by Utils. */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static List<Activity> getActivityList() {
        return Utils.ACTIVITY_LIST;
    }

    public static Activity getTopActivity() {
        return Utils.ACTIVITY_LIST.isEmpty() ? null : Utils.ACTIVITY_LIST.getLast();
    }

    public static boolean isActivityExistsInStack(Class<? extends Activity> clz) {
        for (Activity activity : Utils.ACTIVITY_LIST) {
            if (activity.getClass().equals(clz) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public static void startActivity(Class<? extends Activity> clz) {
        startActivity(new Intent(startContext(), clz));
    }

    public static void startActivity(Bundle extras, Class<? extends Activity> clz) {
        Context context = startContext();
        Intent intent = new Intent(context, clz);
        intent.putExtras(extras);
        startActivity(intent);
    }

    public static void startActivity(Intent intent) {
        Context context = startContext();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> clz, int requestCode) {
        activity.startActivityForResult(new Intent(activity, clz), requestCode);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /** Finishes every activity above the newest one of clz, and that one too when isIncludeSelf. */
    public static boolean finishToActivity(Class<? extends Activity> clz, boolean isIncludeSelf, boolean isLoadAnim) {
        List<Activity> activities = new ArrayList<>(Utils.ACTIVITY_LIST);
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().equals(clz)) {
                if (isIncludeSelf) {
                    finish(activity, isLoadAnim);
                }
                return true;
            }
            finish(activity, isLoadAnim);
        }
        return false;
    }

    /**
     * This stub finishes with isLoadAnim true, so the exit transition plays; the library's
     * one-argument finishActivity passes false, which suppresses it with
     * overridePendingTransition(0, 0).
     */
    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity activity : new ArrayList<>(Utils.ACTIVITY_LIST)) {
            if (activity.getClass().equals(clz)) {
                finish(activity, true);
            }
        }
    }

    /**
     * As with the class overload, this stub lets the transition play, while the library's
     * one-argument form suppresses it.
     */
    public static void finishActivity(Activity activity) {
        finish(activity, true);
    }

    public static void finishAllActivities(boolean isLoadAnim) {
        List<Activity> activities = new ArrayList<>(Utils.ACTIVITY_LIST);
        for (int i = activities.size() - 1; i >= 0; i--) {
            finish(activities.get(i), isLoadAnim);
        }
    }

    private static void finish(Activity activity, boolean isLoadAnim) {
        activity.finish();
        if (!isLoadAnim) {
            activity.overridePendingTransition(0, 0);
        }
    }

    private static Context startContext() {
        Activity top = getTopActivity();
        return top != null && !top.isFinishing() ? top : Utils.getApp();
    }
}
