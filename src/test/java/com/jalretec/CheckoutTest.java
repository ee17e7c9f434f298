/*
 * End-to-end Robolectric tests drive the app's checkout, WeChat pay and pickup-address screens
 * against the in-process AppServer store, then check both the shown text and the records the
 * server wrote. Each test signs in through Screen, follows screens with Screen.next, start and
 * opened, and polls with Screen.waitUntil because server replies arrive asynchronously on the main
 * looper. Store lists are changed directly before a step to set up a case, and read afterwards to
 * see what the server did. The helpers below seed coupons, build the pay screen's intent, feed
 * WeChat pay results through the SDK channel and pass a finished screen's result back to its
 * caller.
 */
package com.jalretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalretec.Bean.Order.AddOrderBean;
import com.jalretec.Module.Mine.Order.TradeOrderDetailActivity;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;
import com.jalretec.Module.Shop.AssociationTradeAddressActivity;
import com.jalretec.Module.Shop.OrderSuccessActivity;
import com.jalretec.Module.Shop.PaymentSuccessActivity;
import com.jalretec.Module.Shop.ShopFt;
import com.jalretec.Module.wxapi.WXPayEntryActivity;
import com.jalretec.server.AppServer;
import com.jalretec.server.Order;
import com.jalretec.server.Store;
import com.jalretec.server.UserCoupon;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Order confirmation from the cart and from buy now, pay through WeChat, the pickup-address list.
 * Seed: 小禾's cart holds 径山水蜜桃 中果 x2 (48 each, 径山果园); her default address is 文三路 100 号.
 */
@RunWith(AppTestRunner.class)
public class CheckoutTest {

