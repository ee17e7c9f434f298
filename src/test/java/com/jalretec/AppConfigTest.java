/*
 * Drives the app against the in-process app server: a test may change the server's store, launches
 * the home screen through Screen, taps views and dialogs, then checks toasts, dialogs, started
 * Intents and the store. Dialogs are looked up in Robolectric's record of shown dialogs, either by
 * a view id they contain or by a MaterialDialog title. Started Intents are consumed from the
 * application's queue, so a helper waiting for one drops those queued before it. Tests that launch
 * a second time call ShadowDialog.reset first, so dialogs of the earlier launch can't match again.
 */
package com.jalretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jalretec.Api.UrlApi;
import com.jalretec.Module.Base.BaseVersionUpdateActivity;
import com.jalretec.Module.Login.LoginAct;
import com.jalretec.Module.R;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.SettingUtil;
import com.jalretec.server.AppServer;
import com.jalretec.server.UserCoupon;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** App config and the first-run guide, version update, home red packets, server answers. */
@RunWith(AppTestRunner.class)
public class AppConfigTest {

    @Test
    public void s2_configShowsEnvironmentSwitchAndGuideShowsOnce() throws Exception {
        // With isDebug set, the float menu waited on below is expected to appear. The page size of
        // 7 is read back through JsonUtil to show the config answer was applied.
        AppServer.store().config.addProperty("isDebug", true);
        AppServer.store().config.addProperty("page_size_normal", 7);
        Activity home = Screen.launch();
        View floatMenu = home.findViewById(R.id.float_menu);
        // Waiting on the float menu gives the config call time to answer before its page size is
        // checked.
        Screen.waitUntil(() -> floatMenu.getVisibility() == View.VISIBLE);
        assertEquals(7, JsonUtil.getConfigPageSizeNormal());

        // The first-run guide is the dialog that holds the page_view pager, and it has five pages.
        Dialog guide = shownWith(R.id.page_view);
        assertTrue(guide.isShowing());
        ViewPager pages = guide.findViewById(R.id.page_view);
        assertEquals(5, pages.getAdapter().getCount());
        // Page views are laid out only after moving to the last page (index 4) and idling. The
        // loop then taps any guide image that has a click listener, which the next assert expects
        // to close the guide.
        pages.setCurrentItem(4);
        Screen.idle();
        for (int i = 0; i < pages.getChildCount(); i++) {
            View image = pages.getChildAt(i).findViewById(R.id.img_guide);
            if (image.hasOnClickListeners()) {
                image.performClick();
            }
        }
        assertFalse(guide.isShowing());

        Screen.finishCalls();
        home.findViewById(R.id.fl_btn_test).performClick();
        assertEquals("切换成功,请按返回键退出APP再打开", ShadowToast.getTextOfLatestToast());
        // routed sends a request tagged with each domain name and returns the URL it reached. This
        // shows the switch pointed JAVA and PAYTON at the test domains.
        assertEquals(UrlApi.APP_TEST_DOMAIN + "users", routed("JAVA"));
        assertEquals(UrlApi.APP_TEST_PAYTON_DOMAIN + "users", routed("PAYTON"));
        // no request goes to those addresses: the next start registers the server again, as a new process
        RetrofitUrlManager.getInstance().putDomain("JAVA", System.getProperty("jalretec.server"));
        RetrofitUrlManager.getInstance().putDomain("PAYTON", System.getProperty("jalretec.server"));

        // Reset so the guide found above can't match. A second launch must show no guide, since it
        // is shown only once.
        ShadowDialog.reset();
        Screen.launch();
        assertNull(shownWith(R.id.page_view));
    }

    @Test
    public void s3_newerVersionDownloadsWithProgressAndOpensInstaller() {
        // Install permission is already granted, so the positive button goes straight to download
        // and install with no permission request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        Activity home = Screen.launch();
        MaterialDialog update = waitForDialog("更新提示");
        assertTrue(update.getContentView().getText().toString()
                .startsWith("检测到有新版本,是否更新?\n1. 新增拼团活动"));
        update.getActionButton(DialogAction.POSITIVE).performClick();

        // The download is expected under external storage at Jalretec/ysk_buyer.apk.
        File apk = new File(Environment.getExternalStorageDirectory(), "Jalretec/ysk_buyer.apk");
        Intent install = waitForInstall();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(apk.length() > 0);
        // The bar's max and progress both equal the file length, so it reports a complete
        // download.
        MaterialDialog progress = waitForDialog("下载中...");
        NumberProgressBar bar = (NumberProgressBar) progress.findViewById(R.id.number_progress_bar);
        assertEquals(apk.length(), bar.getMax());
        assertEquals(apk.length(), bar.getProgress());
        assertFalse(home.isFinishing());
    }

