package com.velleria.czl.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.AnchorListActivity;
import com.velleria.czl.aiui.activity.CreateAgentActivity;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.stubserver.StubServer;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.Utils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Customer service, feedback, rating, settings, the legal pages and the update check: jobs 63-67, 69, and U18. */
@RunWith(RobolectricTestRunner.class)
public class SupportAndSettingsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppHarness.agreedApp();
    }

    @Test
    public void customerServiceShowsTheWeChatQrCode() {
        String userid = AppHarness.login("13800000063");
        MainActivity main = AppHarness.main();
        AppHarness.clickMineItem(AppHarness.mineTab(main), "联系客服");
        WeChatServiceActivity service = AppHarness.open(main, WeChatServiceActivity.class);
        AppHarness.waitFor("the QR code", () -> !"".equals(SPUtils.get("CreateQyQrCode" + userid, "")));
        assertEquals("联系我们", text(service, R.id.m_title_tv));
        service.findViewById(R.id.m_right_tv).performClick();
        assertEquals("在线客服暂不可用", AppHarness.toast());
    }

    @Test
    public void feedbackNeedsContactAndTextThenIsSent() {
        AppHarness.login("13800000064");
        MainActivity main = AppHarness.main();
        AppHarness.clickMineItem(AppHarness.mineTab(main), "投诉举报");
        FeedBackActivity feedback = AppHarness.open(main, FeedBackActivity.class);
        feedback.findViewById(R.id.m_commit_tv).performClick();
        assertEquals("请留下您的联系方式!", AppHarness.toast());
        ((EditText) feedback.findViewById(R.id.m_mobile_et)).setText("13800000064");
        feedback.findViewById(R.id.m_commit_tv).performClick();
        assertEquals("请输入反馈内容", AppHarness.toast());
        ((EditText) feedback.findViewById(R.id.m_feedback_et)).setText("导出的文档打不开");
        feedback.findViewById(R.id.m_commit_tv).performClick();
        AppHarness.waitFor("sent", feedback::isFinishing);
        assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast());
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
        assertEquals("请给满意度打分!", AppHarness.toast());
        ((SimpleRatingBar) eva.findViewById(R.id.m_eva_star)).setRating(4);
        ((EditText) eva.findViewById(R.id.m_input_et)).setText("很好用");
        eva.findViewById(R.id.m_eva_tv).performClick();
        AppHarness.waitFor("rated", () -> "满意度测评已提交!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingsClearCacheTeenModeAndWithdrawConsent() {
        MainActivity main = AppHarness.main();
        AppHarness.clickMineItem(AppHarness.mineTab(main), "设置");
        SetActivity set = AppHarness.open(main, SetActivity.class);
        set.findViewById(R.id.m_clear_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
        assertEquals("清除缓存成功!", AppHarness.toast());

        AppHarness.advance(700);
        tap(set.findViewById(R.id.protectionMinorsSB));
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.splitEditText)).setText("12");
        password.findViewById(R.id.applyTv).performClick();
        assertEquals("请输入密码", AppHarness.toast());
        ((EditText) password.findViewById(R.id.splitEditText)).setText("1234");
        password.findViewById(R.id.applyTv).performClick();
        assertEquals("操作成功", AppHarness.toast());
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
        HelpActivity privacy = AppHarness.open(about, HelpActivity.class);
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
        assertEquals("已是最新版!", AppHarness.toast());
    }

    @Test
    public void createAgentChecksLoginAndItsFields() {
        CreateAgentActivity create = Robolectric.buildActivity(CreateAgentActivity.class).setup().get();
        create.findViewById(R.id.m_create_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppHarness.confirm();
        assertEquals(PreLoginActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        AppHarness.login("13800000018");
        create.findViewById(R.id.m_create_tv).performClick();
        assertEquals("请输入智能体名称!", AppHarness.toast());
        ((EditText) create.findViewById(R.id.m_agent_name_et)).setText("写作助手");
        create.findViewById(R.id.m_create_tv).performClick();
        assertEquals("请选择音色!", AppHarness.toast());
        create.findViewById(R.id.m_anchor_ll).performClick();
        assertEquals(AnchorListActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    /** A finger's tap: down, then up 50 ms later, and the switch's animation run out. */
    private static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        AppHarness.advance(1000);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
