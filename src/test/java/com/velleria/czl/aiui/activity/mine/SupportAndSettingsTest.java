/*
 * Exercises the Mine tab's support and settings flows under Robolectric against the StubServer
 * each test gets from AppHarness.agreedApp: customer service, feedback and VIP complaints with
 * uploaded screenshots, rating, teen mode, cache and consent, reset, About's pages and log export,
 * the update check and offer, and agent creation. Tests steer the gray config by putting values in
 * server.grayChanges before the app fetches them, then wait on GrayControlManager until the app
 * holds the new value. The helpers at the end attach a picked photo and wait for its upload, check
 * the feedback the server received, and tap a view with real touch events. Settings the app keeps
 * in SPUtils are read back directly.
 */
package com.velleria.czl.aiui.activity.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.AnchorListActivity;
import com.velleria.czl.aiui.activity.CreateAgentActivity;
import com.velleria.czl.aiui.activity.LogActivity;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.activity.SplashActivity;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.network.bean.AgentInfoBean;
import com.velleria.czl.stubserver.StubServer;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.LogUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.Utils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.google.gson.JsonObject;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Customer service, feedback and complaints, rating, settings and reset, the legal pages, the update check and offer. */
@RunWith(RobolectricTestRunner.class)
public class SupportAndSettingsTest {

    /**
     * Server handle used to change the gray config, serve files and read back submitted feedback.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Reassigned before each test, so gray changes and feedback put on one server stay with
        // that test.
        server = AppHarness.agreedApp();
    }

    /** Online service (on in the gray config) asks a signed-out user to sign in; off, the WeChat QR code, whose 在线客服 opens Qiyu's service. */
    @Test
    public void customerServiceOpensQiyuOrTheWeChatQrCode() {
        MainActivity out = AppHarness.main();
        // The signed-out case runs only once the app holds customerService as on; the item then
        // sends the user to PreLoginActivity instead of a service screen.
        AppHarness.waitFor("the gray config", () -> GrayControlManager.instance().customerService());
        AppHarness.clickMineItem(AppHarness.mineTab(out), "联系客服");
        assertEquals(PreLoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        String userid = AppHarness.login("13800000063");
        // The change is put on the server before the next MainActivity starts, so that activity's
        // gray fetch sees customerService off; the wait shows the app took it.
        server.grayChanges.put("customerService", "0");
        MainActivity main = AppHarness.main();
        AppHarness.waitFor("the gray config", () -> !GrayControlManager.instance().customerService());
        AppHarness.clickMineItem(AppHarness.mineTab(main), "联系客服");
        WeChatServiceActivity service = AppHarness.open(main, WeChatServiceActivity.class);
        // The QR code counts as ready once SPUtils holds a non-empty value under CreateQyQrCode
        // followed by the user id.
        AppHarness.waitFor("the QR code", () -> !"".equals(SPUtils.get("CreateQyQrCode" + userid, "")));
        assertEquals("联系我们", text(service, R.id.m_title_tv));
        service.findViewById(R.id.m_right_tv).performClick();
        // Reads, through static fields, the title and source that Unicorn kept from its last open
        // call; the source title names the screen that opened it.
        assertEquals("在线客服", ReflectionHelpers.getStaticField(Unicorn.class, "openedTitle"));
        assertEquals("WeChatServiceActivity", ReflectionHelpers.<ConsultSource>getStaticField(Unicorn.class, "openedSource").title);
    }

    @Test
    public void feedbackNeedsContactAndTextThenIsSentWithAScreenshot() throws IOException {
        String userid = AppHarness.login("13800000064");
        MainActivity main = AppHarness.main();
        AppHarness.clickMineItem(AppHarness.mineTab(main), "投诉举报");
        FeedBackActivity feedback = AppHarness.open(main, FeedBackActivity.class);
        feedback.findViewById(R.id.m_commit_tv).performClick();
        // Contact is checked before content: an empty form asks for contact, and only with a
        // number filled does it ask for the text.
        assertEquals("请留下您的联系方式!", AppHarness.toast());
        ((EditText) feedback.findViewById(R.id.m_mobile_et)).setText("13800000064");
        feedback.findViewById(R.id.m_commit_tv).performClick();
        assertEquals("请输入反馈内容", AppHarness.toast());
        ((EditText) feedback.findViewById(R.id.m_feedback_et)).setText("导出的文档打不开");
        // The upload finishes before submit, so picUrls already holds the picture's URL, and the
        // grid shows one entry.
        byte[] shot = attachScreenshot(feedback, () -> feedback.picUrls);
        assertEquals(1, ((GridView) feedback.findViewById(R.id.m_pic_gv)).getAdapter().getCount());
        feedback.findViewById(R.id.m_commit_tv).performClick();
        AppHarness.waitFor("sent", feedback::isFinishing);
        assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast());
        // Checks the server's stored feedback against the user, the text, the uploaded URL and the
        // photo's bytes.
        assertSentWith(userid, "导出的文档打不开", feedback.picUrls.get(0), shot);
    }

