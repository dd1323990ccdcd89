/*
 * Exercises PPT outline creation. Each test logs a user in on the StubServer, usually opens
 * PPTActivity from MainActivity's home icon, and reaches PPTOutlineStreamActivity by some route: a
 * topic submit, long text, a custom or markdown outline, a web link, or an Intent built with
 * extras. streamedOutline then waits until the adapter holds more than one item and the result
 * layout is visible. Choices in the settings dialog travel as Intent extras such as "Sheet" and
 * "REPORTER", and in the request parameters the server records. The rules_ tests check toasts,
 * redirects to PreLoginActivity or VipCenterActivity, and the failure view shown when the server
 * breaks a stream off.
 */
package com.velleria.czl.aiui.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.activity.ShowArticleActivity;
import com.velleria.czl.aiui.activity.YearEndTopicActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.rv.PPTOutlineRVAdapter;
import com.velleria.czl.aiui.dialog.SetUpDialog;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** Outlines: from a topic, a long text, a custom outline, a web link, and the screens nothing starts. */
@RunWith(RobolectricTestRunner.class)
public class PptOutlineTest {

    /**
     * Used to set vip and coins on user records and to read lastParams, the parameters the app
     * last sent under each request code.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHarness.agreedApp();
    }

    /**
     * Each test passes its own phone number. login(phone) returns the key of that user's server
     * record, whose vip flag is set before any screen reads it.
     */
    private void logIn(String phone, boolean vip) {
        server.user(AppHarness.login(phone)).vip = vip;
    }

    /**
     * Lets 2000 ms pass on MainActivity's clock, then clicks the AI PPT home icon. AppHarness.open
     * requires PPTActivity to have been started from main.
     */
    private PPTActivity pptHome() {
        MainActivity main = AppHarness.main();
        AppHarness.advance(2000);
        main.findViewById(R.id.m_home_function_aippt_iv).performClick();
        return AppHarness.open(main, PPTActivity.class);
    }

    /**
     * Clicks a row of the other-ways list. In these tests position 1 leads to
     * LongTextToPPTActivity, 2 to OutlineToPPTActivity and 3 to LinkToPPTActivity.
     */
    private <T extends Activity> T otherWay(PPTActivity home, int position, Class<T> type) {
        AppHarness.clickRow(home.findViewById(R.id.m_other_to_ppt_way_rv), position);
        return AppHarness.open(home, type);
    }

    /** The settings dialog, once its model list has come. */
    private static Dialog setUpDialog(PPTActivity home) {
        home.findViewById(R.id.m_more_set_tv).performClick();
        Dialog setUp = ShadowDialog.getLatestDialog();
        AppHarness.waitFor("models", () -> ((RecyclerView) setUp.findViewById(R.id.m_model_rv)).getAdapter() != null);
        return setUp;
    }

    /**
     * Sets the topic, then submits; AppHarness.open requires the submit to have started
     * PPTOutlineStreamActivity.
     */
    private static PPTOutlineStreamActivity submit(PPTActivity home, String topic) {
        ((EditText) home.findViewById(R.id.m_input_cet)).setText(topic);
        home.findViewById(R.id.m_submit_iv).performClick();
        return AppHarness.open(home, PPTOutlineStreamActivity.class);
    }

    private static PPTOutlineRVAdapter streamedOutline(PPTOutlineStreamActivity stream) {
        PPTOutlineRVAdapter adapter = (PPTOutlineRVAdapter) stream.getBinding().mRecyclerView.getAdapter();
        // Item 0 is the outline's title, so more than one item means at least one section has been
        // parsed. Visibility of mResultLl is awaited separately because it can lag the data.
        AppHarness.waitFor("outline tree", () -> adapter.getData().size() > 1);
        AppHarness.waitFor("outline shown", () -> stream.getBinding().mResultLl.getVisibility() == View.VISIBLE);
        return adapter;
    }

