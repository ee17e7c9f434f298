/*
 * Robolectric tests drive the order screens end to end: they sign in, reach the order list through
 * a shortcut on the bottom tab, and move through the list, detail, express, pickup-code and
 * reserve screens. Each test checks both what the screens show and the state left in the in-memory
 * AppServer store. The helpers share one pattern: click, let the main looper run, then take the
 * activity started from the one passed in. Several tests change store orders (status, times,
 * codes) before opening a screen, so those edits must come before the launch that reads them.
 */
package com.jalretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalretec.Module.Mine.Order.OrderCodeActivity;
import com.jalretec.Module.Mine.Order.OrderExpressDetailActivity;
import com.jalretec.Module.Mine.Order.ReceiveGoodsSuccessActivity;
import com.jalretec.Module.Mine.Order.ReserveOrderActivity;
import com.jalretec.Module.Mine.Order.ReserveOrderDetailActivity;
import com.jalretec.Module.Mine.Order.TradeOrderActivity;
import com.jalretec.Module.Mine.Order.TradeOrderDetailActivity;
import com.jalretec.Module.Mine.Sale.AfterSaleAct;
import com.jalretec.Module.R;
import com.jalretec.Module.wxapi.WXPayEntryActivity;
import com.jalretec.server.AppServer;
import com.jalretec.server.Order;
import com.jalretec.server.Store;

import java.time.Duration;

import cn.iwgang.countdownview.CountdownView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The orders screen, order detail, express tracking, pickup code and reserve orders. */
@RunWith(AppTestRunner.class)
public class OrderTest {

    /** Signs in as 小禾 and opens the 我的 tab. */
    private static Activity mine() {
        // The fifth child of tl_bottom_tab is clicked next, so this index has to match the
        // position of the 我的 tab in the home layout.
        Activity home = Screen.launchSignedIn("13800000001", "abc123");
        ((ViewGroup) home.findViewById(R.id.tl_bottom_tab)).getChildAt(4).performClick();
        // The looper runs after the click so the tab switch finishes before callers look up
        // shortcut views such as R.id.txt_all_order on the same activity.
        Screen.idle();
        return home;
    }

    /** Taps an order shortcut of the 我的 tab. */
    private static Activity orders(Activity home, int shortcut) {
        // Every shortcut passed in must open TradeOrderActivity, so a shortcut that starts another
        // screen fails here before the test's own checks begin.
        home.findViewById(shortcut).performClick();
        Activity orders = Screen.next(home);
        assertTrue(orders instanceof TradeOrderActivity);
        return orders;
    }

    /**
     * Signs in afresh on each call; tests that need the home activity again call mine() and pass
     * it to the other overload instead.
     */
    private static Activity orders(int shortcut) {
        return orders(mine(), shortcut);
    }

    /** Taps a status tab and lets the pages slide as the screen draws them. */
    private static void tab(Activity orders, int index) {
        // The click goes to the parent of the tab's custom view rather than the custom view
        // itself, so the tab itself is clicked and selects its page.
        TabLayout tabs = orders.findViewById(R.id.tab_layout);
        ((View) tabs.getTabAt(index).getCustomView().getParent()).performClick();
        // The looper clock moves one second so that delayed work queued by the selection runs, and
        // computeScroll is then called twice to step the pager's scroller outside a real draw
        // pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pages = orders.findViewById(R.id.page_view);
        pages.computeScroll();
        pages.computeScroll();
        Screen.idle();
    }

    /**
     * Uses the same tab index as tab(), so index 3 here is the tab that tab(orders, 3) opens.
     */
    private static View redPoint(Activity orders, int index) {
        TabLayout tabs = orders.findViewById(R.id.tab_layout);
        return tabs.getTabAt(index).getCustomView().findViewById(R.id.iv_red_point);
    }

    /**
     * Matches visible text anywhere under the decor view, so the text must be unique enough that
     * the intended row or button is the one tapped.
     */
    private static void tap(Activity activity, String text) {
        Screen.tap(activity.getWindow().getDecorView(), text);
    }

