/*
 * Robolectric tests drive the farm map tab, the separate location screen, the product search that
 * filters the map's farms, and the farm page with its goods, news and info tabs. They check what
 * the UI shows against the server store reached through AppServer.store(). Each test starts the
 * app through Screen, waits with Screen.waitUntil for answers that arrive later, and acts by
 * clicking views or sending touch events to the map. The private helpers at the end find the farm
 * map once its markers exist, list the visible markers and their farm names, pick and tap the
 * marker nearest a point, switch tabs on the farm page and run a search from SearchActivity. Some
 * tests edit the store directly before opening a screen, so that data is in place when the screen
 * asks for it.
 */
package com.jalretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.jalretec.Bean.farmGoods.LocateFarmBean;
import com.jalretec.Module.Loaction.LocationActivity;
import com.jalretec.Module.Loaction.LocationFt;
import com.jalretec.Module.Loaction.SearchActivity;
import com.jalretec.Module.Login.LoginAct;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.activity.farm.FarmDetailActivity;
import com.jalretec.Module.Recommend.activity.farm.FarmListActivity;
import com.jalretec.server.AppServer;
import com.jalretec.server.FarmNews;
import com.jalretec.server.Store;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The farm map with its recommended farms, the product search on the map, the farm page. */
@RunWith(AppTestRunner.class)
public class FarmTest {

