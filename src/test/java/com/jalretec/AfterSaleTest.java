/*
 * Exercises the after-sale flows from the 我的 tab against the fake server's store. It submits a
 * request with picked photos, reads and acts on the list and detail screens, and sends a return
 * parcel with a courier picked from a searchable list. The helpers walk the navigation: request
 * opens an order's goods line from the 已完成 tab, while list and detail open the after-sale list and
 * one row's detail. Each waits with Screen.waitUntil for server data to show before going on.
 * Tests first change store records, such as status, type or an extra request, to reach the state
 * they need, then check both screen text and the store.
 */
package com.jalretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalretec.Module.Mine.Order.ExpressListActivity;
import com.jalretec.Module.Mine.Order.OrderDeliveryActivity;
import com.jalretec.Module.Mine.Order.OrderExpressDetailActivity;
import com.jalretec.Module.Mine.Sale.AfterSaleAct;
import com.jalretec.Module.Mine.Sale.AfterSaleDetailAct;
import com.jalretec.Module.Mine.Sale.AfterSaleListAct;
import com.jalretec.Module.R;
import com.jalretec.server.AfterSale;
import com.jalretec.server.AppServer;
import com.jalretec.server.Store;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An after-sale request with photos, the after-sale list and detail, the return parcel. */
@RunWith(AppTestRunner.class)
public class AfterSaleTest {

    /**
     * Signs in and opens the 我的 tab, the fifth child of the bottom tab bar.
     */
    private static Activity mine() {
        Activity home = Screen.launchSignedIn("13800000001", "abc123");
        ((ViewGroup) home.findViewById(R.id.tl_bottom_tab)).getChildAt(4).performClick();
        Screen.idle();
        return home;
    }

    private static void tap(Activity activity, String text) {
        // Taps the view in the whole window that shows exactly this text.
        Screen.tap(activity.getWindow().getDecorView(), text);
    }

    /**
     * Reads a TextView's current text as a plain string.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a view; ButterKnife takes the next tap only after the screen has drawn again. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screen.idle();
    }

    /**
     * Presses the positive button of the most recent MaterialDialog to confirm its prompt.
     */
    private static void confirmDialog() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** 我的 → 全部订单 → 已完成 → the order → 申请售后 on its first goods line. */
    private static AfterSaleAct request(String code) {
        Activity home = mine();
        home.findViewById(R.id.txt_all_order).performClick();
        Activity orders = Screen.next(home);
        // Tab 5 is 已完成. The click goes to the TabView that holds the custom view, because that
        // view is what selects the tab.
        TabLayout tabs = orders.findViewById(R.id.tab_layout);
        ((View) tabs.getTabAt(5).getCustomView().getParent()).performClick();
        // A second of main-looper time lets the tab switch run, and the two computeScroll calls
        // advance the pager's scroll so the page is in place.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pages = orders.findViewById(R.id.page_view);
        pages.computeScroll();
        pages.computeScroll();
        Screen.waitUntil(() -> Screen.shows(orders, "订单编号: " + code));
        tap(orders, "订单编号: " + code);
        Activity detail = Screen.next(orders);
        Screen.waitUntil(() -> detail.findViewById(R.id.btn_customer_service) != null);
        // The search starts in ll_goods, so the first goods line's button is the one clicked.
        detail.findViewById(R.id.ll_goods).findViewById(R.id.btn_customer_service).performClick();
        return Screen.next(detail);
    }

