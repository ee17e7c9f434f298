package com.jalretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalretec.Bean.Goods.GoodsCategoryBean;
import com.jalretec.Module.Loaction.LocationActivity;
import com.jalretec.Module.Loaction.SearchActivity;
import com.jalretec.Module.Login.LoginAct;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;
import com.jalretec.Module.Recommend.RecommendFt;
import com.jalretec.Module.Recommend.activity.farm.FarmAllCategoryActivity;
import com.jalretec.Module.Recommend.activity.farm.FarmCategoryActivity;
import com.jalretec.Module.Recommend.activity.farm.FarmListActivity;
import com.jalretec.Module.Web.WebViewAct;
import com.jalretec.server.AppServer;
import com.jalretec.server.HistoryEntry;
import com.jalretec.server.Store;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.app.gallery.GalleryActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The home page, search, categories, goods detail, the web page and the goods deep link. */
@RunWith(AppTestRunner.class)
public class HomeGoodsTest {

    @Test
    public void g1_homeShowsBannersCategoriesAndSectionsAndEachTapOpensItsTarget() {
        // The home list holds six rows: the banner, the category strip, and four sections at
        // positions 2 to 5.
        RecyclerView home = homeList(Screen.launch());
        assertEquals(6, home.getAdapter().getItemCount());
        assertEquals(3, banner(home).getAdapter().getCount());
        RecyclerView categories = row(home, 1).findViewById(R.id.recycler_view);
        // The last category entry opens all categories instead of a single category.
        assertEquals("[茶叶冲饮, 新鲜水果, 蔬菜禽蛋, 全部分类]", Screen.texts(categories).toString());
        View grid = row(home, 3);
        assertTrue(Screen.texts(grid).containsAll(Arrays.asList("径山水蜜桃", "￥ 48.00", "萧山萝卜干", "￥ 15.90")));

        // Each banner opens a different kind of target: banner 0 opens goods 1, banner 1 opens
        // farm 2, and banner 2 opens a web page (checked in g8).
        tapBanner(home, 0);
        assertEquals(1, opened(GoodsDetailInfoAct.class).getIntExtra("goods_id", 0));
        tapBanner(home, 1);
        assertEquals(2, opened(FarmListActivity.class).getIntExtra("farm", 0));
        click(categories, 1);
        // The tapped category reaches the category screen as a serialized bean. The second entry
        // has id 2.
        GoodsCategoryBean.DataBean top = (GoodsCategoryBean.DataBean) opened(FarmCategoryActivity.class).getSerializableExtra("top_category");
        assertEquals(2, top.getId());
        click(categories, 3);
        opened(FarmAllCategoryActivity.class);
        click(grid.findViewById(R.id.recycler_view), 0);
        assertEquals(3, opened(GoodsDetailInfoAct.class).getIntExtra("goods_id", 0));
        // Each section's picture opens what its action names: a farm, then the farm map.
        row(home, 2).findViewById(R.id.img_info).performClick();
        assertEquals(1, opened(FarmListActivity.class).getIntExtra("farm", 0));
        // The third item in section 2's own list opens goods 7.
        click(row(home, 2).findViewById(R.id.recycler_view), 2);
        assertEquals(7, opened(GoodsDetailInfoAct.class).getIntExtra("goods_id", 0));
        row(home, 4).findViewById(R.id.img_info).performClick();
        opened(LocationActivity.class);
        RecyclerView list = row(home, 4).findViewById(R.id.recycler_view);
        // Each row of section 4 shows the goods name twice, followed by its price.
        assertEquals("[有机小青菜, 有机小青菜, ￥ 6.80]", Screen.texts(row(list, 0)).toString());
        click(list, 0);
        assertEquals(6, opened(GoodsDetailInfoAct.class).getIntExtra("goods_id", 0));
        // Section 5's bottom-right picture opens goods 7.
        row(home, 5).findViewById(R.id.img_right_bottom).performClick();
        assertEquals(7, opened(GoodsDetailInfoAct.class).getIntExtra("goods_id", 0));
    }

