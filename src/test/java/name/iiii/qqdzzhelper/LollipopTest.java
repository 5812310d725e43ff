/*
 * Drives LollipopActivity's free-claim page (pager position 0), key-claim page (position 1) and
 * buy menu under Robolectric. Every plain-HTTP request is routed, through the http.proxyHost and
 * http.proxyPort system properties, to a local LollipopServer seeded with two keys. setUp logs
 * out, starts that server, points the proxy at it and builds the activity. Each test fills the
 * fields through submit, which clicks the page's button, waits out any progress dialog and returns
 * the answer dialog's text or the latest toast, so assertions only check for a substring. Server
 * faults are simulated by pointing the proxy at a closed port or at a server that answers with
 * HTML.
 */
package name.iiii.qqdzzhelper;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.bmob.v3.BmobStore;
import lollipop.LollipopServer;
import name.iiii.qqdzzhelper.modules.home.activity.DuihuanActivity;
import name.iiii.qqdzzhelper.modules.home.activity.LollipopActivity;
import name.iiii.qqdzzhelper.modules.home.activity.WebviewActivity;
import name.iiii.qqdzzhelper.publics.common.Constants;
import name.iiii.qqdzzhelper.publics.common.UserInfo;

import static name.iiii.qqdzzhelper.TestUtil.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Free claim, key claim and the buy menu of LollipopActivity against the lollipop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LollipopTest {

    /**
     * Carries both an id and a name; the expected answers quote them back as abc and [123].
     */
    private static final String LINK = "http://game.example/invite?id=123&name=abc";
    private LollipopServer mServer;
    private FragmentActivity mActivity;
    /**
     * Stays null unless a test starts it, which is why tearDown checks it before stopping it.
     */
    private HttpServer mBadServer;

    @Before
    public void setUp() {
        // Starts every test logged out, whatever an earlier test left behind.
        UserInfo.logOut(RuntimeEnvironment.getApplication());
        // Keys the server accepts, with their day counts: K30 is worth 30 days and K7 is worth 7,
        // which keyClaimSubmitsThenRenews checks in the answer texts.
        Map<String, Integer> keys = new HashMap<>();
        keys.put("K30", 30);
        keys.put("K7", 7);
        mServer = new LollipopServer(keys);
        // start(0) binds any free port and hands back its number. The proxy is set before the
        // activity is built, so any request made during setup already reaches the server.
        proxy(mServer.start(0));
        mActivity = Robolectric.buildActivity(LollipopActivity.class).setup().get();
        // Runs work posted during setup before the tests look up pager pages.
        idle();
    }

    @After
    public void tearDown() {
        mServer.stop();
        if (mBadServer != null) {
            mBadServer.stop(0);
        }
        // System properties are global to the JVM, so leaving them set would send later tests'
        // HTTP traffic to a stopped port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        BmobStore.setOffline(false);
    }

    // Job 1: a good invite link gives the success dialog, whose 去看看 opens the exchange.
    @Test
    public void freeClaimShowsSuccessWithAccount() throws Exception {
        expect("尊敬的abc，棒棒糖领取成功", submit(0, null, LINK));
        TestUtil.clickDialog("去看看");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(DuihuanActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    }

    // Free claim: local refusals, daily limit, -3000, and a dead or garbled server end in NetError without progress.
    @Test
    public void freeClaimRefusesBadInputAndSurvivesServerFaults() throws Exception {
        // Refused before any request is sent, so the toast text comes back instead of a dialog.
        expect("推广链接不能为空", submit(0, null, ""));
        expect("推广链接不合法", submit(0, null, "https://game.example/invite?id=123"));
        // Uses up today's claim for this link, so the next submit must hit the daily limit; the
        // order of these steps matters.
        submit(0, null, LINK);
        expect("尊敬的：abc[123]，您好！您的棒棒糖今天已刷达上限", submit(0, null, LINK));
        // A link without an id parameter gives the parse-failure text.
        expect("解析邀请链接地址失败", submit(0, null, "http://game.example/invite?name=abc"));
        // With nothing listening on the proxy port, the connection is refused and the page must
        // report NetError.
        closedPort();
        expect(Constants.NetError, submit(0, null, LINK));
        // Answers every path with 200 and an HTML body. A length of 0 makes the server stream the
        // response chunked. The client cannot read this as a normal answer and must report
        // NetError.
        mBadServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mBadServer.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write("<html>busy</html>".getBytes("UTF-8"));
            ex.close();
        });
        mBadServer.start();
        proxy(mBadServer.getAddress().getPort());
        expect(Constants.NetError, submit(0, null, LINK));
    }

    // Job 2: a first key gives code 0 with its days and end time, a second one renews from that end time.
    @Test
    public void keyClaimSubmitsThenRenews() throws Exception {
        String first = submit(1, "K30", LINK);
        // Captures the end time as 19 characters, the exact length of yyyy-MM-dd HH:mm:ss.
        Matcher m = Pattern.compile("尊敬的：abc\\[123]，您好！您已成功提交代刷到系统中！时长为30天，结束时间为：(.{19})\n").matcher(first);
        assertTrue(first, m.find());
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 30);
        // Accepts any end time within one minute of now plus 30 days, so a minute boundary crossed
        // during the test does not fail it.
        assertTrue(Math.abs(fmt.parse(m.group(1)).getTime() - end.getTimeInMillis()) < 60000);
        // The expected renewed end starts from the reported end, not from now: an end 30 days away
        // becomes one 37 days away.
        end.setTime(fmt.parse(m.group(1)));
        end.add(Calendar.DAY_OF_MONTH, 7);
        String second = submit(1, "K7", LINK);
        assertTrue(second, second.contains("尊敬的：abc[123]，您好！您已成功续费了您的代刷！续费时长为7天！续费前结束时间为：" + m.group(1)
                + "续费后结束时间为：" + fmt.format(end.getTime())));
    }

    // Key claim: both empty refused locally; -1, -2, -4, -9 texts; no answer gives NetError.
    @Test
    public void keyClaimReportsEachServerRefusal() throws Exception {
        expect("卡密和链接不能全为空", submit(1, "", ""));
        expect("您还没有输入邀请链接", submit(1, "K30", ""));
        expect("您还没有输入卡密", submit(1, "", LINK));
        // Consumes K30, so the next submit with the same key must be refused as already used.
        submit(1, "K30", LINK);
        expect("您输入的卡密已被使用", submit(1, "K30", LINK));
        expect("您输入的卡密不存在", submit(1, "NOPE", LINK));
        closedPort();
        expect(Constants.NetError, submit(1, "K7", LINK));
    }

    // Job 3: the four menu entries open the exchange or the store page matching buyTypeId 0 to 2.
    @Test
    public void buyMenuOpensExchangeAndStorePages() {
        // Indexed by buyTypeId: menu entry pos opens urls[pos - 1].
        String[] urls = {"http://store.example/list/5kpSs", "http://store.example/list/5kq0s", "http://store.example/list/5kq9s"};
        for (int pos = 0; pos < 4; pos++) {
            // The menu is reopened on every pass because an item click closes it, as asserted
            // below.
            page(1).findViewById(R.id.buy_lollipop_btn).performClick();
            idle();
            Dialog menu = TestUtil.latestDialog();
            assertTrue(TestUtil.dialogText().contains("请选择购买套餐"));
            // The list is located by walking the dialog's view tree, since the menu exposes no id
            // here.
            shadowOf(find(menu.getWindow().getDecorView(), ListView.class)).performItemClick(pos);
            idle();
            assertFalse(menu.isShowing());
            Intent next = shadowOf(mActivity).getNextStartedActivity();
            if (pos == 0) {
                assertEquals(DuihuanActivity.class.getName(), next.getComponent().getClassName());
                continue;
            }
            assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(pos - 1, next.getIntExtra("buyTypeId", -1));
            // Building WebviewActivity from the captured intent makes it load the page for that
            // buyTypeId. The URL is compared after trim, so surrounding whitespace does not
            // matter.
            FragmentActivity web = Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
            String loaded = shadowOf((WebView) web.findViewById(R.id.progress_webview)).getLastLoadedUrl();
            assertEquals(urls[pos - 1], loaded.trim());
        }
    }

    private View page(int position) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". If no
        // fragment exists for the position, getView is called on null and throws.
        return mActivity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + position).getView();
    }

    /**
     * A null key leaves the key field untouched. Position 0 clicks the claim button and any other
     * position clicks the key button.
     */
    private String submit(int position, String key, String link) throws Exception {
        View page = page(position);
        if (key != null) {
            ((EditText) page.findViewById(R.id.card_password_et)).setText(key);
        }
        ((EditText) page.findViewById(R.id.link_et)).setText(link);
        // Resetting here ensures an older toast cannot be mistaken for this submit's answer.
        ShadowToast.reset();
        // Remembered so that a missing new dialog can be detected after the click.
        Dialog before = ShadowDialog.getLatestDialog();
        page.findViewById(position == 0 ? R.id.get_lollipop_btn : R.id.find_lollipop_btn).performClick();
        final Dialog progress = ShadowDialog.getLatestDialog();
        // Only a progress dialog that actually showed is waited on. Input refused before any
        // request shows none, and waiting would then time out.
        if (progress instanceof ProgressDialog && progress.isShowing()) {
            TestUtil.waitFor(() -> !progress.isShowing());
        }
        idle();
        Dialog answer = ShadowDialog.getLatestDialog();
        // No new dialog, or only the progress one, means the answer came as a toast.
        if (answer == before || answer instanceof ProgressDialog) {
            return ShadowToast.getTextOfLatestToast();
        }
        assertTrue(answer.isShowing());
        return TestUtil.allText(answer.getWindow().getDecorView());
    }

    private static void expect(String part, String shown) {
        // Null-safe, and on failure the message shows the whole text that was actually shown.
        assertTrue(shown, shown != null && shown.contains(part));
    }

    /**
     * These properties affect only plain http; https uses its own proxy properties.
     */
    private void proxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    private void closedPort() throws Exception {
        // Binding port 0 takes a free port, and closing the socket at once leaves a port where
        // connections are refused.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        proxy(socket.getLocalPort());
    }

    private static <V extends View> V find(View root, Class<V> type) {
        // Depth-first, the root itself included; returns the first match, or null if the tree
        // holds none.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
