/*
 * Covers MainActivity's start-up checks (an update dialog from a stored UpdateAppVO, an IMEI
 * record, the active message, and arming exit on back), the toolbox grid and each screen it opens,
 * the web page's back and share, and OkHttpUpload's multipart post. Store records are seeded with
 * BmobObject.save followed by idle and read back with TestUtil.rows. setUp logs out and grants
 * READ_PHONE_STATE; tearDown turns the store's offline flag off. Screens are built with
 * Robolectric and driven with clicks, taps and key events. Results are read from started intents,
 * the clipboard, toasts and dialog text.
 */
package name.iiii.qqdzzhelper;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.*;
import android.widget.*;

import com.flask.colorpicker.ColorPickerView;
import com.squareup.okhttp.*;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;

import cn.bmob.v3.*;
import name.iiii.qqdzzhelper.modules.home.activity.*;
import name.iiii.qqdzzhelper.modules.home.dto.*;
import name.iiii.qqdzzhelper.publics.common.*;
import name.iiii.qqdzzhelper.publics.net.okhttp.OkHttpUpload;
import name.iiii.qqdzzhelper.publics.widget.webview.ProgressWebView;

import static name.iiii.qqdzzhelper.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Start checks, the toolbox, its tools, web page with share, and the upload. */
@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        UserInfo.logOut(app);
        // Granted so that reading the device id at start-up is permitted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        BmobStore.setOffline(false);
    }

    @Test
    public void newerVersionShowsUpdateDialogThatOpensDownload() {
        // Version 2.0 must count as newer; sameVersionRecordsImeiOnceAndOnlyWhenThePhoneHasOne
        // treats 1.0 as the same version.
        seedUpdate("2.0");
        phone("865000000000001");
        MainActivity main = start();
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.tl_3)).getChildCount());
        assertTrue(dialogText().contains("发现新版本 v2.0") && dialogText().contains("修复问题"));
        clickDialog("立即更新");
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://dl.example/app.apk", view.getDataString());
        // Even though the phone has an IMEI, no row is written while an update is being offered.
        assertEquals(0, imeis().size());
    }

    @Test
    public void versionNamesCompareNumberByNumber() {
        // 1.0.1 must count as newer than 1.0, which a plain string equality check would not show.
        seedUpdate("1.0.1");
        start();
        assertTrue(dialogText().contains("发现新版本 v1.0.1"));
    }

    @Test
    public void sameVersionRecordsImeiOnceAndOnlyWhenThePhoneHasOne() {
        seedUpdate("1.0");
        // With no device id set, nothing is recorded.
        start();
        assertEquals(0, imeis().size());
        phone("865000000000002");
        // Two starts with the same IMEI must still leave one row, so duplicates are not stored.
        start();
        start();
        List<ImeiVO> list = imeis();
        assertEquals(1, list.size());
        assertEquals("865000000000002", list.get(0).getUserImei());
    }

    @Test
    public void activeMessageShowsAndBackOnceArmsExit() throws Exception {
        // Only the message whose isUse is "0" may be shown.
        save(message("旧消息", "不该显示", "1"));
        save(message("公告", "新活动上线", "0"));
        MainActivity main = start();
        Dialog dialog = latestDialog();
        assertTrue(dialogText().contains("公告\n新活动上线") && !dialogText().contains("旧消息"));
        clickDialog("知道了");
        assertFalse(dialog.isShowing());
        // isExit is static, so it is reset by reflection before the press and again in finally,
        // keeping its value from leaking into other tests.
        Field exit = MainActivity.class.getDeclaredField("isExit");
        exit.setAccessible(true);
        exit.set(null, false);
        try {
            // A single back press must only toast and arm exit, without finishing the activity.
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"));
            assertEquals(true, exit.get(null));
            assertFalse(main.isFinishing());
        } finally {
            exit.set(null, false);
        }
    }

    @Test
    public void toolboxOpensEachTool() {
        MainActivity main = start();
        ViewGroup grid = (ViewGroup) ((ViewGroup) main.findViewById(R.id.fl_change)).getChildAt(0).findViewById(R.id.list);
        assertEquals(8, grid.getChildCount());
        // Items 0 and 2 share a row and item 3 starts the next one, so the grid lays out three per
        // row.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(2).getTop());
        Class<?>[] screens = {LollipopActivity.class, ColornameActivity.class, SkinActivity.class,
                DownloadWebviewActivity.class, BaiduHelperActivity.class};
        // Items 0 to 4 open the screens listed above. Item 5 toasts one text, and items 6 and 7
        // toast another, starting nothing.
        for (int i = 0; i < 8; i++) {
            ShadowToast.reset();
            tapItem(grid, i, false);
            Intent next = shadowOf(main).getNextStartedActivity();
            if (i < 5) {
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
            } else {
                assertNull(next);
                assertEquals(i == 5 ? "攻城湿正在开发中，暂未开放！" : "攻城湿正在开发中，下个版本开放！",
                        ShadowToast.getTextOfLatestToast());
            }
            // Item 3 must also pass the zhuangbi page URL and its title as extras.
            if (i == 3) {
                assertEquals(Constants.ServiceInterFace.AppBaseUrl + "/zhuangbi/", next.getStringExtra("url"));
                assertEquals("装逼神器", next.getStringExtra("title"));
            }
        }
    }

    @Test
    public void colornameCopiesNameWithChosenColour() {
        ColornameActivity act = Robolectric.buildActivity(ColornameActivity.class).setup().get();
        typeNames(act);
        TextView second = (TextView) act.findViewById(R.id.show_second_name_tv);
        assertEquals("球球", ((TextView) act.findViewById(R.id.show_first_name_tv)).getText().toString());
        assertEquals("大作战", second.getText().toString());
        // Swatch 4 is expected to be opaque green. The copied tag drops the alpha byte and writes
        // the RGB as six upper-case hex digits: 0xFF00FF00 becomes [00FF00].
        pickSwatch(act, 4, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0xFF00FF00, second.getCurrentTextColor());
        act.findViewById(R.id.copy_color_btn).performClick();
        assertEquals("球球[00FF00]大作战", clip());
        assertEquals("复制成功，到游戏中粘贴即可", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void colornameKeepsWhiteBeforeChoiceAndOnCancel() {
        ColornameActivity act = Robolectric.buildActivity(ColornameActivity.class).setup().get();
        typeNames(act);
        act.findViewById(R.id.copy_color_btn).performClick();
        assertEquals("球球[FFFFFF]大作战", clip());
        // Cancelling the picker keeps the default white, so the copy stays [FFFFFF].
        pickSwatch(act, 4, DialogInterface.BUTTON_NEGATIVE);
        act.findViewById(R.id.copy_color_btn).performClick();
        assertEquals("球球[FFFFFF]大作战", clip());
    }

    @Test
    public void skinTagsCopyTheirWord() {
        SkinActivity act = Robolectric.buildActivity(SkinActivity.class).setup().get();
        // Tag counts of the layouts id_flowlayout1 to id_flowlayout8. The last tag of each layout
        // is clicked, which checks that the whole group was built.
        int[] counts = {19, 10, 9, 12, 8, 15, 2, 11};
        for (int g = 0; g < 8; g++) {
            int id = act.getResources().getIdentifier("id_flowlayout" + (g + 1), "id", act.getPackageName());
            ViewGroup group = (ViewGroup) act.findViewById(id);
            assertEquals(counts[g], group.getChildCount());
            TextView tag = (TextView) group.getChildAt(counts[g] - 1);
            tag.performClick();
            assertEquals(tag.getText().toString(), clip());
            assertEquals("复制成功：" + tag.getText(), ShadowToast.getTextOfLatestToast());
        }
        // The clipboard keeps only the latest copy, the last tag of the eighth layout.
        assertEquals("baby", clip());
    }

    @Test
    public void webPageLoadsUnderTitleAndShares() {
        DownloadWebviewActivity act = web();
        assertEquals("装逼神器", ((TextView) act.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("http://game.example/a", shadowOf((ProgressWebView) act.findViewById(R.id.webview)).getLastLoadedUrl());
        act.findViewById(R.id.title_right_btn2).performClick();
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("装逼神器", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("装逼神器 http://game.example/a", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void webBackGoesBackAPageThenCloses() {
        DownloadWebviewActivity act = web();
        ProgressWebView wv = (ProgressWebView) act.findViewById(R.id.webview);
        // Seeds the shadow's history so that back has a page to return to.
        shadowOf(wv).pushEntryToHistory("http://game.example/a");
        // Returning true means the client takes the link over, and the test expects it to load b
        // in the same view.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "http://game.example/b"));
        assertEquals("http://game.example/b", wv.getUrl());
        shadowOf(wv).pushEntryToHistory("http://game.example/b");
        back(act);
        assertEquals("http://game.example/a", wv.getUrl());
        assertFalse(act.isFinishing());
        // With no page left to go back to, back must finish the activity.
        back(act);
        assertTrue(act.isFinishing());
    }

    @Test
    public void baiduHelperCopiesSearchLinkAndRefusesEmpty() {
        BaiduHelperActivity act = Robolectric.buildActivity(BaiduHelperActivity.class).setup().get();
        act.findViewById(R.id.baidu_go_btn).performClick();
        assertEquals("请输入您要百度的问题", ShadowToast.getTextOfLatestToast());
        assertFalse(clipboard().hasPrimaryClip());
        ((EditText) act.findViewById(R.id.baidu_question_et)).setText("球球 皮肤");
        act.findViewById(R.id.baidu_go_btn).performClick();
        // The question is URL-encoded as UTF-8, with its space written as '+'.
        assertEquals("http://www.baidu.com/s?wd=%E7%90%83%E7%90%83+%E7%9A%AE%E8%82%A4", clip());
    }

    @Test
    public void uploadPostsFieldsAndFilesAndReportsFailure() throws Exception {
        // Clears the proxy host so the upload goes straight to this local server rather than
        // through a proxy another test left set.
        System.clearProperty("http.proxyHost");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/up", ex -> {
            // Echoes the method, the Content-Type and the whole body; the \A delimiter makes
            // Scanner read the stream in one token.
            byte[] echo = (ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Content-Type") + "\n"
                    + new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next()).getBytes("UTF-8");
            ex.sendResponseHeaders(200, echo.length);
            ex.getResponseBody().write(echo);
            ex.close();
        });
        server.start();
        File file = Files.write(File.createTempFile("shot", ".png").toPath(), "PNGDATA-42".getBytes("UTF-8")).toFile();
        Map<String, Object> fields = new HashMap<>();
        fields.put("userId", "u1");
        fields.put("count", 3);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/up";
        // The same uploader is used for all three calls.
        OkHttpUpload once = new OkHttpUpload();
        String answer;
        String again;
        try {
            answer = upload(once, url, file.getPath(), fields);
            again = upload(once, url, file.getPath(), fields);
        } finally {
            server.stop(0);
        }
        // The second body holds each part once, so parts do not pile up across calls on one
        // uploader.
        assertEquals(again.indexOf("name=\"userId\""), again.lastIndexOf("name=\"userId\""));
        assertEquals(again.indexOf("PNGDATA-42"), again.lastIndexOf("PNGDATA-42"));
        assertTrue(answer, answer.startsWith("200 POST multipart/form-data"));
        // Each field becomes a part with its own Content-Length: "u1" has length 2, and the
        // integer 3 is sent as "3" with length 1.
        assertTrue(answer.contains("name=\"userId\"\r\nContent-Length: 2\r\n\r\nu1\r\n"));
        assertTrue(answer.contains("name=\"count\"\r\nContent-Length: 1\r\n\r\n3\r\n"));
        assertTrue(answer.contains("filename=\"" + file.getName() + "\"") && answer.contains("\r\n\r\nPNGDATA-42\r\n"));
        // The server is stopped by now, so the third upload must end in onFailure.
        assertTrue(upload(once, url, file.getPath(), fields).startsWith("failure"));
    }

    private static String upload(OkHttpUpload up, String url, String path, Map<String, Object> fields) throws Exception {
        // The callback runs on another thread, so the answer is passed back through the array and
        // the latch. Waiting up to 20 seconds turns a hang into a test failure.
        CountDownLatch done = new CountDownLatch(1);
        String[] answer = new String[1];
        up.okHttpUpload(url, Collections.singletonList(path), fields, new Callback() {
            public void onFailure(Request request, IOException e) {
                answer[0] = "failure " + e;
                done.countDown();
            }

            public void onResponse(Response response) throws IOException {
                answer[0] = response.code() + " " + response.body().string();
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return answer[0];
    }

    private void seedUpdate(String version) {
        UpdateAppVO vo = new UpdateAppVO();
        vo.setObjectId("gwAoFFFW");
        vo.setAppVersion(version);
        vo.setDownloadUrl("http://dl.example/app.apk");
        vo.setUpdateInfo("修复问题");
        save(vo);
    }

    private void save(BmobObject record) {
        // Followed by idle so the save's callbacks run before the test goes on.
        record.save(app);
        idle();
    }

    private static MessageVO message(String title, String msg, String isUse) {
        MessageVO vo = new MessageVO();
        vo.setTitle(title);
        vo.setMsg(msg);
        vo.setIsUse(isUse);
        return vo;
    }

    private void phone(String imei) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
    }

    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private List<ImeiVO> imeis() {
        // An anonymous subclass, so the store can tell which table to query.
        return rows(new Rows<ImeiVO>() {});
    }

    private static void typeNames(ColornameActivity act) {
        ((EditText) act.findViewById(R.id.first_name_et)).setText("球球");
        ((EditText) act.findViewById(R.id.second_name_et)).setText("大作战");
    }

    /**
     * Opens the picker, expects exactly 12 colour swatches, taps the one at index at its centre,
     * then presses the given dialog button.
     */
    private static void pickSwatch(ColornameActivity act, int index, int button) {
        act.findViewById(R.id.pick_color_btn).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) latestDialog();
        List<View> swatches = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), swatches);
        assertEquals(12, swatches.size());
        View decor = dialog.getWindow().getDecorView();
        View swatch = swatches.get(index);
        int[] at = new int[2];
        int[] root = new int[2];
        swatch.getLocationInWindow(at);
        decor.getLocationInWindow(root);
        // The centre is worked out relative to the decor view, because the touch events are
        // dispatched to the decor view.
        float x = at[0] - root[0] + swatch.getWidth() / 2f;
        float y = at[1] - root[1] + swatch.getHeight() / 2f;
        assertTrue("swatch " + index + " is out of the dialog", x < decor.getWidth() && y < decor.getHeight());
        long down = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        dialog.getButton(button).performClick();
        idle();
    }

    private static void collect(View v, List<View> out) {
        // A match is not searched further, so nested pickers are not counted twice.
        if (v instanceof ColorPickerView) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private String clip() {
        // Throws if nothing has been copied yet; baiduHelperCopiesSearchLinkAndRefusesEmpty checks
        // hasPrimaryClip first for that reason.
        return clipboard().getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static DownloadWebviewActivity web() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadWebviewActivity.class)
                .putExtra("url", "http://game.example/a").putExtra("title", "装逼神器");
        return Robolectric.buildActivity(DownloadWebviewActivity.class, intent).setup().get();
    }

    private static void back(DownloadWebviewActivity act) {
        // Both down and up are sent, as a real key press would send them.
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