    @Test
    public void g2_hotWordsAndHistoryOpenResultsWithTheirCount() {
        Activity main = Screen.launch();
        recommend(main).findViewById(R.id.txt_search).performClick();
        Activity search = Screen.next(main);
        ViewGroup hot = search.findViewById(R.id.fl_search);
        // Hot words load from the server, so this waits until all six tags have been added.
        Screen.waitUntil(() -> hot.getChildCount() == 6);
        assertEquals("[龙井, 水蜜桃, 杨梅, 土鸡蛋, 藕粉, 小青菜]", Screen.texts(hot).toString());

        hot.getChildAt(0).findViewById(R.id.tv_key).performClick();
        Activity result = Screen.next(search);
        TextView count = result.findViewById(R.id.tv_search_result);
        // The count line is shown only once the results arrive.
        Screen.waitUntil(() -> count.isShown());
        // 明前龙井 and 龙井茶饼, both of 西湖龙井茶园
        assertEquals("共找到“龙井”相关 2 个农产品", count.getText().toString());
        assertTrue(Screen.shows(result, "西湖龙井茶园"));

        // The search bar of the results opens the search again, now with the word in its history.
        result.findViewById(R.id.tv_search).performClick();
        Activity again = Screen.next(result);
        // The history holds only the one word searched so far.
        assertEquals("[龙井]", Screen.texts(again.findViewById(R.id.fl_history_search)).toString());
        Activity typed = searchFor(again, "水蜜桃");
        TextView typedCount = typed.findViewById(R.id.tv_search_result);
        Screen.waitUntil(() -> typedCount.isShown());
        assertEquals("共找到“水蜜桃”相关 1 个农产品", typedCount.getText().toString());
        assertTrue(Screen.texts(typed).containsAll(Arrays.asList("径山果园", "径山水蜜桃")));
        View card = ((RecyclerView) typed.findViewById(R.id.recycler_view)).getChildAt(0);
        ((ViewGroup) card.findViewById(R.id.ll_farm_childs)).getChildAt(0).performClick();
        assertEquals(3, opened(GoodsDetailInfoAct.class).getIntExtra("goods_id", 0));
        card.performClick();
        assertEquals(2, opened(FarmListActivity.class).getIntExtra("farm", 0));
    }

    @Test
    public void g2_historyKeepsEachWordOnceNewestFirstAndClears_unknownWordFindsNothing() {
        Activity main = Screen.launch();
        // The same intent is reused, so each search starts from a fresh search screen.
        Intent open = new Intent(main, SearchActivity.class);
        searchFor(Screen.start(open), "杨梅");
        Activity result = searchFor(Screen.start(open), "榴莲");
        TextView count = result.findViewById(R.id.tv_search_result);
        Screen.waitUntil(() -> count.isShown());
        assertEquals("共找到“榴莲”相关 0 个农产品", count.getText().toString());
        assertTrue(Screen.shows(result, "暂无数据"));
        // Searching 杨梅 again does not add it a second time or move it. After 杨梅, then 榴莲, then 杨梅,
        // the history reads [榴莲, 杨梅].
        searchFor(Screen.start(open), "杨梅");

        Activity search = Screen.start(open);
        ViewGroup history = search.findViewById(R.id.fl_history_search);
        assertEquals("[榴莲, 杨梅]", Screen.texts(history).toString());
        search.findViewById(R.id.iv_history_delete).performClick();
        // Clearing empties the tags at once, and a new search screen also shows none, so the
        // cleared history is not brought back.
        assertEquals(0, history.getChildCount());
        assertEquals(0, ((ViewGroup) Screen.start(open).findViewById(R.id.fl_history_search)).getChildCount());
    }

