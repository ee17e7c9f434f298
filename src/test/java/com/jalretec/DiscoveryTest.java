/*
 * Robolectric tests of the discovery tab's feeds (farm news, videos, food articles and more),
 * their likes, comments, paging, and the article and video screens. Each test opens the tab with
 * discovery(), switches inner tabs with tab(), and reads rows through row(), which scrolls a row
 * into view first. Assertions check both view text and the AppServer store lists farmNews,
 * discoveries and comments that the server changes. Server work is asynchronous, so results are
 * polled with Screen.waitUntil; settle() advances the main looper a second for scrolls and page
 * changes, and paging is driven by synthetic drags on the SmartRefreshLayout wrapping each list.
 */
package com.jalretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalretec.Module.Dynamic.Foods.FoodsContentActivity;
import com.jalretec.Module.Dynamic.Foods.FoodsVideoContentActivity;
import com.jalretec.Module.Login.LoginAct;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;
import com.jalretec.Module.Recommend.activity.farm.FarmDynamicImagesActivity;
import com.jalretec.Module.Recommend.activity.farm.FarmListDynamicCommentActivity;
import com.jalretec.UI.MyVideoPlayer;
import com.jalretec.server.AppServer;
import com.jalretec.server.Comment;
import com.jalretec.server.Discovery;
import com.jalretec.server.FarmNews;
import com.jalretec.server.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The discovery tab's feeds and likes, comments, the article and the video screens. */
@RunWith(AppTestRunner.class)
public class DiscoveryTest {

    /**
     * Positions of the discovery tab's own tabs; tabs 3 and 4 are reached by number where needed.
     */
    private static final int NEWS = 0;
    private static final int VIDEO = 1;
    private static final int FOODS = 2;

    @Test
    public void d1_feedsShowNewsAndDiscoveriesKeepLikesAndOpenThePhotoViewer() {
        Activity home = discovery(true);
        RecyclerView news = tab(home, NEWS, 4);
        View first = row(news, 0);
        assertEquals("西湖龙井茶园", text(first, R.id.tv_place));
        // News 0 starts with one like; user 1's tap adds their id on the server, and a refresh
        // shows 2.
        assertEquals("1", text(first, R.id.tv_like_count));
        first.findViewById(R.id.iv_like).performClick();
        Screen.waitUntil(() -> AppServer.store().farmNews.get(0).likes.contains(1));
        // autoRefresh returns true only if a refresh actually starts, so the new count comes from
        // the server.
        assertTrue(refreshLayout(news).autoRefresh());
        Screen.waitUntil(() -> "2".equals(text(row(news, 0), R.id.tv_like_count)));

        ViewGroup photos = row(news, 0).findViewById(R.id.gv_photo3);
        // Tapping the second photo opens the viewer at it, shown as 2 of 3 with the news text.
        photos.getChildAt(1).findViewById(R.id.iv_photo2).performClick();
        Activity viewer = Screen.next(home);
        assertTrue(viewer instanceof FarmDynamicImagesActivity);
        assertTrue(Screen.shows(viewer, "2/3"));
        assertTrue(Screen.shows(viewer, "今年的明前茶开采了"));

        RecyclerView foods = tab(home, FOODS, 2);
        assertEquals("龙井虾仁，一口春天", text(row(foods, 0), R.id.tv_dynamic));
        row(foods, 0).findViewById(R.id.iv_like).performClick();
        // The foods feed raises its count before the server answers, so 2 shows at once and the
        // store is polled afterwards.
        assertEquals("2", text(row(foods, 0), R.id.tv_like_count));
        Screen.waitUntil(() -> AppServer.store().discoveries.get(0).likes.contains(1));
        assertEquals("走进湘湖蔬菜基地", text(row(tab(home, 3, 1), 0), R.id.tv_dynamic));
        assertEquals("径山桃园采摘攻略", text(row(tab(home, 4, 1), 0), R.id.tv_dynamic));

        RecyclerView videos = tab(home, VIDEO, 2);
        assertTrue(videos.getLayoutManager() instanceof StaggeredGridLayoutManager);
        assertEquals("茶园春日：一片叶子的旅程", text(row(videos, 0), R.id.tv_gname));
        assertEquals("1", text(row(videos, 0), R.id.tv_video_like_count));
        // Video 0 already holds user 1's like, so this tap removes it, and after a refresh the
        // count reads 0.
        row(videos, 0).findViewById(R.id.rl_video_like).performClick();
        Screen.waitUntil(() -> !AppServer.store().discoveries.get(4).likes.contains(1));
        assertTrue(refreshLayout(videos).autoRefresh());
        Screen.waitUntil(() -> count(videos) == 2 && "0".equals(text(row(videos, 0), R.id.tv_video_like_count)));
    }

