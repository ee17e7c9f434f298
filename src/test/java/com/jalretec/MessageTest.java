/*
 * Drives the app's messaging screens under Robolectric against the in-process AppServer store and
 * the ImServer chat server. Each test signs in as ME and then makes a seller or the server produce
 * a chat message or a system notice. It then checks what the chat, the message centre, the notice
 * list and the status-bar notification show, and which screen each tap asks for. Notices are
 * provoked by moving an order's or a group buy's end time into the past and waiting for the server
 * to change the order's status. The private helpers keep no state of their own: they open the
 * centre, read its rows, tap the single notification, read the last requested Intent and read tab
 * badges through reflection.
 */
package com.jalretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalretec.Module.Base.MessageComingAct;
import com.jalretec.Module.Mine.MineFt;
import com.jalretec.Module.Mine.Notice.NoticeListAct;
import com.jalretec.Module.Mine.Notice.NoticeListActivity;
import com.jalretec.Module.Mine.Order.TradeOrderDetailActivity;
import com.jalretec.Module.Mine.PinTuan.PinTuanActivity;
import com.jalretec.Module.Mine.Sale.AfterSaleDetailAct;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;
import com.jalretec.Module.Recommend.RecommendFt;
import com.jalretec.WyServer.business.session.activity.P2PMessageActivity;
import com.jalretec.server.AppServer;
import com.jalretec.server.Store;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.stand.ImServer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The message centre, the chat with a seller, system notices and their notifications. */
@RunWith(AppTestRunner.class)
public class MessageTest {

    /**
     * Phone number the tests sign in with; it is also the receiving account in every ImServer
     * message and in the session history lookup.
     */
    private static final String ME = "13800000001";

    /**
     * Follows one chat that starts on the goods page: the contact button opens a P2P chat headed
     * by the farm and the goods, a typed message is sent and the field cleared, farm_1 replies,
     * and the goods card is sent and opens goods 1 again. Afterwards the message centre's top row
     * shows this farm and goods with its unread tip hidden.
     */
    @Test
    public void i1_chatsWithTheSellerFromTheGoodsAndSendsTheGoodsCard() {
        Activity home = Screen.launchSignedIn(ME, "abc123");
        Activity goods = Screen.start(new Intent(home, GoodsDetailInfoAct.class).putExtra("goods_id", 1));
        // Waits for the price so the goods data has loaded before the contact button is pressed;
        // the chat header is then checked for the same goods and price.
        Screen.waitUntil(() -> Screen.shows(goods, "¥168.0"));
        goods.findViewById(R.id.ll_lianxi).performClick();
        Activity chat = Screen.next(goods);
        assertTrue(chat instanceof P2PMessageActivity);
        assertTrue(Screen.texts(chat).containsAll(Arrays.asList("西湖龙井茶园", "明前龙井", "￥168.0")));

        ((TextView) chat.findViewById(R.id.edit_message)).setText("明天能发货吗");
        chat.findViewById(R.id.btn_send).performClick();
        // Lets the send run before the bubble and the emptied input field are checked.
        Screen.idle();
        assertTrue(Screen.shows(chat, "明天能发货吗"));
        assertEquals("", ((TextView) chat.findViewById(R.id.edit_message)).getText().toString());
        // The reply is injected from farm_1 to ME while the chat is open, and the chat must show
        // it without being reopened.
        ImServer.sendTextMessage("farm_1", ME, "可以,上午发出");
        Screen.idle();
        assertTrue(Screen.shows(chat, "可以,上午发出"));

        Screen.tap(chat.getWindow().getDecorView(), "发送商品");
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // The last child of the list is the newest item, which after the 发送商品 tap is the goods
        // card.
        View card = list.getChildAt(list.getChildCount() - 1);
        assertTrue(Screen.texts(card).containsAll(Arrays.asList("明前龙井", "￥168.0")));
        List<IMMessage> session = ImServer.history(ME, "farm_1");
        // The server session holds three messages (the typed text, the reply and the card), and
        // the first one sent is at index 0.
        assertEquals(3, session.size());
        assertEquals("明天能发货吗", session.get(0).getContent());
        card.findViewById(R.id.rl_root).performClick();
        Activity cardGoods = Screen.next(chat);
        assertTrue(cardGoods instanceof GoodsDetailInfoAct);
        assertEquals(1, cardGoods.getIntent().getIntExtra("goods_id", 0));

        chat.finish();
        Activity centre = openMessageCentre(home);
        List<String> row = Screen.texts(rows(centre).getChildAt(0));
        assertTrue(row.toString(), row.contains("西湖龙井茶园") && row.contains("明前龙井"));
        // No unread tip on this row: every message of the session arrived or was sent while the
        // chat was open.
        assertEquals(View.GONE, rows(centre).getChildAt(0).findViewById(R.id.unread_number_tip).getVisibility());
    }