    @Test
    public void f1_farmTabClustersFarmsByZoomAndRecommendsThoseInView() {
        Activity home = Screen.launch();
        // farmMap looks for the farm fragment and waits for its markers before the bottom tab is
        // clicked, so that fragment must already exist right after launch; otherwise farmMap
        // throws an AssertionError.
        BaiduMap map = farmMap(home);
        ((ViewGroup) home.findViewById(R.id.tl_bottom_tab)).getChildAt(1).performClick();
        // This farm's name in the recommendation list shows that the farm list has arrived and
        // been drawn.
        Screen.waitUntil(() -> Screen.shows(home, "湘湖蔬菜基地"));
        // The device's fix is drawn and the map opens on it at zoom 9, with the four farms in two
        // clusters.
        assertEquals(Arrays.asList(28.66, 115.87), Arrays.asList(map.getLocationData().latitude, map.getLocationData().longitude));
        MapStatus status = map.getMapStatus();
        assertEquals(9f, status.zoom, 0);
        assertEquals(28.66, status.target.latitude, 1e-9);
        assertEquals(115.87, status.target.longitude, 1e-9);
        // shown counts only visible markers inside the current bounds, so 2 here means the four
        // farms are drawn as two cluster markers at zoom 9.
        assertEquals(2, shown(map).size());
        assertTrue(Screen.shows(home, "优质农场推荐"));
        assertTrue(Screen.shows(home, "上城生态养殖场"));

        // A tap on the cluster of Meiling zooms in on it step by step; the list follows the view.
        tap(map, home, nearest(map, 28.78, 115.73));
        // A single tap takes the zoom from 9 to 11, and the list now holds a farm of that cluster,
        // which shows that the list is reloaded for the new view.
        Screen.waitUntil(() -> map.getMapStatus().zoom == 11f && Screen.shows(home, "径山果园"));
        // At zoom 11 only the tapped cluster remains inside the view.
        assertEquals(1, shown(map).size());
        assertTrue(Screen.shows(home, "西湖龙井茶园"));
        tap(map, home, nearest(map, 28.78, 115.73));
        // From zoom 15 each farm in view is a marker with its name, which opens the farm.
        Screen.waitUntil(() -> names(map).size() == 2);
        // names sorts by longitude, so the order is west to east. Markers without extra info, such
        // as clusters, are left out.
        assertEquals(Arrays.asList("西湖龙井茶园", "径山果园"), names(map));
        // The point is chosen to lie nearest the eastern of the two farm markers. The page this
        // opens receives that farm's id, 2, in the "farm" extra.
        tap(map, home, nearest(map, 28.785, 115.735));
        FarmListActivity farm = Screen.next(home);
        assertEquals(2, farm.getIntent().getIntExtra("farm", 0));
        Screen.waitUntil(() -> Screen.shows(farm, "径山果园"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void f1_locationScreenZoomsLocatesAgainAfterAStopAndFoldsItsPanel() {
        Screen.launch();
        // The activity is built through an ActivityController rather than through Screen, so the
        // test can later pause, stop and restart it the way another screen on top would.
        ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class)).setup();
        LocationActivity screen = controller.get();
        BaiduMap map = ((TextureMapView) screen.findViewById(R.id.bmapView)).getMap();
        // The list header and farm rows appear only after the farms have come from the server.
        Screen.waitUntil(() -> Screen.shows(screen, "湘湖蔬菜基地"));
        assertEquals("农场", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        screen.findViewById(R.id.tv_zoomin).performClick();
        // The zoom change is posted to the main looper, so idling is needed before the new status
        // can be read.
        Screen.idle();
        // The start zoom is 9, so one zoom-in gives 10.
        assertEquals(10f, map.getMapStatus().zoom, 0);
        screen.findViewById(R.id.tv_zoomout).performClick();
        screen.findViewById(R.id.tv_zoomout).performClick();
        Screen.idle();
        // Two zoom-outs go from 10 to 8, one level each.
        assertEquals(8f, map.getMapStatus().zoom, 0);
        // Another screen over this one stops it; 定位 still brings the map back to the fix.
        controller.pause().stop();
        // After stop, this lifecycle sequence brings the screen back the way it returns from
        // behind another screen.
        controller.restart().start().resume();
        screen.findViewById(R.id.rl_mylocation).performClick();
        // The locate button restores the start zoom of 9 as well as centring the map on the fix.
        Screen.waitUntil(() -> map.getMapStatus().zoom == 9f);
        assertEquals(28.66, map.getMapStatus().target.latitude, 1e-9);

        // Folding slides the list out of sight and leaves its header with the arrow to unfold it.
        View panel = ((View) screen.findViewById(R.id.bmapView).getParent()).findViewById(R.id.fl_container);
        // rl_down toggles the panel: the first click folds it and the second unfolds it.
        screen.findViewById(R.id.rl_down).performClick();
        // Idling the looper for 400 ms lets the slide animation finish before its end state is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // A translation equal to the panel's height means the panel has been moved fully down, out
        // of sight.
        assertEquals(panel.getHeight(), panel.getTranslationY(), 0);
        assertFalse(Screen.shows(screen, "湘湖蔬菜基地"));
        // The header stays visible while the farm rows are hidden.
        assertTrue(Screen.shows(screen, "优质农场推荐"));
        screen.findViewById(R.id.rl_down).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(Screen.shows(screen, "湘湖蔬菜基地"));

        screen.findViewById(R.id.iv_search_left).performClick();
        // The back icon in the search bar finishes the location screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void f2_productSearchOnTheMapListsTheFarmsSellingItAndClears() {
        Activity home = farmTab();
        home.findViewById(R.id.rl_search).performClick();
        SearchActivity search = Screen.next(home);
        // A non-empty key closes the search screen and hands the key back to the farm tab.
        search(search, "茶");
        assertTrue(search.isFinishing());
        // The tea garden and the vegetable base (its lotus-root starch is a tea snack) sell it.
        Screen.waitUntil(() -> home.findViewById(R.id.tv_count).isShown() && !Screen.shows(home, "正在刷新"));
        // The search bar keeps the key after the search.
        assertEquals("茶", text(home, R.id.rl_search, R.id.tv_search));
        // The header sentence is split across three TextViews in rl_arround: the prefix with the
        // key, the count, and the suffix.
        assertEquals(Arrays.asList("共找到“茶”相关", "2", "个农场"), Arrays.asList(text(home, R.id.rl_arround, R.id.tv_location),
                text(home, R.id.rl_arround, R.id.tv_count), text(home, R.id.rl_arround, R.id.tv_title)));
        // This goods name is one of the matches listed under a farm card, and it proves the
        // results have been drawn.
        Screen.waitUntil(() -> Screen.shows(home, "湘湖藕粉"));
        assertTrue(Screen.shows(home, "湘湖蔬菜基地"));
        // A farm that sells nothing matching the key is left out of the results.
        assertFalse(Screen.shows(home, "上城生态养殖场"));

        // The clear icon drops the key and reloads the plain recommendation list.
        home.findViewById(R.id.iv_search_del).performClick();
        Screen.waitUntil(() -> Screen.shows(home, "上城生态养殖场"));
        assertEquals("", text(home, R.id.rl_search, R.id.tv_search));
        assertEquals("优质农场推荐", text(home, R.id.rl_arround, R.id.tv_location));
        // The count and the clear icon are shown only while a key is active.
        assertFalse(home.findViewById(R.id.tv_count).isShown());
        assertFalse(home.findViewById(R.id.iv_search_del).isShown());
    }

    @Test
    public void f2_mapSearchRefusesAnEmptyKeyAndCountsNoFarmForAnUnknownOne() {
        Activity home = farmTab();
        home.findViewById(R.id.rl_search).performClick();
        SearchActivity search = Screen.next(home);
        search(search, "");
        // An empty key keeps the search screen open and shows a dialog instead.
        assertFalse(search.isFinishing());
        assertEquals("搜索词不能为空", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());

        search(search, "榴莲");
        // An unknown key still completes the search, with a count of 0.
        Screen.waitUntil(() -> "0".equals(text(home, R.id.rl_arround, R.id.tv_count)));
        assertEquals("共找到“榴莲”相关", text(home, R.id.rl_arround, R.id.tv_location));
        // The list shows its empty message in place of farm cards.
        assertTrue(Screen.shows(home, "暂无搜索产品"));

        // The key is kept: the next search offers it as a history chip, which searches again.
        home.findViewById(R.id.rl_search).performClick();
        SearchActivity again = Screen.next(home);
        ViewGroup history = again.findViewById(R.id.fl_history_search);
        // Only the unknown key is listed, so the refused empty key was not added to the history.
        assertEquals("[榴莲]", Screen.texts(history).toString());
        // Tapping a history chip reruns that key, which finishes the search screen just as a typed
        // search does.
        history.getChildAt(0).findViewById(R.id.tv_history_key).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void f3_farmPageFromAMapCardShowsItsGoodsAndItsNewsWithLikes() {
        // A signed-in user is needed because liking news only goes to the server for a signed-in
        // account.
        Activity home = Screen.launchSignedIn("13800000001", "abc123");
        farmMap(home);
        ((ViewGroup) home.findViewById(R.id.tl_bottom_tab)).getChildAt(1).performClick();
        home.findViewById(R.id.rl_search).performClick();
        search(Screen.next(home), "龙井");
        Screen.waitUntil(() -> Screen.shows(home, "明前龙井"));
        // Screen.tap selects, inside the list container, the card with this farm's name and opens
        // its farm page.
        Screen.tap(home.findViewById(R.id.fl_container), "西湖龙井茶园");
        FarmListActivity farm = Screen.next(home);
        Screen.waitUntil(() -> Screen.shows(farm, "龙井茶饼"));
        assertEquals("西湖龙井茶园", ((TextView) farm.findViewById(R.id.txt_title)).getText().toString());
        // The tab titles and the goods prices all show on the first (goods) tab.
        assertTrue(Screen.texts(farm).containsAll(Arrays.asList("商品", "动态", "农场", "明前龙井", "￥98.0", "￥45.0")));
        Screen.tap(tab(farm, 0), "龙井茶饼");
        // Tapping a goods row opens its detail with that goods' id in "goods_id".
        assertEquals(2, Screen.next(farm).getIntent().getIntExtra("goods_id", 0));

        View news = tab(farm, 1);
        Screen.waitUntil(() -> Screen.shows(farm, "今年的明前茶开采了，第一批头采已经炒制完成，茶香满屋。"));
        TextView likes = news.findViewById(R.id.tv_like_count);
        // The seeded news entry starts with one like.
        assertEquals("1", likes.getText().toString());
        // The store entry is read directly, so its likes set can be checked after each click.
        FarmNews entry = Store.find(AppServer.store().farmNews, 1);
        news.findViewById(R.id.iv_like).performClick();
        // The count goes up as soon as the button is tapped, before the server answers.
        assertEquals("2", likes.getText().toString());
        // The server's like set gains user 1, the signed-in account.
        Screen.waitUntil(() -> entry.likes.contains(1));
        news.findViewById(R.id.iv_like).performClick();
        assertEquals("1", likes.getText().toString());
        // A second tap unlikes: the count drops back at once and the server removes the user.
        Screen.waitUntil(() -> !entry.likes.contains(1));
    }

    @Test
    public void f3_newsLikedBeforeItLoadedCountsOneLessOnceUnliked() {
        FarmNews entry = Store.find(AppServer.store().farmNews, 1);
        // User 1's like is put into the store before the page loads, so the page must learn from
        // the server that the user already likes this entry.
        entry.likes.add(1);
        Screen.launchSignedIn("13800000001", "abc123");
        FarmListActivity farm = Screen.start(new Intent(RuntimeEnvironment.getApplication(), FarmListActivity.class).putExtra("farm", 1));
        View news = tab(farm, 1);
        Screen.waitUntil(() -> Screen.shows(farm, "今年的明前茶开采了，第一批头采已经炒制完成，茶香满屋。"));
        TextView likes = news.findViewById(R.id.tv_like_count);
        // The count of 2 includes the like added above.
        assertEquals("2", likes.getText().toString());
        news.findViewById(R.id.iv_like).performClick();
        // Because the page knows about the earlier like, the first tap unlikes and the count falls
        // by one to 1.
        assertEquals("1", likes.getText().toString());
        Screen.waitUntil(() -> !entry.likes.contains(1));
        news.findViewById(R.id.iv_like).performClick();
        assertEquals("2", likes.getText().toString());
        // Tapping again likes the entry once more, both on screen and in the store.
        Screen.waitUntil(() -> entry.likes.contains(1));
    }

    @Test
    public void f3_infoTabShowsTheFarmAndOpensItsPicturesCertificatesDescriptionAddressAndPhone() {
        Screen.launch();
        FarmListActivity farm = Screen.start(new Intent(RuntimeEnvironment.getApplication(), FarmListActivity.class).putExtra("farm", 1));
        // Tab 2 is the farm's info page.
        View info = tab(farm, 2);
        Screen.waitUntil(() -> Screen.shows(farm, "明前龙井 · 手工炒制"));
        assertEquals("江西省南昌市新建区梅岭镇太平村 8 号", ((TextView) info.findViewById(R.id.tv_place)).getText().toString());
        assertEquals("2016-03-12", ((TextView) info.findViewById(R.id.tv_create_date)).getText().toString());
        // Further down the page: its business lines.
        assertEquals(Arrays.asList("茶叶种植", "手工炒茶"), texts(info.findViewById(R.id.recycler_view_business)));

        RecyclerView gallery = info.findViewById(R.id.recycler_view);
        // The farm has three pictures in its gallery.
        assertEquals(3, gallery.getAdapter().getItemCount());
        gallery.getChildAt(1).performClick();
        // Tapping the second picture opens the viewer on it, with the indicator showing its
        // 1-based position over the total: 2/3.
        assertEquals("2/3", text(Screen.next(farm), R.id.txt_indicator));
        info.findViewById(R.id.rl_certificate).performClick();
        Activity certificates = Screen.next(farm);
        RecyclerView certs = certificates.findViewById(R.id.recycler_view);
        assertEquals(2, certs.getAdapter().getItemCount());
        certs.getChildAt(1).performClick();
        // The certificate list works the same way: its second of two items gives 2/2.
        assertEquals("2/2", text(Screen.next(certificates), R.id.txt_indicator));
        info.findViewById(R.id.rl_detail).performClick();
        // The description screen shows the farm's full text.
        assertTrue(text(Screen.next(farm), R.id.txt_detail).startsWith("茶园位于梅岭太平村，种植面积 60 亩"));

        // The address opens on the map with its marker at the farm's point.
        info.findViewById(R.id.tv_place).performClick();
        Activity address = Screen.next(farm);
        assertEquals("江西省南昌市新建区梅岭镇太平村 8 号", text(address, R.id.txt_address));
        BaiduMap map = ((TextureMapView) address.findViewById(R.id.map_view)).getMap();
        // The address screen centres on the farm's point at zoom 16.
        assertEquals(Arrays.asList(28.781, 115.728, 16.0), Arrays.asList(map.getMapStatus().target.latitude,
                map.getMapStatus().target.longitude, (double) map.getMapStatus().zoom));
        // Only the farm's own marker is on that map.
        assertEquals(1, shown(map).size());

        // With CALL_PHONE granted, the phone icon dials at once instead of asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        info.findViewById(R.id.iv_callphone).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes to the farm's phone number as a tel: URI.
        assertEquals("tel:0791-83000001", call.getDataString());
    }

    @Test
    public void f3_likeAsksToSignInEmptyTabsSayItAndInfoWaitsForTheFarm() {
        Screen.launch();
        // No one is signed in here, which is the case this part of the test checks.
        FarmListActivity orchard = Screen.start(new Intent(RuntimeEnvironment.getApplication(), FarmListActivity.class).putExtra("farm", 2));
        View news = tab(orchard, 1);
        Screen.waitUntil(() -> Screen.shows(orchard, "桃园里的水蜜桃开始套袋啦，再过一个月就能吃上。"));
        news.findViewById(R.id.iv_like).performClick();
        // Liking while signed out opens the sign-in screen.
        assertEquals(LoginAct.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The count does not change when the like is refused.
        assertEquals("0", ((TextView) news.findViewById(R.id.tv_like_count)).getText().toString());

        // A farm with nothing on sale and no news.
        AppServer.store().goods.forEach(goods -> goods.status = goods.farmId == 4 ? 1 : goods.status);
        // Together with moving farm 4's goods to status 1, removing its news leaves the farm with
        // no goods and no news to show, as the two empty texts below confirm.
        AppServer.store().farmNews.removeIf(entry -> entry.farmId == 4);
        FarmListActivity farm = Screen.start(new Intent(RuntimeEnvironment.getApplication(), FarmListActivity.class).putExtra("farm", 4));
        // The goods tab shows its empty text when the farm has nothing listed.
        Screen.waitUntil(() -> Screen.shows(farm, "该农场还未上架任何商品"));
        tab(farm, 1);
        // The news tab shows its own empty text.
        Screen.waitUntil(() -> Screen.shows(farm, "该农场还没有农场动态"));

        // The info tab's links answer only once the farm has come.
        ((ViewGroup) ((ViewGroup) farm.findViewById(R.id.tl_farm)).getChildAt(0)).getChildAt(2).performClick();
        // This click lands before the farm's data has come, so the link answers with an error
        // toast instead of opening a screen.
        farm.findViewById(R.id.rl_detail).performClick();
        assertEquals("数据异常,请重试", ShadowToast.getTextOfLatestToast());
        // tab idles the looper, which lets the farm's data arrive.
        tab(farm, 2);
        // This text appears only once the farm has been loaded.
        Screen.waitUntil(() -> Screen.shows(farm, "林下散养 · 谷物喂养"));
        farm.findViewById(R.id.rl_detail).performClick();
        // With the farm loaded, the same link opens the description screen.
        assertEquals(FarmDetailActivity.class.getName(), shadowOf(farm).getNextStartedActivity().getComponent().getClassName());
    }

    /** The texts of a view's rows, shown or scrolled away. */
    private static List<String> texts(View root) {
        // Texts are collected depth first, parent before child, and whether each view is visible
        // does not matter.
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            // Only ViewGroups are walked, so text inside other kinds of view is not collected.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Taps the farm page's tab and lets the pager settle on it; answers the tab's page. */
    private static View tab(Activity farm, int index) {
        ((ViewGroup) ((ViewGroup) farm.findViewById(R.id.tl_farm)).getChildAt(0)).getChildAt(index).performClick();
        // The pager is looked up only after the tab click, because the click starts the pager's
        // scroll.
        ViewPager pager = farm.findViewById(R.id.view_pager);
        // A second of looper time runs the pager's smooth scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll moves the pager to where that scroll ends, so the page is settled before
        // its view is read.
        pager.computeScroll();
        Screen.idle();
        // The page view comes from the fragment that the adapter's getItem returns for the index,
        // read after the pager has settled.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The farm tab opened from the home page, with its recommended farms shown. */
    private static Activity farmTab() {
        Activity home = Screen.launch();
        farmMap(home);
        ((ViewGroup) home.findViewById(R.id.tl_bottom_tab)).getChildAt(1).performClick();
        // This farm's name in the list means the recommended farms have been drawn.
        Screen.waitUntil(() -> Screen.shows(home, "湘湖蔬菜基地"));
        return home;
    }

    /** Types the key in the search box and presses the keyboard's search key. */
    private static void search(SearchActivity search, String key) {
        EditText box = search.findViewById(R.id.cet_search);
        box.setText(key);
        // onEditorAction with IME_ACTION_SEARCH fires the box's editor listener just as the
        // keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling lets the search screen finish and the farm tab start its request.
        Screen.idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of a view of the farm tab's search bar (rl_search) or list header (rl_arround). */
    private static String text(Activity screen, int bar, int id) {
        // The lookup is limited to the bar's subtree, so that a view elsewhere on the page with
        // the same id is not picked up.
        return ((TextView) screen.findViewById(bar).findViewById(id)).getText().toString();
    }

    /** The map view of the farm tab, once the farms have come from the server. */
    private static BaiduMap farmMap(Activity home) {
        // The farm map is found through the fragment manager because the home activity hosts its
        // tabs as fragments.
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LocationFt) {
                BaiduMap map = ((TextureMapView) fragment.getView().findViewById(R.id.bmapView)).getMap();
                // The bounds run from -80 to 80 latitude and -179 to 179 longitude, covering
                // almost the whole globe, so any marker counts wherever the view is. The wait ends
                // once the farms have been placed.
                Screen.waitUntil(() -> !map.getMarkersInBounds(new LatLngBounds.Builder()
                        .include(new LatLng(-80, -179)).include(new LatLng(80, 179)).build()).isEmpty());
                return map;
            }
        }
        // No farm fragment is attached to this activity.
        throw new AssertionError("no farm tab");
    }

    /** The markers the map shows in its view. */
    private static List<Marker> shown(BaiduMap map) {
        List<Marker> shown = new ArrayList<>();
        // Only markers inside the map's current bounds are considered; hidden markers are then
        // dropped.
        for (Marker marker : map.getMarkersInBounds(map.getMapStatus().bound)) {
            if (marker.isVisible()) {
                shown.add(marker);
            }
        }
        return shown;
    }

    /** The farm names of the named markers shown, west to east. */
    private static List<String> names(BaiduMap map) {
        List<String> names = new ArrayList<>();
        List<Marker> shown = shown(map);
        // Sorting by ascending longitude gives the west-to-east order.
        shown.sort((a, b) -> Double.compare(a.getPosition().longitude, b.getPosition().longitude));
        for (Marker marker : shown) {
            // Only named farm markers carry extra info, and they hold their farm under "data";
            // markers without it are skipped.
            if (marker.getExtraInfo() != null) {
                names.add(((LocateFarmBean) marker.getExtraInfo().getSerializable("data")).getName());
            }
        }
        return names;
    }

    private static Marker nearest(BaiduMap map, double latitude, double longitude) {
        // The result stays null when no marker is shown.
        Marker nearest = null;
        for (Marker marker : shown(map)) {
            // A strict less-than keeps the earlier marker on a tie.
            if (nearest == null || distance(marker, latitude, longitude) < distance(nearest, latitude, longitude)) {
                nearest = marker;
            }
        }
        return nearest;
    }

    private static double distance(Marker marker, double latitude, double longitude) {
        // The distance is Euclidean in degrees, which is good enough for ranking markers that lie
        // close together.
        return Math.hypot(marker.getPosition().latitude - latitude, marker.getPosition().longitude - longitude);
    }

    /** A finger's tap on the map, just above the marker's point (its icon stands on the point). */
    private static void tap(BaiduMap map, Activity screen, Marker marker) {
        // The projection turns the marker's coordinates into a pixel point on the map view.
        Point point = map.getProjection().toScreenLocation(marker.getPosition());
        View view = screen.findViewById(R.id.bmapView);
        long now = SystemClock.uptimeMillis();
        // The tap lands 5 pixels above the anchor point, on the marker's icon.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y - 5, 0));
        // Down and up at the same time and place make a tap, not a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.x, point.y - 5, 0));
        // Idling lets the map handle the tap and run the animation or activity it starts.
        Screen.idle();
    }
}
