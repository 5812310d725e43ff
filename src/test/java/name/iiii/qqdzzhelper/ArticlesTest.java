/*
 * Seeds banners and articles into the store and checks how the home feed, article lists, article
 * page, 棒棒糖 tab and DBManager cache present them. article() files each item under a pid: 1 feeds
 * list1, 综合攻略 and the Gl cache; 2 feeds list2, 精彩视频 and Sp; 3 feeds list3, 糖糖推荐 and Tj; 4 feeds
 * the 新手攻略 grid and 5 the 高手进阶 grid. Every item's url is built from its title, so opens() can
 * match the started CommonActivity intent by title alone. busy() takes the latest dialog's showing
 * state as whether loading is in progress.
 */
package name.iiii.qqdzzhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bmob.v3.BmobStore;
import name.iiii.qqdzzhelper.modules.home.activity.ArticleListActivity;
import name.iiii.qqdzzhelper.modules.home.activity.CommonActivity;
import name.iiii.qqdzzhelper.modules.home.activity.MainActivity;
import name.iiii.qqdzzhelper.modules.home.database.BannerDao;
import name.iiii.qqdzzhelper.modules.home.database.DBManager;
import name.iiii.qqdzzhelper.modules.home.database.HomeAirticleGlDao;
import name.iiii.qqdzzhelper.modules.home.database.HomeAirticleSpDao;
import name.iiii.qqdzzhelper.modules.home.database.HomeAirticleTjDao;
import name.iiii.qqdzzhelper.modules.home.dto.AirticleVO;
import name.iiii.qqdzzhelper.modules.home.dto.BannerVO;
import name.iiii.qqdzzhelper.publics.common.Constants;
import name.iiii.qqdzzhelper.publics.common.UserInfo;

