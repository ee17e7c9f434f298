/*
 * Checks the cart screens against the app server's store. Each test signs in, opens the cart
 * through the bottom tab or ShopAct, and reaches farm groups and goods rows through the
 * RecyclerView. It then taps them and compares shown totals, toasts, dialogs and the store's cart
 * lines. Group views are fetched after scrolling them into place and idling, and rows are children
 * of a group's ll_shops container.
 */
package com.jalretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalretec.Bean.shop.ShopCartBean;
import com.jalretec.Module.R;
import com.jalretec.Module.Shop.FirmOrderActivity;
import com.jalretec.Module.Shop.ShopAct;
import com.jalretec.Module.Shop.ShopFt;
import com.jalretec.server.AppServer;
import com.jalretec.server.CartItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart of a signed-in user (the 购物车 tab and ShopAct). Seed cart of 小禾: 径山水蜜桃 中果 x2 (48), 湘湖藕粉 礼盒 x1. */
@RunWith(AppTestRunner.class)
public class CartTest {

    @Test
    public void c1_cartGroupsByFarmSelectsChangesQuantityDeletesAndChecksOut() {
        // Tab index 3 is the cart. Waiting for two items means both farm groups have loaded.
        Activity home = Screen.launchSignedIn("13800000001", "abc123");
        ((ViewGroup) home.findViewById(R.id.tl_bottom_tab)).getChildAt(3).performClick();
        RecyclerView list = cartList(home);
        Screen.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Group 0 holds 湘湖藕粉 and group 1 holds 径山水蜜桃 at x2.
        assertEquals("湘湖蔬菜基地", text(group(list, 0), R.id.tv_fname));
        assertTrue(Screen.shows(home, "湘湖藕粉"));
        assertEquals("径山果园", text(group(list, 1), R.id.tv_fname));
        assertEquals("径山水蜜桃", text(row(list, 1, 0), R.id.tv_gname));
        assertEquals("x2", text(row(list, 1, 0), R.id.tv_num));

        // Selecting the peach group totals 2 x 48 = 96.0. Tapping add in edit mode shows 3 x 48 =
        // 144.0 before anything is saved.
        group(list, 1).findViewById(R.id.rl_select).performClick();
        Screen.idle();
        assertEquals("¥96.0", text(group(list, 1), R.id.tv_total));
        View peach = row(list, 1, 0);
        peach.findViewById(R.id.rl_shop_edit).performClick();
        peach.findViewById(R.id.tv_add).performClick();
        assertEquals("¥144.0", text(group(list, 1), R.id.tv_total));
        peach.findViewById(R.id.btn_ok_edit).performClick();
        Screen.waitUntil(() -> cartLine(1).nums == 3);
        assertEquals("修改购物车数量成功", ShadowToast.getTextOfLatestToast());
        assertEquals("x3", text(peach, R.id.tv_num));

        row(list, 0, 0).findViewById(R.id.rl_child_select).performClick();
        assertEquals("¥45.0", text(group(list, 0), R.id.tv_total));
        assertTrue(group(list, 0).findViewById(R.id.btn_buy).isEnabled());
        row(list, 0, 0).findViewById(R.id.rl_shop).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Screen.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertNull(cartLine(2));

        // Buying the peach group opens FirmOrderActivity with the group in the serializable
        // shop_order extra. It carries the saved total 144.0 and quantity 3.
        group(list, 0).findViewById(R.id.btn_buy).performClick();
        Intent order = Screen.opened();
        assertEquals(FirmOrderActivity.class.getName(), order.getComponent().getClassName());
        ShopCartBean.DataBean.ListBean group = (ShopCartBean.DataBean.ListBean) order.getSerializableExtra("shop_order");
        assertEquals("径山果园", group.getFarmName());
        assertEquals(144.0, group.getTotalPrice(), 0.001);
        assertEquals(3, group.getChildren().get(0).getNum());
    }

