package com.jalretec;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric with the app server's stand-in: before the Application is made, the server runs in the
 * sandbox (beside the IM stand-in it sends notices through) on a free loopback port, its state is
 * reseeded, and the setting "jalretec.server" points the app at it. Each test's Application starts as a
 * new process would.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Class<?> server = sandbox.bootstrappedClass(Class.forName("com.jalretec.server.AppServer"));
        int port = (Integer) server.getMethod("start").invoke(null);
        server.getMethod("reset").invoke(null);
        System.setProperty("jalretec.server", "http://127.0.0.1:" + port + "/");
        // Each test's Application is a new process: the singletons a process keeps start empty.
        clear(sandbox, "com.squareup.leakcanary.internal.LeakCanaryInternals", "installedRefWatcher");
        clear(sandbox, "com.jalretec.Util.SettingUtil", "settingUtil");
        clear(sandbox, "com.jalretec.RetrofitFactory", "builder", "okHttpClient", "okHttpClientHead");
        clear(sandbox, "org.greenrobot.eventbus.EventBus", "defaultInstance");
        Class<?> rxBus = sandbox.bootstrappedClass(Class.forName("com.jalretec.RxBus"));
        rxBus.getMethod("RxbusClearAll").invoke(rxBus.getMethod("getInstance").invoke(null));
        sandbox.bootstrappedClass(Class.forName("io.reactivex.schedulers.Schedulers")).getMethod("start").invoke(null);
        Field roots = sandbox.bootstrappedClass(Class.forName("android.support.v4.content.FileProvider")).getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Field taps = sandbox.bootstrappedClass(Class.forName("butterknife.internal.DebouncingOnClickListener")).getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.set(null, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        Class<?> screen = bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass("com.jalretec.Screen");
        screen.getMethod("callInPlace").invoke(null);
        screen.getMethod("touchMode").invoke(null);
    }

    /** The answers of a test's server calls, image loads and timers arrive in that test, not in the next one. */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            Class<?> screen = bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass("com.jalretec.Screen");
            screen.getMethod("finishCalls").invoke(null);
            screen.getMethod("endWork").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }

    private static void clear(Sandbox sandbox, String type, String... fields) throws Exception {
        Class<?> bootstrapped = sandbox.bootstrappedClass(Class.forName(type));
        for (String name : fields) {
            Field field = bootstrapped.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
