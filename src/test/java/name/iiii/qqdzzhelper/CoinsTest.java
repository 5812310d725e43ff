/*
 * Exercises spending and earning coins: buying card keys in the exchange shop, the exchange and
 * coin histories with paging, the earn-coins menu and the lucky wheel. Each test signs in a fresh
 * user through signIn, which keeps that user's id in uid. score() reads the coin count back from
 * the user's score row, so the store can be checked alongside the screen. Dialog buttons are
 * pressed by matching their text anywhere in the latest dialog's view tree, and next asserts which
 * screen a click started.
 */
package name.iiii.qqdzzhelper;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import cn.bmob.v3.BmobStore;
import name.iiii.qqdzzhelper.modules.home.activity.*;
import name.iiii.qqdzzhelper.modules.home.dto.*;
import name.iiii.qqdzzhelper.publics.common.UserInfo;
import name.iiii.qqdzzhelper.publics.widget.bigWheel.LuckyPanView;

import static android.os.Looper.getMainLooper;
import static name.iiii.qqdzzhelper.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Exchange shop, exchange history, coin history, earn coins and the lucky wheel. */
@RunWith(RobolectricTestRunner.class)
public class CoinsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Id of the user created by signIn; score() and the row lookups filter on it.
     */
    private String uid;

    @Before
    public void setUp() {
        UserInfo.logOut(app);
    }

    @After
    public void tearDown() {
        BmobStore.setOffline(false);
    }

    /**
     * Signs out first so the new sign-up becomes the session, then reads the id from UserInfo; a
     * null score saves no score row, leaving score() nothing to read.
     */
    private void signIn(String name, Integer score) {
        UserVO u = new UserVO();
        u.setUsername(name);
        u.setPassword("pw");
        UserInfo.logOut(app);
        u.signUp(app, null);
        uid = UserInfo.getUserId(app);
        if (score != null) {
            MyScoreVO s = new MyScoreVO();
            s.setUserId(uid);
            s.setScore(score);
            s.save(app);
        }
    }

    private int score() {
        return rows(new Rows<MyScoreVO>() {}, "userId", uid).get(0).getScore();
    }

    /**
     * Depth-first search returning the first view, the root included, that satisfies p, or null.
     */
    private static View find(View v, Predicate<View> p) {
        if (p.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /**
     * Clicks the first TextView in the latest dialog whose text equals text, then idles so the
     * resulting dialog, toast or intent is in place.
     */
    private static void press(String text) {
        find(latestDialog().getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text)).performClick();
        idle();
    }

    private static Intent next(Activity a, Class<?> cls) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private static <A extends Activity> A start(Class<A> cls, Intent i) {
        A a = Robolectric.buildActivity(cls, i).setup().get();
        idle();
        return a;
    }

    private static String clip(Activity a) {
        return ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void exchangeEveryCardFromTheBuyMenu() {
        signIn("tom", 2000);
        // This price row with payType 1 sets the year card's shown title and its price of 300.
        PriceVO p = new PriceVO();
        p.setName("年卡");
        p.setPrice(300);
        p.setTitle("年卡特价");
        p.setPayType(1);
        p.save(app);
        ForeverKeyVO f = new ForeverKeyVO();
        f.setKey("F1");
        f.save(app);
        // An already-used year key is saved first, so the exchange must skip it and hand out Y1.
        YearKeyVO used = new YearKeyVO();
        used.setKey("Y0");
        used.setIsUse(1);
        used.save(app);
        YearKeyVO y = new YearKeyVO();
        y.setKey("Y1");
        y.save(app);
        MonthKeyVO m = new MonthKeyVO();
        m.setKey("M1");
        m.save(app);
        WeekKeyVO w = new WeekKeyVO();
        w.setKey("W1");
        w.save(app);
        LollipopActivity lollipop = start(LollipopActivity.class, null);
        // The buy menu's first item opens the shop.
        lollipop.findViewById(R.id.buy_lollipop_btn).performClick();
        shadowOf((ListView) find(latestDialog().getWindow().getDecorView(), v -> v instanceof ListView)).performItemClick(0);
        DuihuanActivity a = start(DuihuanActivity.class, next(lollipop, DuihuanActivity.class));
        assertEquals("金币：2000", text(a, R.id.titlename_right_txt));
        assertEquals("年卡特价", text(a, R.id.year_title_tv));
        assertEquals("兑换价格：300金币", text(a, R.id.year_price_tv));
        int[] btns = {R.id.get_yongjiu_btn, R.id.get_year_btn, R.id.get_month_btn, R.id.get_week_btn};
        String[] keys = {"F1", "Y1", "M1", "W1"};
        String[] names = {"永久卡", "年卡", "月卡", "周卡"};
        // 1000 + 300 + 200 + 100 = 1600 spent from 2000 leaves the 400 checked after the loop.
        int[] prices = {1000, 300, 200, 100};
        // Each purchase is confirmed, shows its key in a second dialog, and copies that key.
        for (int i = 0; i < 4; i++) {
            a.findViewById(btns[i]).performClick();
            assertTrue(dialogText().contains("确认兑换" + names[i] + "吗？"));
            press("确认兑换");
            assertTrue(dialogText().contains(keys[i]));
            press("复制卡密");
            assertEquals(keys[i], clip(a));
        }
        assertEquals("金币：400", text(a, R.id.titlename_right_txt));
        assertEquals(400, score());
        // Sold keys are marked isUse 1 with useType 1; Y0 has isUse 1 but no useType, so only Y1
        // matches.
        assertEquals("F1", rows(new Rows<ForeverKeyVO>() {}, "isUse", 1, "useType", 1).get(0).getKey());
        List<YearKeyVO> yk = rows(new Rows<YearKeyVO>() {}, "isUse", 1, "useType", 1);
        assertEquals(1, yk.size());
        assertEquals("Y1", yk.get(0).getKey());
        assertEquals("M1", rows(new Rows<MonthKeyVO>() {}, "isUse", 1, "useType", 1).get(0).getKey());
        assertEquals("W1", rows(new Rows<WeekKeyVO>() {}, "isUse", 1, "useType", 1).get(0).getKey());
        List<DuihuanHistoryVO> h = rows(new Rows<DuihuanHistoryVO>() {}, "userId", uid);
        List<MyScoreHistoryVO> s = rows(new Rows<MyScoreHistoryVO>() {}, "userId", uid, "state", 1, "type", "兑换");
        assertEquals(4, h.size());
        assertEquals(4, s.size());
        // There is one exchange row and one coin row per card, in purchase order; the year row's
        // title comes from the price row, and the others open with 【 and the card's first
        // character.
        for (int i = 0; i < 4; i++) {
            assertEquals(keys[i], h.get(i).getKey());
            assertEquals(prices[i], (int) h.get(i).getCostPrice());
            assertTrue(h.get(i).getTitle().startsWith(i == 1 ? "年卡特价" : "【" + names[i].charAt(0)));
            assertEquals(prices[i], (int) s.get(i).getScore());
        }
        a.findViewById(R.id.duihuan_history_btn).performClick();
        next(a, DuihuanHistoryActivity.class);
    }

    @Test
    public void exchangeHistoryShowsNewestTwentyAndCopiesALongPressedKey() {
        signIn("tom", null);
        // Twenty-two rows, numbered 0 to 21, with 21 belonging to another user: the list shows the
        // newest twenty of the user's 21, 卡20 down to 卡1, so 卡0 is left off.
        for (int i = 0; i <= 21; i++) {
            DuihuanHistoryVO h = new DuihuanHistoryVO();
            h.setUserId(i == 21 ? "x" : uid);
            h.setTitle("卡" + i);
            h.setCostPrice(i);
            h.setKey("K" + i);
            h.save(app);
        }
        DuihuanHistoryActivity a = start(DuihuanHistoryActivity.class, null);
        ViewGroup list = a.findViewById(R.id.list);
        assertEquals(20, list.getChildCount());
        String row = allText(list.getChildAt(0));
        // A row reads the title, the cost as a negative number, a time line starting with the
        // year, and the key last.
        assertTrue(row, row.startsWith("卡20\n-20\n时间：20") && row.endsWith("卡密：K20\n"));
        assertTrue(allText(list.getChildAt(19)).startsWith("卡1\n"));
        scrollToEnd(list, true);
        // A long press on the last row copies its key and confirms with a toast.
        tapItem(list, 19, true);
        assertEquals("K1", clip(a));
        assertEquals("卡密复制成功：K1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangeHistoryReportsNoRecordsAndFailures() {
        signIn("tom", null);
        // An empty history toasts that there are no records; an offline load toasts a query
        // failure.
        assertEquals(0, ((ViewGroup) start(DuihuanHistoryActivity.class, null).findViewById(R.id.list)).getChildCount());
        assertEquals("当前没有兑换记录", ShadowToast.getTextOfLatestToast());
        BmobStore.setOffline(true);
        start(DuihuanHistoryActivity.class, null);
        assertEquals("查询失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Saves n rows scored 0 to n-1 with state i % 3, so 0, 1 or 2; row 16 belongs to another user,
     * so with n = 17 the user owns 16 rows, 记录0 to 记录15.
     */
    private void seedScoreHistory(int n) {
        for (int i = 0; i < n; i++) {
            MyScoreHistoryVO h = new MyScoreHistoryVO();
            h.setUserId(i == 16 ? "x" : uid);
            h.setTitle("记录" + i);
            h.setScore(i);
            h.setState(i % 3 == 0 ? 0 : i % 3);
            h.setType("抽奖");
            h.save(app);
        }
    }

    @Test
    public void coinHistoryShowsSignedScoresAndLoadsTheNextPage() {
        signIn("tom", null);
        seedScoreHistory(17);
        MainActivity main = start(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.tl_3)).getChildAt(3).performClick();
        idle();
        // The coin-history row is shown on the profile tab for a signed-in user.
        assertTrue(main.findViewById(R.id.jinbi_info_ll).isShown());
        main.findViewById(R.id.jinbi_info_ll).performClick();
        MyScoreHistoryActivity a = start(MyScoreHistoryActivity.class, next(main, MyScoreHistoryActivity.class));
        ViewGroup list = a.findViewById(R.id.list);
        // The first page holds 15 rows, newest first. State 0 shows a plus sign and other states a
        // minus: 记录15 has state 0 and reads +15, while 记录14 and 记录13 have states 2 and 1 and read
        // -14 and -13.
        assertEquals(15, list.getChildCount());
        assertTrue(allText(list.getChildAt(0)).startsWith("记录15\n+15\n时间：20"));
        assertTrue(allText(list.getChildAt(1)).startsWith("记录14\n-14\n"));
        assertTrue(allText(list.getChildAt(2)).startsWith("记录13\n-13\n"));
        // Coin-history rows hide the key line that exchange rows show.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.duihuan_key_tv).getVisibility());
        scrollToEnd(list, true);
        // Loading more at the end adds the one remaining row, 记录0 with +0.
        drag(a.findViewById(R.id.springview), -200);
        assertEquals(16, list.getChildCount());
        assertTrue(allText(list.getChildAt(15)).startsWith("记录0\n+0\n"));
    }

    @Test
    public void coinHistoryEndsRefreshesAndReportsFailures() {
        signIn("tom", null);
        // With no rows, the first load toasts that there are no more records.
        assertEquals(0, ((ViewGroup) start(MyScoreHistoryActivity.class, null).findViewById(R.id.list)).getChildCount());
        assertEquals("没有更多记录", ShadowToast.getTextOfLatestToast());
        seedScoreHistory(17);
        MyScoreHistoryActivity a = start(MyScoreHistoryActivity.class, null);
        View spring = a.findViewById(R.id.springview);
        ViewGroup list = a.findViewById(R.id.list);
        scrollToEnd(list, true);
        drag(spring, -200);
        // Reset so the toast checked next comes from the second load-more, which finds nothing and
        // keeps 16 rows.
        ShadowToast.reset();
        scrollToEnd(list, true);
        drag(spring, -200);
        assertEquals("没有更多记录", ShadowToast.getTextOfLatestToast());
        assertEquals(16, list.getChildCount());
        scrollToEnd(list, false);
        // Refreshing from the top replaces the list with the first page of 15, newest first again.
        drag(spring, 200);
        assertEquals(15, list.getChildCount());
        assertTrue(allText(list.getChildAt(0)).startsWith("记录15\n"));
        BmobStore.setOffline(true);
        // A refresh while offline toasts a query failure.
        drag(spring, 200);
        assertEquals("查询失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void earnCoinsOpensInvitationAndWheel() {
        GetScoreActivity a = start(GetScoreActivity.class, null);
        ViewGroup list = a.findViewById(R.id.list);
        // Row 0 of the earn list opens the invitation screen and row 1 opens the wheel.
        tapItem(list, 0, false);
        next(a, InvitationActivity.class);
        tapItem(list, 1, false);
        next(a, BigWheelActivity.class);
    }

    @Test
    public void wheelChargesOnceAndStops() {
        signIn("tom", 100);
        BigWheelActivity a = start(BigWheelActivity.class, null);
        LuckyPanView pan = a.findViewById(R.id.id_luckypan);
        View btn = a.findViewById(R.id.id_start_btn);
        assertEquals("金币：100", text(a, R.id.yue_tv));
        // The first press only starts the pan; no coins are taken yet.
        btn.performClick();
        assertTrue(pan.isStart());
        assertEquals(100, score());
        // The second press asks the pan to stop and charges: 100 - 29 = 71 on screen and in the
        // store, with one history row of 29 at state 1.
        btn.performClick();
        idle();
        assertEquals("金币：71", text(a, R.id.yue_tv));
        assertTrue(pan.isShouldEnd());
        // A third press changes nothing more.
        btn.performClick();
        assertEquals("金币：71", text(a, R.id.yue_tv));
        assertEquals(71, score());
        List<MyScoreHistoryVO> h = rows(new Rows<MyScoreHistoryVO>() {}, "userId", uid);
        assertEquals(1, h.size());
        assertEquals("大转盘抽奖 29 1", h.get(0).getTitle() + " " + h.get(0).getScore() + " " + h.get(0).getState());
        // Five seconds of looper time let the pan finish spinning and return to idle.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(pan.isStart() || pan.isShouldEnd());
    }

    @Test
    public void wheelAsksToLogInOrEarnCoins() {
        BigWheelActivity a = start(BigWheelActivity.class, null);
        // Signed out, pressing start asks the user to log in, and the dialog's login button opens
        // LoginActivity.
        a.findViewById(R.id.id_start_btn).performClick();
        assertTrue(dialogText().contains("未登录"));
        press("立刻登录");
        next(a, LoginActivity.class);
        signIn("tom", 28);
        a = start(BigWheelActivity.class, null);
        // With 28 coins the wheel refuses and offers the earn-coins screen, and the pan never
        // starts or charges anything.
        a.findViewById(R.id.id_start_btn).performClick();
        assertTrue(dialogText().contains("金币不足"));
        press("立刻赚金币");
        next(a, GetScoreActivity.class);
        assertFalse(((LuckyPanView) a.findViewById(R.id.id_luckypan)).isStart());
        assertEquals(28, score());
    }

    @Test
    public void shopSignedOutAsksToLogIn() {
        DuihuanActivity a = start(DuihuanActivity.class, null);
        assertEquals("未登录", text(a, R.id.titlename_right_txt));
        // Every purchase button, the history button and the coin label show the same log-in
        // prompt; only the label's prompt is answered with 立刻登录, and the rest are cancelled.
        int[] ids = {R.id.get_yongjiu_btn, R.id.get_year_btn, R.id.get_month_btn, R.id.get_week_btn,
                R.id.duihuan_history_btn, R.id.titlename_right_txt};
        for (int id : ids) {
            a.findViewById(id).performClick();
            assertTrue(latestDialog().isShowing());
            assertTrue(dialogText().contains("还没有登录"));
            press(id == R.id.titlename_right_txt ? "立刻登录" : "取消");
        }
        next(a, LoginActivity.class);
        // Exactly one screen was started, so cancelling opens nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void shopRefusesWithTooFewCoinsOrNoKeyLeft() {
        signIn("tom", 150);
        // A week-card price row with payType 2: the shown week price stays 100, so this row does
        // not set it.
        PriceVO p = new PriceVO();
        p.setName("周卡");
        p.setPrice(1);
        p.setTitle("周卡特价");
        p.setPayType(2);
        p.save(app);
        DuihuanActivity a = start(DuihuanActivity.class, null);
        assertEquals("兑换价格：100金币", text(a, R.id.week_price_tv));
        // No week key is stored, so confirming the 100-coin week card reports that the goods have
        // run out.
        a.findViewById(R.id.get_week_btn).performClick();
        press("确认兑换");
        assertTrue(dialogText().contains("商品不足"));
        // The 200-coin month card costs more than the 150 coins held, so the earn-coins dialog
        // appears.
        a.findViewById(R.id.get_month_btn).performClick();
        assertTrue(dialogText().contains("金币不足"));
        press("立刻赚金币");
        next(a, GetScoreActivity.class);
        // Neither refusal spends coins or writes exchange or coin history.
        assertEquals("金币：150", text(a, R.id.titlename_right_txt));
        assertEquals(150, score());
        assertTrue(rows(new Rows<DuihuanHistoryVO>() {}).isEmpty());
        assertTrue(rows(new Rows<MyScoreHistoryVO>() {}).isEmpty());
    }
}