    private static AlbumFile picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A small but real PNG, so the upload later holds non-empty bytes.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumFile picked = new AlbumFile();
        picked.setPath(file.getPath());
        picked.setMediaType(AlbumFile.TYPE_IMAGE);
        return picked;
    }

    /** The courier a row of the list shows. */
    private static String name(ListView list, int row) {
        // Builds the row from the adapter directly, so rows that are off screen can be read too.
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(R.id.tv_item_name)).getText().toString();
    }

    /** 我的 → 售后: the after-sale list, once its rows are in. */
    private static Activity list() {
        Activity home = mine();
        home.findViewById(R.id.ll_service).performClick();
        Activity list = Screen.next(home);
        assertTrue(list instanceof AfterSaleListAct);
        // 查看详情 appears only once the rows have loaded.
        Screen.waitUntil(() -> Screen.shows(list, "查看详情"));
        return list;
    }

    /** Scrolls the list row showing goods to the top and taps its button. */
    private static void tapInRow(Activity list, String goods, String button) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (Screen.texts(row).contains(goods)) {
                // Scrolling the row to the top brings its buttons on screen before the tap.
                rows.scrollBy(0, row.getTop());
                Screen.idle();
                Screen.tap(row, button);
                return;
            }
        }
        // Only rows currently attached are searched.
        throw new AssertionError(goods + " is not listed");
    }

    /** 查看详情 on the row of goods, and the detail once loaded. */
    private static AfterSaleDetailAct detail(Activity list, String goods) {
        tapInRow(list, goods, "查看详情");
        AfterSaleDetailAct detail = Screen.next(list);
        // The label gets its 售后编号 prefix only once the detail has loaded.
        Screen.waitUntil(() -> text(detail, R.id.txt_after_order_code).startsWith("售后编号: "));
        return detail;
    }

    @Test
    public void r1_requestWithPhotosIsKeptWithItsUploadedImages() throws Exception {
        // Status 4 puts order 1003 on the 已完成 tab that request() opens.
        AppServer.store().order(1003).status = 4;
        AfterSaleAct request = request("YS00001003");
        assertEquals("湘湖蔬菜基地", text(request, R.id.txt_farm));
        assertEquals("湘湖藕粉", text(request, R.id.txt_goods_title));
        assertEquals("已完成", text(request, R.id.txt_status));

        ((TextView) request.findViewById(R.id.ed_content)).setText("藕粉受潮结块");
        // This choice is stored as type 1, as checked below.
        request.findViewById(R.id.rb_tuikuan_tuihuo).performClick();
        RecyclerView photos = request.findViewById(R.id.recycler_photo);
        // The first photo cell starts the album picker, as the next assertion checks.
        photos.getChildAt(0).performClick();
        assertEquals(AlbumActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(picture("one.png"));
        picked.add(picture("two.png"));
        // Delivers the picked files through the album's static result callback, as the picker
        // would when the user confirms.
        AlbumActivity.sResult.onAction(picked);
        Screen.idle();
        // Two pictures give three items, one more than the pictures picked.
        assertEquals(3, photos.getAdapter().getItemCount());

        click(request, R.id.btn_commit);
        // The store starts with one after-sale request, so a size of two means this one was saved.
        Screen.waitUntil(() -> AppServer.store().afterSales.size() == 2);
        AfterSale kept = AppServer.store().afterSales.get(1);
        assertEquals(3, kept.lineId);
        assertEquals(1, kept.type);
        assertEquals("藕粉受潮结块", kept.desc);
        assertEquals(2, kept.images.size());
        for (String image : kept.images) {
            // Each image path starts with files/, and the rest names an upload in the store, which
            // must hold bytes.
            assertTrue(AppServer.store().uploadByName(image.substring("files/".length())).bytes.length > 0);
        }
        Screen.waitUntil(request::isFinishing);
        // After submitting, the app opens the detail of the new request.
        AfterSaleDetailAct detail = Screen.next(request);
        Screen.waitUntil(() -> text(detail, R.id.txt_after_order_code).equals("售后编号: " + kept.code));
        assertEquals("等待卖家处理", text(detail, R.id.txt_order_status));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycler_view_problem)).getAdapter().getItemCount());
    }

    @Test
    public void r1_requestChecksItsTextAndTypeAndTheServerRefusesASecondOpenRequest() {
        // The first goods line of order YS00001005 is used.
        AfterSaleAct request = request("YS00001005");
        click(request, R.id.btn_commit);
        // Description is checked first, then type, and each shows its toast at once.
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        ((TextView) request.findViewById(R.id.ed_content)).setText("茶叶有异味");
        click(request, R.id.btn_commit);
        assertEquals("请选择一个售后类型", ShadowToast.getTextOfLatestToast());

        // Line 6 already has an open request.
        click(request, R.id.rb_tuikuan);
        click(request, R.id.btn_commit);
        Screen.waitUntil(() -> ShadowToast.showedToast("该商品已在售后中"));
        // The refusal leaves the store unchanged and the button enabled for another try.
        assertEquals(1, AppServer.store().afterSales.size());
        assertTrue(request.findViewById(R.id.btn_commit).isEnabled());
        assertFalse(request.isFinishing());
    }

    @Test
    public void r2_listAndDetailFromTheServerAndCancelARequest() {
        Activity list = list();
        assertTrue(Screen.shows(list, "西湖龙井茶园"));
        assertTrue(Screen.shows(list, "已处理"));
        // Request 1 on 明前龙井 starts as handled, type 退款退货, and offers 取消售后.
        AfterSaleDetailAct detail = detail(list, "明前龙井");
        assertEquals("售后已处理", text(detail, R.id.txt_order_status));
        assertEquals("卖家已同意您的售后申请", text(detail, R.id.sale_tip));
        assertEquals("退款退货", text(detail, R.id.sale_type));
        assertEquals("取消售后", text(detail, R.id.btn_status_1));

        detail.findViewById(R.id.btn_status_1).performClick();
        confirmDialog();
        // Cancelling stores status 3 on the request.
        Screen.waitUntil(() -> AppServer.store().afterSale(1).status == 3);
        Screen.waitUntil(detail::isFinishing);
        assertTrue(ShadowToast.showedToast("操作成功!"));
        Screen.waitUntil(() -> Screen.shows(list, "已取消"));

        // A request the server no longer has opens on the error page.
        AppServer.store().afterSales.clear();
        tapInRow(list, "明前龙井", "查看详情");
        Activity gone = Screen.next(list);
        Screen.waitUntil(() -> Screen.shows(gone, "网络出错了，点击重试"));
    }

    @Test
    public void r2_resolvesAnAgreedRefundAndCancelsAPendingRequestFromTheList() {
        AfterSale refund = AppServer.store().afterSale(1);
        // Type 0 changes the detail's first button to 已解决, which is checked below.
        refund.type = 0;
        AfterSale pending = new AfterSale();
        pending.id = 2;
        pending.code = "AS00000002";
        pending.userId = 1;
        pending.orderId = 1003;
        pending.lineId = 3;
        pending.desc = "少了一袋";
        pending.create = Store.now();
        // 86400000 ms is one day, so the end date is a day ahead of now.
        pending.endDate = Store.time(System.currentTimeMillis() + 86400000L);
        AppServer.store().afterSales.add(pending);

        Activity list = list();
        assertTrue(Screen.shows(list, "湘湖藕粉"));
        // Only the pending request can be withdrawn from the list.
        tapInRow(list, "湘湖藕粉", "撤销申请");
        confirmDialog();
        Screen.waitUntil(() -> pending.status == 3);
        assertTrue(ShadowToast.showedToast("取消售后成功!"));
        Screen.waitUntil(() -> Screen.shows(list, "已取消"));
        assertTrue(Screen.shows(list, "已处理"));

        // The seller agreed to refund only: the user marks it resolved.
        AfterSaleDetailAct detail = detail(list, "明前龙井");
        assertEquals("已解决", text(detail, R.id.btn_status_1));
        detail.findViewById(R.id.btn_status_1).performClick();
        confirmDialog();
        // Marking the request resolved stores status 2.
        Screen.waitUntil(() -> refund.status == 2);
    }

    @Test
    public void r3_returnParcelWithACourierFromTheServerAndItsTrackingNumber() {
        AfterSaleDetailAct detail = detail(list(), "明前龙井");
        detail.findViewById(R.id.btn_insert_wuliu).performClick();
        Activity delivery = Screen.next(detail);
        assertTrue(delivery instanceof OrderDeliveryActivity);

        delivery.findViewById(R.id.rl_express).performClick();
        Activity couriers = Screen.next(delivery);
        assertTrue(couriers instanceof ExpressListActivity);
        ListView listView = couriers.findViewById(R.id.listview);
        // The fake server lists eight couriers.
        Screen.waitUntil(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 8);
        int at = -1;
        // Finds 中通快递 among all eight rows rather than assuming a position in the sorted list.
        for (int i = 0; i < 8; i++) {
            if (name(listView, i).equals("中通快递")) {
                at = i;
            }
        }
        // Picking a courier closes the list with it as the result.
        shadowOf(listView).performItemClick(at);
        assertTrue(couriers.isFinishing());
        // Handing that result back fills in the courier name on the delivery screen.
        shadowOf(delivery).receiveResult(couriers.getIntent(), shadowOf(couriers).getResultCode(),
                shadowOf(couriers).getResultIntent());
        assertEquals("中通快递", text(delivery, R.id.tv_express));

        ((TextView) delivery.findViewById(R.id.et_qrcode)).setText("ZT2026001");
        delivery.findViewById(R.id.tv_order_delivery).performClick();
        AfterSale afterSale = AppServer.store().afterSale(1);
        // Submitting moves request 1 to status 4 and stores the tracking number and courier name.
        Screen.waitUntil(() -> afterSale.status == 4);
        assertEquals("ZT2026001", afterSale.deliverCode);
        assertEquals("中通快递", afterSale.deliverName);
        Screen.waitUntil(delivery::isFinishing);
        assertTrue(ShadowToast.showedToast("发货成功"));

        // Even with RESULT_CANCELED the detail reloads and then shows btn_check_wuliu.
        shadowOf(detail).receiveResult(delivery.getIntent(), Activity.RESULT_CANCELED, null);
        Screen.waitUntil(() -> detail.findViewById(R.id.btn_check_wuliu).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btn_check_wuliu).performClick();
        Activity express = Screen.next(detail);
        assertTrue(express instanceof OrderExpressDetailActivity);
        Screen.waitUntil(() -> "中通快递".equals(text(express, R.id.tv_express_name)));
        assertEquals("ZT2026001", text(express, R.id.tv_express_code));
    }

    @Test
    public void r3_returnParcelNeedsANumberAndACourierAndTheCourierListSearches() {
        AfterSaleDetailAct detail = detail(list(), "明前龙井");
        detail.findViewById(R.id.btn_insert_wuliu).performClick();
        Activity delivery = Screen.next(detail);
        delivery.findViewById(R.id.tv_order_delivery).performClick();
        // The tracking number is checked before the courier.
        assertEquals("物流单号不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) delivery.findViewById(R.id.et_qrcode)).setText("ZT2026001");
        delivery.findViewById(R.id.tv_order_delivery).performClick();
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        // Neither refusal reaches the server, so request 1 keeps status 1.
        assertEquals(1, AppServer.store().afterSale(1).status);

        delivery.findViewById(R.id.rl_express).performClick();
        Activity couriers = Screen.next(delivery);
        ListView listView = couriers.findViewById(R.id.listview);
        Screen.waitUntil(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 8);
        ((TextView) couriers.findViewById(R.id.cet_search)).setText("中通");
        Screen.idle();
        // The list filters as the search text changes: 中通 leaves one courier.
        assertEquals(1, listView.getAdapter().getCount());
        ((TextView) couriers.findViewById(R.id.cet_search)).setText("SF");
        Screen.idle();
        // Latin letters match by pinyin initials, not by name: SF finds only 顺丰速运.
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals("顺丰速运", name(listView, 0));
    }
}
