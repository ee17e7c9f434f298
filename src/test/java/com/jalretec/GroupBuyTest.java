/*
 * Drives the app's group-buy screens under Robolectric: the group-buy goods list, the leader's
 * free order, "my group buys" with its status tabs, a team's detail with its countdown and share
 * dialog, and continuing an unpaid payment. Each test signs in through Screen, taps its way from
 * the home screen, and uses Screen.next to get each screen the taps start. Some tests first edit
 * seeded orders or teams in AppServer.store(), so that the screens load that state. Assertions
 * check the texts shown, the intent extras, a Toast, the clipboard and the store's own records.
 * The helpers openMyGroupBuys, showTab and rows are shared by the three "my group buys" tests.
 */
package com.jalretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalretec.Module.Mine.PinTuan.PinTuanActivity;
import com.jalretec.Module.Mine.PinTuan.PinTuanDetailActivity;
import com.jalretec.Module.Mine.PinTuan.PinTuanMineActivity;
import com.jalretec.Module.R;
import com.jalretec.Module.Shop.FirmOrderActivity;
import com.jalretec.Module.wxapi.WXPayEntryActivity;
import com.jalretec.server.AppServer;
import com.jalretec.server.Order;
import com.jalretec.server.Store;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.iwgang.countdownview.CountdownView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The group-buy goods, my group buys by status, continuing a payment, a team's detail and share. */
@RunWith(AppTestRunner.class)
public class GroupBuyTest {

    @Test
    public void p1_listsRunningGroupBuysAndTheLeaderTakesOneForFree() {
        Activity home = Screen.launchSignedIn("13800000001", "abc123");
        home.findViewById(R.id.rl_pintuan_item).performClick();
        Activity list = Screen.next(home);
        assertTrue(list instanceof PinTuanActivity);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The rows arrive after the screen opens, so this polls until exactly the two seeded group
        // buys are laid out.
        Screen.waitUntil(() -> rows.getChildCount() == 2);
        List<String> first = Screen.texts(rows.getChildAt(0));
        for (String shown : new String[]{"东魁杨梅", "¥ 39.9", "¥ 59.9", "限购2件", "满3人", "径山果园", "团长0元拿"}) {
            assertTrue(shown + " in " + first, first.contains(shown));
        }
        assertTrue(Screen.texts(rows.getChildAt(1)).contains("农家土鸡蛋"));

        // Tapping the leader's offer on the first row must open the order screen flagged as a
        // leader's order, priced at ¥ 0.00.
        Screen.tap(rows.getChildAt(0), "团长0元拿");
        Activity order = Screen.next(list);
        assertTrue(order instanceof FirmOrderActivity);
        // The default is false, so an order started without the extra fails here.
        assertTrue(order.getIntent().getBooleanExtra("head_group", false));
        for (String shown : new String[]{"径山果园", "东魁杨梅", "¥ 0.00"}) {
            assertTrue(shown + " in " + Screen.texts(order), Screen.shows(order, shown));
        }
    }

