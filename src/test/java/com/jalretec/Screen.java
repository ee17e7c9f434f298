package com.jalretec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bumptech.glide.Glide;
import com.jalretec.Module.R;
import com.jalretec.RetrofitFactory;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What a user does and sees: starts the app from its launcher, follows the screens it opens, waits, reads texts. */
public final class Screen {

    private Screen() {
    }

    /** Starts the manifest's launcher as Android does and follows it to the screen it opens. */
    public static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        return next(start(main));
    }

    /** Starts the app and signs in as a user does: the 我的 tab opens LoginAct, phone and password, 登录. */
    public static Activity launchSignedIn(String phone, String password) {
        Activity home = launch();
        ((ViewGroup) home.findViewById(R.id.tl_bottom_tab)).getChildAt(4).performClick();
        Activity login = next(home);
        ((TextView) login.findViewById(R.id.edit_account)).setText(phone);
        ((TextView) login.findViewById(R.id.edit_pass)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        return home;
    }

    /** Starts the Activity an Intent names, through its whole start-up, with its own copy of the extras as Android hands them over. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, ShadowIntentDelivery.delivered(intent)).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that the given one asked for last. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = opened();
        if (intent == null) {
            throw new AssertionError("no screen was opened from " + from.getClass().getSimpleName());
        }
        return start(intent);
    }

    /**
     * The app's server calls run on the thread that makes them, so that an answer has arrived when the
     * user's tap returns (it is still handed to the screen on the main thread at the next idle).
     */
    public static void callInPlace() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /** Ends the requests, image loads and timers a test's process left running, and lets what they posted run in that test. */
    public static void endWork() {
        // A request still on its way is answered in this test, and so is each request its answer starts.
        Dispatcher requests = ((OkHttpClient) RetrofitFactory.getRetrofit().callFactory()).dispatcher();
        int[] quiet = {0};
        waitUntil(() -> (quiet[0] = requests.runningCallsCount() == 0 ? quiet[0] + 1 : 0) == 3);
        Glide.tearDown();
        Schedulers.shutdown();
        idle();
    }

    /** A phone's screen is in touch mode: a clickable row takes no focus, so no list scrolls to show it. */
    public static void touchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /** The next started Intent that names a screen, passing over requests such as a permission's; null when none. */
    public static Intent opened() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Draws a second of frames: what moves only as the screen is drawn (a ViewPager's page turn) moves. */
    public static void drawFrames(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    /** Runs the main thread's pending work. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the server's answers arrive until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Every text shown on screen in a view tree, depth first. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static boolean shows(Activity activity, String text) {
        for (String shown : texts(activity)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets the app's server calls still on their way answer (also for an @After: an answer arriving
     * in the next test would meet its reseeded server state, and a stale token's 301 opens LoginAct there).
     */
    public static void finishCalls() {
        try {
            java.lang.reflect.Field field = RetrofitFactory.class.getDeclaredField("okHttpClient");
            field.setAccessible(true);
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) field.get(null);
            int[] quiet = {0};
            waitUntil(() -> client == null
                    || (quiet[0] = client.dispatcher().runningCallsCount() == 0 ? quiet[0] + 1 : 0) > 3);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a shown text as a user does: the nearest view from the text up that takes clicks gets it. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" is not shown in " + texts(root));
        }
        while (!view.hasOnClickListeners()) {
            if (!(view.getParent() instanceof View)) {
                throw new AssertionError("\"" + text + "\" takes no tap");
            }
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)
                && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
