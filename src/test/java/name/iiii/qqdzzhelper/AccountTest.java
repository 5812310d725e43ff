/*
 * Drives the sign-up, login, profile-tab, invitation, settings, feedback and about screens under
 * Robolectric by typing into fields and clicking views, then checks the toasts, displayed text,
 * finishing state and the rows saved to the store. setUp signs out and sets the phone-state
 * permission and device id that feedback submission records; tearDown puts BmobStore back online
 * after tests that switch it off. The click helper idles the main looper so queued callbacks and
 * toasts have landed before assertions. open consumes the next started intent, checks its target
 * class and builds that activity from it.
 */
package name.iiii.qqdzzhelper;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import cn.bmob.v3.BmobStore;
import name.iiii.qqdzzhelper.modules.home.activity.*;
import name.iiii.qqdzzhelper.modules.home.dto.*;
import name.iiii.qqdzzhelper.publics.common.Constants;
import name.iiii.qqdzzhelper.publics.common.UserInfo;

import static name.iiii.qqdzzhelper.TestUtil.Rows;
import static name.iiii.qqdzzhelper.TestUtil.idle;
import static name.iiii.qqdzzhelper.TestUtil.rows;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Accounts and the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can pause MainActivity while a child screen runs and resume it afterwards,
     * which is how the profile tab's refresh on return is exercised.
     */
    private ActivityController<MainActivity> mMain;

    @Before
    public void setUp() {
        UserInfo.logOut(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The feedback tests look up their saved row by this same device id in its imel field.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
    }

    @After
    public void tearDown() {
        BmobStore.setOffline(false);
    }

    /**
     * signUp leaves the new user signed in, so callers that need a signed-out start log out
     * afterwards; a null score saves no MyScoreVO row for the user.
     */
    private UserVO user(String name, Integer score) {
        UserVO u = new UserVO();
        u.setUsername(name);
        u.setPassword("pw");
        u.signUp(app, null);
        if (score != null) {
            MyScoreVO s = new MyScoreVO();
            s.setUserId(u.getObjectId());
            s.setScore(score);
            s.save(app);
        }
        return u;
    }

    /**
     * Fails unless the last started activity is cls; building from that intent passes its extras
     * to the new screen.
     */
    private <A extends Activity> A open(Activity from, Class<A> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Opens MainActivity and clicks the fourth tab of tl_3, which holds the profile views; the
     * controller is kept in mMain.
     */
    private MainActivity profile() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        ((ViewGroup) mMain.get().findViewById(R.id.tl_3)).getChildAt(3).performClick();
        idle();
        return mMain.get();
    }

    /**
     * Reaches RegisterActivity through the login screen's register link, so that navigation is
     * checked on every call; an empty code means no invitation.
     */
    private RegisterActivity register(String name, String pwd, String repeat, String code) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_register_tv);
        RegisterActivity r = open(login, RegisterActivity.class);
        type(r, R.id.register_account_et, name);
        type(r, R.id.register_pwd_et, pwd);
        type(r, R.id.register_repwd_et, repeat);
        type(r, R.id.register_tjm_et, code);
        click(r, R.id.register_go_btn);
        return r;
    }

    private LoginActivity login(LoginActivity l, String name, String pwd) {
        type(l, R.id.login_account_et, name);
        type(l, R.id.login_pwd_et, pwd);
        click(l, R.id.login_go_btn);
        return l;
    }

    @Test
    public void registerWithoutCodeGivesTenCoins() {
        // A finishing screen means sign-up succeeded: the new user is signed in with a score row
        // of 10 and a history row titled 注册赠送金币 with score 10 and state 0.
        assertTrue(register("neo", "pw", "pw", "").isFinishing());
        String id = UserInfo.getUserId(app);
        assertEquals("neo", UserInfo.getUsername(app));
        assertEquals(Integer.valueOf(10), rows(new Rows<MyScoreVO>() {}, "userId", id).get(0).getScore());
        MyScoreHistoryVO h = rows(new Rows<MyScoreHistoryVO>() {}, "userId", id).get(0);
        assertEquals("注册赠送金币 10 0", h.getTitle() + " " + h.getScore() + " " + h.getState());
        // A second sign-up replaces the session with a new id and gives that user 10 coins too,
        // while the first user still has exactly one score row.
        assertTrue(register("trin", "pw", "pw", "").isFinishing());
        assertNotEquals(id, UserInfo.getUserId(app));
        assertEquals(Integer.valueOf(10), rows(new Rows<MyScoreVO>() {}, "userId", UserInfo.getUserId(app)).get(0).getScore());
        assertEquals(1, rows(new Rows<MyScoreVO>() {}, "userId", id).size());
    }

    @Test
    public void registerRefusesBadInputTakenNameAndUnknownCode() {
        // Each row is name, password, repeat and the expected toast; each breaks exactly one input
        // rule, so the screen stays open with that message.
        String[][] cases = {{"", "pw", "pw", "注册账号不能为空！"}, {"a", "", "pw", "注册密码不能为空！"},
                {"a", "pw", "", "注册重复密码不能为空！"}, {"a", "pw", "px", "两次密码不一致，请检查后再注册！"}};
        for (String[] c : cases) {
            assertFalse(register(c[0], c[1], c[2], "").isFinishing());
            assertEquals(c[3], toast());
        }
        user("taken", null);
        UserInfo.logOut(app);
        // A name already used by user() is refused with the store's reason, and an invitation code
        // matching no user id is refused too; neither attempt leaves anyone signed in.
        assertFalse(register("taken", "pw", "pw", "").isFinishing());
        assertEquals("注册失败，失败原因：账号已存在", toast());
        assertFalse(register("b", "pw", "pw", "nosuchid").isFinishing());
        assertEquals("对不起，推荐码不存在，请检查后再次提交！", toast());
        assertFalse(UserInfo.isLogin(app));
    }

    @Test
    public void registerWithInvitationCodeRewardsBoth() {
        // The inviter's object id is the invitation code. The newcomer gets 10 for registering
        // plus 50 from the invitation, 60 in all, and the inviter's 50 rises by 50 to 100.
        String inviter = user("old", 50).getObjectId();
        UserInfo.logOut(app);
        assertTrue(register("new", "pw", "pw", inviter).isFinishing());
        String id = UserInfo.getUserId(app);
        assertNotEquals(inviter, id);
        assertEquals(Integer.valueOf(60), rows(new Rows<MyScoreVO>() {}, "userId", id).get(0).getScore());
        StringBuilder titles = new StringBuilder();
        for (MyScoreHistoryVO h : rows(new Rows<MyScoreHistoryVO>() {}, "userId", id)) {
            titles.append(h.getTitle()).append(h.getScore()).append(' ');
        }
        // The newcomer's registration gift row comes before the invitation gift row.
        assertEquals("注册赠送10 邀请方式注册礼包50 ", titles.toString());
        MyScoreHistoryVO gift = rows(new Rows<MyScoreHistoryVO>() {}, "userId", inviter).get(0);
        assertEquals("邀请注册赠送50", gift.getTitle() + gift.getScore());
        assertEquals(Integer.valueOf(100), rows(new Rows<MyScoreVO>() {}, "userId", inviter).get(0).getScore());
        assertEquals("注册成功，推荐活动赠送的金币已赠送到您的注册账户", toast());
    }

    @Test
    public void loginSignsInAndFinishes() {
        user("ann", null);
        UserInfo.logOut(app);
        LoginActivity l = login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "ann", "pw");
        assertTrue(l.isFinishing());
        assertEquals("ann", UserInfo.getUsername(app));
    }

    @Test
    public void loginRefusesBadInputAndReplacesTheRegisteredSession() {
        user("ann", null);
        UserInfo.logOut(app);
        // The same LoginActivity is reused for every attempt; each rejected attempt keeps it open
        // and nobody signed in.
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(l, "", "pw");
        assertEquals("登录账号不能为空！", toast());
        login(l, "ann", "");
        assertEquals("登录密码不能为空！", toast());
        login(l, "ann", "bad");
        assertTrue(toast().startsWith("登录失败，原因："));
        assertFalse(l.isFinishing());
        assertFalse(UserInfo.isLogin(app));
        // Registering through a fresh flow signs in neo; logging in as ann on the still-open
        // screen then replaces that session and finishes it.
        register("neo", "pw", "pw", "");
        assertEquals("neo", UserInfo.getUsername(app));
        assertTrue(login(l, "ann", "pw").isFinishing());
        assertEquals("ann", UserInfo.getUsername(app));
    }

    @Test
    public void profileTabShowsLoginStateAndRefreshesOnReturn() {
        user("ann", 30);
        UserInfo.logOut(app);
        MainActivity main = profile();
        assertEquals("点击登录后获取更多特权", text(main, R.id.username_tv));
        assertEquals("登录后查看", text(main, R.id.user_score_tv));
        click(main, R.id.userinfo_ll);
        // Pausing before the login screen opens and resuming after it finishes makes MainActivity
        // refresh the tab, which now shows ann and her 30 coins.
        mMain.pause();
        assertTrue(login(open(main, LoginActivity.class), "ann", "pw").isFinishing());
        mMain.resume();
        idle();
        assertEquals("ann", text(main, R.id.username_tv));
        assertEquals("30", text(main, R.id.user_score_tv));
    }

    @Test
    public void profileRowsCheckUpdateAndShare() {
        MainActivity main = profile();
        UpdateAppVO vo = new UpdateAppVO();
        // The update check is expected to read the row with this object id, so each update below
        // changes the version it sees.
        vo.setObjectId("gwAoFFFW");
        vo.setAppVersion("1.0");
        vo.save(app);
        click(main, R.id.check_update_ll);
        assertEquals("已经是最新版本啦~", toast());
        vo.setAppVersion("2.0");
        vo.update(app, "gwAoFFFW", null);
        click(main, R.id.check_update_ll);
        assertTrue(TestUtil.dialogText().contains("发现新版本 v2.0"));
        vo.setAppVersion("1.0.1");
        vo.update(app, "gwAoFFFW", null);
        click(main, R.id.check_update_ll);
        // Against the v1.0 shown by the about screen, both 2.0 and 1.0.1 count as newer, so the
        // comparison looks past the first two parts.
        assertTrue(TestUtil.dialogText().contains("发现新版本 v1.0.1"));
        // With the store offline the check toasts a network failure instead of showing a dialog.
        BmobStore.setOffline(true);
        click(main, R.id.check_update_ll);
        assertEquals("获取最新版本信息失败，请检查网络", toast());
        // Evaluating the app starts a chooser wrapping a send intent whose text ends with the
        // app's address.
        click(main, R.id.evaluate_soft_ll);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(" http://app.example"));
    }

    @Test
    public void invitationShowsAndCopiesTheUsersCode() {
        // user() leaves ann signed in, so the invitation screen shows her object id as the code,
        // and copying puts that same id on the clipboard.
        String id = user("ann", null).getObjectId();
        MainActivity main = profile();
        click(main, R.id.invitation_ll);
        InvitationActivity inv = open(main, InvitationActivity.class);
        assertEquals(id, text(inv, R.id.invitation_code_tv));
        click(inv, R.id.invitation_copy_btn);
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(id, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void invitationSignedOutSendsToLogin() {
        // With nobody signed in the screen toasts the not-logged-in message on creation and starts
        // LoginActivity.
        InvitationActivity inv = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        assertEquals(Constants.UserNotLogin, toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(inv).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingOpensFeedbackAndSignsOut() {
        user("ann", 30);
        MainActivity main = profile();
        assertEquals("ann", text(main, R.id.username_tv));
        click(main, R.id.setting_ll);
        mMain.pause();
        SettingActivity s = open(main, SettingActivity.class);
        click(s, R.id.setting_feedback_tv);
        open(s, FeedbackActivity.class);
        // Logging out finishes the settings screen and clears the session; on resume the profile
        // tab returns to its signed-out texts.
        click(s, R.id.setting_logout_btn);
        assertTrue(s.isFinishing());
        assertFalse(UserInfo.isLogin(app));
        mMain.resume();
        idle();
        assertEquals("点击登录后获取更多特权", text(main, R.id.username_tv));
        assertEquals("登录后查看", text(main, R.id.user_score_tv));
    }

    @Test
    public void feedbackIsSavedWithImei() {
        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(f, R.id.feedback_et, "很好用的应用");
        type(f, R.id.link_qq_et, "12345");
        click(f, R.id.feedback_btn);
        assertEquals("感谢您，提交反馈成功", toast());
        assertTrue(f.isFinishing());
        // Submitted while signed out, the feedback row is still found by the device id from setUp,
        // with content and contact number stored.
        FeedbackVO vo = rows(new Rows<FeedbackVO>() {}, "imel", "860000000000001").get(0);
        assertEquals("很好用的应用 12345", vo.getContent() + " " + vo.getLinkMethod());
    }

    @Test
    public void feedbackRefusesShortTextAndReportsStoreFailure() {
        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(f, R.id.feedback_et, "太短");
        click(f, R.id.feedback_btn);
        // 太短 is two characters, below the five-character minimum, so nothing is submitted.
        assertEquals("您输入的内容太少了，请至少输入5个字符。", toast());
        type(f, R.id.feedback_et, "很好用的应用");
        BmobStore.setOffline(true);
        click(f, R.id.feedback_btn);
        assertEquals("提交反馈失败，请重试", toast());
        assertFalse(f.isFinishing());
        BmobStore.setOffline(false);
        // The failed offline submission leaves the screen open and writes no row.
        assertTrue(rows(new Rows<FeedbackVO>() {}, "imel", "860000000000001").isEmpty());
    }

    @Test
    public void aboutShowsManifestVersion() {
        MainActivity main = profile();
        click(main, R.id.about_ll);
        // The about screen is expected to show the manifest version, v1.0.
        assertEquals("当前版本：v1.0", text(open(main, AboutActivity.class), R.id.about_version_tv));
    }
}
