/*
 * Exercises the mine tab and the screens it leads to against the in-process AppServer store: the
 * user header, order counts and links, profile edits, settings, receiving addresses, browsing
 * history and red packets. Each test seeds or changes store records and signs in as user 1, or as
 * user 2 for the empty case. It then taps through the real activities and checks both what the
 * screens show and what the store now holds. The helpers find views by id, text or class through
 * the depth-first collect, read a tab fragment's view, read badge digits from a drawing canvas,
 * and let taps settle with Screen.idle. The class-wide qualifier gives every test a 400 by 2000 dp
 * screen.
 */
package com.jalretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalretec.Module.Mine.History.FarmFt;
import com.jalretec.Module.Mine.History.GoodsFt;
import com.jalretec.Module.Mine.History.HistoryAct;
import com.jalretec.Module.Mine.MineFt;
import com.jalretec.Module.Mine.Notice.NoticeListAct;
import com.jalretec.Module.Mine.Order.TradeOrderActivity;
import com.jalretec.Module.Mine.PinTuan.PinTuanActivity;
import com.jalretec.Module.Mine.PinTuan.PinTuanMineActivity;
import com.jalretec.Module.Mine.RedPacket.RedPacketActivity;
import com.jalretec.Module.Mine.Sale.AfterSaleListAct;
import com.jalretec.Module.Mine.Setting.CustomerInfoAct;
import com.jalretec.Module.Mine.Setting.SettingAct;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;
import com.jalretec.Module.Recommend.activity.farm.FarmListActivity;
import com.jalretec.Module.Shop.ShopFt;
import com.jalretec.Util.SettingUtil;
import com.jalretec.server.Address;
import com.jalretec.server.AppServer;
import com.jalretec.server.HistoryEntry;
import com.jalretec.server.Store;
import com.jalretec.server.User;
import com.jalretec.server.UserCoupon;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab, the profile, settings, receiving addresses, history and red packets. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MineTest {

    /**
     * User 1's sign-in. Later assertions compare the stored password and phone against these after
     * refused changes, so they must match the store's starting values.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "abc123";

    /**
     * Seeds order statuses so the three shortcut badges read 1, 2 and 3. It then checks the header
     * and the group-buy privilege, checks that at most two pending rows show, and checks that each
     * of the thirteen links starts the expected screen with the expected order_status extra.
     */
    @Test
    public void m1_mineTabShowsUserCountsPendingOrdersGroupBuyAndOpensLinks() {
        // To pay 1 (1001), to receive 2 (1003, 1002), to pick up 3 (1004, 1005, 1006).
        AppServer.store().order(1002).status = 2;
        AppServer.store().order(1005).status = 3;
        AppServer.store().order(1006).status = 3;
        Activity home = Screen.launchSignedIn(PHONE, PASSWORD);
        View mine = fragment(home, MineFt.class);
        // The pending-orders header appears once the tab's data has loaded, so it serves as the
        // load signal.
        Screen.waitUntil(() -> Screen.texts(mine).contains("全部待处理订单"));

        List<String> texts = Screen.texts(mine);
        assertTrue(texts.containsAll(Arrays.asList("小禾", PHONE, "您有拼团特权", "(共1条)")));
        // Each shortcut is named for the orders it counts and opens.
        assertEquals("[待付款][待收货][待提货]", "" + Screen.texts(mine.findViewById(R.id.ll_payment))
                + Screen.texts(mine.findViewById(R.id.ll_received)) + Screen.texts(mine.findViewById(R.id.ll_delivery)));
        assertEquals("1", badge(mine, R.id.ll_payment));
        assertEquals("2", badge(mine, R.id.ll_received));
        assertEquals("3", badge(mine, R.id.ll_delivery));
        // At most two pending orders, newest first: the cancelled, finished and group-buy ones are left out.
        List<String> rows = Screen.texts(mine.findViewById(R.id.recycler_view));
        assertTrue(rows.contains("订单编号: YS00001001"));
        assertTrue(rows.contains("订单编号: YS00001004"));
        assertEquals(2, ((ViewGroup) mine.findViewById(R.id.recycler_view)).getChildCount());

        // Each entry is {view id, expected activity, expected order_status}. -9 marks links with
        // no status to check, -1 is the all-orders value, and 0, 2 and 3 match the three
        // shortcuts.
        Object[][] links = {
                {R.id.img_setting, SettingAct.class, -9}, {R.id.img_notice, NoticeListAct.class, -9},
                {R.id.rl_customer, CustomerInfoAct.class, -9}, {R.id.ll_payment, TradeOrderActivity.class, 0},
                {R.id.ll_received, TradeOrderActivity.class, 2}, {R.id.ll_delivery, TradeOrderActivity.class, 3},
                {R.id.txt_all_order, TradeOrderActivity.class, -1}, {R.id.rl_order_all, TradeOrderActivity.class, -1},
                {R.id.ll_service, AfterSaleListAct.class, -9}, {R.id.rl_pintuan_item, PinTuanActivity.class, -9},
                {R.id.rl_pintuan, PinTuanMineActivity.class, -9}, {R.id.rl_zuji, HistoryAct.class, -9},
                {R.id.rl_hongbao, RedPacketActivity.class, -9}};
        for (Object[] link : links) {
            mine.findViewById((Integer) link[0]).performClick();
            // getNextStartedActivity takes the oldest queued start, so each click's Intent is read
            // before the next click queues another.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) link[1]).getName(), opened.getComponent().getClassName());
            if ((Integer) link[2] != -9) {
                // Compared as boxed Integers; -1 is both the all-orders value and the default used
                // when the extra is missing.
                assertEquals(link[2], opened.getIntExtra("order_status", -1));
            }
        }
    }

    /**
     * User 2 has no pending orders and no privilege. The header says there are none, the
     * all-orders row is disabled, the group-buy block is gone and no badge draws a number.
     */
    @Test
    public void m1_userWithoutPendingOrdersOrPrivilegeSeesNeither() {
        Activity home = Screen.launchSignedIn("13800000002", "abc456");
        View mine = fragment(home, MineFt.class);
        Screen.waitUntil(() -> Screen.texts(mine).contains("暂无待处理订单"));
        assertTrue(Screen.texts(mine).containsAll(Arrays.asList("阿土", "13800000002")));
        assertTrue(!mine.findViewById(R.id.rl_order_all).isEnabled());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_pintuan).getVisibility());
        // Joins the three badge readings so one check covers them all; any drawn digit would make
        // the string non-empty.
        assertEquals("", badge(mine, R.id.ll_payment) + badge(mine, R.id.ll_received) + badge(mine, R.id.ll_delivery));
    }

    /**
     * Runs the profile's four edits and checks the store after each: the avatar upload, the
     * nickname (also shown on the mine tab), sex 女 kept as 0, and the birthday set through three
     * wheels.
     */
    @Test
    public void m2_profileChangesAvatarNicknameSexAndBirthdayOnTheServer() throws Exception {
        Activity home = Screen.launchSignedIn(PHONE, PASSWORD);
        View mine = fragment(home, MineFt.class);
        mine.findViewById(R.id.rl_customer).performClick();
        Activity profile = Screen.next(home);
        assertTrue(Screen.texts(profile).containsAll(Arrays.asList("小禾", "男", "1990-05-20")));

        // Avatar: the sheet's 从相册选择 opens Album, which hands back the picked picture.
        tap(profile, R.id.rl_touxiang);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_pic).performClick();
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // Passes the generated picture to the result callback Album keeps in sResult, the way a
        // pick in the album would.
        AlbumActivity.sResult.onAction(pickedPicture());
        User user = AppServer.store().user(1);
        // The upload gives user 1 a new avatar path under files/, so the seeded avatar-1 name must
        // be gone.
        Screen.waitUntil(() -> user.avatar.startsWith("files/") && !user.avatar.contains("avatar-1"));
        Screen.waitUntil(() -> "修改头像成功!".equals(ShadowToast.getTextOfLatestToast()));
        // SettingUtil's saved user image must be the full server URL of the new path.
        assertEquals(AppServer.url(user.avatar), SettingUtil.getInstance().getImgUser());

        // Nickname, shown on the mine tab once kept.
        tap(profile, R.id.rl_nicheng);
        Activity nickname = Screen.next(profile);
        ((TextView) nickname.findViewById(R.id.ed_nickname)).setText("禾苗");
        tap(nickname, R.id.btn_save);
        Screen.waitUntil(() -> "禾苗".equals(user.name));
        Screen.waitUntil(() -> Screen.texts(mine).contains("禾苗"));

        // Sex: 女 is kept as 0 and the screen closes.
        tap(profile, R.id.rl_sex);
        Activity sex = Screen.next(profile);
        tap(sex, R.id.rl_woman);
        Screen.waitUntil(sex::isFinishing);
        assertEquals(0, user.sex);

        // Birthday through the date wheels.
        tap(profile, R.id.rl_birth);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // collect walks depth first, so the wheels arrive in layout order: year, month, day,
        // matching the values set below.
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        wheels.get(0).setValue(1995);
        wheels.get(1).setValue(8);
        wheels.get(2).setValue(16);
        // click finds 确定 by its text inside the dialog's own decor view, not the activity's.
        click(picker.getWindow().getDecorView(), "确定");
        // The store keeps the birthday as yyyy-MM-dd, so month 8 and day 16 come out as
        // 1995-08-16.
        Screen.waitUntil(() -> "1995-08-16".equals(user.birthday));
        assertTrue(Screen.texts(profile).contains("1995-08-16"));
    }

    /**
     * Empty and nine-character nicknames are refused with their toasts; eight characters is the
     * longest that is saved.
     */
    @Test
    public void m2_nicknameMustBeGivenAndAtMostEightCharacters() {
        Activity profile = signedInProfile();
        tap(profile, R.id.rl_nicheng);
        Activity nickname = Screen.next(profile);
        TextView field = nickname.findViewById(R.id.ed_nickname);
        // The field starts filled with the current nickname.
        assertEquals("小禾", field.getText().toString());
        String[][] refused = {{"", "昵称不能为空!"}, {"一二三四五六七八九", "不能超过8个字符"}};
        for (String[] input : refused) {
            field.setText(input[0]);
            tap(nickname, R.id.btn_save);
            // The toast can be read right after the tap because tap idles the looper first.
            assertEquals(input[1], ShadowToast.getTextOfLatestToast());
        }
        field.setText("一二三四五六七八");
        tap(nickname, R.id.btn_save);
        Screen.waitUntil(() -> "一二三四五六七八".equals(AppServer.store().user(1).name));
    }

    /**
     * The happy path through settings: the version screen and its update dialog, the WeChat market
     * page when WeChat is missing, a password change that signs the user out, and a phone rebind
     * confirmed with the server's code.
     */
    @Test
    public void m3_settingsShowVersionAndWeChatAndChangePasswordAndPhone() {
        Activity home = Screen.launchSignedIn(PHONE, PASSWORD);
        View mine = fragment(home, MineFt.class);
        mine.findViewById(R.id.img_setting).performClick();
        Activity settings = Screen.next(home);
        assertTrue(Screen.texts(settings).containsAll(Arrays.asList(PHONE, "未绑定", "V1.0.0")));

        // 关于: the server has 1.0.1 for this 1.0.0.
        tap(settings, R.id.rl_version);
        Activity version = Screen.next(settings);
        Screen.waitUntil(() -> Screen.shows(version, "发现新版本 V1.0.1"));
        assertTrue(Screen.texts(version).contains("版本号 V1.0.0"));
        assertTrue(Screen.shows(version, "新增拼团活动"));
        tap(version, R.id.btn_update);
        Screen.idle();
        // The dialog message may continue past its question, so only its start is matched.
        assertTrue(Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream()
                .anyMatch(text -> text.startsWith("检测到有新版本,是否更新?")));

        // 绑定微信 with no WeChat app: the SDK reports it missing and the app opens WeChat's market page.
        drainStarted();
        tap(settings, R.id.rl_bind_weixin);
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.tencent.mm", market.getDataString());

        // 修改密码: then the old password no longer signs in, the new one does.
        tap(settings, R.id.rl_change_pass);
        Activity change = Screen.next(settings);
        ((TextView) change.findViewById(R.id.ed_old_pass)).setText(PASSWORD);
        ((TextView) change.findViewById(R.id.ed_new_pass)).setText("abc789");
        ((TextView) change.findViewById(R.id.ed_new_pass_accept)).setText("abc789");
        tap(change, R.id.btn_save);
        Screen.waitUntil(() -> "abc789".equals(AppServer.store().user(1).password));
        // After the change the settings screen closes and the mine tab shows the signed-out label;
        // the login screen is the next start requested from the change screen.
        Screen.waitUntil(settings::isFinishing);
        assertEquals("请登录", ((TextView) mine.findViewById(R.id.txt_phone)).getText().toString());
        Activity login = Screen.next(change);
        signIn(login, PHONE, PASSWORD);
        // showedToast matches any toast shown so far, not only the latest one, so the wait cannot
        // miss the message.
        Screen.waitUntil(() -> ShadowToast.showedToast("账号或密码错误"));
        signIn(login, PHONE, "abc789");
        Screen.waitUntil(login::isFinishing);

        // 换绑手机 with the code the server sends to the new phone; then the new phone signs in.
        mine.findViewById(R.id.img_setting).performClick();
        settings = Screen.next(home);
        tap(settings, R.id.rl_bind_phone);
        Activity bind = Screen.next(settings);
        assertTrue(Screen.texts(bind).contains(PHONE));
        ((TextView) bind.findViewById(R.id.ed_new_phone)).setText("13800000009");
        tap(bind, R.id.txt_send_code);
        // lastCode stays null until the server has issued a code for that number.
        Screen.waitUntil(() -> AppServer.lastCode("13800000009") != null);
        ((TextView) bind.findViewById(R.id.edit_v_code)).setText(AppServer.lastCode("13800000009"));
        tap(bind, R.id.btn_save);
        Screen.waitUntil(() -> "13800000009".equals(AppServer.store().user(1).mobile));
        Screen.waitUntil(bind::isFinishing);
        // Rebinding also signs the user out. Signing in with the new phone and the changed
        // password proves that both changes were kept.
        login = Screen.next(bind);
        signIn(login, "13800000009", "abc789");
        Screen.waitUntil(login::isFinishing);
        Screen.waitUntil(() -> Screen.texts(mine).contains("13800000009"));
    }

    /**
     * Refused password forms leave the account unchanged, a wrong old password is refused by the
     * server, a short phone is refused before any code is sent, and a wrong code leaves the phone
     * as it was. Log-out then closes settings, resets the mine tab and empties the saved token.
     */
    @Test
    public void m3_passwordAndPhoneChecksKeepTheAccountAndLogOutClearsTheMineTab() {
        Activity home = Screen.launchSignedIn(PHONE, PASSWORD);
        View mine = fragment(home, MineFt.class);
        mine.findViewById(R.id.img_setting).performClick();
        Activity settings = Screen.next(home);
        tap(settings, R.id.rl_change_pass);
        Activity change = Screen.next(settings);
        // Rows are {old, new, confirm, expected toast}; each breaks one rule: empty old, short
        // old, empty new, mismatch, digits-only new.
        String[][] refused = {
                {"", "abc789", "abc789", "旧密码不能为空!"},
                {"abc12", "abc789", "abc789", "密码必须是6-20位数字+字母组合"},
                {PASSWORD, "", "abc789", "新密码不能为空!"},
                {PASSWORD, "abc789", "abc788", "两次输入密码不相同,请重新输入!"},
                {PASSWORD, "123456", "123456", "密码必须是6-20位数字+字母组合"}};
        for (String[] input : refused) {
            ((TextView) change.findViewById(R.id.ed_old_pass)).setText(input[0]);
            ((TextView) change.findViewById(R.id.ed_new_pass)).setText(input[1]);
            ((TextView) change.findViewById(R.id.ed_new_pass_accept)).setText(input[2]);
            tap(change, R.id.btn_save);
            assertEquals(input[3], ShadowToast.getTextOfLatestToast());
        }
        ((TextView) change.findViewById(R.id.ed_old_pass)).setText("abc999");
        ((TextView) change.findViewById(R.id.ed_new_pass)).setText("abc789");
        ((TextView) change.findViewById(R.id.ed_new_pass_accept)).setText("abc789");
        tap(change, R.id.btn_save);
        // This form passes the local checks and is refused by the server, so the toast is awaited
        // instead of read at once.
        Screen.waitUntil(() -> ShadowToast.showedToast("旧密码错误"));
        assertEquals(PASSWORD, AppServer.store().user(1).password);
        // The change screen stays open after the refusal.
        assertTrue(!change.isFinishing());

        tap(settings, R.id.rl_bind_phone);
        Activity bind = Screen.next(settings);
        ((TextView) bind.findViewById(R.id.ed_new_phone)).setText("1380000");
        tap(bind, R.id.txt_send_code);
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
        ((TextView) bind.findViewById(R.id.ed_new_phone)).setText("13800000009");
        ((TextView) bind.findViewById(R.id.edit_v_code)).setText("000000");
        tap(bind, R.id.btn_save);
        Screen.waitUntil(() -> ShadowToast.showedToast("验证码错误"));
        assertEquals(PHONE, AppServer.store().user(1).mobile);

        tap(settings, R.id.btn_login_out);
        assertTrue(settings.isFinishing());
        assertEquals("请登录", ((TextView) mine.findViewById(R.id.txt_phone)).getText().toString());
        // Log-out leaves an empty saved login token.
        assertEquals("", SettingUtil.getInstance().getLoginToken());
    }

    /**
     * Adds, edits, makes default and deletes user 1's addresses, checking the store each time. Two
     * are listed at the start. A new default one is added in 广州, an edit keeps the district code,
     * the default moves through a row's radio button, and a delete goes through after the confirm
     * dialog.
     */
    @Test
    public void m4_addressesAreListedAddedEditedMadeDefaultAndDeleted() {
        Activity profile = signedInProfile();
        tap(profile, R.id.rl_shouhuo);
        Activity addresses = Screen.next(profile);
        ViewGroup list = addresses.findViewById(R.id.recycler_view);
        Screen.waitUntil(() -> list.getChildCount() == 2);
        assertTrue(Screen.texts(row(list, "小禾")).contains("浙江省 杭州市 西湖区文三路 100 号"));

        // 新增地址 with the region picker, made the default.
        addresses.findViewById(R.id.btn_add_address).performClick();
        Activity add = Screen.next(addresses);
        ((TextView) add.findViewById(R.id.edit_person)).setText("阿禾");
        ((TextView) add.findViewById(R.id.edit_phone)).setText("13900000001");
        ((TextView) add.findViewById(R.id.edit_detail_address)).setText("天河路 1 号");
        tap(add, R.id.rl_choose_city);
        // Picks province, city and district in turn; the store then holds the district code, not
        // the names.
        pickRegion("广东省", "广州市", "天河区");
        assertEquals("广东省广州市天河区", ((TextView) add.findViewById(R.id.txt_choose_sheng)).getText().toString());
        add.findViewById(R.id.cb_default).performClick();
        tap(add, R.id.btn_accept);
        Screen.waitUntil(add::isFinishing);
        Address added = address("天河路 1 号");
        assertEquals("440106", added.district);
        assertTrue(added.isDefault);
        // The default address is listed first.
        Screen.waitUntil(() -> list.getChildCount() == 3 && Screen.texts(list.getChildAt(0)).contains("阿禾"));

        // 编辑: the form comes filled in; the change is kept.
        row(list, "小禾妈妈").findViewById(R.id.txt_edit).performClick();
        Activity edit = Screen.next(addresses);
        // The edit form shows the stored region with spaces between the levels, while a freshly
        // picked region is shown joined.
        assertEquals("浙江省 杭州市 上城区", ((TextView) edit.findViewById(R.id.txt_choose_sheng)).getText().toString());
        ((TextView) edit.findViewById(R.id.edit_detail_address)).setText("解放路 22 号");
        tap(edit, R.id.btn_accept);
        Screen.waitUntil(edit::isFinishing);
        assertEquals("330102", address("解放路 22 号").district);
        Screen.waitUntil(() -> Screen.texts(row(list, "小禾妈妈")).contains("浙江省 杭州市 上城区解放路 22 号"));

        // 默认地址 on another row moves the default there.
        row(list, "小禾妈妈").findViewById(R.id.rb_default_address).performClick();
        Screen.waitUntil(() -> list.getChildCount() == 3 && Screen.texts(list.getChildAt(0)).contains("小禾妈妈"));
        assertTrue(address("解放路 22 号").isDefault && !added.isDefault);

        // 删除 after the question.
        row(list, "阿禾").findViewById(R.id.txt_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Idles so the dialog's text is in place before it is read.
        Screen.idle();
        assertTrue(Screen.texts(ask.getWindow().getDecorView()).contains("是否删除地址?"));
        click(ask.getWindow().getDecorView(), "确定");
        Screen.waitUntil(() -> list.getChildCount() == 2);
        // The address is gone from the store, not only from the list.
        assertEquals(null, find(AppServer.store().addresses, "天河路 1 号"));
    }

    /**
     * Buys one cart item to reach the order screen with the default address, then picks another
     * address from the receiving list. The picker closes and the order screen shows the new
     * receiver, phone and address.
     */
    @Test
    public void m4_orderScreenPicksAnotherAddressFromTheReceivingList() {
        Activity home = Screen.launchSignedIn(PHONE, PASSWORD);
        ((ViewGroup) home.findViewById(R.id.tl_bottom_tab)).getChildAt(3).performClick();
        View cart = fragment(home, ShopFt.class);
        Screen.waitUntil(() -> Screen.texts(cart).contains("湘湖藕粉"));
        // withId returns the first rl_select found depth first in the cart fragment.
        withId(cart, R.id.rl_select).performClick();
        withId(cart, R.id.btn_buy).performClick();
        Activity order = Screen.next(home);
        Screen.waitUntil(() -> Screen.shows(order, "收货地址: 浙江省 杭州市 西湖区文三路 100 号"));

        tap(order, R.id.rl_receive_address);
        Activity choose = Screen.next(order);
        ViewGroup list = choose.findViewById(R.id.recycler_view);
        Screen.waitUntil(() -> list.getChildCount() == 2);
        row(list, "小禾妈妈").performClick();
        Screen.idle();
        assertTrue(choose.isFinishing());
        assertTrue(Screen.texts(order).containsAll(Arrays.asList(
                "小禾妈妈", "13900000009", "收货地址: 浙江省 杭州市 上城区解放路 20 号")));
    }

    /**
     * Each row breaks one rule. The last row fills every field correctly but never uses the region
     * picker, so it is refused for the missing region. Nothing is saved: the form stays open and
     * the store still holds three addresses.
     */
    @Test
    public void m4_addressFormNamesEachMissingOrWrongField() {
        Activity profile = signedInProfile();
        tap(profile, R.id.rl_shouhuo);
        Activity addresses = Screen.next(profile);
        addresses.findViewById(R.id.btn_add_address).performClick();
        Activity add = Screen.next(addresses);
        // The second row's receiver is eleven characters, one over the ten allowed.
        String[][] refused = {
                {"", "13900000001", "天河路 1 号", "收货人不能为空!"},
                {"一二三四五六七八九十壹", "13900000001", "天河路 1 号", "收货人不能超过10个字符"},
                {"阿禾", "", "天河路 1 号", "手机号码不能为空!"},
                {"阿禾", "1390000", "天河路 1 号", "请输入正确的手机号!"},
                {"阿禾", "13900000001", "", "详细地址不能为空!"},
                {"阿禾", "13900000001", "天河路 1 号", "请选择地区"}};
        for (String[] input : refused) {
            ((TextView) add.findViewById(R.id.edit_person)).setText(input[0]);
            ((TextView) add.findViewById(R.id.edit_phone)).setText(input[1]);
            ((TextView) add.findViewById(R.id.edit_detail_address)).setText(input[2]);
            tap(add, R.id.btn_accept);
            assertEquals(input[3], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(!add.isFinishing());
        assertEquals(3, AppServer.store().addresses.size());
    }

    /**
     * Opens goods 5 and farm 3 so fresh history is recorded, then checks each history tab against
     * expectedHistory built from the store: month headers followed by names, newest first.
     */
    @Test
    public void m5_historyListsTheOpenedGoodsAndFarmsByMonth() {
        Activity home = Screen.launchSignedIn(PHONE, PASSWORD);
        Screen.start(new Intent(home, GoodsDetailInfoAct.class).putExtra("goods_id", 5));
        Screen.waitUntil(() -> viewed(HistoryEntry.GOODS, 5));
        Screen.start(new Intent(home, FarmListActivity.class).putExtra("farm", 3));
        Screen.waitUntil(() -> viewed(HistoryEntry.FARM, 3));
        drainStarted();

        fragment(home, MineFt.class).findViewById(R.id.rl_zuji).performClick();
        Activity history = Screen.next(home);
        List<String> goods = expectedHistory(HistoryEntry.GOODS);
        // Index 1 is the first name under the first month header, so the goods just opened must be
        // the newest entry.
        assertEquals(AppServer.store().goods(5).name, goods.get(1));
        View goodsList = fragment(history, GoodsFt.class).findViewById(R.id.recycler_view);
        // Goods rows also show prices, which the expected list leaves out.
        Screen.waitUntil(() -> withoutPrices(Screen.texts(goodsList)).equals(goods));

        click(history.findViewById(R.id.tl_history), "农场足迹");
        // Screen.drawFrames lets the pager move to the farm page before that fragment's list is
        // read.
        Screen.drawFrames(history);
        List<String> farms = expectedHistory(HistoryEntry.FARM);
        assertEquals(AppServer.store().farm(3).name, farms.get(1));
        View farmList = fragment(history, FarmFt.class).findViewById(R.id.recycler_view);
        Screen.waitUntil(() -> Screen.texts(farmList).equals(farms));
    }

    /**
     * Tops user 1's goods history up to 151 records and scrolls page by page. The last page holds
     * one record, and a further swipe brings up the no-more footer while the list stays shown.
     */
    @Test
    public void m5_historyPastOneHundredFiftyRecordsStillAddsEachPageAndEndsWithNoMore() {
        // Adds entries until at least 151 exist, so seeded entries count toward the total.
        while (AppServer.store().history.stream().filter(entry -> entry.userId == 1 && HistoryEntry.GOODS.equals(entry.kind)).count() < 151) {
            HistoryEntry entry = new HistoryEntry();
            entry.id = Store.nextId(AppServer.store().history);
            entry.userId = 1;
            entry.kind = HistoryEntry.GOODS;
            entry.targetId = 5;
            entry.create = Store.now();
            AppServer.store().history.add(entry);
        }
        Activity home = Screen.launchSignedIn(PHONE, PASSWORD);
        fragment(home, MineFt.class).findViewById(R.id.rl_zuji).performClick();
        View goods = fragment(Screen.next(home), GoodsFt.class);
        RecyclerView list = goods.findViewById(R.id.recycler_view);
        // Pages of 10 records, each under its month: the sixteenth page holds the 151st record.
        for (int loaded = 0; loaded < 151; loaded += 10) {
            // With loaded 0 the wait needs more than 10 items, and with loaded 150 more than 151.
            // Month headers are items too, so the count always exceeds the records loaded.
            int records = Math.min(loaded + 10, 151);
            if (loaded > 0) {
                DiscoveryTest.swipeUp(list);
            }
            Screen.waitUntil(() -> list.getAdapter().getItemCount() > records);
        }
        DiscoveryTest.swipeUp(list);
        Screen.waitUntil(() -> Screen.texts(goods).contains("没有更多数据了"));
        // The list must still be on screen after the footer appears.
        assertTrue(list.isShown());
    }

    /**
     * Gives user 1 coupons 1 and 2, then checks the listed packets and the invite banner. It then
     * opens the same screen as a picker for a total of 60. There only the packets usable at 60 are
     * offered, and picking one finishes with result 1, amount 5.0 and select_id 1.
     */
    @Test
    public void m6_redPacketsListTheUsersWithTheInviteBannerAndPickOneUsableForTheTotal() {
        giveCoupon(1, 1);
        giveCoupon(1, 2);
        Activity home = Screen.launchSignedIn(PHONE, PASSWORD);
        fragment(home, MineFt.class).findViewById(R.id.rl_hongbao).performClick();
        Activity packets = Screen.next(home);
        Screen.waitUntil(() -> Screen.shows(packets, "满 99 减 15") && Screen.shows(packets, "满 50 减 5"));
        Screen.waitUntil(() -> packets.findViewById(R.id.ll_invitation).getVisibility() == View.VISIBLE);
        assertTrue(Screen.texts(packets).containsAll(Arrays.asList("新人专享红包", "无门槛使用", "满99可用", "满50可用")));

        // The order screen's picker for a total of 60: the 满99 one is not offered, the largest comes first.
        Intent pick = new Intent(home, RedPacketActivity.class).putExtra("order", new String[]{"0", "60.0"});
        Activity picker = Screen.start(pick);
        ViewGroup list = picker.findViewById(R.id.recycler_view);
        Screen.waitUntil(() -> list.getChildCount() == 2);
        assertTrue(Screen.texts(list.getChildAt(0)).contains("新人专享红包"));
        assertTrue(Screen.texts(list.getChildAt(1)).contains("满 50 减 5"));
        assertEquals(View.GONE, picker.findViewById(R.id.ll_invitation).getVisibility());
        list.getChildAt(1).performClick();
        // Picking a row finishes the picker at once; the result code and extras are read from its
        // shadow.
        assertTrue(picker.isFinishing());
        assertEquals(1, shadowOf(picker).getResultCode());
        assertEquals(5.0, shadowOf(picker).getResultIntent().getDoubleExtra("select", 0), 0.001);
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("select_id", 0));
    }

    /**
     * Marks the coupon-2 row as used (status 1) and ends coupon 1's validity an hour ago, so the
     * list stamps them used and expired. A picker for 30 then finds nothing usable.
     */
    @Test
    public void m6_usedAndExpiredPacketsAreMarkedAndAPickerWithNoneUsableSaysSo() {
        giveCoupon(1, 2).status = 1;
        giveCoupon(1, 1);
        // 3,600,000 ms is one hour, so coupon 1 has been expired for an hour.
        AppServer.store().coupon(1).validityEnd = Store.time(System.currentTimeMillis() - 3_600_000);
        Activity home = Screen.launchSignedIn(PHONE, PASSWORD);
        fragment(home, MineFt.class).findViewById(R.id.rl_hongbao).performClick();
        Activity packets = Screen.next(home);
        ViewGroup list = packets.findViewById(R.id.recycler_view);
        Screen.waitUntil(() -> list.getChildCount() == 3);
        assertEquals(View.GONE, row(list, "满 50 减 5").findViewById(R.id.img_status).getVisibility());
        assertEquals(R.mipmap.icon_red_packet_yishiyong, stamp(row(list, "满 99 减 15")));
        assertEquals(R.mipmap.icon_red_packet_yiguoqi, stamp(row(list, "新人专享红包")));

        Activity picker = Screen.start(new Intent(home, RedPacketActivity.class).putExtra("order", new String[]{"0", "30.0"}));
        // At 30 the 满 50 packet is below its threshold, the 满 99 one is used and the 新人专享红包 one
        // has expired, so none is offered.
        Screen.waitUntil(() -> Screen.shows(picker, "暂无可用红包"));
        assertEquals(0, ((ViewGroup) picker.findViewById(R.id.recycler_view)).getChildCount());
    }

    // ---------- helpers ----------

    /** The stamp a red packet row shows over itself (used or expired). */
    private static int stamp(View row) {
        ImageView status = row.findViewById(R.id.img_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        // Returns the resource the stamp drawable was created from, which the caller compares with
        // the used and expired mipmaps.
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    /**
     * Adds a user-coupon row with the next free id, received now, and returns it so callers can
     * change it further, for example its status.
     */
    private static UserCoupon giveCoupon(int userId, int couponId) {
        UserCoupon coupon = new UserCoupon();
        coupon.id = Store.nextId(AppServer.store().userCoupons);
        coupon.userId = userId;
        coupon.couponId = couponId;
        coupon.received = Store.now();
        AppServer.store().userCoupons.add(coupon);
        return coupon;
    }

    /**
     * True when user 1 has an entry of that kind and target created within the last minute, so
     * older seeded entries for the same target do not count.
     */
    private static boolean viewed(String kind, int targetId) {
        for (HistoryEntry entry : AppServer.store().history) {
            if (entry.userId == 1 && kind.equals(entry.kind) && entry.targetId == targetId
                    && Store.millis(entry.create) > System.currentTimeMillis() - 60_000) {
                return true;
            }
        }
        return false;
    }

    /** What the history list should show: each month ("yyyy-MM"), then the names viewed in it, newest first. */
    private static List<String> expectedHistory(String kind) {
        List<HistoryEntry> entries = new ArrayList<>();
        for (HistoryEntry entry : AppServer.store().history) {
            if (entry.userId == 1 && kind.equals(entry.kind)) {
                entries.add(entry);
            }
        }
        // Sorts newest first by parsed time; List.sort is stable, so entries with equal times keep
        // their store order.
        entries.sort((a, b) -> Long.compare(Store.millis(b.create), Store.millis(a.create)));
        List<String> texts = new ArrayList<>();
        for (HistoryEntry entry : entries) {
            // The first seven characters of create give yyyy-MM. Because the entries are newest
            // first, each month header is added once, just before its first name.
            String month = entry.create.substring(0, 7);
            if (!texts.contains(month)) {
                texts.add(month);
            }
            texts.add(kind.equals(HistoryEntry.GOODS) ? AppServer.store().goods(entry.targetId).name : AppServer.store().farm(entry.targetId).name);
        }
        return texts;
    }

    /**
     * Drops the texts that start with the full-width ￥ sign, which are the prices.
     */
    private static List<String> withoutPrices(List<String> texts) {
        List<String> left = new ArrayList<>();
        for (String text : texts) {
            if (!text.startsWith("￥")) {
                left.add(text);
            }
        }
        return left;
    }

    /** The first view with id under root, depth first. */
    private static View withId(View root, int id) {
        // collect adds a parent before its children, so the first match is the first one in
        // depth-first order.
        List<View> views = new ArrayList<>();
        collect(root, View.class, views);
        for (View view : views) {
            if (view.getId() == id) {
                return view;
            }
        }
        throw new AssertionError("no view " + id);
    }

    /** Signs in and opens the profile from the mine tab. */
    private static Activity signedInProfile() {
        Activity home = Screen.launchSignedIn(PHONE, PASSWORD);
        fragment(home, MineFt.class).findViewById(R.id.rl_customer).performClick();
        return Screen.next(home);
    }

    private static View fragment(Activity activity, Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of that type; a fragment whose view is
        // not created yet gives null.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lets a second of frames pass and draw, as a screen does (a pager's page turn moves on each frame). */
    /** Forgets the screens started so far (permission requests and the like). */
    private static void drainStarted() {
        // Takes queued start requests until none is left, idling after each one.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            Screen.idle();
        }
    }

    /**
     * Matches only on the street line and returns null when no address has it.
     */
    private static Address find(List<Address> addresses, String street) {
        for (Address address : addresses) {
            if (street.equals(address.address)) {
                return address;
            }
        }
        return null;
    }

    /**
     * Same lookup in the store, but a missing address fails the test.
     */
    private static Address address(String street) {
        Address address = find(AppServer.store().addresses, street);
        if (address == null) {
            throw new AssertionError("no address " + street);
        }
        return address;
    }

    /** The row of a list that shows text. */
    private static View row(ViewGroup list, String text) {
        // Returns the first child whose texts include text, and otherwise fails with the list's
        // texts.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screen.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + Screen.texts(list));
    }

    /** Picks province, city and county in the region picker that is open. */
    private static void pickRegion(String... names) {
        for (String name : names) {
            List<ListView> lists = new ArrayList<>();
            // Re-reads the open dialog each time and takes its first ListView, so each name is
            // looked up in whichever level the previous pick brought up.
            collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, lists);
            ListView levels = lists.get(0);
            // populateItems makes the shadow create the adapter's rows as children so they can be
            // searched.
            shadowOf(levels).populateItems();
            int position = -1;
            // If several rows contain the name, the last one wins.
            for (int i = 0; i < levels.getChildCount(); i++) {
                if (Screen.texts(levels.getChildAt(i)).contains(name)) {
                    position = i;
                }
            }
            assertTrue(name, position >= 0);
            // The position is passed as both the position and the id.
            levels.performItemClick(levels.getChildAt(position), position, position);
            Screen.idle();
        }
    }

    /** Taps a view and lets the tap settle (ButterKnife takes one tap per frame). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screen.idle();
    }

    private static void signIn(Activity login, String phone, String password) {
        ((TextView) login.findViewById(R.id.edit_account)).setText(phone);
        ((TextView) login.findViewById(R.id.edit_pass)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** The number the badge draws over the shortcut ("" when none). */
    private static String badge(View mine, int shortcut) {
        // Draws the shortcut onto a 400 by 400 bitmap and keeps the last all-digit text drawn. The
        // shortcut's label is not digits, so only the badge number is kept.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        View target = mine.findViewById(shortcut);
        target.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        String number = "";
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            String text = drawn.getDrawnTextEvent(i).text;
            // \\d+ matches only whole strings of digits, so labels and mixed text are skipped.
            if (text.matches("\\d+")) {
                number = text;
            }
        }
        return number;
    }

    private static ArrayList<AlbumFile> pickedPicture() throws Exception {
        // Writes a real 40 by 40 PNG to the cache directory so the upload has a readable image
        // file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumFile picked = new AlbumFile();
        picked.setPath(file.getPath());
        picked.setMediaType(AlbumFile.TYPE_IMAGE);
        ArrayList<AlbumFile> list = new ArrayList<>();
        list.add(picked);
        return list;
    }

    private static <T> void collect(View view, Class<T> type, List<T> found) {
        // Adds the view itself before recursing, which gives depth-first pre-order.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** Taps the view showing text. */
    private static void click(View root, String text) {
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        for (TextView view : views) {
            // Compares the characters shown with text and taps the first match in tree order, then
            // idles and stops.
            if (text.contentEquals(view.getText())) {
                view.performClick();
                Screen.idle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }
}
