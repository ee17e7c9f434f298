/*
 * Robolectric tests cover the goods spec dialog, adding to the cart kept in the server store, and
 * buying now. They also cover joining a group-buy team, where FirmOrderActivity receives the order
 * as a serialized ShopCartBean line, and the share cards with their targets. Goods details are
 * opened through HomeGoodsTest.detail. Dialogs are found with ShadowDialog.getLatestDialog, and
 * results are checked both on screen and in AppServer.store() (carts and teams). The helpers wrap
 * the spec dialog (specs, tag, offered), the share card (share, shareTeam, target, clipboard),
 * direct edits of the store (openTeam) and lookup of cart lines (cartLine).
 */
package com.jalretec;

import static com.jalretec.HomeGoodsTest.badge;
import static com.jalretec.HomeGoodsTest.detail;
import static com.jalretec.HomeGoodsTest.opened;
import static com.jalretec.HomeGoodsTest.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalretec.Bean.shop.ShopCartBean;
import com.jalretec.Module.Login.LoginAct;
import com.jalretec.Module.Mine.PinTuan.PinTuanDetailActivity;
import com.jalretec.Module.Mine.RedPacket.RedPacketActivity;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;
import com.jalretec.Module.Shop.FirmOrderActivity;
import com.jalretec.server.AppServer;
import com.jalretec.server.CartItem;
import com.jalretec.server.Store;
import com.jalretec.server.Team;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Choosing a spec, the cart and buy now, joining a group buy, and the share dialogs. */
@RunWith(AppTestRunner.class)
public class GoodsBuyTest {

    /**
     * The share cards are laid out on a phone-sized screen, so their rows and QR code fit.
     */
    private static final String PHONE_SCREEN = "w360dp-h740dp";