    @Test
    public void d1_feedsLoadTheNextPageOnSwipeUpUntilNoneIsLeft() {
        Store store = AppServer.store();
        // Adds 8 news and 10 discoveries: with 4 seeded news and 2 seeded food items, each feed
        // then holds 12.
        for (int i = 0; i < 10; i++) {
            if (i < 8) {
                FarmNews news = new FarmNews();
                news.id = Store.nextId(store.farmNews);
                news.farmId = 1;
                news.content = "采茶日记 " + i;
                news.create = Store.now();
                store.farmNews.add(news);
            }
            Discovery discovery = new Discovery();
            discovery.id = Store.nextId(store.discoveries);
            discovery.title = "家常菜 " + i;
            discovery.create = Store.now();
            store.discoveries.add(discovery);
        }
        Activity home = discovery(false);
        for (int tab : new int[]{NEWS, FOODS}) {
            // The first page holds 10; one swipe loads the last 2, and a second swipe finds none
            // left and shows the end text.
            RecyclerView list = tab(home, tab, 10);
            swipeUp(list);
            Screen.waitUntil(() -> count(list) == 12);
            swipeUp(list);
            Screen.waitUntil(() -> Screen.texts(refreshLayout(list)).contains("没有更多数据了"));
            assertEquals(12, count(list));
        }
    }