    @Test
    public void vipComplaintOfAChosenKindWithAScreenshot() throws IOException {
        // For a VIP the same complaint item opens the list of complaint kinds instead of the plain
        // feedback form.
        MainActivity main = AppHarness.vipMain();
        AppHarness.clickMineItem(AppHarness.mineTab(main), "投诉举报");
        FeedBackTypeActivity kinds = AppHarness.open(main, FeedBackTypeActivity.class);
        AppHarness.clickRow(kinds.findViewById(R.id.rv), 0);
        FeedBackActivity2 complaint = AppHarness.open(kinds, FeedBackActivity2.class);
        // The kind chosen from row 0 appears in the form's description header.
        assertEquals("描述【重复扣款】的具体情况", text(complaint, R.id.description_tv));
        complaint.findViewById(R.id.m_commit_tv).performClick();
        assertEquals("请填写投诉原因以便我们核实情况!", AppHarness.toast());
        ((EditText) complaint.findViewById(R.id.m_feedback_et)).setText("同一订单扣了两次款");
        ((EditText) complaint.findViewById(R.id.m_mobile_et)).setText("13800000164");
        byte[] shot = attachScreenshot(complaint, () -> complaint.picUrls);
        complaint.findViewById(R.id.m_commit_tv).performClick();
        // Submitting opens FeedBackResultActivity and closes the complaint form.
        AppHarness.open(complaint, FeedBackResultActivity.class);
        assertTrue(complaint.isFinishing());
        // The user id here comes from UserBizInfo's static userid, since vipMain returns no id.
        assertSentWith(com.velleria.czl.manager.UserBizInfo.userid, "同一订单扣了两次款", complaint.picUrls.get(0), shot);
    }