    @Test
    public void p2_showsMyTeamWithItsCountdownAndSharesItsLink() {
        Activity mine = openMyGroupBuys("13800000001", "abc123");
        // rows() drops the title and tab labels, so these checks see only the list rows.
        Screen.waitUntil(() -> rows(mine).contains("农家土鸡蛋"));
        assertTrue(rows(mine).containsAll(Arrays.asList("拼团中", "¥ 35.00", "满2人团长0元拿", "拼团详情")));

        Screen.tap(mine.getWindow().getDecorView(), "拼团详情");
        Activity detail = Screen.next(mine);
        assertTrue(detail instanceof PinTuanDetailActivity);
        // The detail is opened for the team of this user's egg group buy, which is team 3 in the
        // seed.
        assertEquals(3, detail.getIntent().getIntExtra("team_id", 0));
        Screen.waitUntil(() -> Screen.shows(detail, "农家土鸡蛋"));
        for (String shown : new String[]{"¥ 35.0", "¥ 45.0", "规格: \"30 枚\"", "2人成团,当前拼团人数1人,限制3人", "团长"}) {
            assertTrue(shown + " in " + Screen.texts(detail), Screen.shows(detail, shown));
        }
        long left = ((CountdownView) detail.findViewById(R.id.txt_count)).getRemainTime();
        // A one-hour window is used instead of an exact value, because the clock moves between the
        // server answering and this read.
        assertTrue(left > Duration.ofHours(22).toMillis() && left <= Duration.ofHours(23).toMillis());

        View button = detail.findViewById(R.id.btn_share);
        // Brings the share button into view, so that the tap by its text finds a shown button.
        button.requestRectangleOnScreen(new Rect(0, 0, button.getWidth(), button.getHeight()), true);
        Screen.idle();
        Screen.tap(detail.getWindow().getDecorView(), "喊人拼团");
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertTrue(Screen.texts(share.getWindow().getDecorView()).contains("农家土鸡蛋"));
        RecyclerView targets = share.findViewById(R.id.recycler_view);
        // Entry 5 of the share targets is the copy-link item, and its holder exists only once it
        // is scrolled into view. Without the scroll, findViewHolderForAdapterPosition could return
        // null.
        targets.scrollToPosition(5);
        Screen.idle();
        View copy = targets.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("复制链接", ((TextView) copy.findViewById(R.id.txt_name)).getText().toString());
        copy.performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends in the team id, 3.
        assertEquals("http://h5.shop.example/buying/3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying the link also closes the share dialog.
        assertFalse(share.isShowing());
    }

    @Test
    public void p2_continuesPayingAnUnpaidGroupBuy() {
        // Makes order 1008 unpaid: status 0, no pay time, and an end time 30 minutes ahead. The
        // list then shows it as 待付款 with its deadline still to come.
        Order order = AppServer.store().order(1008);
        order.status = 0;
        order.payTime = "";
        order.endTime = Store.time(System.currentTimeMillis() + Duration.ofMinutes(30).toMillis());

        Activity mine = openMyGroupBuys("13800000001", "abc123");
        Screen.waitUntil(() -> rows(mine).contains("农家土鸡蛋"));
        assertTrue(rows(mine).contains("待付款"));
        Screen.tap(mine.getWindow().getDecorView(), "去支付");
        // The pay step leaves the order's id and trade id in WXPayEntryActivity's static bean, so
        // the test polls that bean rather than a screen.
        Screen.waitUntil(() -> WXPayEntryActivity.WxPayDataBean.getId() == 1008);
        assertEquals(1008, WXPayEntryActivity.WxPayDataBean.getId());
        assertEquals(order.tradeId, WXPayEntryActivity.WxPayDataBean.getTrade_id());

        // An unpaid group buy is listed under 全部 only.
        showTab(mine, 1);
        // 暂无 is the placeholder an empty tab shows.
        Screen.waitUntil(() -> Screen.shows(mine, "暂无"));
        assertFalse(rows(mine).contains("农家土鸡蛋"));
    }

    @Test
    public void p2_listsEachGroupBuyUnderItsStatusAndAFailedTeamSaysSo() {
        // Team 1 (东魁杨梅, led by 阿土) has run out of time; team 2 (农家土鸡蛋) is still forming.
        AppServer.store().team(1).endTime = Store.time(System.currentTimeMillis() - 1000);

        // The second seeded user has both a failed team and a forming team.
        Activity mine = openMyGroupBuys("13800000002", "abc456");
        Screen.waitUntil(() -> rows(mine).contains("东魁杨梅"));
        assertTrue(rows(mine).contains("拼团失败"));
        // After the list has loaded, the store holds order 1009 with status 7, the expired team's
        // order.
        assertEquals(7, AppServer.store().order(1009).status);

        // Tab 1 lists only the forming team, tab 2 lists neither group buy, and tab 3 lists only
        // the failed one.
        showTab(mine, 1);
        Screen.waitUntil(() -> rows(mine).contains("农家土鸡蛋"));
        assertFalse(rows(mine).contains("东魁杨梅"));
        showTab(mine, 2);
        Screen.waitUntil(() -> Screen.shows(mine, "暂无"));
        assertFalse(rows(mine).contains("东魁杨梅") || rows(mine).contains("农家土鸡蛋"));
        showTab(mine, 3);
        Screen.waitUntil(() -> rows(mine).contains("东魁杨梅"));
        assertTrue(rows(mine).contains("拼团失败"));
        assertFalse(rows(mine).contains("农家土鸡蛋"));

        Screen.tap(mine.getWindow().getDecorView(), "拼团详情");
        Activity detail = Screen.next(mine);
        Screen.waitUntil(() -> Screen.shows(detail, "其他小伙伴未能及时加入,拼团失败了"));
        // A failed team's detail hides the share button.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_share).getVisibility());
    }

    /**
     * Signs in, taps the home entry for "my group buys", and checks that the screen it opens is
     * PinTuanMineActivity.
     */
    private static Activity openMyGroupBuys(String phone, String password) {
        Activity home = Screen.launchSignedIn(phone, password);
        home.findViewById(R.id.rl_pintuan).performClick();
        Activity mine = Screen.next(home);
        assertTrue(mine instanceof PinTuanMineActivity);
        return mine;
    }

    /** Taps a status tab and lets the pages slide as the screen draws them. */
    private static void showTab(Activity mine, int tab) {
        ((ViewGroup) ((ViewGroup) mine.findViewById(R.id.tl_pintuan)).getChildAt(0)).getChildAt(tab).performClick();
        // The tab click starts a smooth scroll of the pager. Advancing the main clock one second
        // lets that scroll run, and computeScroll then applies the scroller's offset so that the
        // chosen page is the one laid out and shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pages = mine.findViewById(R.id.view_pager);
        pages.computeScroll();
        pages.computeScroll();
        Screen.idle();
    }

    /** The texts shown below the title and the four tabs: the rows of the page in view. */
    private static List<String> rows(Activity mine) {
        List<String> texts = Screen.texts(mine);
        // 拼团失败 is also the last tab's label, and the tabs come before the rows, so indexOf finds
        // the label. A failed row further down stays in the sublist, which is why tests can look
        // for 拼团失败 among the rows. If the text were absent, indexOf gives -1 and the whole list is
        // returned.
        return texts.subList(texts.indexOf("拼团失败") + 1, texts.size());
    }
}
