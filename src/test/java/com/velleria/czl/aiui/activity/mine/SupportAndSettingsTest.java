package com.velleria.czl.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.AnchorListActivity;
import com.velleria.czl.aiui.activity.CreateAgentActivity;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.fragment.main.MineFragment;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.stubserver.StubServer;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.Utils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Customer service, feedback, rating, settings, the legal pages and the update check: jobs 63-67, 69, and U18. */
@RunWith(RobolectricTestRunner.class)
public class SupportAndSettingsTest {

    private StubServer server;

    @Before
    public void setUp() {
        grantAllFilesAccess();
        server = AppHarness.agreedApp();
        UserBizInfo.userid = "";
        UserBizInfo.sid = "";
    }

    @Test
    public void customerServiceShowsTheWeChatQrCode() {
        String userid = login("13800000063");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickTitle(mineTab(main), "联系客服");
        WeChatServiceActivity service = open(main, WeChatServiceActivity.class);
        AppHarness.waitFor("the QR code", () -> !"".equals(SPUtils.get("CreateQyQrCode" + userid, "")));
        assertEquals("联系我们", text(service, R.id.m_title_tv));
        service.findViewById(R.id.m_right_tv).performClick();
        assertToast("在线客服暂不可用");
    }

    @Test
    public void feedbackNeedsContactAndTextThenIsSent() {
        login("13800000064");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickTitle(mineTab(main), "投诉举报");
        FeedBackActivity feedback = open(main, FeedBackActivity.class);
        feedback.findViewById(R.id.m_commit_tv).performClick();
        assertToast("请留下您的联系方式!");
        ((EditText) feedback.findViewById(R.id.m_mobile_et)).setText("13800000064");
        feedback.findViewById(R.id.m_commit_tv).performClick();
        assertToast("请输入反馈内容");
        ((EditText) feedback.findViewById(R.id.m_feedback_et)).setText("导出的文档打不开");
        feedback.findViewById(R.id.m_commit_tv).performClick();
        AppHarness.waitFor("sent", feedback::isFinishing);
        assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void satisfactionRatingFromAbout() {
        login("13800000065");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickTitle(mineTab(main), "关于");
        AboutActivity about = open(main, AboutActivity.class);
        about.findViewById(R.id.m_eva_ll).performClick();
        EvaActivity eva = open(about, EvaActivity.class);
        eva.findViewById(R.id.m_eva_tv).performClick();
        assertToast("请给满意度打分!");
        ((SimpleRatingBar) eva.findViewById(R.id.m_eva_star)).setRating(4);
        ((EditText) eva.findViewById(R.id.m_input_et)).setText("很好用");
        eva.findViewById(R.id.m_eva_tv).performClick();
        AppHarness.waitFor("rated", () -> "满意度测评已提交!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingsClearCacheTeenModeAndWithdrawConsent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickTitle(mineTab(main), "设置");
        SetActivity set = open(main, SetActivity.class);
        set.findViewById(R.id.m_clear_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
        assertToast("清除缓存成功!");

        AppHarness.advance(700);
        tap(set.findViewById(R.id.protectionMinorsSB));
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.splitEditText)).setText("12");
        password.findViewById(R.id.applyTv).performClick();
        assertToast("请输入密码");
        ((EditText) password.findViewById(R.id.splitEditText)).setText("1234");
        password.findViewById(R.id.applyTv).performClick();
        assertToast("操作成功");
        assertEquals("1234", SPUtils.get("protectionMinors", ""));
        main.findViewById(R.id.private_assistant_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        set.findViewById(R.id.m_cancel_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("key", false));
        assertEquals(0, (int) SPUtils.get("version", 0));
    }

    @Test
    public void aboutOpensPrivacyTermsIcpAndContact() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.m_privacy_ll).performClick();
        HelpActivity privacy = open(about, HelpActivity.class);
        assertEquals(about.getString(R.string.app_name) + "隐私政策", text(privacy, R.id.m_title_tv));
        about.findViewById(R.id.m_user_statement_ll).performClick();
        assertEquals("用户服务条款", text(open(about, HelpActivity.class), R.id.m_title_tv));
        about.findViewById(R.id.icp_tv).performClick();
        assertEquals("ICP备案", text(open(about, HelpActivity.class), R.id.m_title_tv));
        about.findViewById(R.id.m_contact_ll).performClick();
        open(about, ContactActivity.class);
        about.findViewById(R.id.m_publicity_ll).performClick();
        open(about, PublicityActivity.class);
        about.findViewById(R.id.m_personal_ll).performClick();
        assertFalse(shadowOf(about).getNextStartedActivity() == null);
        assertTrue(Utils.getPricacyUrl().startsWith("http"));
    }

    @Test
    public void updateCheckFindsTheAppUpToDate() {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || !latest.isShowing());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.m_version_ll).performClick();
        assertToast("已是最新版!");
    }

    @Test
    public void createAgentChecksLoginAndItsFields() {
        CreateAgentActivity create = Robolectric.buildActivity(CreateAgentActivity.class).setup().get();
        create.findViewById(R.id.m_create_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PreLoginActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        login("13800000018");
        create.findViewById(R.id.m_create_tv).performClick();
        assertToast("请输入智能体名称!");
        ((EditText) create.findViewById(R.id.m_agent_name_et)).setText("写作助手");
        create.findViewById(R.id.m_create_tv).performClick();
        assertToast("请选择音色!");
        create.findViewById(R.id.m_anchor_ll).performClick();
        assertEquals(AnchorListActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    private static void grantAllFilesAccess() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    private String login(String phone) {
        MobileLoginActivity a = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.m_phone_et)).setText(phone);
        a.findViewById(R.id.m_code_tv).performClick();
        ((EditText) a.findViewById(R.id.m_code_et)).setText(AppHarness.waitFor("sms code", () -> a.code));
        a.findViewById(R.id.m_choice_iv).performClick();
        a.findViewById(R.id.m_login_tv).performClick();
        AppHarness.waitFor("login", () -> a.isFinishing() && UserBizInfo.instance().isValid());
        return UserBizInfo.userid;
    }

    private static View mineTab(MainActivity main) {
        main.findViewById(R.id.m_mine_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    private static void clickTitle(View mine, String title) {
        ListView list = mine.findViewById(R.id.m_type_lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((TextBean) list.getAdapter().getItem(i)).title)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    /** A finger's tap: down, then up 50 ms later, and the switch's animation run out. */
    private static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        AppHarness.advance(1000);
    }

    private static void assertToast(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
