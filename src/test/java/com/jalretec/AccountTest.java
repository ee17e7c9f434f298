/*
 * Drives the sign-in screens end to end against the in-process AppServer. Each test launches the
 * home screen through Screen and reaches LoginAct from the fifth bottom tab. It fills fields with
 * type and clicks with tap, which then idles, and checks toasts, saved settings, the NIM status
 * and the fake server's store. Timed behaviour runs on a TestScheduler put in place of RxJava's
 * computation scheduler, and the @After hook removes it. The WeChat tests start WXEntryActivity
 * themselves and feed it a SendAuth.Resp instead of using the WeChat app.
 */
package com.jalretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalretec.Module.Login.BindingAct;
import com.jalretec.Module.Login.ForgetPassAct;
import com.jalretec.Module.Login.LoginAct;
import com.jalretec.Module.Login.RegisterUserAct;
import com.jalretec.Module.R;
import com.jalretec.Module.wxapi.WXEntryActivity;
import com.jalretec.Util.SettingUtil;
import com.jalretec.server.AppServer;
import com.jalretec.server.User;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in with a password or an SMS code, register, reset the password, WeChat. */
@RunWith(AppTestRunner.class)
public class AccountTest {

    /** A test may have put RxJava on a test clock. */
    @After
    public void realClock() {
        // Clears any scheduler handler, such as the TestScheduler set by the countdown test, so
        // the next test runs on real time.
        RxJavaPlugins.reset();
    }

    @Test
    public void a1_signsInWithPhoneAndPassword() {
        Activity home = Screen.launch();
        LoginAct login = openLogin(home);
        type(login, R.id.edit_account, "13800000001");
        // With only the phone typed, login stays disabled; it takes a password too.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.edit_pass, "abc123");
        tap(login, R.id.btn_login);

        // Login completes asynchronously and the screen finishes on success, so the wait ends
        // there.
        Screen.waitUntil(login::isFinishing);
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", SettingUtil.getInstance().getAccount());
        // The NetEase IM account is expected to equal the phone number.
        assertEquals("13800000001", SettingUtil.getInstance().getWYAccount());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        // The home screen should now show 小禾, the name shown for this account.
        assertTrue(Screen.shows(home, "小禾"));
    }