    /**
     * Credentials of seeded user 1, whose cart, addresses and order 1001 the assertions refer to.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "abc123";

    @Test
    public void c2_cartOrderTakesChosenAddressAndBestCouponAndServerMakesIt() {
        // Two held coupons give the confirmation a choice; the 10.00 deduction asserted below is
        // the one it must apply.
        holdCoupon(1);
        holdCoupon(2);
        Activity home = Screen.launchSignedIn(PHONE, PASSWORD);
        RecyclerView cart = cartList(home);
        Activity firm = checkOutPeaches(home, cart);
        // The discount text fills only after the coupon reply arrives, so waiting on it keeps the
        // price assertions from racing the server.
        Screen.waitUntil(() -> text(firm, R.id.txt_money).length() > 0);
        assertEquals("小禾", text(firm, R.id.tv_receive_contacts));
        assertEquals("快递配送", text(firm, R.id.tv_method));
        assertEquals("共2件", text(firm, R.id.tv_total_num));
        // Two peaches at 48 make 96, and 96 minus the 10 coupon gives the 86.00 total, the same
        // numbers the order record holds below.
        assertEquals("- ¥ 10.00", text(firm, R.id.txt_money));
        assertEquals("¥ 86.00", text(firm, R.id.tv_order_price));

        firm.findViewById(R.id.rl_receive_address).performClick();
        Activity addresses = Screen.next(firm);
        RecyclerView rows = addresses.findViewById(R.id.recycler_view);
        // User 1 has two addresses; row 1 is the non-default one, whose contact and street the
        // order must carry.
        Screen.waitUntil(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).performClick();
        Screen.idle();
        // Choosing a row closes the address list and hands the choice back to the confirmation
        // screen.
        assertTrue(addresses.isFinishing());
        assertTrue(Screen.shows(firm, "小禾妈妈"));
        assertTrue(Screen.shows(firm, "径山水蜜桃"));
        ((TextView) firm.findViewById(R.id.et_message)).setText("放门卫");

        firm.findViewById(R.id.btn_commit).performClick();
        // The confirmation finishes only once the server has accepted the order, so this wait also
        // waits for the request.
        Screen.waitUntil(firm::isFinishing);
        Order order = lastOrder();
        assertEquals(1, order.userId);
        assertEquals(0, order.deliverWay);
        assertEquals(33, order.lines.get(0).specId);
        assertEquals(2, order.lines.get(0).num);
        assertEquals(96.0, order.goodsMount, 0.001);
        assertEquals(10.0, order.couponMount, 0.001);
        assertEquals(86.0, order.mount, 0.001);
        assertEquals("小禾妈妈", order.contacts);
        assertTrue(order.address, order.address.endsWith("解放路 20 号"));
        assertEquals("放门卫", order.leaveMsg);
        // Stock of spec 33 reads 58 once the 2 ordered units are taken off.
        assertEquals(58, AppServer.store().goods(3).spec(33).stock);
        // The checked-out cart line is removed on the server, leaving one of the two.
        assertEquals(1, AppServer.store().carts.size());
        // The home screen's cart list refreshes on its own schedule, so it is polled rather than
        // read at once.
        Screen.waitUntil(() -> cart.getAdapter().getItemCount() == 1);
        // The next screen receives the server's order under "order_bean", and its id must match
        // the stored order.
        Intent pay = Screen.opened();
        assertEquals(OrderSuccessActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.id, ((AddOrderBean.DataBean) pay.getSerializableExtra("order_bean")).getId());
    }

    @Test
    public void c2_buyNowPickupOrderTakesThePointFromTheRegionPicker() {
        Activity home = Screen.launchSignedIn(PHONE, PASSWORD);
        // Goods 6 is opened directly by its "goods_id" extra, skipping the home feed.
        Intent detail = new Intent(home, GoodsDetailInfoAct.class).putExtra("goods_id", 6);
        Activity goods = Screen.start(detail);
        Screen.waitUntil(() -> Screen.shows(goods, "¥6.8"));
        goods.findViewById(R.id.rl_guige).performClick();
        Dialog sku = ShadowDialog.getLatestDialog();
        ViewGroup specs = sku.findViewById(R.id.grid_GuiGe1);
        // The spec grid fills asynchronously; the second of its two cells is spec 62, as the order
        // line confirms.
        Screen.waitUntil(() -> specs.getChildCount() == 2);
        specs.getChildAt(1).performClick();
        // One tap on txt_add raises the quantity to the 2 the order line must hold.
        sku.findViewById(R.id.txt_add).performClick();
        sku.findViewById(R.id.btn_just_buy_dialog).performClick();
        Activity firm = Screen.next(goods);
        Screen.waitUntil(() -> text(firm, R.id.txt_money).length() > 0);
        // This goods starts with pickup as its delivery way.
        assertEquals("上门自提", text(firm, R.id.tv_method));
        assertEquals("¥ 25.60", text(firm, R.id.tv_order_price));

        firm.findViewById(R.id.rl_delivery).performClick();
        // The delivery-way screen is opened for a result; its intent is kept so returnResult can
        // route the answer back.
        Intent asked = Screen.opened();
        Activity way = Screen.start(asked);
        // Express delivery is disabled for this goods, leaving pickup as the only way.
        assertFalse(way.findViewById(R.id.btn_delivery_express).isEnabled());
        assertEquals("自提点: 湘湖蔬菜基地门店", text(way, R.id.tv_takepoint_name));
        way.findViewById(R.id.tv_edit).performClick();
        ((TextView) way.findViewById(R.id.et_takepoint_name)).setText("湘湖服务站");
        way.findViewById(R.id.rl_distract).performClick();
        // The region picker is a dialog, so its ListView is found by walking the dialog window's
        // view tree.
        ListView regions = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Each choice replaces the list with the next level, so province, city and district are
        // picked in that order.
        choose(regions, "江西省");
        choose(regions, "南昌市");
        choose(regions, "南昌县");
        // trim because the joined district text may carry surrounding spaces.
        assertEquals("江西省 南昌市 南昌县", text(way, R.id.tv_distract).trim());
        ((TextView) way.findViewById(R.id.et_takepoint_address)).setText("湘湖路 1 号");
        way.findViewById(R.id.btn_save).performClick();
        assertEquals("自提点: 湘湖服务站", text(way, R.id.tv_takepoint_name));
        // tv_right confirms and finishes the screen with the edited pickup point as its result.
        way.findViewById(R.id.tv_right).performClick();
        returnResult(firm, asked, way);
        assertEquals("上门自提", text(firm, R.id.tv_method));

        firm.findViewById(R.id.btn_commit).performClick();
        Screen.waitUntil(firm::isFinishing);
        Order order = lastOrder();
        assertEquals(1, order.deliverWay);
        assertEquals("湘湖服务站", order.takePointName);
        assertEquals("江西省 南昌市 南昌县", order.takeDistrict.trim());
        assertEquals("湘湖路 1 号", order.takeAddress);
        assertEquals("小禾", order.takeContacts);
        assertEquals(62, order.lines.get(0).specId);
        assertEquals(2, order.lines.get(0).num);
        assertEquals(25.6, order.mount, 0.001);
        assertEquals(148, AppServer.store().goods(6).spec(62).stock);
        // Buy-now bypasses the cart, so both cart rows remain after the order.
        assertEquals(2, AppServer.store().carts.size());
    }

    @Test
    public void c2_submitChecksAddressPickupInputAndServerStock() {
        // Removing all of user 1's addresses puts the confirmation into its no-address state.
        AppServer.store().addresses.removeIf(address -> address.userId == 1);
        Activity home = Screen.launchSignedIn(PHONE, PASSWORD);
        Activity firm = checkOutPeaches(home, cartList(home));
        Screen.waitUntil(() -> text(firm, R.id.txt_money).length() > 0);
        assertEquals(View.VISIBLE, firm.findViewById(R.id.rl_no_receive_address).getVisibility());
        // Order count before any submit, to prove that no rejected attempt adds an order.
        int orders = AppServer.store().orders.size();
        firm.findViewById(R.id.btn_commit).performClick();
        // With express delivery and no address, submitting is refused locally with a toast.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        firm.findViewById(R.id.rl_delivery).performClick();
        Intent asked = Screen.opened();
        Activity way = Screen.start(asked);
        way.findViewById(R.id.btn_delivery_door).performClick();
        way.findViewById(R.id.tv_edit).performClick();
        ((TextView) way.findViewById(R.id.et_takepoint_name)).setText("");
        assertFalse(way.findViewById(R.id.tv_right).isEnabled());
        way.findViewById(R.id.btn_save).performClick();
        assertEquals("交易点名称不能为空", ShadowToast.getTextOfLatestToast());
        // tv_reset puts back the pickup point of the goods' own store.
        way.findViewById(R.id.tv_reset).performClick();
        assertEquals("自提点: 径山果园", text(way, R.id.tv_takepoint_name));
        assertTrue(way.findViewById(R.id.tv_right).isEnabled());
        way.findViewById(R.id.tv_right).performClick();
        returnResult(firm, asked, way);
        assertEquals("上门自提", text(firm, R.id.tv_method));

        // Stock cut to 1, below the 2 ordered, so the server must reject the submit.
        AppServer.store().goods(3).spec(33).stock = 1;
        firm.findViewById(R.id.btn_commit).performClick();
        Screen.waitUntil(() -> ShadowToast.showedToast("径山水蜜桃库存不足"));
        // After the stock rejection the screen stays open with its button usable again, and
        // neither orders nor cart change.
        assertFalse(firm.isFinishing());
        assertTrue(firm.findViewById(R.id.btn_commit).isEnabled());
        assertEquals(orders, AppServer.store().orders.size());
        assertEquals(2, AppServer.store().carts.size());
    }

    @Test
    public void c3_payAsksServerAndWeChatThenOnlyASuccessfulResponsePaysTheOrder() {
        Activity home = Screen.launchSignedIn(PHONE, PASSWORD);
        // Order 1001 is seeded for user 1, unpaid, with the default address.
        Order order = AppServer.store().order(1001);
        Activity pay = Screen.start(payIntent(home, order));
        // The pay screen fetches a trade id from the server, hands off to WeChat and finishes; the
        // order stays unpaid until a response comes.
        Screen.waitUntil(pay::isFinishing);
        assertFalse(order.tradeId.isEmpty());
        assertEquals(0, order.status);
        assertNull(Screen.opened());

        // A successful response reaches the pay entry screen, which marks the order paid before
        // opening the success screen.
        wechatResponds(BaseResp.ErrCode.ERR_OK);
        Activity entry = Screen.next(pay);
        Screen.waitUntil(entry::isFinishing);
        assertEquals(1, order.status);
        Activity paid = Screen.next(entry);
        assertTrue(paid instanceof PaymentSuccessActivity);
        Screen.waitUntil(() -> Screen.shows(paid, "收货人 :小禾"));
        assertTrue(Screen.shows(paid, "收货地址 :浙江省 杭州市 西湖区 文三路 100 号"));
    }

    @Test
    public void c3_cancelledOrFailedPayLeavesTheOrderUnpaid() {
        Activity home = Screen.launchSignedIn(PHONE, PASSWORD);
        Order order = AppServer.store().order(1001);
        Activity pay = Screen.start(payIntent(home, order));
        Screen.waitUntil(pay::isFinishing);

        // On cancel the entry screen toasts, finishes and opens the detail of order 1001, leaving
        // it unpaid.
        wechatResponds(BaseResp.ErrCode.ERR_USER_CANCEL);
        Activity cancelled = Screen.next(pay);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        Screen.waitUntil(cancelled::isFinishing);
        Intent detail = Screen.opened();
        assertEquals(TradeOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001, detail.getIntExtra("id", 0));
        assertEquals(0, order.status);

        // On a failed response the entry finishes with a toast and opens nothing, so the order
        // stays unpaid.
        wechatResponds(BaseResp.ErrCode.ERR_COMM);
        Activity failed = Screen.next(pay);
        assertEquals("支付异常,请取消该订单重新操作", ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());
        Screen.idle();
        assertNull(Screen.opened());
        assertEquals(0, order.status);
    }

    @Test
    public void c4_pickupAddressListShowsTheServersPoints() {
        // The pickup list needs no sign-in and loads the server's three points.
        Activity home = Screen.launch();
        Activity list = Screen.start(new Intent(home, AssociationTradeAddressActivity.class));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Screen.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        assertEquals("选择自提地址", text(list, R.id.tv_title));
        assertTrue(Screen.shows(list, "西湖区农协服务站"));
        assertTrue(Screen.shows(list, "浙江省杭州市西湖区文三路 200 号"));
        assertTrue(Screen.shows(list, "张站长"));
        rows.getChildAt(0).performClick();
        // Tapping a point finishes the list, returning the choice to whoever opened it.
        assertTrue(list.isFinishing());
    }

    /** The cart tab, its 径山果园 group selected, then 去结算: the order confirmation. */
    private static Activity checkOutPeaches(Activity home, RecyclerView cart) {
        ((ViewGroup) home.findViewById(R.id.tl_bottom_tab)).getChildAt(3).performClick();
        // Child 3 of the bottom tab bar is the cart; its two rows load asynchronously.
        Screen.waitUntil(() -> cart.getAdapter() != null && cart.getAdapter().getItemCount() == 2);
        cart.getChildAt(1).findViewById(R.id.rl_select).performClick();
        // Idling lets the selection take effect before 去结算 reads which lines are chosen.
        Screen.idle();
        cart.getChildAt(1).findViewById(R.id.btn_buy).performClick();
        return Screen.next(home);
    }