    @Test
    public void g3_categoryTabsListTheirFarms_allCategoriesOpenOneWithItsTabChosen() {
        Activity main = Screen.launch();
        RecyclerView home = homeList(main);
        RecyclerView categories = row(home, 1).findViewById(R.id.recycler_view);
        click(categories, 1);
        // The category tap's intent is started here to inspect the category screen.
        Activity fruit = Screen.start(opened(FarmCategoryActivity.class));
        assertEquals("新鲜水果", text(fruit, R.id.tv_title));
        TabLayout tabs = fruit.findViewById(R.id.tab_layout);
        assertEquals("[全部, 桃李杨梅, 坚果干货]", Screen.texts(tabs).toString());
        View all = page(fruit, 0);
        Screen.waitUntil(() -> Screen.texts(all).contains("径山果园"));
        assertTrue(Screen.texts(all).contains("径山水蜜桃"));
        // 临安山核桃 is off the shelf: no farm sells 坚果干货
        View nuts = page(fruit, 2);
        // The nuts tab waits for its empty placeholder, because no farm lists goods in it.
        Screen.waitUntil(() -> Screen.texts(nuts).contains("暂无数据"));
        assertFalse(Screen.texts(nuts).contains("径山果园"));

        click(categories, 3);
        Activity allCategories = Screen.start(opened(FarmAllCategoryActivity.class));
        RecyclerView left = allCategories.findViewById(R.id.recycler_view_left);
        RecyclerView right = allCategories.findViewById(R.id.recycler_view_right);
        // The right-hand list loads after the left one. Entries ending in " >" are subcategory
        // headings, each followed by its child categories.
        Screen.waitUntil(() -> Screen.texts(right).contains("绿茶 >"));
        assertEquals("[茶叶冲饮, 新鲜水果, 蔬菜禽蛋]", Screen.texts(left).toString());
        assertEquals("[绿茶 >, 龙井, 毛尖, 冲饮茶点 >, 茶饼, 藕粉]", Screen.texts(right).toString());
        click(left, 1);
        Screen.waitUntil(() -> Screen.texts(right).contains("桃李杨梅 >"));
        // Row 0 of the right list is the 桃李杨梅 group, and index 1 of its inner list is 杨梅. The
        // screen then opens with tab 2 chosen, since 全部 is 0 and 水蜜桃 is 1.
        click(row(right, 0).findViewById(R.id.recycler_view), 1);
        Activity bayberry = Screen.start(opened(FarmCategoryActivity.class));
        assertEquals("桃李杨梅", text(bayberry, R.id.tv_title));
        TabLayout bayberryTabs = bayberry.findViewById(R.id.tab_layout);
        assertEquals("[全部, 水蜜桃, 杨梅]", Screen.texts(bayberryTabs).toString());
        assertEquals(2, bayberryTabs.getSelectedTabPosition());
        View chosen = page(bayberry, 2);
        Screen.waitUntil(() -> Screen.texts(chosen).contains("东魁杨梅"));
        assertFalse(Screen.texts(chosen).contains("径山水蜜桃"));
    }

    @Test
    public void g4_detailRecordsHistoryCountsCartShowsRecommendedAndQuality() {
        Activity main = Screen.launchSignedIn("13800000001", "abc123");
        // The time just before the tap, used below to check when the view was recorded.
        long opened = System.currentTimeMillis();
        click(row(homeList(main), 3).findViewById(R.id.recycler_view), 0);
        GoodsDetailInfoAct detail = Screen.next(main);
        TextView title = detail.findViewById(R.id.txt_goods_title);
        // The buy button turns enabled only once the goods have loaded, so both conditions
        // together mean the detail is complete.
        Screen.waitUntil(() -> title.length() > 0 && detail.findViewById(R.id.btn_just_buy).isEnabled());
        assertEquals("径山水蜜桃", title.getText().toString());
        assertEquals("山地种植 · 树上熟", text(detail, R.id.txt_goods_subname));
        assertEquals("¥68.0", text(detail, R.id.txt_price));
        assertEquals("规格:\"大果\"、\"6 个装\"", text(detail, R.id.txt_guige));
        // The seed's cart holds two lines for this user.
        assertEquals("[2]", badge(detail.findViewById(R.id.img_gouwuche)).toString());
        // The history entry for user 1 viewing goods 3 may be written after the screen loads, so
        // this polls. One second of slack is allowed against the time taken before the tap.
        Screen.waitUntil(() -> viewedAt(1, 3) >= opened - 1000);

        RecyclerView recommended = detail.findViewById(R.id.recycler_recommend);
        // The recommended and description lists sit low in the page, and their rows are laid out
        // only once they are scrolled into view.
        scrollTo(recommended);
        assertEquals("[东魁杨梅, ￥ 45.0, 农家土鸡蛋, ￥ 45.0]", Screen.texts(recommended).toString());

        // The description's picture, below its text, opens the gallery of its pictures alone, at that one.
        RecyclerView description = detail.findViewById(R.id.recycler_view_detail);
        scrollTo(description);
        // Row 1 of the description is its picture, and row 0 is its text.
        row(description, 1).findViewById(R.id.img_detail).performClick();
        Intent gallery = opened(GalleryActivity.class);
        List<String> pictures = gallery.getStringArrayListExtra(Album.KEY_INPUT_CHECKED_LIST);
        assertEquals(1, pictures.size());
        // The picture's address carries its width and height as query parameters.
        assertTrue(pictures.get(0).endsWith("/files/goods-3-desc.png?width=750&height=500"));
        assertEquals(0, gallery.getIntExtra(Album.KEY_INPUT_CURRENT_POSITION, -1));

        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        TextView promise = detail.findViewById(R.id.txt_farm_content);
        Screen.waitUntil(() -> promise.length() > 0);
        assertEquals("承诺：自然成熟，不催熟、不打蜡。", promise.getText().toString());
        assertEquals("余杭区果业协会", text(detail, R.id.txt_xiehui));

        click(recommended, 0);
        // The first recommended goods is goods 5.
        assertEquals(5, opened(GoodsDetailInfoAct.class).getIntExtra("goods_id", 0));
    }