    @Test
    public void a1_inputChecksAndWrongPasswordKeepTheScreen() {
        LoginAct login = openLogin(Screen.launch());
        // Each row is phone, password and expected toast: a ten-digit phone, a digits-only
        // password and a three-letter password. The toast is read right after the tap with no
        // wait, so these checks happen at once on the device.
        String[][] cases = {
                {"1380000000", "abc123", "请输入正确的手机号!"},
                {"13800000001", "123456", "密码必须是6-20位数字+字母组合"},
                {"13800000001", "abc", "密码必须是6-20位数字+字母组合"},
        };
        for (String[] input : cases) {
            type(login, R.id.edit_account, input[0]);
            type(login, R.id.edit_pass, input[1]);
            tap(login, R.id.btn_login);
            assertEquals(input[2], ShadowToast.getTextOfLatestToast());
        }
        // The phone from the last row is valid, so this well-formed but wrong password goes to the
        // server.
        type(login, R.id.edit_pass, "abc999");
        tap(login, R.id.btn_login);
        Screen.waitUntil(() -> ShadowToast.showedToast("账号或密码错误"));
        // The button is disabled while the request runs and is expected back once the failure
        // arrives.
        Screen.waitUntil(() -> login.findViewById(R.id.btn_login).isEnabled());
        assertFalse(login.isFinishing());
        // A failed login leaves no token saved.
        assertEquals("", SettingUtil.getInstance().getLoginToken());

        TextView pass = login.findViewById(R.id.edit_pass);
        // The password starts out visible; the eye toggle masks it and then shows it again.
        assertFalse(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(login, R.id.txt_open_close_eyes);
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(login, R.id.txt_open_close_eyes);
        assertFalse(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void a2_signsInWithSmsCode() {
        Activity home = Screen.launch();
        LoginAct login = openLogin(home);
        // Switches to code login; the link then offers the way back to password login.
        tap(login, R.id.txt_change_login);
        assertEquals("账号密码登录", text(login, R.id.txt_change_login));
        type(login, R.id.edit_account, "13800000002");
        tap(login, R.id.btn_v_code);
        // The fake server keeps the last code sent to each phone, so the test reads it instead of
        // an SMS.
        Screen.waitUntil(() -> AppServer.lastCode("13800000002") != null);
        // In code mode the password field takes the code.
        type(login, R.id.edit_pass, AppServer.lastCode("13800000002"));
        tap(login, R.id.btn_login);

        Screen.waitUntil(login::isFinishing);
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(Screen.shows(home, "阿土"));
    }

    @Test
    public void a2_codeButtonChecksThePhoneAndCountsDownSixtySeconds() {
        // From here every use of the computation scheduler, such as the countdown, runs on this
        // clock, which only moves when the test advances it.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        LoginAct login = openLogin(Screen.launch());
        tap(login, R.id.txt_change_login);
        tap(login, R.id.btn_v_code);
        // An empty phone is refused at once, with no wait.
        assertEquals("手机号码不能为空!", ShadowToast.getTextOfLatestToast());
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        type(login, R.id.edit_account, "13900000000");
        tap(login, R.id.btn_v_code);
        Screen.waitUntil(() -> ShadowToast.showedToast("该手机号未注册"));
        // An unregistered number gets no code.
        assertNull(AppServer.lastCode("13900000000"));

        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        type(login, R.id.edit_account, "13800000002");
        tap(login, R.id.btn_v_code);
        // The countdown starts only after the server replies, so each poll fires due actions on
        // the fake clock until the button reads 60s.
        Screen.waitUntil(() -> {
            clock.triggerActions();
            return "60s".equals(text(login, R.id.btn_v_code));
        });
        assertFalse(login.findViewById(R.id.btn_v_code).isEnabled());
        // After 45 of the 60 seconds the button reads 15s; after all 60 it offers a new code and
        // is enabled again.
        clock.advanceTimeBy(45, TimeUnit.SECONDS);
        Screen.idle();
        assertEquals("15s", text(login, R.id.btn_v_code));
        clock.advanceTimeBy(15, TimeUnit.SECONDS);
        Screen.idle();
        assertEquals("重新获取验证码", text(login, R.id.btn_v_code));
        assertTrue(login.findViewById(R.id.btn_v_code).isEnabled());

        // Whatever code was sent, wrongCode gives a different one, so the server must refuse it.
        type(login, R.id.edit_pass, wrongCode("13800000002"));
        tap(login, R.id.btn_login);
        Screen.waitUntil(() -> ShadowToast.showedToast("验证码错误"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void a3_registersAndThePhoneComesBackToLogin() {
        LoginAct login = openLogin(Screen.launch());
        tap(login, R.id.txt_register);
        // Screen.next returns the activity the given screen started.
        RegisterUserAct register = Screen.next(login);
        type(register, R.id.ed_phone_num, "13900000009");
        tap(register, R.id.btn_v_code);
        Screen.waitUntil(() -> AppServer.lastCode("13900000009") != null);
        type(register, R.id.edit_v_code, AppServer.lastCode("13900000009"));
        type(register, R.id.edit_pass, "abc789");
        tap(register, R.id.btn_register);

        Screen.waitUntil(register::isFinishing);
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());
        User user = AppServer.store().userByPhone("13900000009");
        // The fake store keeps the password exactly as typed.
        assertEquals("abc789", user.password);
        // Register returns the phone as its result, and LoginAct puts it in the account field.
        returnResult(login, register);
        assertEquals("13900000009", text(login, R.id.edit_account));
    }

    @Test
    public void a3_registerChecksItsInputsAndTheServerItsCode() {
        LoginAct login = openLogin(Screen.launch());
        tap(login, R.id.txt_register);
        RegisterUserAct register = Screen.next(login);
        type(register, R.id.ed_phone_num, "13900000009");
        // With a phone and a code but no password, register stays disabled.
        type(register, R.id.edit_v_code, "12345");
        assertFalse(register.findViewById(R.id.btn_register).isEnabled());
        // Rows are phone, code, password and toast: a ten-digit phone, a five-digit code and a
        // letters-only password.
        String[][] cases = {
                {"1390000000", "12345", "abc789", "请输入正确的手机号!"},
                {"13900000009", "12345", "abc789", "请输入正确的验证码!"},
                {"13900000009", "123456", "abcdef", "密码必须是6-20位数字+字母组合"},
        };
        for (String[] input : cases) {
            type(register, R.id.ed_phone_num, input[0]);
            type(register, R.id.edit_v_code, input[1]);
            type(register, R.id.edit_pass, input[2]);
            tap(register, R.id.btn_register);
            assertEquals(input[3], ShadowToast.getTextOfLatestToast());
        }
        // Once every input is well-formed the request reaches the server, which refuses code
        // 123456 and creates no user.
        type(register, R.id.edit_pass, "abc789");
        tap(register, R.id.btn_register);
        Screen.waitUntil(() -> ShadowToast.showedToast("验证码错误"));
        assertNull(AppServer.store().userByPhone("13900000009"));

        type(register, R.id.ed_phone_num, "13800000001");
        tap(register, R.id.btn_v_code);
        // Asking for a code for an already registered phone is refused, and no code is sent.
        Screen.waitUntil(() -> ShadowToast.showedToast("该手机号已注册"));
        assertNull(AppServer.lastCode("13800000001"));
        assertFalse(register.isFinishing());
    }

    @Test
    public void a4_resetsThePasswordAndSignsInWithTheNewOne() {
        Activity home = Screen.launch();
        LoginAct login = openLogin(home);
        tap(login, R.id.txt_find_pass);
        ForgetPassAct forget = Screen.next(login);
        type(forget, R.id.ed_phone_num, "13800000001");
        tap(forget, R.id.btn_v_code);
        Screen.waitUntil(() -> AppServer.lastCode("13800000001") != null);
        // A wrong code leaves the old password abc123 in place, as the assertion below checks.
        type(forget, R.id.edit_v_code, wrongCode("13800000001"));
        type(forget, R.id.edit_pass, "new789");
        tap(forget, R.id.btn_login);
        Screen.waitUntil(() -> ShadowToast.showedToast("验证码错误"));
        assertEquals("abc123", AppServer.store().userByPhone("13800000001").password);

        type(forget, R.id.edit_v_code, AppServer.lastCode("13800000001"));
        tap(forget, R.id.btn_login);
        Screen.waitUntil(forget::isFinishing);
        assertEquals("修改密码成功!", ShadowToast.getTextOfLatestToast());
        // The reset screen hands the phone back to login, just as registration does.
        returnResult(login, forget);
        assertEquals("13800000001", text(login, R.id.edit_account));
        type(login, R.id.edit_pass, "new789");
        tap(login, R.id.btn_login);
        Screen.waitUntil(login::isFinishing);
        assertTrue(Screen.shows(home, "小禾"));
    }

    @Test
    public void a5_wechatLoginOfANewUserBindsAPhone() {
        Activity home = Screen.launch();
        LoginAct login = openLogin(home);
        tap(login, R.id.img_weixin);
        // The tap starts a market link for the WeChat package; started() checks for it and empties
        // the queue.
        assertTrue(started(Uri.parse("market://details?id=com.tencent.mm")));

        // Transaction 1 is the login flow; wx-code-new belongs to no account, so the entry moves
        // on to phone binding.
        WXEntryActivity entry = wechatAnswers("wx-code-new", "1", BaseResp.ErrCode.ERR_OK);
        Screen.waitUntil(entry::isFinishing);
        BindingAct binding = Screen.next(entry);
        type(binding, R.id.ed_phone_num, "13900000007");
        tap(binding, R.id.btn_v_code);
        Screen.waitUntil(() -> AppServer.lastCode("13900000007") != null);
        // A three-digit code is refused on the device before any request.
        type(binding, R.id.edit_v_code, "123");
        tap(binding, R.id.btn_login);
        assertEquals("请输入正确的验证码!", ShadowToast.getTextOfLatestToast());
        type(binding, R.id.edit_v_code, AppServer.lastCode("13900000007"));
        tap(binding, R.id.btn_login);

        Screen.waitUntil(binding::isFinishing);
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        // Finishing the binding also closes the login screen under it.
        assertTrue(login.isFinishing());
        // The new account carries the union id that the fake server gives for wx-code-new.
        assertEquals("wx-union-new", AppServer.store().userByPhone("13900000007").wxUnionid);
        assertTrue(Screen.shows(home, "山野来客"));
    }

    @Test
    public void a5_bindsWechatToTheSignedInAccount() {
        // Starting signed in makes transaction 2 bind WeChat to this account instead of logging
        // in.
        Screen.launchSignedIn("13800000001", "abc123");
        WXEntryActivity taken = wechatAnswers("wx-code-atu", "2", BaseResp.ErrCode.ERR_OK);
        Screen.waitUntil(taken::isFinishing);
        // wx-code-atu already belongs to another account, so binding fails and the union id stays
        // unset.
        assertTrue(ShadowToast.showedToast("该微信已绑定其他账号"));
        assertNull(AppServer.store().userByPhone("13800000001").wxUnionid);

        WXEntryActivity bind = wechatAnswers("wx-code-new", "2", BaseResp.ErrCode.ERR_OK);
        Screen.waitUntil(bind::isFinishing);
        assertEquals("绑定成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(SettingUtil.getInstance().isBinding());
        assertEquals("wx-union-new", AppServer.store().userByPhone("13800000001").wxUnionid);
    }

    @Test
    public void a5_deniedOrExpiredAuthClosesTheEntryAndABoundWechatSignsIn() {
        Activity home = Screen.launch();
        // A denied answer carries no code; the entry closes during onResp, with no wait needed.
        WXEntryActivity denied = wechatAnswers(null, "1", BaseResp.ErrCode.ERR_AUTH_DENIED);
        assertTrue(denied.isFinishing());
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());

        WXEntryActivity expired = wechatAnswers("wx-code-expired", "1", BaseResp.ErrCode.ERR_OK);
        Screen.waitUntil(expired::isFinishing);
        // The server refuses wx-code-expired, and no token is saved.
        assertEquals("登录失败!", ShadowToast.getTextOfLatestToast());
        assertEquals("", SettingUtil.getInstance().getLoginToken());

        // wx-code-atu is bound to 13800000002, so it signs that account in straight away.
        WXEntryActivity bound = wechatAnswers("wx-code-atu", "1", BaseResp.ErrCode.ERR_OK);
        Screen.waitUntil(bound::isFinishing);
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000002", SettingUtil.getInstance().getAccount());
        ((ViewGroup) home.findViewById(R.id.tl_bottom_tab)).getChildAt(4).performClick();
        // The 我的 tab, opened just above, then shows that account's name.
        assertTrue(Screen.shows(home, "阿土"));
    }

    /** WeChat opens the app's entry and hands it the auth response, as the SDK calls onResp. */
    private static WXEntryActivity wechatAnswers(String code, String transaction, int errCode) {
        // The entry is started directly with no extras, as the SDK would start it.
        WXEntryActivity entry = Screen.start(new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_app_jalretec";
        resp.transaction = transaction;
        entry.onResp(resp);
        // Lets the entry's requests and any screen it starts run before the caller waits.
        Screen.idle();
        return entry;
    }

    /** A six-digit code other than the one the server sent. */
    private static String wrongCode(String phone) {
        // With no code sent, lastCode is null and the result is 000000.
        return "000000".equals(AppServer.lastCode(phone)) ? "111111" : "000000";
    }

    /** The 我的 tab of a signed-out user opens LoginAct (what else the start opened is dropped). */
    private static LoginAct openLogin(Activity home) {
        ((ViewGroup) home.findViewById(R.id.tl_bottom_tab)).getChildAt(4).performClick();
        LoginAct login = Screen.next(home);
        // After this, started(uri) only sees screens started from here on.
        started(null);
        return login;
    }

    /** Whether a screen for the data was started since the last look (all started so far are dropped). */
    private static boolean started(Uri data) {
        boolean found = false;
        Intent next;
        // Drains every pending start. found is set if any carried the URI, and a null URI never
        // matches.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            found |= data != null && data.equals(next.getData());
        }
        return found;
    }

    /** The screen closed with its result; Android hands it to the screen that asked. */
    private static void returnResult(Activity asker, Activity done) {
        // receiveResult calls the asker's onActivityResult with the finished screen's result code
        // and data.
        shadowOf(asker).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling after each click lets posted work and any newly started screen run.
        Screen.idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