    /** What FirmOrderActivity sends OrderSuccessActivity for an order the server made. */
    private static Intent payIntent(Activity from, Order order) {
        // Gson builds the bean from JSON made of the order's id, code and mount, so the extra has
        // the exact type the pay screen reads.
        AddOrderBean bean = new com.google.gson.Gson().fromJson(
                "{\"status\":200,\"data\":{\"id\":" + order.id + ",\"code\":\"" + order.code + "\",\"mount\":" + order.mount + "}}",
                AddOrderBean.class);
        return new Intent(from, OrderSuccessActivity.class).putExtra("order_bean", bean.getData());
    }

    /** WeChat hands the app its pay result as it does: through the SDK's channel to the pay entry. */
    private static void wechatResponds(int errCode) {
        // The PayResp is serialized into a Bundle the way the SDK expects, with its token key
        // added.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // The content names the app's WeChat app id from resources, and MMessageActV2.send
        // delivers the bundle to WXPayEntryActivity in this package.
        args.content = "weixin://sendresp?appid=" + RuntimeEnvironment.getApplication().getString(R.string.wx_id);
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
    }

    /** Android hands the caller what the finished screen it started for a result set. */
    private static void returnResult(Activity caller, Intent asked, Activity called) {
        // A result is only meaningful from a screen that has finished.
        assertTrue(called.isFinishing());
        // The caller receives the called screen's result code and data through its shadow, as if
        // the system delivered them.
        shadowOf(caller).receiveResult(asked, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
        // Idling runs what the caller does with the result before assertions read it.
        Screen.idle();
    }

    /** Taps the region named in the region picker's list. */
    private static void choose(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView inflates a fresh row for each position so its label can be compared without
            // the list having laid out.
            if (name.equals(((TextView) list.getAdapter().getView(i, null, list)).getText().toString())) {
                // The click is sent with a null view and the position as both position and id.
                list.performItemClick(null, i, i);
                Screen.idle();
                return;
            }
        }
        // No matching region means the picker did not show the expected level.
        throw new AssertionError("no region " + name);
    }

    /**
     * Depth-first search of a view tree for the first ListView; returns null if there is none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Gives user 1 a coupon by appending a UserCoupon with the next free id, received now.
     */
    private static void holdCoupon(int couponId) {
        UserCoupon held = new UserCoupon();
        held.id = Store.nextId(AppServer.store().userCoupons);
        held.userId = 1;
        held.couponId = couponId;
        held.received = Store.now();
        AppServer.store().userCoupons.add(held);
    }

    private static Order lastOrder() {
        // The newest store entry is the order the test just submitted.
        return AppServer.store().orders.get(AppServer.store().orders.size() - 1);
    }

    /** The next screen the app opened (system requests, such as for permissions, aside). */
    private static String text(Activity activity, int id) {
        // Reads a TextView's current text on the given screen as a plain string.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView cartList(Activity home) {
        // The cart list lives inside the ShopFt fragment, found among the home screen's fragments.
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShopFt) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        // Failing here means the cart fragment has not been created on the home screen.
        throw new AssertionError("no cart tab");
    }
}