    /**
     * Starts from an empty centre and then has two farms send messages. Rows are newest
     * conversation first, each with the farm, its last text and its unread count: farm_3 has 1 and
     * farm_2 has 2. Opening farm_2's chat shows both of its messages, and after the chat closes
     * only that row's tip is hidden.
     */
    @Test
    public void i1_messageCentreCountsUnreadMessagesUntilTheChatIsRead() {
        Activity home = Screen.launchSignedIn(ME, "abc123");
        Activity centre = openMessageCentre(home);
        assertTrue(Screen.shows(centre, "暂无消息"));

        ImServer.sendTextMessage("farm_2", ME, "杨梅熟了");
        ImServer.sendTextMessage("farm_2", ME, "今天摘的");
        // The idle between the senders keeps farm_3's message after farm_2's, which is why
        // farm_3's row is expected at index 0.
        Screen.idle();
        ImServer.sendTextMessage("farm_3", ME, "小青菜到货");
        Screen.idle();
        assertFalse(Screen.shows(centre, "暂无消息"));
        assertEquals(2, rows(centre).getChildCount());
        List<String> newest = Screen.texts(rows(centre).getChildAt(0));
        assertTrue(newest.toString(), newest.containsAll(Arrays.asList("湘湖蔬菜基地", "小青菜到货", "1")));
        List<String> older = Screen.texts(rows(centre).getChildAt(1));
        assertTrue(older.toString(), older.containsAll(Arrays.asList("径山果园", "今天摘的", "2")));

        Screen.tap(rows(centre).getChildAt(1), "径山果园");
        Activity chat = Screen.next(centre);
        assertTrue(chat instanceof P2PMessageActivity);
        assertTrue(Screen.shows(chat, "杨梅熟了") && Screen.shows(chat, "今天摘的"));
        // Finishing the chat returns to the centre, which must update its tips without being
        // reopened.
        chat.finish();
        Screen.idle();
        assertEquals(View.GONE, rows(centre).getChildAt(1).findViewById(R.id.unread_number_tip).getVisibility());
        assertEquals(View.VISIBLE, rows(centre).getChildAt(0).findViewById(R.id.unread_number_tip).getVisibility());
    }

