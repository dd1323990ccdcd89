/*
 * Drives the account screens under Robolectric against the StubServer that AppHarness.agreedApp
 * returns, clicking real views and then checking both the UI and the server's records. The tests
 * cover: sign-in from the Mine tab, third-party sign-ins that their services cancel, profile edits
 * and rebinding, logout, deletion, the VIP refresh, PC scan login, phone-login input checks, QQ
 * sign-in and a banned account. Results that arrive later are awaited with AppHarness.waitFor
 * rather than asserted at once. Several tests end by reading the shared sign-in state through
 * UserBizInfo.instance().isValid().
 */
package com.velleria.czl.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.velleria.czl.AppConfig;
import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.dialog.LoadingDialog2;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.stubserver.StubServer;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Sign-in and the account, the phone login screen, and their input, code and ban rules. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Server handle the assertions read back: user records by id, issued SMS codes and the last
     * parameters of each request.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Reassigned before every test, so each test reads the server that agreedApp hands out for
        // that run.
        server = AppHarness.agreedApp();
    }

    @Test
    public void loginFromMineTabByPhoneAndSmsCode() {
        MainActivity main = AppHarness.main();
        View mine = AppHarness.mineTab(main);
        TextView name = mine.findViewById(R.id.m_name_tv);
        // The signed-out label is checked first, so the later wait on this same TextView shows the
        // tab changed in place after login.
        assertEquals("请登录", name.getText().toString());
        mine.findViewById(R.id.m_userinfo_ll).performClick();
        // AppHarness.open takes the activity that launched a screen and the class expected, and
        // returns that screen; each click must come before the open call that picks up what it
        // started.
        PreLoginActivity pre = AppHarness.open(main, PreLoginActivity.class);
        pre.findViewById(R.id.sign_other_btn).performClick();
        LoginActivity login = AppHarness.open(pre, LoginActivity.class);
        login.findViewById(R.id.mobile).performClick();
        MobileLoginActivity mobile = AppHarness.open(login, MobileLoginActivity.class);
        // Completes the code login on this screen and returns the new user's id, which the ID line
        // must then show after its prefix.
        String userid = AppHarness.login(mobile, "13800000052");

        AppHarness.waitFor("mine tab shows the user", () -> name.getText().toString().equals("13800000052"));
        assertEquals("ID：" + userid, ((TextView) mine.findViewById(R.id.m_userinfo_tv)).getText().toString());
    }

    @Test
    public void weChatQqAndXiaomiSignInsAreCancelledByTheirServices() {
        MainActivity main = AppHarness.main();
        View mine = AppHarness.mineTab(main);
        mine.findViewById(R.id.m_userinfo_ll).performClick();
        PreLoginActivity pre = AppHarness.open(main, PreLoginActivity.class);
        // The toast count is taken before any sign-in, so the equal counts asserted later show the
        // cancelled sign-ins raised no toast.
        int toasts = ShadowToast.shownToastCount();
        pre.findViewById(R.id.m_choice_iv).performClick();
        pre.findViewById(R.id.sign_weixin_btn).performClick();
        // A WeChat cancel finishes PreLoginActivity itself, unlike the QQ and Xiaomi cancels
        // below, which leave LoginActivity open.
        AppHarness.waitFor("the WeChat cancel closes the screen", pre::isFinishing);
        assertEquals(toasts, ShadowToast.shownToastCount());

        // AppConfig.df is a static shared by every test; it is set to xiaomi2 so a LoginActivity
        // built afterwards shows the Xiaomi button, and the finally block restores it even when an
        // assertion throws.
        String channel = AppConfig.df;
        AppConfig.df = "xiaomi2";
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            assertEquals(View.VISIBLE, login.findViewById(R.id.xiaomi).getVisibility());
            login.findViewById(R.id.m_choice_iv).performClick();
            login.findViewById(R.id.qq).performClick();
            // The QQ cancel is recognised by a LoadingDialog2 that was shown with the signing-in
            // text and is no longer showing; its private mText field is read through
            // ReflectionHelpers.
            AppHarness.waitFor("the Mine tab's sign-in overlay, shown and hidden again", () -> ShadowDialog.getShownDialogs().stream()
                    .anyMatch(d -> d instanceof LoadingDialog2 && !d.isShowing()
                            && "登录中...".equals(ReflectionHelpers.getField(d, "mText"))));
            assertFalse(login.isFinishing());
            assertEquals(toasts, ShadowToast.shownToastCount());
            login.findViewById(R.id.xiaomi).performClick();
            // Xiaomi's cancel surfaces only as a toast of its return code, -12, with the screen
            // still open.
            AppHarness.waitFor("the Xiaomi answer", () -> "返回码:-12".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertFalse(login.isFinishing());
        } finally {
            AppConfig.df = channel;
        }
        // After all three cancels nobody is signed in and the Mine tab still shows the sign-in
        // prompt.
        assertFalse(UserBizInfo.instance().isValid());
        assertEquals("请登录", ((TextView) mine.findViewById(R.id.m_name_tv)).getText().toString());
    }

    @Test
    public void editProfileAndBindAnotherMobile() {
        // Signs in through the harness, skipping the screens, and keeps the id to read the server
        // record.
        String userid = AppHarness.login("13800000053");
        MainActivity main = AppHarness.main();
        AppHarness.mineTab(main).findViewById(R.id.m_userinfo_ll).performClick();
        UserInfoActivity info = AppHarness.open(main, UserInfoActivity.class);
        ((EditText) info.findViewById(R.id.m_username_et)).setText("小鹿");
        info.findViewById(R.id.m_save_tv).performClick();
        AppHarness.waitFor("saved", info::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // server.user(userid) is the server's record for this account; its name changes only once
        // the save reaches the server.
        assertEquals("小鹿", server.user(userid).name);

        // A new UserInfoActivity is built because the first one finished on save.
        info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.m_phone_et).performClick();
        BindMobileActivity bind = AppHarness.open(info, BindMobileActivity.class);
        ((EditText) bind.findViewById(R.id.m_phone_et)).setText("13900000053");
        bind.findViewById(R.id.m_code_tv).performClick();
        AppHarness.waitFor("code sent", () -> "验证码已发送!".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bind.findViewById(R.id.m_code_et)).setText(server.smsCode("13900000053"));
        bind.findViewById(R.id.m_bind_tv).performClick();
        AppHarness.waitFor("bound", bind::isFinishing);
        // Binding replaces the telephone on the same user record rather than creating a new user.
        assertEquals("13900000053", server.user(userid).telephone);
    }

    @Test
    public void logoutFromSettingsAndFromProfile() {
        AppHarness.login("13800000054");
        MainActivity main = AppHarness.main();
        View mine = AppHarness.mineTab(main);
        AppHarness.clickMineItem(mine, "设置");
        SetActivity set = AppHarness.open(main, SetActivity.class);
        set.findViewById(R.id.m_out_login_tv).performClick();
        // Logout from settings finishes the screen and clears the session at once, so only the
        // Mine tab label needs a wait.
        assertTrue(set.isFinishing());
        assertFalse(UserBizInfo.instance().isValid());
        TextView name = mine.findViewById(R.id.m_name_tv);
        AppHarness.waitFor("mine tab logged out", () -> "请登录".equals(name.getText().toString()));

        // The same number signs in again so the profile screen's right-hand action can be checked
        // as a second logout path.
        AppHarness.login("13800000054");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.m_right_tv).performClick();
        assertTrue(info.isFinishing());
        assertFalse(UserBizInfo.instance().isValid());
    }

    @Test
    public void deleteAccountFromSettings() {
        String userid = AppHarness.login("13800000055");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals(View.VISIBLE, set.findViewById(R.id.m_unregister_ll).getVisibility());
        set.findViewById(R.id.m_unregister_ll).performClick();
        UnregisterActivity unregister = AppHarness.open(set, UnregisterActivity.class);
        unregister.findViewById(R.id.confirm).performClick();
        // The click raises a confirmation dialog that AppHarness.confirm accepts; the text it
        // returns must be the delete label.
        assertEquals("注销", AppHarness.confirm());
        AppHarness.waitFor("account deleted", unregister::isFinishing);
        assertEquals("注销成功！", ShadowToast.getTextOfLatestToast());
        // Once the account is deleted, the server has no record under the old id.
        assertNull(server.user(userid));
        assertFalse(UserBizInfo.instance().isValid());
    }

    @Test
    public void refreshVipShowsTheMembershipTheServerNowHolds() {
        String userid = AppHarness.login("13800000062");
        MainActivity main = AppHarness.main();
        View mine = AppHarness.mineTab(main);
        TextView vipTime = mine.findViewById(R.id.m_viptime_tv);
        // The account is not yet a member on the server, so the tab shows the offer to open a
        // membership.
        AppHarness.waitFor("not a member", () -> "开通会员尊享高级特权".equals(vipTime.getText().toString()));

        // The flag is changed only on the server, so the refresh button is the only way the app
        // can learn of the membership.
        server.user(userid).vip = true;
        TextView refresh = mine.findViewById(R.id.refresh_vip_tv);
        refresh.performClick();
        // The button is unclickable right after the click, before any answer arrives.
        assertFalse(refresh.isClickable());
        AppHarness.waitFor("member", () -> vipTime.getText().toString().startsWith("会员到期时间:"));
        assertTrue(refresh.getText().toString().startsWith("已刷新("));
        assertTrue(AppHarness.mineItems(mine).contains("购买加油包"));
        // After 11 000 ms of clock the label is back to its idle text, so the refreshed state
        // lasts no longer than that.
        AppHarness.advance(11_000);
        assertEquals("刷新会员", refresh.getText().toString());
    }

    @Test
    public void pcScanLoginSendsTheScannedCode() {
        String userid = AppHarness.login("13800000068");
        MainActivity main = AppHarness.main();
        Intent scanned = new Intent().putExtra("SCAN_RESULT", "pc-scene-68").putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        // Feeds a ZXing result straight into onActivityResult with IntentIntegrator's request
        // code, so no camera is needed; the extras use the keys IntentIntegrator reads.
        main.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, scanned);
        AppHarness.waitFor("scan login", () -> "扫码登录成功".equals(ShadowToast.getTextOfLatestToast()));
        // scans holds the codes the server received in order; the first must be this scene string.
        assertEquals("pc-scene-68", server.user(userid).scans.get(0));
    }

    @Test
    public void phoneLoginChecksItsInputAndTheCode() {
        MobileLoginActivity a = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        EditText phone = a.findViewById(R.id.m_phone_et);
        EditText code = a.findViewById(R.id.m_code_et);
        a.findViewById(R.id.m_code_tv).performClick();
        // Empty, short and code-less submissions each toast at once, read through AppHarness.toast
        // without waiting.
        assertEquals("请输入手机号!", AppHarness.toast());
        phone.setText("1380000");
        a.findViewById(R.id.m_code_tv).performClick();
        // Seven digits count as a bad format, while the eleven-digit number below passes this
        // check.
        assertEquals("手机号格式不正确!", AppHarness.toast());
        phone.setText("13800000020");
        a.findViewById(R.id.m_login_tv).performClick();
        assertEquals("请输入验证码!", AppHarness.toast());

        a.findViewById(R.id.m_code_tv).performClick();
        // a.code holds the code the activity received; waitFor returns the supplier's value once
        // it is non-null.
        String sent = AppHarness.waitFor("sms code", () -> a.code);
        // Types a code that surely differs from the sent one: if 000000 was sent, 111111 is typed,
        // otherwise 000000.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.m_choice_iv).performClick();
        a.findViewById(R.id.m_login_tv).performClick();
        assertEquals("验证码不正确!", AppHarness.toast());
        assertFalse(UserBizInfo.instance().isValid());
    }

    @Test
    public void qqSignInOnThePhoneLoginScreenLogsTheUserIn() {
        MobileLoginActivity a = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        // Calls the activity's auth listener directly with QQ's user map, as the social SDK would
        // on success, so no QQ client is needed.
        a.umAuthListener.onComplete(SHARE_MEDIA.QQ, 0, Map.of("uid", "qq-uid-70", "name", "小Q", "gender", "女", "iconurl", ""));
        AppHarness.waitFor("logged in", a::isFinishing);
        // server.lastParams keeps the last parameters of each request by name; the sign-in request
        // must carry authtype qq.
        assertEquals("qq", server.lastParams.get("1090").get("authtype").getAsString());
        assertTrue(UserBizInfo.instance().isValid());
    }

    @Test
    public void bannedAccountCannotLogIn() {
        String userid = AppHarness.login("13800000021");
        // The ban is set while signed in, then settings logs out, so the login below starts from a
        // signed-out app.
        server.setBanned(userid, true);
        Robolectric.buildActivity(SetActivity.class).setup().get().findViewById(R.id.m_out_login_tv).performClick();
        MobileLoginActivity a = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.m_phone_et)).setText("13800000021");
        a.findViewById(R.id.m_code_tv).performClick();
        ((EditText) a.findViewById(R.id.m_code_et)).setText(AppHarness.waitFor("sms code", () -> a.code));
        a.findViewById(R.id.m_choice_iv).performClick();
        a.findViewById(R.id.m_login_tv).performClick();
        // A banned account still gets a code, but the login screen closes with the ban toast and
        // no session is kept.
        AppHarness.waitFor("refused", a::isFinishing);
        assertEquals("账号已被封禁", ShadowToast.getTextOfLatestToast());
        assertFalse(UserBizInfo.instance().isValid());
    }
}