    @Test
    public void d1_guestsAreSentToSignInToLikeOrComment() {
        Activity home = discovery(false);
        RecyclerView news = tab(home, NEWS, 4);
        // A guest's like and comment taps both open sign-in, and the like count stays at the
        // seeded 1.
        row(news, 0).findViewById(R.id.iv_like).performClick();
        assertEquals(LoginAct.class.getName(), nextStarted().getComponent().getClassName());
        row(news, 0).findViewById(R.id.iv_comment).performClick();
        assertEquals(LoginAct.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("1", text(row(news, 0), R.id.tv_like_count));
        assertEquals(1, AppServer.store().farmNews.get(0).likes.size());

        RecyclerView foods = tab(home, FOODS, 2);
        // The foods comment screen opens for guests, but sending is refused by the server with a
        // session message and sign-in.
        row(foods, 0).findViewById(R.id.iv_comment).performClick();
        Activity comments = Screen.next(home);
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        Screen.waitUntil(() -> count(list) == 1);
        int before = AppServer.store().comments.size();
        send(comments, "好吃");
        Screen.waitUntil(() -> "登录已失效,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginAct.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(before, AppServer.store().comments.size());
    }

    @Test
    public void d2_commentsOfNewsAndDiscoveriesAreReadWrittenAndListed() {
        Activity home = discovery(true);
        RecyclerView news = tab(home, NEWS, 4);
        row(news, 0).findViewById(R.id.iv_comment).performClick();
        Activity comments = Screen.next(home);
        assertTrue(comments instanceof FarmListDynamicCommentActivity);
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        Screen.waitUntil(() -> count(list) == 2);
        // Replies show the replied-to name before their text; the list comes newest first.
        assertEquals("回复阿土 :确实，今年的茶特别鲜。", text(row(list, 0), R.id.tv_comment));
        assertEquals("看着就很香！", text(row(list, 1), R.id.tv_comment));

        send(comments, "头采的茶最香");
        Screen.waitUntil(() -> count(list) == 3);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("头采的茶最香", text(row(list, 0), R.id.tv_comment));
        assertEquals("小禾", text(row(list, 0), R.id.tv_farmer_name));
        // After posting, the new comment tops the list under the signed-in user's name, the input
        // is cleared and the news row's count rises to 3.
        assertEquals("", ((TextView) comments.findViewById(R.id.edit_comment)).getText().toString());
        Screen.waitUntil(() -> "3".equals(text(row(news, 0), R.id.tv_comment_count)));

        RecyclerView foods = tab(home, FOODS, 2);
        // The comment count also opens the comment screen for a food article.
        row(foods, 0).findViewById(R.id.tv_comment_count).performClick();
        Activity discoveryComments = Screen.next(home);
        RecyclerView discoveryCommentList = discoveryComments.findViewById(R.id.recycler_view);
        Screen.waitUntil(() -> count(discoveryCommentList) == 1);
        assertEquals("周末就试试这个做法。", text(row(discoveryCommentList, 0), R.id.tv_comment));
        send(discoveryComments, "今晚就做");
        Screen.waitUntil(() -> count(discoveryCommentList) == 2);
        Comment posted = AppServer.store().comments.get(AppServer.store().comments.size() - 1);
        // A comment sent from the food article's screen is stored as a DISCOVER comment on target
        // 1.
        assertEquals(Comment.DISCOVER, posted.kind);
        assertEquals(1, posted.targetId);
        assertEquals("今晚就做", posted.content);
        Screen.waitUntil(() -> "2".equals(text(row(foods, 0), R.id.tv_comment_count)));
    }

    @Test
    public void d2_commentsRejectEmptyTextShowNoneAndPage() {
        Store store = AppServer.store();
        // Eleven comments by user 2 on discovery 3 plus its seeded one make 12: a first page of 10
        // and 2 more after one swipe.
        for (int i = 0; i < 11; i++) {
            Comment comment = new Comment();
            comment.id = Store.nextId(store.comments);
            comment.kind = Comment.DISCOVER;
            comment.targetId = 3;
            comment.userId = 2;
            comment.content = "第" + i + "条";
            comment.create = Store.now();
            store.comments.add(comment);
        }
        Screen.launchSignedIn("13800000001", "abc123");
        Activity comments = Screen.start(commentsOf(2, 3));
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        Screen.waitUntil(() -> count(list) == 10);
        swipeUp(list);
        Screen.waitUntil(() -> count(list) == 12);
        // Row 11 is the seeded comment, the oldest of the twelve.
        assertEquals("去年去过，桃子很甜。", text(row(list, 11), R.id.tv_comment));

        int before = store.comments.size();
        // Blank text is refused locally with a toast and no request, so the store count stays the
        // same.
        send(comments, "   ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        Screen.idle();
        assertEquals(before, store.comments.size());

        // Item 4 with type 1 has no comments, so the empty-list text must show.
        Activity none = Screen.start(commentsOf(1, 4));
        Screen.waitUntil(() -> Screen.shows(none, "暂无评论,快来抢沙发吧"));
    }

    @Test
    public void d3_articleShowsItsHtmlAndGoodsAndTakesLikesAndReplies() {
        Activity home = discovery(true);
        RecyclerView foods = tab(home, FOODS, 2);
        row(foods, 0).performClick();
        Activity article = Screen.next(home);
        assertTrue(article instanceof FoodsContentActivity);
        TextView body = article.findViewById(R.id.txt_rich_content);
        // The article body is HTML rendered into a TextView, filled once the server replies.
        Screen.waitUntil(() -> body.getText().toString().contains("新茶上市，正是做龙井虾仁的时候。"));
        assertTrue(body.getText().toString().contains("最后撒入泡开的明前龙井"));
        RecyclerView goods = article.findViewById(R.id.recycler_view);
        Screen.waitUntil(() -> count(goods) == 1);
        assertEquals("明前龙井", text(row(goods, 0), R.id.tv_gname));
        assertEquals("1", ((TextView) article.findViewById(R.id.txt_reply)).getText().toString());

        // Liking the article adds user 1 on the server, and the foods feed behind it refreshes to
        // 2.
        article.findViewById(R.id.ll_dian_zan).performClick();
        Screen.waitUntil(() -> AppServer.store().discoveries.get(0).likes.contains(1));
        Screen.waitUntil(() -> count(foods) == 2 && "2".equals(text(row(foods, 0), R.id.tv_like_count)));

        row(goods, 0).findViewById(R.id.iv_pic).performClick();
        Intent detail = nextStarted();
        assertEquals(GoodsDetailInfoAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("goods_id", 0));

        // The reply button opens the comment screen with type 2 and the article's id as
        // "farm_new".
        article.findViewById(R.id.ll_reply).performClick();
        Intent reply = nextStarted();
        assertEquals(FarmListDynamicCommentActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(2, reply.getIntExtra("type", 0));
        assertEquals(1, reply.getIntExtra("farm_new", 0));
    }

    @Test
    public void d4_videoOfTheGridPlaysShowsItsGoodsAndTakesLikesAndReplies() {
        Activity home = discovery(true);
        RecyclerView videos = tab(home, VIDEO, 2);
        row(videos, 1).performClick();
        Activity video = Screen.next(home);
        assertTrue(video instanceof FoodsVideoContentActivity);
        assertTrue(Screen.shows(video, "土鸡蛋是怎么来的"));
        MyVideoPlayer player = video.findViewById(R.id.video_player);
        // The grid's second video plays its own file, with the fullscreen button hidden.
        assertTrue(player.getCurrentUrl().toString().endsWith("files/video-egg.mp4"));
        assertEquals(View.GONE, player.fullscreenButton.getVisibility());

        View goodsButton = video.findViewById(R.id.img_recommend_goods);
        // The recommend-goods button appears only after the video's goods have loaded.
        Screen.waitUntil(() -> goodsButton.getVisibility() == View.VISIBLE);
        goodsButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The goods sheet lists the video's two goods; tapping the second opens goods 10.
        RecyclerView goods = sheet.findViewById(R.id.recycler_view);
        assertEquals(2, count(goods));
        assertEquals("散养土鸡", text(row(goods, 1), R.id.txt_title));
        row(goods, 1).performClick();
        Intent detail = nextStarted();
        assertEquals(GoodsDetailInfoAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(10, detail.getIntExtra("goods_id", 0));

        // Liking the video adds user 1 to discovery 6 (list index 5), and the grid refreshes to 1.
        video.findViewById(R.id.img_dian_zan).performClick();
        Screen.waitUntil(() -> AppServer.store().discoveries.get(5).likes.contains(1));
        Screen.waitUntil(() -> count(videos) == 2 && "1".equals(text(row(videos, 1), R.id.tv_video_like_count)));

        video.findViewById(R.id.img_reply).performClick();
        Intent reply = nextStarted();
        assertEquals(FarmListDynamicCommentActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(2, reply.getIntExtra("type", 0));
        assertEquals(6, reply.getIntExtra("farm_new", 0));
    }

    @Test
    public void d4_videoOfTheNewsFeedShowsTheNewsGoodsAndLikesTheNews() {
        Activity home = discovery(true);
        RecyclerView news = tab(home, NEWS, 4);
        // The second news row's single media cell is a video, so tapping it opens the video
        // screen.
        ViewGroup photos = row(news, 1).findViewById(R.id.gv_photo1);
        photos.getChildAt(0).findViewById(R.id.iv_photo0).performClick();
        Activity video = Screen.next(home);
        assertTrue(video instanceof FoodsVideoContentActivity);
        assertTrue(((MyVideoPlayer) video.findViewById(R.id.video_player)).getCurrentUrl().toString()
                .endsWith("files/video-peach.mp4"));
        View goodsButton = video.findViewById(R.id.img_recommend_goods);
        Screen.waitUntil(() -> goodsButton.getVisibility() == View.VISIBLE);
        goodsButton.performClick();
        RecyclerView goods = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        assertEquals("径山水蜜桃", text(row(goods, 0), R.id.txt_title));
        assertEquals("东魁杨梅", text(row(goods, 1), R.id.txt_title));

        // Liking from a news video likes the news itself, confirmed by a toast and the feed's
        // count.
        video.findViewById(R.id.img_dian_zan).performClick();
        Screen.waitUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppServer.store().farmNews.get(1).likes.contains(1));
        Screen.waitUntil(() -> "1".equals(text(row(news, 1), R.id.tv_like_count)));
    }

    // ---------- what a user does ----------

    /** Starts the app, signed in or not, and opens the 发现 tab. */
    private static Activity discovery(boolean signedIn) {
        Activity home = signedIn ? Screen.launchSignedIn("13800000001", "abc123") : Screen.launch();
        ((ViewGroup) home.findViewById(R.id.tl_bottom_tab)).getChildAt(2).performClick();
        settle();
        return home;
    }

    /** Taps one of the discovery tab's own tabs and waits for its list to hold the given count. */
    private static RecyclerView tab(Activity home, int index, int items) {
        // The tab layout's first child is the strip holding the tab views, tapped by index.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        // Drawing frames lets the pager's drawing-driven scroll to the chosen page finish.
        Screen.drawFrames(home);
        ViewPager pages = home.findViewById(R.id.page_view);
        // The page's view is reached through the pager adapter's getItem for the same index.
        View page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(index).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        Screen.waitUntil(() -> count(list) == items);
        settle();
        return list;
    }

    private static Intent commentsOf(int type, int id) {
        // The comment screen takes the item id as "farm_new" and its kind as "type".
        return new Intent(RuntimeEnvironment.getApplication(), FarmListDynamicCommentActivity.class)
                .putExtra("farm_new", id).putExtra("type", type);
    }

    private static void send(Activity comments, String text) {
        ((TextView) comments.findViewById(R.id.edit_comment)).setText(text);
        comments.findViewById(R.id.btn_send).performClick();
    }

    /** Scrolls the list to its end and drags it further up, as a user asks for more. */
    static void swipeUp(RecyclerView list) {
        // Scrolling to the last row first puts the list at its end, where a drag up asks for more.
        list.scrollToPosition(count(list) - 1);
        settle();
        View layout = refreshLayout(list);
        float x = layout.getWidth() / 2f;
        // The drag starts at 80% of the layout height, moves up 80 px every 10 ms for five steps,
        // and lifts 400 px above the start.
        float y = layout.getHeight() * 0.8f;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 80, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 400, 0));
        // Idling lets the load request start and the layout react.
        Screen.idle();
    }

    private static SmartRefreshLayout refreshLayout(RecyclerView list) {
        // Each feed's list sits directly inside a SmartRefreshLayout.
        return (SmartRefreshLayout) list.getParent();
    }

    /** Lets scrolling and page changes run to their end. */
    private static void settle() {
        // Advancing the main looper's clock by a second also runs delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Draws the screen frame by frame, as the system does, so scrolls driven by drawing run to their end. */
    private static Intent nextStarted() {
        // Takes the next intent the application started, failing if none was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        return intent;
    }

    private static int count(RecyclerView list) {
        // A list with no adapter yet counts as 0, so waits can poll before data arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at a position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Rows off screen have no holder, so the list is scrolled to the position and settled
        // before a second lookup.
        if (holder == null) {
            list.scrollToPosition(position);
            settle();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