    @Test
    public void topicWithSettingsStreamsAnEditableOutline() {
        logIn("13800000034", false);
        PPTActivity home = pptHome();
        Dialog setUp = setUpDialog(home);
        // Row 0 of m_sheep_rv is the choice that reaches the stream as Sheet "standard", asserted
        // below together with the reporter typed here.
        AppHarness.clickRow(setUp.findViewById(R.id.m_sheep_rv), 0);
        ((EditText) setUp.findViewById(R.id.m_reporter_et)).setText("王老师");
        setUp.findViewById(R.id.m_sure_tv).performClick();

        PPTOutlineStreamActivity stream = submit(home, "人工智能在教育中的应用");
        assertEquals("standard", stream.getIntent().getStringExtra("Sheet"));
        assertEquals("王老师", stream.getIntent().getStringExtra("REPORTER"));
        PPTOutlineRVAdapter outline = streamedOutline(stream);
        assertEquals("人工智能在教育中的应用", outline.getItem(0).getTitle());
        // The streamed topic outline has 5 items; the edit dialog's add action below makes it 6.
        assertEquals(5, outline.getData().size());
        assertTrue(stream.getBinding().mResultTv.getText().toString().contains("人工智能在教育中的应用概述"));
        assertEquals(View.VISIBLE, stream.getBinding().mResultLl.getVisibility());

        // clickRow returns the clicked row's view, whose iv_edit opens the dialog holding tv_add.
        AppHarness.clickRow(stream.getBinding().mRecyclerView, 1).findViewById(R.id.iv_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add).performClick();
        assertEquals(6, outline.getData().size());
        stream.getBinding().mNextTv.performClick();
        Intent select = AppHarness.waitFor("template choice", () -> shadowOf(stream).getNextStartedActivity());
        assertEquals(SelectTemplateActivity.class.getName(), select.getComponent().getClassName());
        // Pressing next must start SelectTemplateActivity and also take the adapter out of edit
        // mode.
        assertFalse(outline.isEdit());
    }

    @Test
    public void resetSettingsAreWhatConfirmKeeps() {
        logIn("13800000134", false);
        PPTActivity home = pptHome();
        Dialog setUp = setUpDialog(home);
        ((EditText) setUp.findViewById(R.id.m_reporter_et)).setText("王老师");
        // Reset discards the typed reporter before sure is pressed, so the stream receives the
        // default "创作鹿".
        setUp.findViewById(R.id.m_reset_tv).performClick();
        setUp.findViewById(R.id.m_sure_tv).performClick();

        PPTOutlineStreamActivity stream = submit(home, "人工智能在教育中的应用");
        assertEquals("创作鹿", stream.getIntent().getStringExtra("REPORTER"));
    }

    @Test
    public void longTextStreamsAnOutlineOfItsOwnStructure() {
        logIn("13800000036", true);
        LongTextToPPTActivity longText = otherWay(pptHome(), 1, LongTextToPPTActivity.class);
        // The text is split into sentences, and the outline's title is taken from the first
        // sentence without its full stop.
        longText.getBinding().mInputEt.setText("城市垃圾分类的意义。垃圾分类能减少污染。它还能节约资源。"
                + "分类需要居民参与。社区要做好宣传。政府要完善设施。");
        longText.getBinding().mSubmitGv.performClick();
        PPTOutlineStreamActivity stream = AppHarness.open(longText, PPTOutlineStreamActivity.class);
        // The long-text route flags its input as original text with the IsOriginal extra.
        assertTrue(stream.getIntent().getBooleanExtra("IsOriginal", false));
        PPTOutlineRVAdapter outline = streamedOutline(stream);
        assertEquals("城市垃圾分类的意义", outline.getItem(0).getTitle());
    }