    @Test
    public void g5_chosenSpecGoesIntoTheServerCartAndBuyNowOpensTheOrder() {
        Screen.launchSignedIn("13800000001", "abc123");
        GoodsDetailInfoAct detail = detail(1);
        // The dialog opens with the first value of each group chosen, 特级 and 100g, which have 20
        // in stock.
        Dialog sku = specs(detail);
        assertEquals("已选择:“特级”、“100g”", text(sku, R.id.txt_select_result));
        assertEquals("库存20件", text(sku, R.id.txt_kucun));

        tag(sku, R.id.grid_GuiGe2, "250g").performClick();
        assertEquals("已选择:“特级”、“250g”", text(sku, R.id.txt_select_result));
        // Choosing 250g changes both the stock and the price to that unit's values.
        assertEquals("库存10件 ￥ 398.0", text(sku, R.id.txt_kucun) + " " + text(sku, R.id.txt_price));
        sku.findViewById(R.id.txt_add).performClick();
        sku.findViewById(R.id.txt_add).performClick();
        // Each add raises the quantity by one, so two adds take it from 1 to 3.
        assertEquals("3", text(sku, R.id.txt_num));
        sku.findViewById(R.id.btn_ok).performClick();
        assertFalse(sku.isShowing());
        Screen.waitUntil(() -> "加入购物车成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Spec 12 is the 特级 250g unit, and user 1's cart line for it now holds the 3 units.
        assertEquals(3, cartLine(1, 12).nums);
        // The cart badge follows the server's cart and shows the new count.
        Screen.waitUntil(() -> badge(detail.findViewById(R.id.img_gouwuche)).contains("3"));
        // The detail page repeats the chosen spec, with the quotes changed to straight ones.
        assertEquals("规格:\"特级\"、\"250g\"", ((TextView) detail.findViewById(R.id.txt_guige)).getText().toString());

        Screen.idle();
        detail.findViewById(R.id.btn_just_buy).performClick();
        // Buy now shows the same dialog object again, still on 特级/250g and 3 units. Its OK now
        // opens the order screen instead of adding to the cart.
        sku.findViewById(R.id.btn_ok).performClick();
        Intent order = opened(FirmOrderActivity.class);
        ShopCartBean.DataBean.ListBean bought = (ShopCartBean.DataBean.ListBean) order.getSerializableExtra("shop_order");
        // Farm 1, buy type 1, order type 0 and a single goods line make up the order line.
        assertEquals("1 1 0 1", bought.getFarmId() + " " + bought.getBuyType() + " " + bought.getOrderType() + " " + bought.getChildren().size());
        ShopCartBean.DataBean.ListBean.ChildrenBean goods = bought.getChildren().get(0);
        assertEquals("明前龙井 12 3 398.0", goods.getGoods_name() + " " + goods.getCharacter_id() + " " + goods.getNum() + " " + goods.getUnitPrice());
        // The total is 3 × 398.0 = 1194.0.
        assertEquals(1194.0, bought.getTotalPrice(), 0.001);
    }

    @Test
    public void g5_aValueRulesOutMissingOnes_noStockNoButton_quantityWithinStock_serverRefusesBeyondStock() {
        Screen.launchSignedIn("13800000001", "abc123");
        // 萝卜干 comes as 原味 250g/500g and 香辣 250g only.
        Dialog sku = specs(detail(8));
        // Both 250g and 500g are offered while 原味 is chosen.
        assertTrue(offered(sku, R.id.grid_GuiGe2, "500g"));
        tag(sku, R.id.grid_GuiGe1, "香辣").performClick();
        // 香辣 has no 500g unit, so 500g is greyed out once 香辣 is chosen.
        assertFalse(offered(sku, R.id.grid_GuiGe2, "500g"));
        tag(sku, R.id.grid_GuiGe1, "原味").performClick();
        tag(sku, R.id.grid_GuiGe2, "500g").performClick();
        // In the same way, choosing 500g greys out 香辣.
        assertFalse(offered(sku, R.id.grid_GuiGe1, "香辣"));
        assertEquals("已选择:“原味”、“500g” 库存50件", text(sku, R.id.txt_select_result) + " " + text(sku, R.id.txt_kucun));

        // 明前龙井 一级 250g is out of stock.
        sku = specs(detail(1));
        tag(sku, R.id.grid_GuiGe1, "一级").performClick();
        tag(sku, R.id.grid_GuiGe2, "250g").performClick();
        // This unit exists but has no stock.
        assertEquals("库存0件", text(sku, R.id.txt_kucun));
        // OK is disabled for a unit with no stock.
        assertFalse(sku.findViewById(R.id.btn_ok).isEnabled());
        tag(sku, R.id.grid_GuiGe1, "特级").performClick();
        assertEquals("库存10件", text(sku, R.id.txt_kucun));
        // Switching to a unit that has stock enables OK again.
        assertTrue(sku.findViewById(R.id.btn_ok).isEnabled());
        for (int i = 0; i < 12; i++) {
            sku.findViewById(R.id.txt_add).performClick();
        }
        // Twelve adds stop at 10, the unit's stock.
        assertEquals("10", text(sku, R.id.txt_num));
        // The add button turns off once the quantity reaches the stock.
        assertFalse(sku.findViewById(R.id.txt_add).isEnabled());
        sku.findViewById(R.id.btn_ok).performClick();
        Screen.waitUntil(() -> "加入购物车成功!".equals(ShadowToast.getTextOfLatestToast()));
        // All 10 units of spec 12 are now in user 1's cart.
        assertEquals(10, cartLine(1, 12).nums);

        // The whole stock is in the cart now: one more is refused.
        sku = specs(detail(1));
        tag(sku, R.id.grid_GuiGe2, "250g").performClick();
        // The new dialog starts again at quantity 1 on 特级 250g.
        sku.findViewById(R.id.btn_ok).performClick();
        // The server refuses the line and tells how many more may be added: 10 in stock minus 10
        // in the cart leaves 0.
        Screen.waitUntil(() -> ShadowToast.showedToast("库存不足,最多还能加入0件"));
        // The refused add leaves the cart line as it was.
        assertEquals(10, cartLine(1, 12).nums);
    }

    @Test
    public void g6_detailListsTheOpenTeamsAndJoiningOneOpensTheOrder() {
        Screen.launchSignedIn("13800000001", "abc123");
        // Goods 5 belongs to a group buy with one seeded team.
        GoodsDetailInfoAct detail = detail(5);
        TextView teams = detail.findViewById(R.id.txt_pintuan_people);
        // The team summary is filled in only after the team list has come.
        Screen.waitUntil(() -> teams.isShown() && teams.length() > 0);
        assertEquals("¥39.9 限购2件", HomeGoodsTest.text(detail, R.id.txt_pintuan_price) + " " + HomeGoodsTest.text(detail, R.id.txt_xiangou));
        assertEquals("1组拼团正在进行,2人成团,立即参与", teams.getText().toString());
        // With a single team, the full-list link stays hidden.
        assertFalse(detail.findViewById(R.id.txt_see_more).isShown());
        RecyclerView list = detail.findViewById(R.id.recycler_pintuan);
        // Scrolling brings the team list on screen, so its rows are laid out.
        scrollTo(list);
        // The row holds the leader's name, the member count against the limit, and the join
        // button.
        assertEquals("[阿土, 当前1人,限制5人, 去拼团]", Screen.texts(list).toString());

        list.getChildAt(0).findViewById(R.id.txt_go_pintuan).performClick();
        ShopCartBean.DataBean.ListBean order = (ShopCartBean.DataBean.ListBean)
                opened(FirmOrderActivity.class).getSerializableExtra("shop_order");
        // The order carries team 1, order type 2, buy type 1 and farm 2.
        assertEquals("1 2 1 2", order.getTeamId() + " " + order.getOrderType() + " " + order.getBuyType() + " " + order.getFarmId());
        ShopCartBean.DataBean.ListBean.ChildrenBean goods = order.getChildren().get(0);
        // Joining buys one unit of spec 51 at the group price, with activity type 3.
        assertEquals("东魁杨梅 51 1 39.9 3", goods.getGoods_name() + " " + goods.getCharacter_id() + " " + goods.getNum()
                + " " + goods.getUnitPrice() + " " + goods.getActivityType());
        // The total is one unit at 39.9.
        assertEquals(39.9, order.getTotalPrice(), 0.001);
    }

    @Test
    public void g6_joiningSignedOutAsksToSignIn_moreThanThreeTeamsOpenTheFullListToJoinFrom() {
        for (int hours = 20; hours >= 18; hours--) {
            // Three more teams led by user 2 close in 20, 19 and 18 hours, which makes four open
            // teams with the seeded one.
            openTeam(1, 2, hours);
        }
        // Not signed in, so joining has to ask for sign-in first.
        Screen.launch();
        GoodsDetailInfoAct detail = detail(5);
        TextView more = detail.findViewById(R.id.txt_see_more);
        // The full-list link appears only when there are more than three teams.
        Screen.waitUntil(more::isShown);
        assertEquals("4组拼团正在进行,2人成团,立即参与", HomeGoodsTest.text(detail, R.id.txt_pintuan_people));
        RecyclerView top = detail.findViewById(R.id.recycler_pintuan);
        // The detail lists at most three teams even when more are open.
        assertEquals(3, top.getAdapter().getItemCount());
        Screen.idle();
        View third = top.getChildAt(2);
        View face = third.findViewById(R.id.img_user);
        // The third row's avatar must end inside both its row and the list, so the capped list is
        // tall enough not to clip it.
        assertTrue(third.getTop() + face.getBottom() <= top.getHeight() && face.getBottom() <= third.getHeight());
        top.getChildAt(0).findViewById(R.id.txt_go_pintuan).performClick();
        // Screen.start opens the intent that the join started, which is the sign-in screen.
        Activity login = Screen.start(opened(LoginAct.class));
        ((TextView) login.findViewById(R.id.edit_account)).setText("13800000001");
        ((TextView) login.findViewById(R.id.edit_pass)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        // Signing in finishes the sign-in screen.
        Screen.waitUntil(login::isFinishing);

        more.performClick();
        // The full list opens in a dialog.
        Dialog all = ShadowDialog.getLatestDialog();
        RecyclerView rows = all.findViewById(R.id.recycler_view);
        // The dialog's list fills once all four teams have come.
        Screen.waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("4组拼团正在进行,2人成团,立即参与", text(all, R.id.txt_pintuan_people));
        // The team closing soonest comes first; the seed's team 1 closes last.
        rows.scrollToPosition(3);
        // After scrolling, idling lays out the last row so that findViewByPosition can return it.
        Screen.idle();
        rows.getLayoutManager().findViewByPosition(3).findViewById(R.id.txt_go_pintuan).performClick();
        ShopCartBean.DataBean.ListBean order = (ShopCartBean.DataBean.ListBean)
                opened(FirmOrderActivity.class).getSerializableExtra("shop_order");
        // The last row is the seeded team 1.
        assertEquals(1, order.getTeamId());
    }

    /** The share cards are as tall as a phone screen, taller than Robolectric's default one. */
    @Test
    @Config(qualifiers = PHONE_SCREEN)
    public void g7_goodsCardSharesToWeChatQqWeiboAsTheyAnswerAndCopiesTheLink() {
        Screen.launch();
        GoodsDetailInfoAct detail = detail(1);
        // The detail's share icon opens the goods card.
        Dialog card = share(detail);
        // This goods has no discount, so its price and original price match.
        assertEquals("明前龙井 ¥168.0 ¥168.0", text(card, R.id.txt_name) + " " + text(card, R.id.txt_price)
                + " " + text(card, R.id.txt_original_price));
        // The card offers six targets, in the order the target helper counts them.
        assertEquals("[朋友圈, 发送给好友, QQ, QQ空间, 微博, 复制链接]", Screen.texts(card.findViewById(R.id.recycler_view)).toString());
        // A QR image has been set on the card.
        assertTrue(((ImageView) card.findViewById(R.id.img_qr_code)).getDrawable() != null);

        // No WeChat on this machine: the SDK sends nothing and the card closes.
        target(card, 0);
        // The card closes even though nothing was sent.
        Screen.waitUntil(() -> !card.isShowing());
        // No screen is opened for the missing app.
        assertEquals(null, Screen.opened());
        // The QQ SDK answers that QQ is missing, which the app only logs.
        Dialog qq = share(detail);
        target(qq, 2);
        // The QQ target closes the card at once.
        assertFalse(qq.isShowing());
        // Nothing is shown to the user.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(null, Screen.opened());
        // Weibo's answer comes back as an activity result: a failed share.
        Dialog weibo = share(detail);
        target(weibo, 4);
        // The failed share is reported only as a toast.
        Screen.waitUntil(() -> "分享失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(weibo.isShowing());

        Dialog copy = share(detail);
        target(copy, 5);
        // Copying the link shows a toast and closes the card.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertFalse(copy.isShowing());
        // The copied link is the goods page's link with its id, 1.
        assertEquals("http://h5.shop.example/detail/1", clipboard());
    }

    @Test
    @Config(qualifiers = PHONE_SCREEN)
    public void g7_redPacketAndGroupBuyCardsShareTheirOwnLinks() {
        Screen.launchSignedIn("13800000001", "abc123");
        Activity redPackets = Screen.start(new Intent(RuntimeEnvironment.getApplication(), RedPacketActivity.class));
        View invite = redPackets.findViewById(R.id.btn_just_invitation);
        // The invite button shows only once the red packet page has loaded.
        Screen.waitUntil(invite::isShown);
        invite.performClick();
        Screen.idle();
        // Position 5 of the invite card copies its link.
        target(ShadowDialog.getLatestDialog(), 5);
        assertEquals("http://h5.shop.example/invite/1", clipboard());

        // The group-buy page opens for team 1.
        Activity team = Screen.start(new Intent(RuntimeEnvironment.getApplication(), PinTuanDetailActivity.class).putExtra("team_id", 1));
        TextView call = team.findViewById(R.id.btn_share);
        // The share button shows this text once the team has loaded.
        Screen.waitUntil(() -> call.isShown() && "喊人拼团".contentEquals(call.getText()));
        Dialog card = shareTeam(call);
        // The team card shows the group price of 39.9 against the original 59.9.
        assertEquals("东魁杨梅 ¥39.9 ¥59.9", text(card, R.id.txt_name) + " " + text(card, R.id.txt_price)
                + " " + text(card, R.id.txt_original_price));
        target(card, 3);
        // Sharing to target 3 closes the card.
        assertFalse(card.isShowing());
        Dialog again = shareTeam(call);
        target(again, 5);
        // The team card's copied link points to the team.
        assertEquals("http://h5.shop.example/buying/1", clipboard());
    }

    // ---------- helpers ----------

    /** Taps the share icon of a goods detail and returns the card it shows. */
    private static Dialog share(GoodsDetailInfoAct detail) {
        detail.findViewById(R.id.img_fenxiang).performClick();
        // Idling lets the card be built and shown before it is looked up.
        Screen.idle();
        Dialog card = ShadowDialog.getLatestDialog();
        // The helper fails at once if no card is showing.
        assertTrue(card.isShowing());
        return card;
    }

    private static Dialog shareTeam(View call) {
        call.performClick();
        // The wait ends only when the latest dialog is showing and has a name view, so that
        // another dialog on this page is not taken for the card.
        Screen.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_name) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a share target of a card: 0 朋友圈 ... 5 复制链接. */
    private static void target(Dialog card, int position) {
        // Targets are the rows of the card's RecyclerView, indexed by adapter position.
        RecyclerView targets = card.findViewById(R.id.recycler_view);
        // findViewByPosition returns null for a row that is not laid out; all six rows fit on the
        // phone-sized card.
        targets.getLayoutManager().findViewByPosition(position).performClick();
        // Idling lets the target's share or copy and the card's closing run.
        Screen.idle();
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The text of the first clip item is read as the copied link.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** A team of the group buy still forming, led by a user, that closes in some hours. */
    private static void openTeam(int collageId, int leaderId, int hours) {
        Team team = new Team();
        // The new team's id comes from the store's own counter, so it cannot clash with seeded
        // teams.
        team.id = Store.nextId(AppServer.store().teams);
        team.collageId = collageId;
        team.create = Store.now();
        // The long literal makes the product a long; as an int it would overflow above 596 hours.
        // For 20 hours, 20 × 3,600,000 = 72,000,000 ms ahead of now.
        team.endTime = Store.time(System.currentTimeMillis() + hours * 3_600_000L);
        Team.Member leader = new Team.Member();
        leader.userId = leaderId;
        leader.leader = true;
        // The leader is the only member, so the team stays short of the two people it needs.
        team.members.add(leader);
        // The team is added to the store before any screen asks for teams.
        AppServer.store().teams.add(team);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps 加入购物车 on a detail and returns the spec dialog it shows. */
    private static Dialog specs(GoodsDetailInfoAct detail) {
        detail.findViewById(R.id.btn_add_gouwuche).performClick();
        // Idling lets the click show the dialog before it is looked up.
        Screen.idle();
        Dialog sku = ShadowDialog.getLatestDialog();
        // The helper fails at once if no spec dialog is showing.
        assertTrue(sku.isShowing());
        return sku;
    }

    /** Whether a value can be chosen: a value that no unit of the other choice has is greyed out. */
    private static boolean offered(Dialog dialog, int group, String value) {
        // Whether a value can be chosen is read from the enabled state of the tag's first child,
        // not from the tag itself.
        return ((ViewGroup) tag(dialog, group, value)).getChildAt(0).isEnabled();
    }

    /** The tag of a spec value in one of the dialog's two groups. */
    private static View tag(Dialog dialog, int group, String value) {
        // Idling first lets any refresh of the groups run, so that the greyed-out states are
        // current.
        Screen.idle();
        ViewGroup tags = dialog.findViewById(group);
        for (int i = 0; i < tags.getChildCount(); i++) {
            // A tag matches when any text inside it equals the value.
            if (Screen.texts(tags.getChildAt(i)).contains(value)) {
                return tags.getChildAt(i);
            }
        }
        // The error lists the values that were found, to show what was offered.
        throw new AssertionError("no tag " + value + " in " + Screen.texts(tags));
    }

    private static CartItem cartLine(int userId, int specId) {
        for (CartItem item : AppServer.store().carts) {
            // A line is identified by user and spec; the first match is returned.
            if (item.userId == userId && item.specId == specId) {
                return item;
            }
        }
        // No cart line exists for the user and spec.
        throw new AssertionError("no cart line for spec " + specId);
    }
}
