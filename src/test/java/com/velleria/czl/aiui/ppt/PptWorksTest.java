/*
 * Drives the PPT feature end to end under Robolectric against the StubServer that
 * AppHarness.agreedApp returns, logging in as a different phone number in each test. Each test
 * clicks views, opens the activity each click starts, and checks what the screens show or what the
 * server sends back. The helpers build on each other: pptHome opens the PPT home, and makeTopicPpt
 * goes from there through the outline and template screens to a preview. pageBridge takes the
 * preview's 'trans_obj' JavaScript bridge, which pageMakesPpt calls in the page's place,
 * forwarding its payload with postAsPage. Produced files are downloaded and read back as zip parts
 * through pptxParts.
 */
package com.velleria.czl.aiui.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.adapter.rv.BeCommonTemplateAdapter;
import com.velleria.czl.aiui.adapter.rv.MyWorkAdapter;
import com.velleria.czl.aiui.adapter.rv.PPTOutlineRVAdapter;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Templates, the PPT made from an outline and a template, the works, speaker notes and export. */
@RunWith(RobolectricTestRunner.class)
public class PptWorksTest {

    /**
     * Set before every test; tests use it to build file URLs and to set a user's vip flag before
     * the screens ask the server about that user.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHarness.agreedApp();
    }

    /**
     * The 2000 ms advance lets the main screen's scheduled start-up work run before the AI-PPT
     * icon is clicked; open then returns the PPTActivity that the click started.
     */
    private PPTActivity pptHome() {
        MainActivity main = AppHarness.main();
        AppHarness.advance(2000);
        main.findViewById(R.id.m_home_function_aippt_iv).performClick();
        return AppHarness.open(main, PPTActivity.class);
    }

    /** The template list of the pager's current page (a BeCommonTemplateSubFragment). */
    private static RecyclerView templatePage(ViewPager pager) {
        // The pager gets its adapter only once the template categories have loaded, and the 500 ms
        // advance lets the current page fill its list before it is read.
        AppHarness.waitFor("template pages", () -> pager.getAdapter() != null);
        AppHarness.advance(500);
        // Asks the adapter for the item at the current position and casts it; a page of any other
        // fragment type would throw ClassCastException here.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return ((BeCommonTemplateSubFragment) page).getBinding().mRecyclerView;
    }

    /** Topic → outline → template → the preview that makes the PPT. */
    private PPTPreviewActivity makeTopicPpt(String topic) {
        PPTActivity home = pptHome();
        ((EditText) home.findViewById(R.id.m_input_cet)).setText(topic);
        home.findViewById(R.id.m_submit_iv).performClick();
        PPTOutlineStreamActivity stream = AppHarness.open(home, PPTOutlineStreamActivity.class);
        PPTOutlineRVAdapter outline = (PPTOutlineRVAdapter) stream.getBinding().mRecyclerView.getAdapter();
        // More than one outline row must arrive, and the result panel must become visible, before
        // Next is pressed; pressing it earlier would leave the outline incomplete.
        AppHarness.waitFor("outline", () -> outline.getData().size() > 1);
        AppHarness.waitFor("outline shown", () -> stream.getBinding().mResultLl.getVisibility() == View.VISIBLE);
        stream.getBinding().mNextTv.performClick();
        SelectTemplateActivity select = AppHarness.open(stream, SelectTemplateActivity.class);
        // Picks the first template of the current page; the 100 ms advance lets the pick register
        // before submit opens the preview.
        AppHarness.clickRow(templatePage(select.getBinding().mViewPager), 0);
        AppHarness.advance(100);
        select.getBinding().mSubmitTv.performClick();
        return AppHarness.open(select, PPTPreviewActivity.class);
    }

    /**
     * waitFor retries until the preview fragment has created its WebView, and the bridge is the
     * object the app registered on it under 'trans_obj'.
     */
    private static Object pageBridge(PPTPreviewActivity preview) {
        WebView web = AppHarness.waitFor("web view", () -> previewFragment(preview).getWebView());
        return shadowOf(web).getJavascriptInterface("trans_obj");
    }