    /** Waits until the app asks for a screen of type and starts it. */
    private static Activity opened(Activity from, Class<? extends Activity> type) {
        // The predicate only peeks at the next started intent without consuming it, so Screen.next
        // can still take that same launch afterwards.
        Screen.waitUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName());
        });
        return Screen.next(from);
    }

    /**
     * Throws ClassCastException if the id does not name a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Assumes the latest dialog is a MaterialDialog; any other dialog type would fail the cast
     * before the positive button is clicked.
     */
    private static void confirmDialog() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * Waiting for the detail's order-code text to match guards against reading a detail screen
     * whose data has not arrived yet.
     */
    private static Activity detail(Activity orders, int tab, String code) {
        tab(orders, tab);
        Screen.waitUntil(() -> Screen.shows(orders, "订单编号: " + code));
        tap(orders, "订单编号: " + code);
        Activity detail = Screen.next(orders);
        assertTrue(detail instanceof TradeOrderDetailActivity);
        Screen.waitUntil(() -> text(detail, R.id.tv_order_code).equals("订单编号: " + code));
        return detail;
    }

    @Test
    public void o1_ordersScreenListsEachStatusAndConfirmsReceiptFromARow() {
        Activity orders = orders(R.id.txt_all_order);
        Screen.waitUntil(() -> Screen.shows(orders, "订单编号: YS00001001"));
        assertTrue(Screen.shows(orders, "全部"));
        assertTrue(Screen.shows(orders, "待付款"));
        assertTrue(Screen.shows(orders, "¥168.00"));

        tab(orders, 3);
        Screen.waitUntil(() -> Screen.shows(orders, "订单编号: YS00001003"));
        assertFalse(Screen.shows(orders, "YS00001001"));
        assertTrue(Screen.shows(orders, "共3件商品"));
        tap(orders, "确认收货");
        confirmDialog();
        opened(orders, ReceiveGoodsSuccessActivity.class);
        // After receipt is confirmed from a row, the store's order 1003 holds status 4, and the
        // list refreshes until the 待收货 tab has no rows left.
        assertEquals(4, AppServer.store().order(1003).status);
        Screen.waitUntil(() -> Screen.shows(orders, "暂无订单信息~"));
    }

    @Test
    public void o1_groupBuyOrdersReadTheirGroupStatus() {
        // Order 1002 gets status 7, and both 1002 and 1008 get a creation time of now, which puts
        // them into the group states whose labels are checked below.
        AppServer.store().order(1002).status = 7;
        AppServer.store().order(1002).create = AppServer.store().order(1008).create = Store.now();
        Activity orders = orders(R.id.txt_all_order);
        Screen.waitUntil(() -> Screen.shows(orders, "订单编号: YS00001008"));
        assertTrue(Screen.shows(orders, "拼团中"));
        assertTrue(Screen.shows(orders, "拼团失败"));
    }

    @Test
    public void o1_payLeavesTheOrderUnpaidAndRedPointsMarkTabsWithChangedOrders() {
        Activity home = mine();
        Activity orders = orders(home, R.id.ll_payment);
        Screen.waitUntil(() -> Screen.shows(orders, "去支付"));
        assertTrue(Screen.shows(orders, "订单编号: YS00001001"));
        tap(orders, "去支付");
        Order order = AppServer.store().order(1001);
        // Paying only sets up the WeChat payment data for this order's trade id; the store status
        // stays 0 because nothing completes the payment.
        Screen.waitUntil(() -> order.tradeId.equals(WXPayEntryActivity.WxPayDataBean.getTrade_id()));
        assertEquals(1001, WXPayEntryActivity.WxPayDataBean.getId());
        assertEquals(0, order.status);

        // The first visit asks for every tab; nothing has changed since.
        Screen.waitUntil(() -> AppServer.store().orderChecks.size() == 7);
        // Tab indexes 0 to 6 match the seven checks that the first visit records.
        for (int i = 0; i < 7; i++) {
            assertFalse(redPoint(orders, i).getVisibility() == View.VISIBLE);
        }
        // Finishing the list makes the next shortcut tap create a new TradeOrderActivity, which
        // checks the tabs again.
        orders.finish();

        // The farm ships order 1002: the next visit marks 待收货, not 待发货 or 待付款.
        Order shipped = AppServer.store().order(1002);
        shipped.deliverCode = "ZT1000";
        shipped.updated = Store.now();
        shipped.status = 2;
        // The same home activity is reused, so the sign-in and the checks from the first visit
        // carry over into this second visit.
        Activity second = orders(home, R.id.txt_all_order);
        Screen.waitUntil(() -> redPoint(second, 3).getVisibility() == View.VISIBLE);
        assertFalse(redPoint(second, 1).getVisibility() == View.VISIBLE);
        assertFalse(redPoint(second, 2).getVisibility() == View.VISIBLE);
        // Opening the tab clears its point.
        tab(second, 3);
        assertFalse(redPoint(second, 3).getVisibility() == View.VISIBLE);
    }

    @Test
    public void o2_detailShowsStateLatestExpressLineCopiesCodeAndConfirmsReceipt() {
        // The 待收货 shortcut is followed by tab 3, where order 1003 is listed.
        Activity detail = detail(orders(R.id.ll_received), 3, "YS00001003");
        Screen.waitUntil(() -> Screen.shows(detail, "【杭州市】快件已到达西湖营业点，派件员正在派件"));
        assertTrue(Screen.shows(detail, "待收货"));
        // The total includes a space after the currency sign, so the assertion compares the exact
        // formatted text.
        assertEquals("¥ 75.70", text(detail, R.id.tv_payment_total));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.ll_goods)).getChildCount());
        // findViewById returns the first matching button under ll_goods, so only the first goods
        // line's after-sale button is checked here.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_goods).findViewById(R.id.btn_customer_service).getVisibility());
        detail.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the bare order code, without the "订单编号: " prefix shown on screen.
        assertEquals("YS00001003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        tap(detail, "确认收货");
        confirmDialog();
        opened(detail, ReceiveGoodsSuccessActivity.class);
        assertEquals(4, AppServer.store().order(1003).status);
    }

    @Test
    public void o2_pendingOrderPaysUnpaidThenCancelsAndAReceivedOrderOffersAfterSale() {
        Activity orders = orders(R.id.ll_payment);
        Activity detail = detail(orders, 1, "YS00001001");
        assertTrue(Screen.shows(detail, "待付款"));
        assertEquals("应付款", text(detail, R.id.tv_payment_desc));
        // A positive remaining time shows the close countdown is running for an unpaid order.
        assertTrue(((CountdownView) detail.findViewById(R.id.tv_order_close_time)).getRemainTime() > 0);

        detail.findViewById(R.id.btn_payment).performClick();
        Order order = AppServer.store().order(1001);
        Screen.waitUntil(() -> order.tradeId.equals(WXPayEntryActivity.WxPayDataBean.getTrade_id()));
        assertEquals(0, order.status);

        // Stock is read before cancelling: if spec 11 held 10 units, cancelling order 1001 must
        // leave 11.
        int stock = AppServer.store().goods(1).spec(11).stock;
        detail.findViewById(R.id.btn_cancel_order).performClick();
        confirmDialog();
        Screen.waitUntil(() -> Screen.shows(detail, "已取消"));
        // Cancelling sets the store order to status 5, which the detail shows as 已取消.
        assertEquals(5, AppServer.store().order(1001).status);
        assertEquals(stock + 1, AppServer.store().goods(1).spec(11).stock);

        // A received order offers after-sale on each goods line.
        Activity received = detail(orders, 5, "YS00001005");
        assertTrue(Screen.shows(received, "已完成"));
        received.findViewById(R.id.ll_goods).findViewById(R.id.btn_customer_service).performClick();
        // getNextStartedActivity consumes the launch, unlike the peek used in opened().
        assertEquals(AfterSaleAct.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void o2_countdownsReadServerTimesOnA24HourClock() {
        // Paid yesterday at 12:30: receipt is automatic 20 days after paying.
        long paid = java.time.LocalDate.now().minusDays(1).atTime(12, 30)
                .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The store receives the payment time in its own format through Store.time, so the detail
        // screen must parse it back.
        AppServer.store().order(1003).payTime = Store.time(paid);
        Activity detail = detail(orders(R.id.ll_received), 3, "YS00001003");
        // With payment at 12:30 yesterday, expected is 20 days after that instant minus now, about
        // 19 days less the hours since 12:30. A misread hour field would be off by hours and break
        // the ten-minute tolerance.
        long expected = paid + 20 * 86400000L - System.currentTimeMillis();
        long shown = ((CountdownView) detail.findViewById(R.id.tv_order_close_time)).getRemainTime();
        assertTrue("shown " + shown + " expected " + expected, Math.abs(shown - expected) < 10 * 60000L);
    }

    @Test
    public void o3_expressTrackingShowsTheParcelsRouteAndReceiptSuccessGoesHome() {
        Activity home = mine();
        Activity orders = orders(home, R.id.ll_received);
        // The row's 查看物流 button is only shown on the 待收货 tab, so the test waits for it after
        // switching.
        tab(orders, 3);
        Screen.waitUntil(() -> Screen.shows(orders, "查看物流"));
        tap(orders, "查看物流");
        Activity express = Screen.next(orders);
        assertTrue(express instanceof OrderExpressDetailActivity);
        Screen.waitUntil(() -> Screen.shows(express, "【杭州市】顺丰速运已收取快件"));
        assertTrue(Screen.shows(express, "顺丰速运"));
        assertTrue(Screen.shows(express, "SF1234567890"));
        assertTrue(Screen.shows(express, "YS00001003"));
        assertTrue(Screen.shows(express, "【杭州市】快件已从萧山转运中心发出"));
        // The express screen is finished so the next taps reach the order list again.
        express.finish();

        tap(orders, "确认收货");
        confirmDialog();
        Activity success = opened(orders, ReceiveGoodsSuccessActivity.class);
        assertTrue(Screen.shows(success, "收货成功"));
        success.findViewById(R.id.btn_gotoshop).performClick();
        // 去逛逛 on the success screen closes both it and the order list, leaving only home running.
        assertTrue(success.isFinishing());
        assertTrue(orders.isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void o4_pickupCodeShowsTheCodesQrAndNoticesWhenTheFarmTakesIt() throws Exception {
        Activity orders = orders(R.id.ll_delivery);
        Screen.waitUntil(() -> Screen.shows(orders, "提货码"));
        assertTrue(Screen.shows(orders, "自提点: 上城生态养殖场门店"));
        tap(orders, "提货码");
        Activity code = Screen.next(orders);
        assertTrue(code instanceof OrderCodeActivity);
        assertTrue(Screen.shows(code, "订单编号:YS00001004"));
        assertTrue(Screen.shows(code, "836120"));
        // The QR image is read back into raw ARGB pixels so ZXing can decode it and prove that it
        // encodes the same pickup code the screen prints.
        Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.img_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("836120", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        // The pickup point takes the code: the screen notices on its next poll.
        Order order = AppServer.store().order(1004);
        order.status = 4;
        order.takeCodeUsed = true;
        Screen.waitUntil(() -> Screen.shows(code, "提货码已被确认"));
        // Once the code is used, the screen replaces the code text, so 836120 is no longer shown.
        assertFalse(Screen.shows(code, "836120"));
        Screen.waitUntil(() -> Screen.shows(orders, "暂无订单信息~"));
    }

    @Test
    public void o5_reserveOrdersListAndDetailComeFromTheServer() {
        // The reserve list is started directly with an Intent rather than through a 我的 shortcut,
        // after signing in.
        Screen.launchSignedIn("13800000001", "abc123");
        Activity reserves = Screen.start(new Intent(RuntimeEnvironment.getApplication(), ReserveOrderActivity.class));
        Screen.waitUntil(() -> Screen.shows(reserves, "预订单号YS00001007"));
        assertTrue(Screen.shows(reserves, "预订中"));
        assertTrue(Screen.shows(reserves, "散养土鸡"));
        // Only reserve orders are listed; trade order 1001 must not appear among them.
        assertFalse(Screen.shows(reserves, "YS00001001"));

        tap(reserves, "预订单号YS00001007");
        Activity detail = Screen.next(reserves);
        assertTrue(detail instanceof ReserveOrderDetailActivity);
        Screen.waitUntil(() -> text(detail, R.id.tv_order_code).equals("订单编号: YS00001007"));
        assertTrue(Screen.shows(detail, "上城生态养殖场"));
    }
}
