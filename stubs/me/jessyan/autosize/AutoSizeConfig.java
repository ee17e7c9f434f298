/** Stand-in for AndroidAutoSize (me.jessyan.autosize): the global screen-adaptation settings. It starts on the
 * process's Application when the app first asks for it (the library starts from a provider of its own manifest as
 * the process starts), then adapts each Activity as it is created, and the Application with it: once the app has
 * made pt its subunit, a pt is the screen's width in pixels over the manifest's design width (meta-data
 * "design_width_in_dp"), so that pt sizes, in layouts or through AutoSizeUtils.pt2px, scale with the screen. */
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.unit.Subunits;
import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final UnitsManager unitsManager = new UnitsManager();
    private Application application;
    private int designWidth;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        INSTANCE.start();
        return INSTANCE;
    }

    /** Starts on the process's Application, once per Application. */
    private synchronized void start() {
        Application current;
        try {
            current = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            current = null;
        }
        if (current != null && current != application) {
            application = current;
            init(current);
        }
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }

    private void init(Application application) {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            designWidth = info.metaData == null ? 0 : info.metaData.getInt("design_width_in_dp", 0);
        } catch (PackageManager.NameNotFoundException e) {
            designWidth = 0;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                adapt(activity.getResources());
                adapt(application.getResources());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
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
            }
        });
    }

    private void adapt(Resources resources) {
        if (unitsManager.getSupportSubunits() == Subunits.PT && designWidth > 0) {
            DisplayMetrics metrics = resources.getDisplayMetrics();
            metrics.xdpi = metrics.widthPixels * 72f / designWidth;
        }
    }
}