    /**
     * The preview page is whatever fragment sits in fl_container; the cast fails if it is not a
     * PPTWebViewFragment.
     */
    private static PPTWebViewFragment previewFragment(PPTPreviewActivity preview) {
        return (PPTWebViewFragment) preview.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /**
     * Both page loads and app-to-page calls show up here, the latter as javascript: URLs, so tests
     * read either kind of step from the last loaded URL.
     */
    private static String lastUrl(PPTPreviewActivity preview) {
        return shadowOf(previewFragment(preview).getWebView()).getLastLoadedUrl();
    }

    /** What preview.html does with a payload the app hands it: posts it to the server as the body of command c. */
    private String postAsPage(String c, String jsCall) throws Exception {
        // Keeps the text between the first "('" and the last "')", so javascript:sendUserInfo('X')
        // gives X.
        String payload = jsCall.substring(jsCall.indexOf("('") + 2, jsCall.lastIndexOf("')"));
        // The path starts with a slash, so it replaces the page's path but keeps its host and
        // port; c names the command, such as 1053 to make a PPT or 1061 to load a saved work.
        URL url = new URL(new URL(server.fileUrl("ppt/preview.html")), "/ppt/aippt/api/c=" + c + "&v=3.0&a=andczl");
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        // The payload goes as a plain-text UTF-8 POST body; the output stream is closed before
        // getInputStream sends the request and reads the reply.
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
        try (OutputStream out = http.getOutputStream()) {
            out.write(payload.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String field(String json, String name) {
        // Returns data.<name> of a JSON answer as a string; a missing data object or field throws
        // instead of returning null.
        return com.google.gson.JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data").get(name).getAsString();
    }

    /** The page's part in making a PPT: it asks for the payload, posts it, then reports back. */
    private String pageMakesPpt(PPTPreviewActivity preview) throws Exception {
        PPTWebViewFragment.JavaInterfaces page = (PPTWebViewFragment.JavaInterfaces) pageBridge(preview);
        // "2" is the making mode; the app answers by loading a javascript:sendUserInfo URL with
        // the payload, which the 100 ms advance lets happen.
        page.loadJosn("2");
        AppHarness.advance(100);
        assertTrue(lastUrl(preview).startsWith("javascript:sendUserInfo('"));
        // Posts that payload as command 1053, as preview.html would, and the answer carries the
        // taskId and fileUrl of the new PPT.
        String answer = postAsPage("1053", lastUrl(preview));
        // Reports the taskId and then the 200 end of the flow back to the app, which then shows
        // the preview's bottom bar with the speech button.
        page.speechDraft(field(answer, "taskId"));
        page.endFlow(200, "生成成功");
        AppHarness.advance(100);
        return answer;
    }

    private MyWorkActivity myWorks(PPTActivity home) {
        // m_right_tv on the PPT home opens the works list, and the list is awaited until at least
        // one work has loaded from the server.
        home.findViewById(R.id.m_right_tv).performClick();
        MyWorkActivity works = AppHarness.open(home, MyWorkActivity.class);
        MyWorkAdapter adapter = (MyWorkAdapter) works.getBinding().mRecyclerView.getAdapter();
        AppHarness.waitFor("works", () -> !adapter.getData().isEmpty());
        return works;
    }

    /** Opens "文档生成" from the PPT home (a member), the screen that keeps or summarises a document. */
    private DocumentToPPTActivity documentWay() {
        // Set on the server before pptHome, so the screens that load afterwards see a member.
        server.user(UserBizInfo.userid).vip = true;
        PPTActivity home = pptHome();
        AppHarness.clickRow(home.findViewById(R.id.m_other_to_ppt_way_rv), 0);
        return AppHarness.open(home, DocumentToPPTActivity.class);
    }

    /** Taps the submit button, chooses "local file" and picks a .txt file in the system picker. */
    private void pickDocument(DocumentToPPTActivity document, View submit, String text) throws Exception {
        // The file lives in the app's external files folder, and its name is what the keep screen
        // later shows as the picked document.
        java.io.File file = new java.io.File(document.getExternalFilesDir(null), "读书报告.txt");
        java.nio.file.Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        submit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_local_upload_ll).performClick();
        // The picker intent is read from the for-result record and its action checked to be
        // GET_CONTENT; the file's Uri is then handed back as the picker's OK result.
        Intent pick = shadowOf(document).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(document).getNextStartedActivity().getAction());
        shadowOf(document).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        AppHarness.advance(100);
    }

    @Test
    public void documentKeptAsWrittenBecomesAWork() throws Exception {
        AppHarness.login("13900000035");
        DocumentToPPTActivity document = documentWay();
        KeepOriginalTextFragment keep = AppHarness.fragment(document.getSupportFragmentManager(), KeepOriginalTextFragment.class);
        // The submit button first opens the upload dialog, so pickDocument is given it to press.
        pickDocument(document, keep.getBinding().mSubmitGv, "读书的意义。读书能开阔眼界。读书能陶冶情操。坚持阅读需要方法。每天固定时间阅读。做好读书笔记。");
        assertEquals("读书报告.txt", keep.getBinding().mNameTv.getText().toString());

        // The second tap submits the picked file and opens the template screen.
        keep.getBinding().mSubmitGv.performClick();
        SelectTemplateActivity select = AppHarness.open(document, SelectTemplateActivity.class);
        // The upload reaches the template screen as a CONTENT extra holding a file tag with the
        // .txt name and an http URL under /PPTOutline/.
        assertTrue(select.getIntent().getStringExtra("CONTENT").matches("< file>.+\\.txt< /file><url>http.+/PPTOutline/.+\\.txt</url>"));
        AppHarness.clickRow(templatePage(select.getBinding().mViewPager), 0);
        AppHarness.advance(100);
        select.getBinding().mSubmitTv.performClick();
        // On this path submitting opens the works list rather than a preview, and the downloaded
        // work must have a part containing one of the document's sentences.
        MyWorkActivity works = AppHarness.open(select, MyWorkActivity.class);
        MyWorkAdapter adapter = (MyWorkAdapter) works.getBinding().mRecyclerView.getAdapter();
        AppHarness.waitFor("the work", () -> !adapter.getData().isEmpty());
        assertTrue(pptxParts(download(adapter.getItem(0).getFileUrl())).values().stream()
                .anyMatch(part -> part.contains("读书能开阔眼界")));
    }

    @Test
    public void documentSummarisedIntoAnOutline() throws Exception {
        AppHarness.login("13900000135");
        DocumentToPPTActivity document = documentWay();
        // Tab 1 switches the document screen to the summary fragment before it is looked up.
        document.getBinding().mTabStl.setCurrentTab(1);
        SummaryGenerationFragment summary = AppHarness.fragment(document.getSupportFragmentManager(), SummaryGenerationFragment.class);
        pickDocument(document, summary.getBinding().mSubmitGv, "城市绿化的价值。绿地能净化空气。公园让居民放松。绿化需要长期投入。");
        summary.getBinding().mSubmitGv.performClick();
        PPTOutlineStreamActivity stream = AppHarness.open(document, PPTOutlineStreamActivity.class);
        PPTOutlineRVAdapter outline = (PPTOutlineRVAdapter) stream.getBinding().mRecyclerView.getAdapter();
        AppHarness.waitFor("outline shown", () -> stream.getBinding().mResultLl.getVisibility() == View.VISIBLE);
        // Row 1 holds the document's first sentence as its title; row 0 is not checked here.
        assertEquals("城市绿化的价值", outline.getItem(1).getTitle());
    }

    @Test
    public void templateChosenForTheOutlineMakesThePptFile() throws Exception {
        AppHarness.login("13900000039");
        PPTPreviewActivity preview = makeTopicPpt("新能源汽车市场分析");
        // Before anything is made, the preview loads preview.html from the stub server.
        assertTrue(lastUrl(preview).startsWith(server.fileUrl("ppt/preview.html")));
        String answer = pageMakesPpt(preview);
        // The bottom bar with the speech button is only checked after pageMakesPpt has ended the
        // flow with 200.
        assertEquals(View.VISIBLE, preview.getBinding().mBottomLl.getVisibility());
        assertEquals("生成演讲稿", preview.getBinding().mDoSpeechTv.getText().toString());
        byte[] pptx = download(field(answer, "fileUrl"));
        // The topic must appear in the first slide of the file at the fileUrl from the making
        // answer.
        assertTrue(pptxParts(pptx).get("ppt/slides/slide1.xml").contains("新能源汽车市场分析"));
    }

    @Test
    public void myWorksListRenameOpenDelete() throws Exception {
        AppHarness.login("13900000041");
        pageMakesPpt(makeTopicPpt("社区志愿服务总结"));
        MyWorkActivity works = myWorks(pptHome());
        MyWorkAdapter adapter = (MyWorkAdapter) works.getBinding().mRecyclerView.getAdapter();
        // The work made a moment earlier is row 0 and is named after its topic.
        assertEquals("社区志愿服务总结", adapter.getItem(0).getPptName());

        // clickRow returns the row's view, whose more icon opens the menu; each later dialog is
        // taken as the latest one shown.
        AppHarness.clickRow(works.getBinding().mRecyclerView, 0).findViewById(R.id.m_more_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_rename_tv).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.rename_et)).setText("志愿服务年度回顾");
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        AppHarness.waitFor("renamed", () -> "志愿服务年度回顾".equals(adapter.getItem(0).getPptName()));

        // A plain tap on the row opens the preview with the work's taskId in the TaskId extra.
        AppHarness.clickRow(works.getBinding().mRecyclerView, 0);
        PPTPreviewActivity preview = AppHarness.open(works, PPTPreviewActivity.class);
        assertEquals(adapter.getItem(0).getTaskId(), preview.getIntent().getStringExtra("TaskId"));

        AppHarness.clickRow(works.getBinding().mRecyclerView, 0).findViewById(R.id.m_more_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_delete_tv).performClick();
        // The user has only the one work, so deleting it must leave the list empty.
        AppHarness.waitFor("deleted", () -> adapter.getData().isEmpty());
    }