    @Test
    public void s3_laterRemembersTheChoiceForcedLaterClosesAppDeniedInstallOpensSetting() {
        Activity home = Screen.launch();
        // Declining an optional update shows a hint dialog. After a reset and a new launch,
        // finishCalls lets the version check answer, so the missing update dialog means the choice
        // was remembered.
        waitForDialog("更新提示").getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals("如需更新请前往我的->设置->关于->版本号进行更新", findDialog("提示").getContentView().getText().toString());
        ShadowDialog.reset();
        Screen.launch();
        Screen.finishCalls();
        assertNull(findDialog("更新提示"));

        // A forced update changes the message, and declining it finishes both the new home and the
        // earlier one.
        AppServer.store().app.isForce = true;
        Activity forced = Screen.launch();
        MaterialDialog force = waitForDialog("更新提示");
        assertTrue(force.getContentView().getText().toString().startsWith("检测到有新版本,请更新后再使用APP"));
        force.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(forced.isFinishing());
        assertTrue(home.isFinishing());

        Activity denied = Screen.launch();
        waitForDialog("更新提示").getActionButton(DialogAction.POSITIVE).performClick();
        // This launch lacks install permission, so the app requests it with code 8. The denial is
        // fed back by hand, which opens the unknown-sources settings screen.
        Screen.waitUntil(() -> shadowOf(denied).getLastRequestedPermission() != null
                && shadowOf(denied).getLastRequestedPermission().requestCode == 8);
        ((BaseVersionUpdateActivity) denied).onRequestPermissionsResult(8,
                new String[]{android.Manifest.permission.REQUEST_INSTALL_PACKAGES}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        Intent setting = shadowOf(denied).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, setting.getAction());
        // Even a cancelled result from settings still leads to the install Intent.
        shadowOf(denied).receiveResult(setting, Activity.RESULT_CANCELED, null);
        assertEquals("application/vnd.android.package-archive", waitForInstall().getType());
    }

    @Test
    public void s4_signedInUserReceivesNewcomerThenActivityRedPackets() {
        // Resuming home for the signed-in user starts the red packet checks. The newcomer dialog
        // holds one packet row.
        Activity home = Screen.launchSignedIn("13800000001", "abc123");
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        Dialog newcomer = waitForShown(R.id.btn_get_red_packet);
        RecyclerView rows = newcomer.findViewById(R.id.recycler_view);
        assertEquals(1, rows.getAdapter().getItemCount());
        newcomer.findViewById(R.id.btn_get_red_packet).performClick();

        // Taking the newcomer packet closes that dialog and shows a 提示 dialog. The activity packet
        // dialog then opens with the 满 99 减 15 coupon.
        Screen.waitUntil(() -> !newcomer.isShowing());
        assertNotNull(findDialog("提示"));
        Dialog activity = waitForShown(R.id.btn_get_red_packet);
        assertTrue(Screen.texts(activity.getWindow().getDecorView()).contains("满 99 减 15"));
        // Closing with img_close takes nothing: the store then holds one coupon 1 and no coupon 2
        // for user id 1.
        activity.findViewById(R.id.img_close).performClick();
        assertFalse(activity.isShowing());
        assertEquals(1, receivedCoupons(1));
        assertEquals(0, receivedCoupons(2));
    }