    /**
     * An overdue order 1001 is closed by the server (status 5) and produces an order notice. The
     * test checks that both tab badges light up and that the centre shows a 系统通知 row with count 1.
     * Opening that row lists the notice and leaves the NIM unread total at 0, and tapping the
     * notice asks for TradeOrderDetailActivity with id 1001.
     */
    @Test
    public void i2_anOrderNoticeReachesTheNoticesAndTheBadgesAndOpensTheOrder() {
        overdue(1001);
        Activity home = Screen.launchSignedIn(ME, "abc123");
        // Both conditions go into one wait because the status change alone does not show that the
        // notice has reached the app.
        Screen.waitUntil(() -> AppServer.store().order(1001).status == 5 && badgeShown(home, MineFt.class, "noticeBadge"));
        assertTrue(badgeShown(home, RecommendFt.class, "badgeView"));

        Activity centre = openMessageCentre(home);
        List<String> row = Screen.texts(rows(centre).getChildAt(0));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("系统通知", "订单已关闭", "1")));
        Screen.tap(rows(centre).getChildAt(0), "系统通知");
        Activity notices = Screen.next(centre);
        assertTrue(notices instanceof NoticeListActivity);
        Screen.waitUntil(() -> Screen.shows(notices, "订单已关闭"));
        assertTrue(Screen.shows(notices, "订单 YS00001001 超时未支付,已自动关闭"));
        // Opening the notice list must clear the total unread count kept by the NIM message
        // service.
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());

        Screen.tap(notices.getWindow().getDecorView(), "订单已关闭");
        // opened() only reads the requested Intent without starting it, so only the target class
        // and the id extra are checked.
        Intent order = opened();
        assertEquals(TradeOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1001, order.getIntExtra("id", 0));
    }

    /**
     * Two notices come from expired data: order 1001 is overdue and group buy 3 is past its end,
     * and the test waits for order 1008 to reach status 7. A third, after-sale notice is pushed
     * while the list is open and must appear at the top without reopening the list.
     */
    @Test
    public void i2_noticesShowAsTheyArriveAndOpenTheAfterSaleOrTheGroupBuys() {
        overdue(1001);
        AppServer.store().team(3).endTime = Store.time(System.currentTimeMillis() - 1000);
        Activity home = Screen.launchSignedIn(ME, "abc123");
        Screen.waitUntil(() -> AppServer.store().order(1008).status == 7);
        Activity centre = openMessageCentre(home);
        Screen.tap(rows(centre).getChildAt(0), "系统通知");
        Activity notices = Screen.next(centre);
        // Waits for both notices, since each one comes from its own server settlement.
        Screen.waitUntil(() -> Screen.shows(notices, "拼团失败") && Screen.shows(notices, "订单已关闭"));

        Screen.tap(notices.getWindow().getDecorView(), "拼团失败");
        assertEquals(PinTuanActivity.class.getName(), opened().getComponent().getClassName());

        // The server settles after-sale request 1 while the notices are open: the new one shows at once.
        AppServer.sendNotice(AppServer.store().user(1), AppServer.NOTICE_AFTER_SALE, 1, "售后已完成", "售后 AS00000001 已解决", "");
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        Screen.waitUntil(() -> Screen.shows(notices, "售后已完成"));
        // The list is newest first: the after-sale notice sits above the group-buy one.
        assertTrue(Screen.texts(list.getChildAt(0)).contains("售后已完成"));
        assertTrue(Screen.texts(list.getChildAt(1)).contains("拼团失败"));
        Screen.tap(notices.getWindow().getDecorView(), "售后已完成");
        Intent afterSale = opened();
        assertEquals(AfterSaleDetailAct.class.getName(), afterSale.getComponent().getClassName());
        // The after-sale request id 1 given to sendNotice comes back as the id extra.
        assertEquals(1, afterSale.getIntExtra("id", 0));
    }

    /**
     * Covers notifications both while the app runs and after it has closed. Tapping one starts
     * MessageComingAct, which finishes and asks for the target screen. With the home screen gone,
     * a chat notification first opens MainActivity with INTENT_WY 1, and MainActivity then asks
     * for the chat.
     */
    @Test
    public void i3_aNotificationOpensTheOrderOrTheChatWhetherOrNotTheAppIsOpen() {
        overdue(1001);
        Activity home = Screen.launchSignedIn(ME, "abc123");
        Screen.waitUntil(() -> AppServer.store().order(1001).status == 5);
        Activity coming = tapNotification();
        // Starts the Intent that MessageComingAct asked for, so the order screen is created as the
        // notification's target.
        Activity order = Screen.start(opened());
        assertTrue(coming.isFinishing());
        assertTrue(order instanceof TradeOrderDetailActivity);
        assertEquals(1001, order.getIntent().getIntExtra("id", 0));

        // Two back presses close the home screen; a chat message then opens it first, and the chat from it.
        home.onBackPressed();
        home.onBackPressed();
        // Two back presses are needed before the home screen finishes.
        assertTrue(home.isFinishing());
        ImServer.sendTextMessage("farm_1", ME, "您的茶叶已发出");
        Screen.idle();
        coming = tapNotification();
        Activity main = Screen.start(opened());
        assertTrue(main instanceof MainActivity);
        assertEquals(1, main.getIntent().getIntExtra("INTENT_WY", 0));
        // The next requested Intent comes from MainActivity; it is started to check that the chat
        // holds the new message.
        Activity chat = Screen.start(opened());
        assertTrue(chat instanceof P2PMessageActivity);
        assertTrue(Screen.shows(chat, "您的茶叶已发出"));
    }

    /**
     * With the app closed, a notice notification also goes through MainActivity, here with
     * INTENT_WY 2. MainActivity then asks for the notice's own screen: AfterSaleDetailAct with id
     * 1 for an after-sale notice, and PinTuanActivity for a group-buy notice.
     */
    @Test
    public void i3_withTheAppClosedANoticeOpensItsScreenFromTheHomeScreen() {
        Activity home = Screen.launchSignedIn(ME, "abc123");
        home.onBackPressed();
        home.onBackPressed();
        AppServer.sendNotice(AppServer.store().user(1), AppServer.NOTICE_AFTER_SALE, 1, "售后已完成", "售后 AS00000001 已解决", "");
        Screen.idle();
        tapNotification();
        Activity main = Screen.start(opened());
        assertEquals(2, main.getIntent().getIntExtra("INTENT_WY", 0));
        Activity afterSale = Screen.start(opened());
        assertTrue(afterSale instanceof AfterSaleDetailAct);
        assertEquals(1, afterSale.getIntent().getIntExtra("id", 0));

        // Closes the main screen again so the second notification also starts from a closed app.
        main.onBackPressed();
        main.onBackPressed();
        AppServer.sendNotice(AppServer.store().user(1), AppServer.NOTICE_GROUP_BUY, 3, "拼团失败", "拼团失败", "");
        Screen.idle();
        tapNotification();
        // Only MainActivity is started here; the group-buy screen is checked through the Intent it
        // then requests.
        Screen.start(opened());
        assertEquals(PinTuanActivity.class.getName(), opened().getComponent().getClassName());
    }

    /** Lets order id's pay time run out, so the server closes it at the next order call. */
    private static void overdue(int id) {
        // The end time is set one second before now in the store's time form, so it has already
        // passed when the app next asks for orders.
        AppServer.store().order(id).endTime = Store.time(System.currentTimeMillis() - 1000);
    }

    /** Opens 消息中心 from the 我的 tab's message icon. */
    private static Activity openMessageCentre(Activity home) {
        home.findViewById(R.id.img_notice).performClick();
        Activity centre = Screen.next(home);
        // Fails at once if the icon opened another screen; the idle then lets the centre load its
        // rows before callers read them.
        assertTrue(centre instanceof NoticeListAct);
        Screen.idle();
        return centre;
    }

    /**
     * The message centre's rows, in the order the tests expect (newest conversation first), so
     * child 0 is the top row.
     */
    private static RecyclerView rows(Activity centre) {
        return centre.findViewById(R.id.recycler_view);
    }

    /** Taps the status-bar notification (it goes away, as it is set to): MessageComingAct starts with its Intent. */
    private static Activity tapNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification must be showing. The cancelAll below clears it, so a later call
        // in the same test sees only the newer notification.
        assertEquals(1, shown.size());
        // Reads the Intent saved in the notification's PendingIntent through its shadow instead of
        // sending it; the Intent is started directly below.
        Intent intent = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        manager.cancelAll();
        // Drops queued start requests so that opened() afterwards returns only what
        // MessageComingAct and the screens after it ask for.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity coming = Screen.start(intent);
        assertTrue(coming instanceof MessageComingAct);
        return coming;
    }

    /** The screen the app asked for last, passing over the system's requests (such as permissions). */
    private static Intent opened() {
        // Screen.opened can give null when nothing was requested; the assertion turns that into a
        // named failure.
        Intent intent = Screen.opened();
        assertNotNull("no screen was opened", intent);
        return intent;
    }

    /** Whether the tab fragment's badge (a private field of the app's tab) is shown on the home screen. */
    private static boolean badgeShown(Activity home, Class<? extends Fragment> tab, String field) {
        // Returns on the first attached fragment of the tab's class; if none is found the test
        // fails instead of returning false.
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                try {
                    // getDeclaredField looks only at the tab class itself, so the badge must be
                    // declared there and not in a superclass.
                    Field badge = tab.getDeclaredField(field);
                    badge.setAccessible(true);
                    return ((View) badge.get(fragment)).getVisibility() == View.VISIBLE;
                } catch (ReflectiveOperationException e) {
                    // A missing or unreadable field fails the test instead of reading as a hidden
                    // badge.
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no " + tab.getSimpleName() + " on the home screen");
    }
}