    @Test
    public void c1_quantityStaysBetweenOneAndTheStock() {
        // Stock 3 on the peach spec caps editing. From 2, one add reaches 3 with the limit label
        // hidden; a second add keeps 3 and shows the label.
        AppServer.store().goods(3).spec(33).stock = 3;
        Activity home = Screen.launchSignedIn("13800000001", "abc123");
        ((ViewGroup) home.findViewById(R.id.tl_bottom_tab)).getChildAt(3).performClick();
        RecyclerView list = cartList(home);
        Screen.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View peach = row(list, 1, 0);
        peach.findViewById(R.id.rl_shop_edit).performClick();

        peach.findViewById(R.id.tv_add).performClick();
        assertEquals("3", text(peach, R.id.et_cur_num));
        assertEquals(View.GONE, peach.findViewById(R.id.tv_max_toast).getVisibility());
        peach.findViewById(R.id.tv_add).performClick();
        assertEquals("3", text(peach, R.id.et_cur_num));
        assertEquals(View.VISIBLE, peach.findViewById(R.id.tv_max_toast).getVisibility());

        ((TextView) peach.findViewById(R.id.et_cur_num)).setText("4");
        assertEquals("超出最大数量", ShadowToast.getTextOfLatestToast());
        peach.findViewById(R.id.btn_ok_edit).performClick();
        Screen.waitUntil(() -> "修改购物车数量成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, cartLine(1).nums);

        // Toasts are reset so the wait sees this confirm's answer. Typing 0 still confirms, and
        // the row keeps x3.
        ShadowToast.reset();
        peach.findViewById(R.id.rl_shop_edit).performClick();
        ((TextView) peach.findViewById(R.id.et_cur_num)).setText("0");
        peach.findViewById(R.id.btn_ok_edit).performClick();
        Screen.waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("修改购物车数量成功", ShadowToast.getTextOfLatestToast());
        assertEquals("x3", text(peach, R.id.tv_num));
    }

    @Test
    public void c1_checkoutRefusesNothingSelectedShortStockAndMixedDelivery() {
        // Peach stock 1 is below its quantity of 2. Goods 7 loses pickup, and a third cart line
        // (goods 6, spec 61) is added, so group 0 holds two rows with different delivery methods.
        AppServer.store().goods(3).spec(33).stock = 1;
        AppServer.store().goods(7).ispickup = false;
        CartItem greens = new CartItem();
        greens.id = 3;
        greens.userId = 1;
        greens.goodsId = 6;
        greens.specId = 61;
        greens.nums = 1;
        AppServer.store().carts.add(greens);
        Activity home = Screen.launchSignedIn("13800000001", "abc123");
        FragmentActivity shop = Screen.start(new Intent(home, ShopAct.class));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.iv_back).getVisibility());
        RecyclerView list = shop.findViewById(R.id.recycler_view);
        Screen.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, ((ViewGroup) group(list, 0).findViewById(R.id.ll_shops)).getChildCount());
        // With nothing selected, both buy buttons are disabled.
        assertFalse(group(list, 0).findViewById(R.id.btn_buy).isEnabled());
        assertFalse(group(list, 1).findViewById(R.id.btn_buy).isEnabled());

        // Buying the peach group is refused for short stock and opens no screen.
        group(list, 1).findViewById(R.id.rl_select).performClick();
        Screen.idle();
        group(list, 1).findViewById(R.id.btn_buy).performClick();
        assertEquals("当前商品库存数量不够", ShadowToast.getTextOfLatestToast());
        assertNull(Screen.opened());

        // Buying the mixed group shows a delivery clash dialog instead of opening an order.
        group(list, 0).findViewById(R.id.rl_select).performClick();
        Screen.idle();
        group(list, 0).findViewById(R.id.btn_buy).performClick();
        Dialog clash = ShadowDialog.getLatestDialog();
        assertEquals("商品配送方式不一致\n请重新选择", text(clash.getWindow().getDecorView(), R.id.message));
        assertNull(Screen.opened());
        assertEquals("上门自提", text(row(list, 0, 0), R.id.tv_delivery_method));
        assertEquals("快递配送", text(row(list, 0, 1), R.id.tv_delivery_method));

        shop.findViewById(R.id.tv_right).performClick();
        Screen.idle();
        group(list, 0).findViewById(R.id.rl_select).performClick();
        Screen.idle();
        shop.findViewById(R.id.btn_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Screen.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertNull(cartLine(1));
        assertEquals(2, AppServer.store().carts.size());

        // The back arrow, visible when the cart is opened as ShopAct, finishes it.
        shop.findViewById(R.id.iv_back).performClick();
        assertTrue(shop.isFinishing());
    }

    /** The next screen the app opened (system requests, such as for permissions, aside). */
    private static CartItem cartLine(int id) {
        // A linear search of the store's cart lines by id. It returns null when none matches, and
        // the deletion checks rely on that.
        for (CartItem item : AppServer.store().carts) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A farm group of the cart list, scrolled into view as a user does. */
    private static View group(RecyclerView list, int position) {
        // Scrolling first gives the position a bound view; findViewByPosition returns null for a
        // position that isn't laid out.
        list.scrollToPosition(position);
        Screen.idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A goods row of a farm group in the cart list. */
    private static View row(RecyclerView list, int group, int row) {
        // The row index counts children of the group's ll_shops container, one per goods line.
        return ((ViewGroup) group(list, group).findViewById(R.id.ll_shops)).getChildAt(row);
    }

    private static RecyclerView cartList(Activity home) {
        // Finds ShopFt among home's fragments and fails the test with an AssertionError when it
        // isn't there.
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShopFt) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no cart tab");
    }
}