    @Test
    public void s5_staleTokenLogsOutAndOpensLogin() {
        Activity home = Screen.launchSignedIn("13800000001", "abc123");
        Screen.finishCalls();
        // Clearing the server's tokens makes the app's saved token stale. Earlier Intents are
        // drained so that only a login opened from now on can match.
        AppServer.store().tokens.clear();
        drainStarted();
        ViewGroup tabs = home.findViewById(R.id.tl_bottom_tab);
        // Tab index 3 makes an authenticated call. Its rejection is expected to empty the local
        // token and open LoginAct, after which tab 4 shows the sign-in prompt.
        tabs.getChildAt(3).performClick();
        Screen.waitUntil(() -> SettingUtil.getInstance().getLoginToken().isEmpty());
        waitForStarted(intent -> intent.getComponent() != null
                && LoginAct.class.getName().equals(intent.getComponent().getClassName()));
        tabs.getChildAt(4).performClick();
        Screen.idle();
        assertTrue(Screen.shows(home, "请登录"));

        // After the logout, a fresh launch is expected to show the guide dialog again.
        ShadowDialog.reset();
        Screen.launch();
        assertNotNull(shownWith(R.id.page_view));
    }

    @Test
    public void s5_serverErrorAndUnreachableServerToastTheirMessages() throws Exception {
        // With no app record in the store, the version check gets a server error, and both toasts
        // checked here follow.
        AppServer.store().app = null;
        Screen.launch();
        Screen.waitUntil(() -> ShadowToast.showedToast("系统异常,请重试"));
        assertTrue(ShadowToast.showedToast("系统异常"));

        // Binding port 0 picks a free port, and the try block closes it again, so connecting there
        // is refused. Pointing JAVA at it produces the no-response toast.
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        RetrofitUrlManager.getInstance().putDomain("JAVA", "http://127.0.0.1:" + port + "/");
        Screen.launch();
        Screen.waitUntil(() -> ShadowToast.showedToast("服务器连接无响应,请稍后再访问"));
    }

    /** The URL a call to "users" under the domain goes to (answered here, nothing is sent). */
    private static String routed(String domain) throws Exception {
        // The one-slot array lets the lambda record the URL. This interceptor is added after
        // RetrofitUrlManager's own, so it sees the URL after the Domain-Name header has rewritten
        // it. It answers 200 with "{}" itself, so nothing goes over the network.
        final String[] seen = new String[1];
        OkHttpClient client = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .addInterceptor(chain -> {
                    seen[0] = chain.request().url().toString();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
                }).build();
        // execute is synchronous, so seen[0] is set once it returns. close releases the canned
        // body.
        client.newCall(new Request.Builder().url(HttpUrl.get(AppServer.baseUrl() + "users"))
                .header("Domain-Name", domain).build()).execute().close();
        return seen[0];
    }

    private static long receivedCoupons(int couponId) {
        // Counts the store's coupons of this id for user id 1, so a duplicate grant would count 2.
        long count = 0;
        for (UserCoupon coupon : AppServer.store().userCoupons) {
            if (coupon.userId == 1 && coupon.couponId == couponId) {
                count++;
            }
        }
        return count;
    }

    private static Dialog shownWith(int viewId) {
        // Copies the shown list and walks it from newest to oldest. Returns the latest
        // still-showing dialog that contains the view, or null.
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(viewId) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private static Dialog waitForShown(int viewId) {
        // Polls until a match exists, then looks it up again, since the condition lambda can't
        // hand it back.
        Screen.waitUntil(() -> shownWith(viewId) != null);
        return shownWith(viewId);
    }

    private static MaterialDialog findDialog(String title) {
        // Returns the first showing MaterialDialog, in show order, whose title equals the text
        // exactly.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && dialog.isShowing()
                    && title.equals(((MaterialDialog) dialog).getTitleView().getText().toString())) {
                return (MaterialDialog) dialog;
            }
        }
        return null;
    }

    private static MaterialDialog waitForDialog(String title) {
        Screen.waitUntil(() -> findDialog(title) != null);
        return findDialog(title);
    }

    private static void drainStarted() {
        // Each getNextStartedActivity call removes one Intent, so the loop ends once the queue is
        // empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops what earlier steps opened
        }
    }

    private static Intent waitForInstall() {
        // The install step is recognised by ACTION_VIEW alone; callers check its MIME type.
        return waitForStarted(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
    }

    /** The next started Intent that matches, dropping others before it. */
    private static Intent waitForStarted(Predicate<Intent> match) {
        // Each poll consumes queued Intents until one matches. Non-matching ones are gone for
        // later waits as well.
        final Intent[] found = new Intent[1];
        Screen.waitUntil(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (match.test(next)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