    @Test
    public void speakerNotesAreWrittenIntoTheWork() throws Exception {
        AppHarness.login("13900000042");
        pageMakesPpt(makeTopicPpt("时间管理技巧"));
        MyWorkActivity works = myWorks(pptHome());
        AppHarness.clickRow(works.getBinding().mRecyclerView, 0);
        PPTPreviewActivity preview = AppHarness.open(works, PPTPreviewActivity.class);
        PPTWebViewFragment.JavaInterfaces page = (PPTWebViewFragment.JavaInterfaces) pageBridge(preview);
        // On a saved work the same "2" request makes the app call previewWorkID instead of
        // sendUserInfo, and posting that payload as 1061 returns the work with its topic.
        page.loadJosn("2");
        AppHarness.advance(100);
        assertTrue(lastUrl(preview).startsWith("javascript:previewWorkID('"));
        assertTrue(postAsPage("1061", lastUrl(preview)).contains("时间管理技巧"));
        // The page reports a successful load before the speech button is pressed.
        page.loadSuccess(200, "success");
        AppHarness.advance(100);
        preview.getBinding().mDoSpeechTv.performClick();
        // The notes dialog is awaited until its m_submit_ll is present; pressing it opens the
        // works list again.
        AppHarness.waitFor("notes submitted", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.m_submit_ll) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.m_submit_ll).performClick();
        MyWorkActivity after = AppHarness.open(preview, MyWorkActivity.class);
        MyWorkAdapter adapter = (MyWorkAdapter) after.getBinding().mRecyclerView.getAdapter();
        // The work is awaited until its remark stage reads "2", and its file must then hold at
        // least one ppt/notesSlides/ part.
        AppHarness.waitFor("work with notes", () -> !adapter.getData().isEmpty() && "2".equals(adapter.getItem(0).getRemarkStage()));
        assertTrue(pptxParts(download(adapter.getItem(0).getFileUrl())).keySet().stream()
                .anyMatch(name -> name.startsWith("ppt/notesSlides/")));
    }

    @Test
    public void galleryBrowsePreviewCollectAndMakeWithTemplate() throws Exception {
        AppHarness.login("13900000040");
        PPTActivity home = pptHome();
        home.findViewById(R.id.m_more_temp_tv).performClick();
        TemplateActivity gallery = AppHarness.open(home, TemplateActivity.class);
        TemplateFragment templates = AppHarness.fragment(gallery.getSupportFragmentManager(), TemplateFragment.class);
        // The gallery's list fragment is a child of TemplateFragment and appears later, so it is
        // awaited rather than read at once.
        BeCommonTemplateFragment all = AppHarness.waitFor("gallery", () ->
                AppHarness.fragment(templates.getChildFragmentManager(), BeCommonTemplateFragment.class));
        AppHarness.clickRow(templatePage(all.getBinding().mViewPager), 0);
        PPTPreviewActivity preview = AppHarness.open(gallery, PPTPreviewActivity.class);
        // For a gallery template the preview loads preview.html with "0" added straight onto the
        // URL, so the exact string is compared.
        assertEquals(server.fileUrl("ppt/preview.html0"), lastUrl(preview));
        PPTWebViewFragment.JavaInterfaces page = (PPTWebViewFragment.JavaInterfaces) pageBridge(preview);
        // Mode "0" yields a payload that, posted as 1059, returns the template sample.
        page.loadJosn("0");
        AppHarness.advance(100);
        assertTrue(postAsPage("1059", lastUrl(preview)).contains("模板示例"));
        page.loadSuccess(200, "success");
        AppHarness.advance(100);
        // A template preview shows the second bottom bar, which holds the collect and make buttons
        // used next.
        assertEquals(View.VISIBLE, preview.getBinding().mBottomLl2.getVisibility());

        preview.getBinding().mCollectTv.performClick();
        AppHarness.waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // Making from a template asks for a topic in a dialog and then streams an outline whose
        // row 0 is that topic.
        preview.getBinding().mSubmitTv.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_cet)).setText("品牌发布会");
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        PPTOutlineStreamActivity stream = AppHarness.open(preview, PPTOutlineStreamActivity.class);
        // The Next button reads as the next-step-make-PPT string here, so pressing it goes
        // straight to a making preview.
        assertEquals(stream.getString(R.string.下一步_生成PPT), stream.getBinding().mNextTv.getText().toString());
        PPTOutlineRVAdapter outline = (PPTOutlineRVAdapter) stream.getBinding().mRecyclerView.getAdapter();
        AppHarness.waitFor("outline shown", () -> stream.getBinding().mResultLl.getVisibility() == View.VISIBLE);
        assertEquals("品牌发布会", outline.getItem(0).getTitle());
        stream.getBinding().mNextTv.performClick();
        PPTPreviewActivity making = AppHarness.open(stream, PPTPreviewActivity.class);
        // The template id carries over from the gallery preview to the making preview.
        assertEquals(preview.getIntent().getStringExtra("TemplateId"), making.getIntent().getStringExtra("TemplateId"));
        assertTrue(pageMakesPpt(making).contains("品牌发布会"));
    }

    @Test
    public void searchTemplatesAndOfficeMaterials() {
        AppHarness.login("13900000140");
        // The materials result needs a member, so the flag is set before the screens load.
        server.user(UserBizInfo.userid).vip = true;
        PPTActivity home = pptHome();
        home.findViewById(R.id.m_more_temp_tv).performClick();
        TemplateActivity gallery = AppHarness.open(home, TemplateActivity.class);
        gallery.findViewById(R.id.m_search_ll).performClick();
        MaterialTemplateSearchActivity search = AppHarness.open(gallery, MaterialTemplateSearchActivity.class);
        search.getBinding().mSearchEt.setText("简");
        search.getBinding().mSearchTv.performClick();
        // The advance lets the search requests run; both result lists must then have rows.
        AppHarness.advance(600);
        AppHarness.waitFor("both lists", () -> search.getBinding().mCommonRv.getAdapter().getItemCount() > 0
                && search.getBinding().mMaterialRv.getAdapter().getItemCount() > 0);
        // Exactly one common template matches the query.
        assertEquals(1, search.getBinding().mCommonRv.getAdapter().getItemCount());
        // Switches to the materials list before its first row is tapped.
        search.getBinding().mMaterialLl.performClick();
        AppHarness.clickRow(search.getBinding().mMaterialRv, 0);
        MaterialTemplateInfoActivity material = AppHarness.open(search, MaterialTemplateInfoActivity.class);
        assertEquals("个人简历", material.getBinding().mTitleTv.getText().toString());
        material.getBinding().mSubmitGv.performClick();
        // The success toast has the saved path appended after its prefix, and the file at that
        // path must not be empty.
        AppHarness.waitFor("material downloaded", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("文件下载成功"));
        assertTrue(new java.io.File(ShadowToast.getTextOfLatestToast().substring("文件下载成功".length())).length() > 0);
    }

    @Test
    public void replaceTemplateRemakesThePpt() throws Exception {
        AppHarness.login("13900000240");
        PPTPreviewActivity preview = makeTopicPpt("员工培训计划");
        String first = pageMakesPpt(preview);
        String firstTemplate = preview.getIntent().getStringExtra("TemplateId");
        preview.getBinding().mSwitchTv.performClick();
        ReplaceTemplateActivity replace = AppHarness.open(preview, ReplaceTemplateActivity.class);
        ViewPager pager = replace.getBinding().mViewPager;
        AppHarness.waitFor("template tabs", () -> pager.getAdapter() != null);
        // Page 0 lists recently used templates, which must hold exactly one entry: the template
        // the first PPT was made with.
        pager.setCurrentItem(0);
        RecyclerView recent = templatePage(pager);
        AppHarness.waitFor("recently used", () -> recent.getAdapter() != null && recent.getAdapter().getItemCount() == 1);
        assertEquals(firstTemplate, ((BeCommonTemplateAdapter) recent.getAdapter()).getItem(0).getId());
        pager.setCurrentItem(1);
        // Picks row 1 of page 1; templateItem is set once the pick has landed, and submit needs
        // it.
        AppHarness.clickRow(templatePage(pager), 1);
        AppHarness.waitFor("template picked", () -> replace.templateItem != null);
        replace.getBinding().mSubmitTv.performClick();
        // Submit finishes the screen and returns the picked template id in the result intent.
        assertTrue(replace.isFinishing());
        Intent chosen = shadowOf(replace).getResultIntent();
        assertNotEquals(firstTemplate, chosen.getStringExtra("TemplateId"));

        // Handing the result back to the preview, as the system would, lets pageMakesPpt make the
        // PPT again; the new answer keeps the topic but has another background.
        shadowOf(preview).receiveResult(replace.getIntent(), Activity.RESULT_OK, chosen);
        String remade = pageMakesPpt(preview);
        assertTrue(remade.contains("员工培训计划"));
        assertNotEquals(field(first, "background"), field(remade, "background"));
    }

    @Test
    public void exportThePptToThePhoneAndToWeChat() throws Exception {
        // The works folder is fixed when the app's process starts (CommonConfig); the shared storage
        // the FileProvider serves must be that same storage, as on a device.
        java.io.File storage = new java.io.File(com.velleria.czl.utils.CommonConfig.getRootPath()).getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        AppHarness.login("13900000043");
        server.user(UserBizInfo.userid).vip = true;
        PPTPreviewActivity preview = makeTopicPpt("健康饮食指南");
        String fileUrl = field(pageMakesPpt(preview), "fileUrl");
        PPTWebViewFragment.JavaInterfaces page = (PPTWebViewFragment.JavaInterfaces) pageBridge(preview);

        preview.getBinding().mExportTv.performClick();
        // Item 0 of the export dialog saves to the phone: the app asks the page to start the
        // download, and the test answers in the page's place with the file URL.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals("javascript:startDownload()", lastUrl(preview));
        page.startDownload(fileUrl);
        AppHarness.waitFor("saved", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(preview.getString(R.string.保存成功_路径_)));
        // The saved path is the toast text after the save prefix; it must name a .pptx that has a
        // first slide.
        java.io.File saved = new java.io.File(ShadowToast.getTextOfLatestToast().substring(preview.getString(R.string.保存成功_路径_).length()));
        assertTrue(saved.getName().endsWith(".pptx") && pptxParts(java.nio.file.Files.readAllBytes(saved.toPath())).containsKey("ppt/slides/slide1.xml"));

        preview.getBinding().mExportTv.performClick();
        // Item 1 shares instead; after the same download, started activities are polled until one
        // targets the expected package, and its share screen class is checked.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        page.startDownload(fileUrl);
        Intent share = AppHarness.waitFor("sent to WeChat", () -> {
            Intent next = shadowOf(preview).getNextStartedActivity();
            return next != null && next.getComponent() != null && "com.tencent.mm".equals(next.getComponent().getPackageName()) ? next : null;
        });
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", share.getComponent().getClassName());
    }

    /**
     * Reads the whole body at url, such as a work's file served by the stub.
     */
    private byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The parts of a .pptx (a zip) by name, as text. */
    private static java.util.Map<String, String> pptxParts(byte[] pptx) throws Exception {
        // Maps each entry name to its bytes decoded as UTF-8; a repeated name keeps the last
        // entry's text, and binary parts come out as unreadable text.
        java.util.Map<String, String> parts = new java.util.HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(pptx))) {
            // readAllBytes on a ZipInputStream stops at the end of the current entry, and
            // getNextEntry returns null after the last one, ending the loop.
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                parts.put(e.getName(), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return parts;
    }
}