    @Test
    public void satisfactionRatingFromAbout() {
        AppHarness.login("13800000065");
        MainActivity main = AppHarness.main();
        AppHarness.clickMineItem(AppHarness.mineTab(main), "关于");
        AboutActivity about = AppHarness.open(main, AboutActivity.class);
        about.findViewById(R.id.m_eva_ll).performClick();
        EvaActivity eva = AppHarness.open(about, EvaActivity.class);
        eva.findViewById(R.id.m_eva_tv).performClick();
        // Submitting with no stars toasts; four stars plus text is accepted.
        assertEquals("请给满意度打分!", AppHarness.toast());
        ((SimpleRatingBar) eva.findViewById(R.id.m_eva_star)).setRating(4);
        ((EditText) eva.findViewById(R.id.m_input_et)).setText("很好用");
        eva.findViewById(R.id.m_eva_tv).performClick();
        AppHarness.waitFor("rated", () -> "满意度测评已提交!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void teenModeKeepsTheAssistantPageClosedOnSwipeAndIntent() {
        // A stored protectionMinors password turns teen mode on before MainActivity is built.
        SPUtils.put("protectionMinors", "1234");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = c.get().findViewById(R.id.viewpager);
        // Jumping to page 3 is undone once the looper idles: a dialog shows and the pager is back
        // on page 0.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, pager.getCurrentItem());
        // An intent asking for index 3 is refused the same way.
        c.newIntent(new Intent().putExtra("index", 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void settingsClearCacheTeenModeAndWithdrawConsent() {
        MainActivity main = AppHarness.main();
        AppHarness.clickMineItem(AppHarness.mineTab(main), "设置");
        SetActivity set = AppHarness.open(main, SetActivity.class);
        set.findViewById(R.id.m_clear_ll).performClick();
        // Confirms the clear-cache dialog through its right-hand button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
        assertEquals("清除缓存成功!", AppHarness.toast());

        AppHarness.advance(700);
        // The switch is driven with touch events through tap, not performClick.
        tap(set.findViewById(R.id.protectionMinorsSB));
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.splitEditText)).setText("12");
        // A two-digit entry is rejected; four digits are accepted and stored as the teen-mode
        // password.
        password.findViewById(R.id.applyTv).performClick();
        assertEquals("请输入密码", AppHarness.toast());
        ((EditText) password.findViewById(R.id.splitEditText)).setText("1234");
        password.findViewById(R.id.applyTv).performClick();
        assertEquals("操作成功", AppHarness.toast());
        assertEquals("1234", SPUtils.get("protectionMinors", ""));
        // With teen mode on, the assistant entry on the main screen shows a dialog instead of
        // opening.
        main.findViewById(R.id.private_assistant_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppHarness.advance(700);
        // The second tap opens the password dialog again; typing the stored four digits turns teen
        // mode off without pressing apply, emptying the stored password.
        tap(set.findViewById(R.id.protectionMinorsSB));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.splitEditText)).setText("1234");
        assertEquals("", SPUtils.get("protectionMinors", ""));

        // Withdrawing consent starts LoginActivity with the boolean extra key set and puts the
        // stored version back to 0.
        set.findViewById(R.id.m_cancel_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("key", false));
        assertEquals(0, (int) SPUtils.get("version", 0));
    }

    @Test
    public void resetWipesTheDataSignsOutAndRestartsTheApp() throws IOException {
        AppHarness.login();
        MainActivity main = AppHarness.main();
        AppHarness.clickMineItem(AppHarness.mineTab(main), "设置");
        SetActivity set = AppHarness.open(main, SetActivity.class);
        File work = new File(CommonConfig.getWorksPath(), "draft.txt");
        // A one-byte draft in the works folder lets the test check that reset deletes user files.
        Files.write(work.toPath(), new byte[] {1});
        set.findViewById(R.id.m_reset_ll).performClick();
        // Reset ends the process with System.exit; this SecurityManager allows every permission
        // but records the exit status and throws instead, keeping the test JVM alive, and is
        // removed in finally.
        int[] exit = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("the test's JVM stays");
            }
        });
        try {
            assertEquals("重置", AppHarness.confirm());
        } finally {
            System.setSecurityManager(null);
        }
        // Exit status 1 was requested and the process kill went through ShadowProcess.
        assertEquals(1, exit[0]);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertFalse(work.exists());
        assertFalse(com.velleria.czl.manager.UserBizInfo.instance().isValid());
        assertTrue(set.isFinishing() && main.isFinishing());
        // The restart is started from the application context, so it is read there rather than
        // from the finished activities.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void aboutOpensPrivacyTermsIcpAndContact() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.m_privacy_ll).performClick();
        HelpActivity privacy = AppHarness.open(about, HelpActivity.class);
        // Each About row opens HelpActivity with its own title; the privacy title is the app name
        // plus the policy words.
        assertEquals(about.getString(R.string.app_name) + "隐私政策", text(privacy, R.id.m_title_tv));
        about.findViewById(R.id.m_user_statement_ll).performClick();
        assertEquals("用户服务条款", text(AppHarness.open(about, HelpActivity.class), R.id.m_title_tv));
        about.findViewById(R.id.icp_tv).performClick();
        assertEquals("ICP备案", text(AppHarness.open(about, HelpActivity.class), R.id.m_title_tv));
        about.findViewById(R.id.m_contact_ll).performClick();
        AppHarness.open(about, ContactActivity.class);
        about.findViewById(R.id.m_publicity_ll).performClick();
        AppHarness.open(about, PublicityActivity.class);
        about.findViewById(R.id.m_personal_ll).performClick();
        // The personal-information row starts some activity; only that it starts one is checked.
        assertFalse(shadowOf(about).getNextStartedActivity() == null);
        assertTrue(Utils.getPricacyUrl().startsWith("http"));
    }

    @Test
    public void logExportSharesTheLogFileWithWeChatAndClearsIt() throws IOException {
        MainActivity main = AppHarness.main();
        AppHarness.clickMineItem(AppHarness.mineTab(main), "关于");
        AboutActivity about = AppHarness.open(main, AboutActivity.class);
        about.findViewById(R.id.m_log_ll).performClick();
        LogActivity log = AppHarness.open(about, LogActivity.class);
        log.findViewById(R.id.m_al_log_ll).performClick();
        // With no log file yet, the export row only toasts.
        assertEquals("文件不存在", AppHarness.toast());

        // Writing one log line gives the export a file whose content can be searched afterwards.
        LogUtils.saveLogFile2("ApiCodeHandler--------------code:200302");
        log.findViewById(R.id.m_log_ll).performClick();
        Intent share = shadowOf(log).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share is aimed at WeChat's package and carries a FileProvider URI under the app's
        // authority, read back through the content resolver.
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.velleria.czl.fileprovider", uri.getAuthority());
        try (InputStream in = log.getContentResolver().openInputStream(uri)) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("code:200302"));
        }

        log.findViewById(R.id.m_clear_ll).performClick();
        // Clearing deletes the file at LogUtils.sFilePath and confirms by toast.
        assertFalse(new File(LogUtils.sFilePath).exists());
        assertEquals("日志已清除!", AppHarness.toast());
    }

    @Test
    public void updateCheckFindsTheAppUpToDate() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // With the default gray config no update dialog is left showing after start, and the
        // version row reports the app as current.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || !latest.isShowing());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.m_version_ll).performClick();
        assertEquals("已是最新版!", AppHarness.toast());
    }

    @Test
    public void updateOfferDownloadsTheNewVersion() throws IOException {
        // A version code of 2 and a description make the server offer an update; the APK bytes are
        // served under apk/app.apk.
        server.grayChanges.put("newVersionCode", "2");
        server.grayChanges.put("newVersionDesc", "新增PPT模板");
        byte[] apk = "a newer app".getBytes(StandardCharsets.UTF_8);
        server.putFile("apk/app.apk", apk);
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        AppHarness.waitFor("the gray config", () -> "2".equals(GrayControlManager.instance().getNewVersionCode()));
        // The offer is looked for only after a pause and resume that come once the new version
        // code has reached the app.
        start.pause().resume();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("新增PPT模板", ((TextView) offer.getWindow().findViewById(R.id.desc)).getText().toString());
        offer.getWindow().findViewById(R.id.update).performClick();
        // Pressing update closes the offer and opens a progress dialog titled 正在更新.
        assertFalse(offer.isShowing());
        assertEquals("正在更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // getNextStartedActivity removes each intent it returns, so intents of other types are
        // skipped and null keeps the wait going until the APK install appears.
        Intent install = AppHarness.waitFor("the install", () -> {
            Intent next = shadowOf(start.get()).getNextStartedActivity();
            return next != null && "application/vnd.android.package-archive".equals(next.getType()) ? next : null;
        });
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The downloaded file in Download/tmp.apk must match the served bytes exactly.
        assertArrayEquals(apk, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "Download/tmp.apk").toPath()));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // a phone's height: the voice list lays out its rows
    public void createAgentChecksLoginAndItsFields() {
        CreateAgentActivity create = Robolectric.buildActivity(CreateAgentActivity.class).setup().get();
        create.findViewById(R.id.m_create_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Signed out, create asks for confirmation and, once accepted, sends the user to
        // PreLoginActivity.
        AppHarness.confirm();
        assertEquals(PreLoginActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        AppHarness.login("13800000018");
        create.findViewById(R.id.m_create_tv).performClick();
        // The fields are checked in order: name, then voice, then description; each missing one
        // toasts and stops creation.
        assertEquals("请输入智能体名称!", AppHarness.toast());
        ((EditText) create.findViewById(R.id.m_agent_name_et)).setText("写作助手");
        create.findViewById(R.id.m_create_tv).performClick();
        assertEquals("请选择音色!", AppHarness.toast());
        create.findViewById(R.id.m_anchor_ll).performClick();
        String voice = AppHarness.useFirstAnchor(AppHarness.open(create, AnchorListActivity.class), 2, "1");
        // The chosen voice shows on the form only after 100 ms of clock.
        AppHarness.advance(100);
        assertEquals(voice, text(create, R.id.m_anchor_tv));
        create.findViewById(R.id.m_create_tv).performClick();
        assertEquals("请输入智能体设定的描述!", AppHarness.toast());
        ((EditText) create.findViewById(R.id.m_describe_et)).setText("你是一位耐心的写作老师");
        ((EditText) create.findViewById(R.id.m_introduce_et)).setText("帮你改作文");
        ((EditText) create.findViewById(R.id.m_preamble_et)).setText("你好，今天写点什么？");
        create.findViewById(R.id.m_create_tv).performClick();
        AppHarness.waitFor("created", create::isFinishing);
        // Created agents are kept as a JSON list under AGENT_INFO_KEY; the new one is read as the
        // first entry.
        List<AgentInfoBean> agents = GsonUtils.jsonToList((String) SPUtils.get("AGENT_INFO_KEY", ""), AgentInfoBean.class);
        assertEquals("写作助手", agents.get(0).getName());
        assertEquals(voice, agents.get(0).getAnchorName());
        assertEquals("你好，今天写点什么？", agents.get(0).getPreamble());
    }

    // ---------------------------------------------------------------- helpers

    /** The gray config a test changed is the data file's again, on the server and in the app. */
    /** Picks a photo through the form's picture button and waits for its upload; returns the photo's bytes. */
    private static byte[] attachScreenshot(Activity form, Supplier<List<String>> uploaded) throws IOException {
        // The photo comes from the harness; clicking the picture button and picking it starts the
        // upload, and the wait ends once exactly one URL is listed.
        File photo = AppHarness.photo(form);
        form.findViewById(R.id.m_pic_iv).performClick();
        AppHarness.pick(form, photo);
        AppHarness.waitFor("the upload", () -> uploaded.get().size() == 1);
        return Files.readAllBytes(photo.toPath());
    }

    /** The stand-in holds the feedback with the text and the picture's URL, under which it serves the picture. */
    private void assertSentWith(String userid, String advice, String url, byte[] picture) throws IOException {
        // The supplier returns null while nothing was sent, so waitFor keeps polling; the newest
        // entry is checked.
        List<JsonObject> sent = AppHarness.waitFor("the feedback on the server", () -> server.accounts().feedbackSent().isEmpty() ? null : server.accounts().feedbackSent());
        JsonObject last = sent.get(sent.size() - 1);
        assertEquals(userid, last.get("userid").getAsString());
        // Only the start of advice is compared, so the server may store more after the typed text.
        assertTrue(last.get("advice").getAsString().startsWith(advice));
        assertEquals(url, last.get("url").getAsString());
        // Fetching the stored URL must yield the exact photo bytes.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }

    /** A finger's tap: down, then up 50 ms later, and the switch's animation run out. */
    private static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        // Both events share one down time; the up event is stamped 50 ms later, and 1000 ms of
        // clock then lets the switch's animation finish.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        AppHarness.advance(1000);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