    @Test
    public void g4_soldOutAndOffShelfLockTheBar_goneGoodsHidesIt_activitiesShowTheirTerms() {
        Screen.launchSignedIn("13800000001", "abc123");
        // Goods 2 is sold out and goods 4 is off the shelf. Both show a message and lock the
        // buying buttons.
        GoodsDetailInfoAct soldOut = detail(2);
        assertEquals("抱歉,商品已售罄", text(soldOut, R.id.txt_error));
        assertLocked(soldOut);
        // Goods 2 has no quality text, so the quality page shows its placeholder.
        assertEquals("暂无评鉴~", qualityNote(soldOut));
        GoodsDetailInfoAct offShelf = detail(4);
        assertEquals("抱歉,商品已经下架啦", text(offShelf, R.id.txt_error));
        assertLocked(offShelf);

        // Goods 99 does not exist, so the page shows only its expired message, with no bottom bar.
        GoodsDetailInfoAct gone = detail(99);
        Screen.waitUntil(() -> Screen.shows(gone, "产品过期或已下架"));
        assertFalse(gone.findViewById(R.id.rl_bottom_tab).isShown());

        GoodsDetailInfoAct promotion = detail(7);
        assertFalse(promotion.findViewById(R.id.txt_error).isShown());
        assertTrue(promotion.findViewById(R.id.btn_add_gouwuche).isEnabled());
        // Here the cut is 38.0 − 29.9 = 8.10. For goods 8 below, 19.9 − 15.9 = 4.00, with the
        // purchase limit appended after two tabs.
        assertEquals("促销 直降8.10元 ¥29.9 ¥38.0", terms(promotion));
        assertEquals("爆款 直降4.00元\t\t限购5件 ¥15.9 ¥19.9", terms(detail(8)));
    }

    @Test
    public void g4_signedOutRecordsNoHistoryShowsNoBadgeAndAsksToSignInToBuy() {
        Screen.launch();
        // The size of the history before opening the detail, so the test can show that a
        // signed-out view adds no entry.
        int history = AppServer.store().history.size();
        GoodsDetailInfoAct detail = detail(1);
        assertEquals("明前龙井", text(detail, R.id.txt_goods_title));
        assertEquals("[]", badge(detail.findViewById(R.id.img_gouwuche)).toString());
        assertEquals(history, AppServer.store().history.size());
        // Each of the cart, buy, cart icon and contact buttons sends a signed-out user to the
        // sign-in screen. Idling between clicks lets any posted work run first.
        for (int button : new int[]{R.id.btn_add_gouwuche, R.id.btn_just_buy, R.id.img_gouwuche, R.id.ll_lianxi}) {
            detail.findViewById(button).performClick();
            Screen.idle();
            opened(LoginAct.class);
        }
        // The farm link works without signing in.
        detail.findViewById(R.id.ll_farm).performClick();
        assertEquals(1, opened(FarmListActivity.class).getIntExtra("farm", 0));
    }