    @Test
    public void customOutlineAndItsHowToPage() {
        logIn("13800000037", true);
        OutlineToPPTActivity outlineWay = otherWay(pptHome(), 2, OutlineToPPTActivity.class);
        outlineWay.getBinding().mHowUseTv.performClick();
        AppHarness.open(outlineWay, HowToUseCustomOutlineActivity.class);

        // The list fragment is found by type among those attached; get() throws if the activity
        // has not attached one.
        ListOutlineFragment list = (ListOutlineFragment) outlineWay.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ListOutlineFragment).findFirst().get();
        // The asserted items 1 and 2 are both ## headings, so the ### line under 目标 does not take
        // position 2.
        list.getBinding().mOutlinePptEdit.setText("# 团队建设\n## 目标\n### 提升协作\n## 方法\n### 定期复盘");
        list.getBinding().mBodyTv.performClick();
        list.getBinding().mSubmitTv.performClick();
        PPTOutlineStreamActivity stream = AppHarness.open(outlineWay, PPTOutlineStreamActivity.class);
        // This route sends HasContent true; the markdown route in markdownTabOutline sends false.
        assertTrue(stream.getIntent().getBooleanExtra("HasContent", false));
        PPTOutlineRVAdapter outline = streamedOutline(stream);
        assertEquals("团队建设", outline.getItem(0).getTitle());
        assertEquals("目标", outline.getItem(1).getTitle());
        assertEquals("方法", outline.getItem(2).getTitle());
    }

    @Test
    public void webLinkIsReadIntoAnOutline() throws Exception {
        logIn("13800000038", true);
        // putFile serves the HTML and returns the address typed into the link field; the result
        // screen must show the paragraph text fetched from it.
        String page = server.putFile("pages/news.html", ("<html><head><title>远程办公</title></head><body><p>远程办公正在普及。"
                + "它让员工更灵活。企业也节省了成本。但沟通变得更难。团队需要新的工具。管理方式也要改变。</p></body></html>")
                .getBytes(StandardCharsets.UTF_8));
        LinkToPPTActivity link = otherWay(pptHome(), 3, LinkToPPTActivity.class);
        link.getBinding().mLinkPptEdit.setText(page);
        link.getBinding().mSubmitTv.performClick();
        LinkToPPTResultActivity result = AppHarness.open(link, LinkToPPTResultActivity.class);
        assertTrue(result.getBinding().mResultTv.getText().toString().contains("远程办公正在普及"));
        result.getBinding().mSubmitTv.performClick();
        PPTOutlineStreamActivity stream = AppHarness.open(result, PPTOutlineStreamActivity.class);
        assertTrue(streamedOutline(stream).getItem(0).getTitle().startsWith("远程办公"));
    }

    @Test
    public void yearEndArticleAndYearEndOutline() {
        logIn("13800000113", false);
        // Built directly because, as the class comment says, nothing in the app starts this
        // screen.
        YearEndTopicActivity topic = Robolectric.buildActivity(YearEndTopicActivity.class).setup().get();
        AppHarness.clickRow(topic.findViewById(R.id.m_recycler_view), 0);
        ShowArticleActivity article = AppHarness.open(topic, ShowArticleActivity.class);
        assertEquals("教你进行年度总结与新年目标设定", ((TextView) article.findViewById(R.id.m_text_tv)).getText().toString());
        assertFalse(((TextView) article.findViewById(R.id.m_content_tv)).getText().toString().isEmpty());

        ParamsInfos yearEnd = new ParamsInfos();
        yearEnd.job = "产品经理";
        yearEnd.achievement = "上线三个新版本";
        // The YearEndSpecial extra carries the ParamsInfos, and the outline title becomes "年终总结："
        // followed by the job.
        Intent intent = new Intent(topic, PPTOutlineStreamActivity.class).putExtra("YearEndSpecial", yearEnd);
        PPTOutlineStreamActivity stream = Robolectric.buildActivity(PPTOutlineStreamActivity.class, intent).setup().get();
        PPTOutlineRVAdapter outline = streamedOutline(stream);
        assertEquals("年终总结：产品经理", outline.getItem(0).getTitle());
        stream.getBinding().mNextTv.performClick();
        Intent select = shadowOf(stream).getNextStartedActivity();
        // The template screen started from a year-end outline receives the boolean extra "key" set
        // to true.
        assertTrue(select.getBooleanExtra("key", false));
    }

    @Test
    public void coursewareAndSpecialReportOutlines() {
        logIn("13800000114", false);
        ParamsInfos courseware = new ParamsInfos();
        courseware.grade = "三年级";
        courseware.course = "数学";
        courseware.teachingPurpose = "掌握乘法";
        ParamsInfos report = new ParamsInfos();
        report.projectTopic = "季度销售专题报告";
        report.keywords = "增长";
        // Each pair is the extra key under which the ParamsInfos at the same index is sent, and
        // the title its outline must start with.
        String[][] expected = {{"CoursewareToPpt", "三年级数学课件"}, {"PromptToPpt", "季度销售专题报告"}};
        ParamsInfos[] params = {courseware, report};
        for (int i = 0; i < params.length; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PPTOutlineStreamActivity.class)
                    .putExtra(expected[i][0], params[i]);
            PPTOutlineStreamActivity stream = Robolectric.buildActivity(PPTOutlineStreamActivity.class, intent).setup().get();
            assertEquals(expected[i][1], streamedOutline(stream).getItem(0).getTitle());
        }
    }

    @Test
    public void rules_topicAndFormInputChecks() {
        // Nobody is logged in yet, so submitting routes to PreLoginActivity before the empty topic
        // is even checked.
        PPTActivity loggedOut = pptHome();
        loggedOut.findViewById(R.id.m_submit_iv).performClick();
        assertEquals("com.velleria.czl.aiui.activity.mine.PreLoginActivity",
                shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        logIn("13800000001", false);
        PPTActivity home = pptHome();
        home.findViewById(R.id.m_submit_iv).performClick();
        assertEquals("请输入PPT主题", AppHarness.toast());
        ((EditText) home.findViewById(R.id.m_input_cet)).setText("这是一段很长很长的主题文字，用来说明我们想要做的演示文稿内容，包括背景、现状、问题、对策和展望等多个方面的内容");
        home.findViewById(R.id.m_submit_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_long_text_to_ppt_ll).performClick();
        LongTextToPPTActivity longText = AppHarness.open(home, LongTextToPPTActivity.class);
        assertTrue(longText.getBinding().mInputEt.getText().toString().startsWith("这是一段很长很长的主题文字"));
        // A non-VIP user submitting long text gets the membership toast and is sent to
        // VipCenterActivity.
        longText.getBinding().mSubmitGv.performClick();
        assertEquals("当前功能需要开通会员使用", AppHarness.toast());
        AppHarness.open(longText, VipCenterActivity.class);
        longText.getBinding().mInputEt.setText("");
        // With empty input the toast asks for text instead of membership, so emptiness is checked
        // before VIP status.
        longText.getBinding().mSubmitGv.performClick();
        assertEquals("请输入文本!", AppHarness.toast());
    }

    @Test
    public void rules_usedUpQuotaSendsToVip() {
        logIn("13800000002", false);
        // UserBizInfo.userid holds the logged-in user's key, whose coins are emptied before the
        // topic is submitted.
        server.user(UserBizInfo.userid).coins = 0;
        PPTActivity home = pptHome();
        PPTOutlineStreamActivity stream = submit(home, "季度工作汇报");
        // The stream screen finishes itself when the quota is refused, then shows trial_procedure
        // and opens the VIP centre.
        AppHarness.waitFor("quota answer", stream::isFinishing);
        assertEquals(stream.getString(R.string.trial_procedure), AppHarness.toast());
        assertEquals(VipCenterActivity.class.getName(), shadowOf(stream).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rules_streamEndsOrFails() {
        // The same Intent, carrying only MainIdea, is used first while logged out and then again
        // after login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PPTOutlineStreamActivity.class)
                .putExtra("MainIdea", "未登录的主题");
        PPTOutlineStreamActivity refused = Robolectric.buildActivity(PPTOutlineStreamActivity.class, intent).setup().get();
        AppHarness.waitFor("refusal", refused::isFinishing);
        assertEquals("com.velleria.czl.aiui.activity.mine.PreLoginActivity",
                shadowOf(refused).getNextStartedActivity().getComponent().getClassName());

        logIn("13800000003", false);
        PPTOutlineStreamActivity stream = Robolectric.buildActivity(PPTOutlineStreamActivity.class, intent).setup().get();
        streamedOutline(stream);
        // mToastTv is the failure message view, so it stays GONE after a stream that completes.
        assertEquals(View.GONE, stream.getBinding().mToastTv.getVisibility());
        stream.getBinding().mRegenerateGv.performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void modelAudienceSceneAndLanguageShapeTheOutline() {
        logIn("13800000341", false);
        PPTActivity home = pptHome();
        home.findViewById(R.id.m_more_set_tv).performClick();
        Dialog setUp = ShadowDialog.getLatestDialog();
        // Picks the second entry in each of the five lists. scrollToPosition makes sure row 1 has
        // a view holder before clickRow uses it.
        for (int id : new int[]{R.id.m_model_rv, R.id.m_sheep_rv, R.id.m_audience_rv, R.id.m_scene_rv, R.id.m_language_rv}) {
            RecyclerView list = setUp.findViewById(id);
            AppHarness.waitFor("choices", () -> list.getAdapter() != null);
            list.scrollToPosition(1);
            AppHarness.clickRow(list, 1);
        }
        setUp.findViewById(R.id.m_sure_tv).performClick();
        assertFalse(setUp.isShowing());

        PPTOutlineStreamActivity stream = submit(home, "远程办公的利与弊");
        PPTOutlineRVAdapter outline = streamedOutline(stream);
        // The chosen language makes section titles English, the audience and scene show up in the
        // result text, and the model and sheet choices appear in the parameters recorded under
        // request code "1055".
        assertEquals(6, outline.getData().size());
        assertEquals("Overview of 远程办公的利与弊", outline.getItem(1).getTitle());
        assertTrue(stream.getBinding().mResultTv.getText().toString().contains("For 学生 公众演讲"));
        JsonObject sent = server.lastParams.get("1055");
        assertEquals("10002", sent.get("modelCode").getAsString());
        assertEquals("lengthy", sent.get("sheet").getAsString());
    }

    @Test
    public void savedSettingsShapeTheNextOutline() {
        logIn("13800000342", false);
        PPTActivity first = pptHome();
        Dialog setUp = setUpDialog(first);
        AppHarness.clickRow(setUp.findViewById(R.id.m_sheep_rv), 0);
        setUp.findViewById(R.id.m_sure_tv).performClick();
        // The first home screen is finished, so the second one must load the saved sheet choice
        // instead of reusing the live dialog.
        first.finish();

        PPTActivity home = pptHome();
        PPTOutlineStreamActivity stream = submit(home, "人工智能在教育中的应用");
        assertEquals("standard", stream.getIntent().getStringExtra("Sheet"));
    }

    @Test
    public void settingsRowsShowTheChoicesAndOpenTheSetUp() {
        logIn("13800000343", false);
        PPTActivity home = pptHome();
        RecyclerView rows = home.findViewById(R.id.m_tools_rv);
        // The tools list shows the three current choices; after reset they read model, page range
        // and audience defaults.
        assertEquals(3, AppHarness.texts(rows).size());
        AppHarness.clickRow(rows, 1);
        Dialog setUp = ShadowDialog.getLatestDialog();
        assertTrue(setUp instanceof SetUpDialog && setUp.isShowing());
        AppHarness.waitFor("models", () -> ((RecyclerView) setUp.findViewById(R.id.m_model_rv)).getAdapter() != null);
        setUp.findViewById(R.id.m_reset_tv).performClick();
        setUp.findViewById(R.id.m_sure_tv).performClick();
        AppHarness.advance(100);
        assertEquals(List.of("标准模型", "10-15页", "大众"), AppHarness.texts(rows));
    }

    @Test
    public void markdownTabOutline() {
        logIn("13800000371", true);
        OutlineToPPTActivity outlineWay = otherWay(pptHome(), 2, OutlineToPPTActivity.class);
        ((ViewGroup) outlineWay.getBinding().mTabStl.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, outlineWay.getBinding().mViewPager.getCurrentItem());
        MarkdownOutlineFragment markdown = AppHarness.fragment(outlineWay.getSupportFragmentManager(), MarkdownOutlineFragment.class);
        // The first line lacks a leading #, so the outline is rejected with the format toast and
        // nothing is started.
        markdown.getBinding().mOutlinePptEdit.setText("团队建设\n## 目标");
        markdown.getBinding().mSubmitTv.performClick();
        assertEquals("大纲格式不正确！", AppHarness.toast());

        // The example button fills the editor with a valid sample outline, whose title and first
        // section are asserted below.
        markdown.getBinding().mExampleTv.performClick();
        markdown.getBinding().mSubmitTv.performClick();
        PPTOutlineStreamActivity stream = AppHarness.open(outlineWay, PPTOutlineStreamActivity.class);
        assertFalse(stream.getIntent().getBooleanExtra("HasContent", true));
        PPTOutlineRVAdapter outline = streamedOutline(stream);
        assertEquals("大学生心理健康与压力管理", outline.getItem(0).getTitle());
        assertEquals("心理健康的重要性", outline.getItem(1).getTitle());
        assertEquals(5, outline.getData().size());
    }

    @Test
    public void rules_streamThatBreaksOffShowsTheFailure() {
        logIn("13800000005", false);
        // Makes the server break the next stream off; the argument 2 sets where. The kept text
        // still holds the overview part but not "的现状与问题", which would have come later.
        server.breakNextStream(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PPTOutlineStreamActivity.class)
                .putExtra("MainIdea", "断线的主题").putExtra("Sheet", "standard").putExtra("Language", "zh_hans");
        PPTOutlineStreamActivity stream = Robolectric.buildActivity(PPTOutlineStreamActivity.class, intent).setup().get();
        // Returns the result text only once the screen has marked the failure, typing has stopped
        // and the overview part is present; null keeps waitFor polling.
        String kept = AppHarness.waitFor("the failure", () -> stream.isFailed && !stream.getBinding().mResultTv.isTyping()
                && stream.getBinding().mResultTv.getText().toString().contains("断线的主题概述")
                ? stream.getBinding().mResultTv.getText().toString() : null);
        assertFalse(kept.contains("的现状与问题"));
        assertEquals(stream.getString(R.string.生成失败), stream.getBinding().mToastTv.getText().toString());
        assertEquals(View.VISIBLE, stream.getBinding().mToastTv.getVisibility());
        assertEquals(View.GONE, stream.getBinding().mResultLl.getVisibility());
        // A failed stream shows the failure message, hides the result layout and leaves the
        // outline adapter with no items.
        assertEquals(0, ((PPTOutlineRVAdapter) stream.getBinding().mRecyclerView.getAdapter()).getData().size());
        // Back on the failure view closes the screen outright.
        stream.onBackPressed();
        assertTrue(stream.isFinishing());
    }
}