import static name.iiii.qqdzzhelper.TestUtil.allText;
import static name.iiii.qqdzzhelper.TestUtil.drag;
import static name.iiii.qqdzzhelper.TestUtil.idle;
import static name.iiii.qqdzzhelper.TestUtil.scrollToEnd;
import static name.iiii.qqdzzhelper.TestUtil.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Home feed and cache, article lists, article page, 棒棒糖 tab, DBManager. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        UserInfo.logOut(ctx);
    }

    @After
    public void tearDown() {
        BmobStore.setOffline(false);
    }

    @Test
    public void homeFeedShowsNewestAndOpensArticles() {
        banner("旧图");
        banner("新图");
        for (int i = 1; i <= 6; i++) {
            article("1", "攻" + i);
        }
        article("2", "视1");
        article("3", "荐1");
        article("4", "新手1");
        // Only create and start run, so the looper can be stepped one task at a time while the
        // feed loads.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create().start();
        MainActivity a = c.get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // filled counts how many of the four sections have content: the banner with 新图 and the
        // three lists. The loading dialog must show exactly while filled is below 4, e.g. 3 of 4
        // means busy and 4 means done.
        while (!looper.isIdle()) {
            int filled = allText(a.findViewById(R.id.banner_main_alpha)).contains("新图") ? 1 : 0;
            for (int id : new int[] {R.id.list1, R.id.list2, R.id.list3}) {
                filled += ((ViewGroup) a.findViewById(id)).getChildCount() > 0 ? 1 : 0;
            }
            assertEquals(filled < 4, busy());
            looper.runOneTask();
        }
        assertFalse(busy());
        // Completes the lifecycle only after loading, then opens the tab that shows the feed.
        c.postCreate(null).resume().visible();
        tab(a, 1);
        ViewGroup list1 = a.findViewById(R.id.list1);
        // Six 攻 articles are saved but list1 shows five, newest first, each row a title followed
        // by a date line in yyyy-MM-dd form.
        assertEquals(5, list1.getChildCount());
        assertTrue(allText(list1.getChildAt(0)).matches("攻6\n\\d{4}-\\d\\d-\\d\\d\n"));
        assertEquals("视1", title(((ViewGroup) a.findViewById(R.id.list2)).getChildAt(0)));
        assertEquals("荐1", title(((ViewGroup) a.findViewById(R.id.list3)).getChildAt(0)));
        DBManager db = new DBManager(ctx);
        // The cache mirrors the screen: the newest banner is first of two, 攻6 is first of five Gl
        // rows, plus one Sp row and one Tj row.
        assertEquals("新图 2 攻6 5 视1 荐1", db.queryBannerList().get(0).getTitle() + " " + db.queryBannerList().size() + " "
                + db.queryGlList().get(0).getTitle() + " " + db.queryGlList().size() + " "
                + db.querySpList().get(0).getTitle() + " " + db.queryTjList().get(0).getTitle());
        // The first banner page is the newest banner; row 1 of list1 is the second-newest article,
        // 攻5.
        bannerPage(a).performClick();
        opens(a, "新图");
        tapItem(list1, 1, false);
        opens(a, "攻5");
        // Each more link starts an article list whose title extra names that section.
        int[] more = {R.id.more1_tv, R.id.more2_tv, R.id.more3_tv};
        String[] titles = {"综合攻略", "精彩视频", "糖糖推荐"};
        for (int i = 0; i < 3; i++) {
            a.findViewById(more[i]).performClick();
            assertEquals(titles[i], shadowOf(a).getNextStartedActivity().getStringExtra("title"));
        }
    }

    @Test
    public void homeFeedCacheReplacedOnlineAndShownOffline() {
        // Offline at start with an empty cache, no loading dialog stays up and a network toast
        // appears.
        BmobStore.setOffline(true);
        MainActivity a = main();
        assertFalse(busy());
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        BmobStore.setOffline(false);
        banner("新图");
        for (int i = 1; i <= 6; i++) {
            article("1", "攻" + i);
        }
        // Two online loads, the second after 攻7 is saved, show the cache is replaced each time
        // rather than appended: still five Gl rows with 攻7 first, and one banner.
        main();
        article("1", "攻7");
        main();
        DBManager db = new DBManager(ctx);
        assertEquals(5, db.queryGlList().size());
        assertEquals("攻7", db.queryGlList().get(0).getTitle());
        assertEquals(1, db.queryBannerList().size());
        BmobStore.setOffline(true);
        // Reset so the toast checked below comes from this offline start, which must fall back to
        // the cached banner and rows and still open them.
        ShadowToast.reset();
        a = main();
        assertFalse(busy());
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertTrue(allText(a.findViewById(R.id.banner_main_alpha)).contains("新图"));
        ViewGroup list1 = a.findViewById(R.id.list1);
        assertEquals(5, list1.getChildCount());
        assertEquals("攻7", title(list1.getChildAt(0)));
        tapItem(list1, 0, false);
        opens(a, "攻7");
        bannerPage(a).performClick();
        opens(a, "新图");
    }

    @Test
    public void articleListPagesRefreshesAndShowsKindTabs() {
        // Twelve 综合攻略 articles give a first page of ten, newest 文12 first, and a second page of
        // two; ten 新手 articles and one 高手 article feed the kind tabs.
        for (int i = 1; i <= 12; i++) {
            article("1", "文" + i);
        }
        for (int i = 1; i <= 10; i++) {
            article("4", "新" + i);
        }
        article("5", "高1");
        ArticleListActivity a = list("综合攻略");
        assertEquals("综合攻略\n", allText(a.findViewById(R.id.title_tv)));
        ViewGroup list = rows(a);
        assertEquals(10, list.getChildCount());
        assertEquals("文12", title(list.getChildAt(0)));
        // While rows remain below, a drag of -200 only scrolls the list, which can now scroll back
        // up, and loads nothing; at the end the same drag appends the last two rows.
        drag(a.findViewById(R.id.springview), -200);
        assertEquals(10, list.getChildCount());
        assertTrue(list.canScrollVertically(-1));
        scrollToEnd(list, true);
        drag(a.findViewById(R.id.springview), -200);
        assertEquals(12, list.getChildCount());
        scrollToEnd(list, true);
        // Row 11, the last of twelve, is the oldest article, 文1.
        tapItem(list, 11, false);
        opens(a, "文1");
        // A drag of 200 mid-list changes nothing; from the top it reloads the first page, dropping
        // back to ten rows.
        drag(a.findViewById(R.id.springview), 200);
        assertEquals(12, list.getChildCount());
        scrollToEnd(list, false);
        drag(a.findViewById(R.id.springview), 200);
        assertEquals(10, list.getChildCount());
        tapItem(list, 1, false);
        opens(a, "文11");
        ViewGroup tabs = a.findViewById(R.id.tl_3);
        assertEquals("新手攻略\n高手进阶\n热门推荐\n", allText(tabs));
        // The grid shows nine of the ten 新手 articles, newest first, three to a row: items 0 and 2
        // share a top edge and item 3 starts lower.
        ViewGroup grid = grid(a);
        assertEquals(9, grid.getChildCount());
        assertEquals("新10", title(grid.getChildAt(0)));
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(0).getTop());
        // Item 4 is the fifth newest, 新6.
        tapItem(grid, 4, false);
        opens(a, "新6");
        tabs.getChildAt(1).performClick();
        idle();
        assertEquals("高1\n", allText(grid(a)));
    }

    @Test
    public void articleListKindsAndFailures() {
        article("2", "视1");
        article("3", "荐1");
        article("1", "文1");
        // The video and recommended kinds each show one row, a title then a non-blank second line,
        // and hide the fl_change grid.
        for (String[] k : new String[][] {{"精彩视频", "视1\n"}, {"糖糖推荐", "荐1\n"}}) {
            ArticleListActivity a = list(k[0]);
            assertTrue(allText(rows(a)).matches(k[1] + "\\S+\n"));
            assertEquals(View.GONE, a.findViewById(R.id.fl_change).getVisibility());
        }
        for (int i = 2; i <= 11; i++) {
            article("1", "文" + i);
        }
        ArticleListActivity a = list("综合攻略");
        ViewGroup list = rows(a);
        // Going offline before loading more keeps the ten rows and leaves no loading dialog
        // showing.
        BmobStore.setOffline(true);
        scrollToEnd(list, true);
        drag(a.findViewById(R.id.springview), -200);
        assertFalse(busy());
        assertEquals(10, list.getChildCount());
        BmobStore.setOffline(true);
        // An offline open toasts the network failure and leaves the kind grid empty.
        a = list("综合攻略");
        assertFalse(busy());
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(0, grid(a).getChildCount());
    }

    @Test
    public void articlePageLoadsFollowsLinksGoesBackAndShares() {
        // The page takes its url and title from these intent extras.
        Intent in = new Intent(ctx, CommonActivity.class).putExtra("url", "http://x/a").putExtra("title", "攻略A");
        CommonActivity a = Robolectric.buildActivity(CommonActivity.class, in).setup().get();
        WebView web = a.findViewById(R.id.tbsContent);
        assertEquals("http://x/a", shadowOf(web).getLastLoadedUrl());
        // Each loaded page is pushed to the shadow history, giving back navigation two entries to
        // move between.
        shadowOf(web).pushEntryToHistory("http://x/a");
        // The client loads a followed link in the same view and returns true.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://x/b"));
        assertEquals("http://x/b", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("http://x/b");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With an earlier page, back returns to it and is consumed; the second back has no earlier
        // page, so goBack has still run only once.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("http://x/a", web.getUrl());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // The share button sends the page title as subject and text ending with the page's url.
        a.findViewById(R.id.title_right_btn2).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("攻略A", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(" http://x/a"));
    }

    @Test
    public void lollipopTabPagesWithWebsite() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(a, 2);
        // The strip of tab titles is the first child of tl_2; its third title selects pager page
        // 2, whose ProgressWebView loads the service base url.
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tl_2)).getChildAt(0);
        assertEquals("刷糖\n代领\n微站\n", allText(strip));
        strip.getChildAt(2).performClick();
        idle();
        assertEquals(2, ((ViewPager) a.findViewById(R.id.vp)).getCurrentItem());
        WebView web = a.findViewById(R.id.progress_webview);
        assertEquals(Constants.ServiceInterFace.BaseUrl, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void dbManagerKeepsCacheTables() {
        DBManager db = new DBManager(ctx);
        // Null and empty lists insert nothing.
        db.insertBannerList(null);
        db.insertBannerList(new ArrayList<BannerDao>());
        assertEquals(0, db.queryBannerList().size());
        db.insertBanner(new BannerDao("b1", "一", "i1", "u1"));
        db.insertBannerList(Arrays.asList(new BannerDao("b2", "二", "i2", "u2"), new BannerDao("b3", "三", "i3", "u3")));
        // Rows are matched by id: the update rewrites b2, and deleting b1 needs only its id,
        // leaving b2 then b3 in insertion order.
        db.updateBanner(new BannerDao("b2", "二改", "i2", "u2x"));
        db.deleteBanner(new BannerDao("b1", null, null, null));
        List<BannerDao> rows = db.queryBannerList();
        assertEquals(2, rows.size());
        assertEquals("二改 u2x", rows.get(0).getTitle() + " " + rows.get(0).getUrl());
        assertEquals("三", rows.get(1).getTitle());
        db.deleteAllBanner();
        // A list with a repeated id throws and none of it stays, so a list insert is all or
        // nothing.
        try {
            db.insertBannerList(Arrays.asList(new BannerDao("d", "1", "", ""), new BannerDao("d", "2", "", "")));
            fail();
        } catch (RuntimeException expected) {
            assertEquals(0, db.queryBannerList().size());
        }
        db.insertGl(new HomeAirticleGlDao("g", "攻", "i", "u", "1", "2020-01-02 03:04:05"));
        db.insertSp(new HomeAirticleSpDao("s", "视", "i", "u", "2", "t"));
        db.insertTj(new HomeAirticleTjDao("t", "荐", "i", "u", "3", "t"));
        HomeAirticleGlDao g = db.queryGlList().get(0);
        // Every Gl field round-trips, and each delete empties only its own table.
        assertEquals("g攻u12020-01-02 03:04:05", g.getId() + g.getTitle() + g.getUrl() + g.getPid() + g.getCreatedAt());
        assertEquals("视荐", db.querySpList().get(0).getTitle() + db.queryTjList().get(0).getTitle());
        db.deleteGl();
        db.deleteSp();
        assertEquals(0, db.queryGlList().size() + db.querySpList().size());
        assertEquals(1, db.queryTjList().size());
        db.deleteTj();
        assertTrue(db.queryTjList().isEmpty());
        // The tables live in the database file named test_db.
        assertTrue(ctx.getDatabasePath("test_db").exists());
    }

    private void banner(String title) {
        BannerVO b = new BannerVO();
        b.setTitle(title);
        b.setImgUrl("http://img/" + title);
        b.setUrl("http://x/" + title);
        b.save(ctx);
    }

    private void article(String pid, String title) {
        AirticleVO v = new AirticleVO();
        v.setPid(pid);
        v.setTitle(title);
        v.setImgUrl("http://img/" + title);
        v.setUrl("http://x/" + title);
        v.save(ctx);
    }

    /**
     * Builds MainActivity and shows tab 1, the home feed.
     */
    private static MainActivity main() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(a, 1);
        return a;
    }

    /**
     * Idles before and after clicking tab i of tl_3, so queued work from creation and from the
     * switch has run.
     */
    private static void tab(Activity a, int i) {
        idle();
        ((ViewGroup) a.findViewById(R.id.tl_3)).getChildAt(i).performClick();
        idle();
    }

    private ArticleListActivity list(String title) {
        Intent in = new Intent(ctx, ArticleListActivity.class).putExtra("title", title);
        ArticleListActivity a = Robolectric.buildActivity(ArticleListActivity.class, in).setup().get();
        idle();
        return a;
    }

    /**
     * The first page view inside the banner's pager, which is the banner's first child.
     */
    private static View bannerPage(Activity a) {
        ViewGroup pager = (ViewGroup) ((ViewGroup) a.findViewById(R.id.banner_main_alpha)).getChildAt(0);
        return pager.getChildAt(0);
    }

    /**
     * The scrolling list is the first child of springview.
     */
    private static ViewGroup rows(Activity a) {
        return (ViewGroup) ((ViewGroup) a.findViewById(R.id.springview)).getChildAt(0);
    }

    /**
     * Finds the list inside whichever fl_change child is visible, failing if none is.
     */
    private static ViewGroup grid(Activity a) {
        ViewGroup box = a.findViewById(R.id.fl_change);
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i).getVisibility() == View.VISIBLE) {
                return box.getChildAt(i).findViewById(R.id.list);
            }
        }
        throw new AssertionError("no visible grid");
    }

    private static boolean busy() {
        return ShadowDialog.getLatestDialog().isShowing();
    }

    /**
     * A row's title is the first line of its text.
     */
    private static String title(View item) {
        return allText(item).split("\n")[0];
    }

    /**
     * Checks the intent started by a tap: CommonActivity, the item's title, and the url that
     * article() or banner() built from that title.
     */
    private static void opens(Activity from, String title) {
        Intent it = shadowOf(from).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(title, it.getStringExtra("title"));
        assertEquals("http://x/" + title, it.getStringExtra("url"));
    }
}