    @Test
    public void g8_bannerOpensWebPageAndGoodsLinkOpensDetail() {
        Activity main = Screen.launch();
        tapBanner(homeList(main), 2);
        WebViewAct web = Screen.next(main);
        // AgentWeb puts the WebView, in a frame, into rl_web_root.
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) web.findViewById(R.id.rl_web_root)).getChildAt(0)).getChildAt(0);
        // The WebView's last load must be the banner's page address on the app server.
        assertEquals(AppServer.url("pages/spring-tea"), shadowOf(page).getLastLoadedUrl());

        // With the app running the link opens the detail at once.
        Activity scheme = Screen.start(goodsLink(3));
        // The deep-link screen finishes itself once it has passed the link on.
        assertTrue(scheme.isFinishing());
        GoodsDetailInfoAct detail = Screen.next(scheme);
        Screen.waitUntil(() -> "径山水蜜桃".contentEquals(((TextView) detail.findViewById(R.id.txt_goods_title)).getText()));
    }

    @Test
    public void g8_linkWithTheAppNotRunningStartsHomeWhichOpensTheGoods() {
        // With no earlier launch, the link screen starts MainActivity, and MainActivity then sends
        // the goods detail intent, which opened() reads.
        Activity scheme = Screen.start(goodsLink(7));
        Activity main = Screen.next(scheme);
        assertTrue(main instanceof MainActivity);
        GoodsDetailInfoAct detail = Screen.start(opened(GoodsDetailInfoAct.class));
        Screen.waitUntil(() -> "湘湖藕粉".contentEquals(((TextView) detail.findViewById(R.id.txt_goods_title)).getText()));
    }

    // ---------- helpers ----------

    /** The goods detail as the app opens it for a goods id, once its goods and specs are in. */
    static GoodsDetailInfoAct detail(int goodsId) {
        // Starts the detail directly from an intent rather than by tapping through the app.
        GoodsDetailInfoAct detail = Screen.start(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailInfoAct.class)
                .putExtra("goods_id", goodsId));
        TextView title = detail.findViewById(R.id.txt_goods_title);
        // && binds tighter than ||, so the wait ends either when the title is filled and the spec
        // line has moved past its bare 规格 label, or when the gone message shows.
        Screen.waitUntil(() -> title.length() > 0 && !"规格".equals(text(detail, R.id.txt_guige))
                || Screen.shows(detail, "产品过期或已下架"));
        return detail;
    }

    /**
     * A locked bar disables buying, adding to the cart and contact, but keeps the farm link
     * usable.
     */
    private static void assertLocked(GoodsDetailInfoAct detail) {
        assertFalse(detail.findViewById(R.id.btn_add_gouwuche).isEnabled());
        assertFalse(detail.findViewById(R.id.btn_just_buy).isEnabled());
        assertFalse(detail.findViewById(R.id.ll_lianxi).isEnabled());
        assertTrue(detail.findViewById(R.id.ll_farm).isEnabled());
    }

    /** The activity block under the price: flag, terms, price and struck-through price. */
    private static String terms(GoodsDetailInfoAct detail) {
        // The four parts are joined with single spaces, for example "促销 直降8.10元 ¥29.9 ¥38.0".
        return text(detail, R.id.txt_flag) + " " + text(detail, R.id.txt_huodong_info) + " "
                + text(detail, R.id.txt_price) + " " + text(detail, R.id.txt_original_price);
    }

    /**
     * Switching to page 1 makes the pager create that page's view. The note is then read from the
     * view of the fragment the adapter returns for index 1.
     */
    private static String qualityNote(GoodsDetailInfoAct detail) {
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        View quality = ((FragmentPagerAdapter) ((ViewPager) detail.findViewById(R.id.view_pager)).getAdapter()).getItem(1).getView();
        TextView note = quality.findViewById(R.id.txt_no_text);
        Screen.waitUntil(() -> note.isShown());
        return note.getText().toString();
    }

    /** Scrolls the page a view lies in until the view is in sight, as a user scrolls down to it. */
    static void scrollTo(View view) {
        // Adds up the top of each ancestor until it reaches the NestedScrollView's direct child.
        // For example, a view at top 120 inside a block at top 800 scrolls to 120 + 800 = 920. The
        // view must lie inside a NestedScrollView.
        int top = 0;
        View child = view;
        while (!(child.getParent() instanceof NestedScrollView)) {
            top += child.getTop();
            child = (View) child.getParent();
        }
        ((View) child.getParent()).scrollTo(0, top + child.getTop());
        Screen.idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** When the server last saw the user view the goods (0: never). */
    private static long viewedAt(int userId, int goodsId) {
        // Returns the time of the first matching entry in the store's history list.
        for (HistoryEntry entry : AppServer.store().history) {
            if (entry.userId == userId && HistoryEntry.GOODS.equals(entry.kind) && entry.targetId == goodsId) {
                return Store.millis(entry.create);
            }
        }
        return 0;
    }

    /** The texts a frame draws over a view's row besides the row's own texts: its badge. */
    static List<String> badge(View target) {
        // Draws the parent into a canvas backed by a bitmap. Robolectric's shadow canvas records
        // every text drawn, which includes text drawn by overlays as well as the row's TextViews.
        View parent = (View) target.getParent();
        Canvas canvas = new Canvas(Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.ARGB_8888));
        parent.draw(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        // removeAll drops every copy of each label text from the row. A badge whose text equals
        // one of those labels would also be dropped. Signed out, nothing remains and the list is
        // empty.
        texts.removeAll(Screen.texts(parent));
        return texts;
    }

    private static View recommend(Activity main) {
        // The home tab is the RecommendFt fragment. The test fails if the main screen holds no
        // such fragment.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecommendFt) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    /** Types a word into the search box and presses the keyboard's search key. */
    private static Activity searchFor(Activity search, String word) {
        TextView box = search.findViewById(R.id.cet_search);
        box.setText(word);
        // onEditorAction with the search action runs the box's editor-action handling, as pressing
        // the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return Screen.next(search);
    }

    /** Taps a category tab and lets the pager scroll to its page. */
    private static View page(Activity category, int tab) {
        ((TabLayout) category.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        ViewPager pager = category.findViewById(R.id.page_view);
        // Selecting the tab starts a smooth scroll. Advancing the clock lets it run, and
        // computeScroll applies its offset before the page's view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        Screen.idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static RecyclerView homeList(Activity main) {
        RecyclerView list = recommend(main).findViewById(R.id.recycler_view);
        // The home sections load from the server, so this waits until the adapter holds at least
        // one row.
        Screen.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The row at position, scrolled into view as a user scrolls to it. */
    private static View row(RecyclerView list, int position) {
        // The scroll is repeated on each poll, because the row can exist only after the data
        // arrives and a new layout pass places it.
        Screen.waitUntil(() -> {
            list.scrollToPosition(position);
            Screen.idle();
            return list.getLayoutManager().findViewByPosition(position) != null;
        });
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static void click(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    private static ViewPager banner(RecyclerView home) {
        // The banner's first child is the ViewPager that holds its pages.
        return (ViewPager) ((ViewGroup) row(home, 0).findViewById(R.id.banner)).getChildAt(0);
    }

    /** Swipes the banner to a page and taps the picture shown. */
    private static void tapBanner(RecyclerView home, int page) {
        ViewPager pager = banner(home);
        // The pager's children are not stored in page order, so the shown page is found as the
        // child whose left edge equals scrollX. For example, with pages 1080 px wide, page 2 sits
        // at left 2160 and scrollX is 2160.
        pager.setCurrentItem(page, false);
        Screen.idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("banner page " + page + " not shown");
    }

    /** A jalretec://goods link, sent to the screen the manifest declares for it. */
    private static Intent goodsLink(int goodsId) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jalretec://goods?id=" + goodsId));
        // Resolves the link through the package manager to the activity the manifest declares for
        // it, and names that activity in the intent. If nothing resolves, target is null and this
        // fails.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        return link.setClassName(target.activityInfo.packageName, target.activityInfo.name);
    }

    static Intent opened(Class<?> screen) {
        // Compares the class of the last started intent's component with the expected screen, and
        // returns the intent for its extras.
        Intent intent = Screen.opened();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
