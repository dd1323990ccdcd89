/*
 * Robolectric tests that drive the app's writing tools end to end through their own screens,
 * against the StubServer made anew before each test. Each test signs in with home(), opens a tool
 * from a main-screen grid by position, clicks views to act, and follows each started intent by
 * opening the next activity, either through AppHarness.open or by building it with Robolectric
 * from that intent. Files the tools import are first written under external storage's Documents
 * folder, then chosen in TextWordActivity by pickFile, which hands that list's result back to the
 * calling screen. Streamed answers are read with result(), which waits until the StreamEditText
 * has text and has stopped sending and typing. StubServer.pointAppAt changes the app's server for
 * every later call, so the one test that changes it restores it in a finally block.
 */
package com.velleria.czl.aiui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.activity.ResultShowActivity;
import com.velleria.czl.aiui.activity.ResultShowActivity2;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.activity.tools.DocumentSummaryActivity;
import com.velleria.czl.aiui.activity.tools.ReduceAIGCActivity;
import com.velleria.czl.aiui.extract.TextWordActivity;
import com.velleria.czl.aiui.extract.TextWordRVAdapter;
import com.velleria.czl.aiui.fragment.AICG.ReduceAIGCHistoryFragment;
import com.velleria.czl.aiui.fragment.AICG.ReduceDocumentAIGCFragment;
import com.velleria.czl.aiui.fragment.AICG.ReduceTextAIGCFragment;
import com.velleria.czl.aiui.fragment.ResultShowFragment;
import com.velleria.czl.manager.ThreadPoolManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.HistoryFileInfoBean;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.stubserver.StubServer;
import com.velleria.czl.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class WritingToolsTest {

    /**
     * Shared input text: the reduction tests also compare their output against it, so a result
     * equal to ESSAY counts as no rewrite having happened.
     */
    static final String ESSAY = "我们认为这个方法非常重要。因此我们现在需要马上开始行动，帮助很多人解决问题。"
            + "但是发展需要时间，我们已经看到了许多美丽的变化。";

    /**
     * Set in setUp for each test; becomeVip edits this server's user record, and the
     * unreachable-server test points the app back at its url.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Each test starts from the state AppHarness.agreedApp sets up and keeps the returned
        // server so it can change per-user records.
        server = AppHarness.agreedApp();
    }

    /** AIGC reduction by text, with its gates; copy, export .txt and share the result; the AIGC history. */
    @Test
    public void reduceAigcTextThenUseTheResult() {
        // Signed in as a non-member so that the member gate is met before the rewrite can run.
        MainActivity main = home(false);
        // Grid position 0 opens ReduceAIGCActivity, as the next line expects.
        clickGrid(main, 0);
        ReduceAIGCActivity page = AppHarness.open(main, ReduceAIGCActivity.class);
        View text = fragment(page, ReduceTextAIGCFragment.class).requireView();
        // An empty input is refused with a toast before membership is checked; only after text is
        // entered does the member gate appear.
        text.findViewById(R.id.tv_apply).performClick();
        assertEquals("请输入文案", AppHarness.toast());
        ((EditText) text.findViewById(R.id.et)).setText(ESSAY);
        text.findViewById(R.id.tv_apply).performClick();
        assertEquals("当前功能需要开通会员使用", AppHarness.toast());
        // Besides the toast, the gate starts VipCenterActivity from the page.
        assertEquals(VipCenterActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // After the server record is changed the same apply button is clicked again on the same
        // page, now reaching the result screen.
        becomeVip();
        text.findViewById(R.id.tv_apply).performClick();
        ResultShowActivity result = AppHarness.open(page, ResultShowActivity.class);
        String rewritten = result(result);
        // The rewritten text must be longer than 40 characters and differ from ESSAY, so an empty
        // answer, a short error or an echo of the input fails here.
        assertTrue(rewritten, rewritten.length() > 40 && !rewritten.equals(ESSAY));

        View res = fragment(result, ResultShowFragment.class).requireView();
        // The copy click raises a consent dialog first; the clipboard is read only after
        // agreeClipboard accepts it.
        res.findViewById(R.id.m_copy).performClick();
        agreeClipboard();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Both sides are trimmed, so leading or trailing whitespace added by the copy does not
        // fail the check.
        assertEquals(rewritten.trim(), clip.getPrimaryClip().getItemAt(0).getText().toString().trim());
        res.findViewById(R.id.export_tv).performClick();
        // The export intent may be started from the application context or from the activity, so
        // each poll looks at both shadows and returns the first non-null intent.
        Intent chooser = AppHarness.waitFor("the export", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null ? i : shadowOf(result).getNextStartedActivity();
        });
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; its type and the .txt stream
        // path show the result was written out as a plain-text file.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(".txt"));
        // With no WeChat package installed the share answers only with a toast.
        res.findViewById(R.id.m_share_tv).performClick();
        AppHarness.waitFor("the share answer", () -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        PackageInfo wechat = new PackageInfo(); // WeChat, signed as the WeChat SDK checks
        wechat.packageName = "com.tencent.mm";
        // The signature is read by reflection from the SDK's own WX_APP_SIGNATURE constant, so the
        // installed package carries exactly the value that class holds.
        wechat.signatures = new Signature[] {new Signature(ReflectionHelpers.<String>getStaticField(ReflectionHelpers.loadClass(
                getClass().getClassLoader(), "com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        // Installing the package into the shadow package manager lets the second share click go
        // past the install check.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        res.findViewById(R.id.m_share_tv).performClick();
        Intent toWeChat = AppHarness.waitFor("the card sent to WeChat", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null ? i : shadowOf(result).getNextStartedActivity();
        });
        // The request is rebuilt from the intent extras through the SDK's Bundle constructor,
        // giving access to the mini-program object that was sent.
        SendMessageToWX.Req card = new SendMessageToWX.Req(toWeChat.getExtras());
        WXMiniProgramObject mini = (WXMiniProgramObject) card.message.mediaObject;
        // The shared path must start at the share page and end with the signed-in user's id as its
        // last query parameter.
        assertTrue(mini.path, mini.path.startsWith("pages/share/index") && mini.path.endsWith("&userid=" + UserBizInfo.userid));
        assertTrue(mini.userName, mini.userName.startsWith("YOUR_MINI_PROGRAM_ID"));

        // A fresh page is built directly, without an intent, so its history tab shows what the
        // earlier rewrite left behind.
        ReduceAIGCActivity again = Robolectric.buildActivity(ReduceAIGCActivity.class).setup().get();
        RecyclerView history = fragment(again, ReduceAIGCHistoryFragment.class).requireView().findViewById(R.id.advanced_original_records_list);
        TextView row = AppHarness.waitFor("the history row", () -> history.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.item_history_content));
        // The row may be cut short with "..."; that mark is removed, the rest trimmed and its
        // first 10 characters must open the rewritten text. A row shorter than 10 characters after
        // trimming makes substring throw.
        assertTrue(row.getText().toString(), rewritten.startsWith(row.getText().toString().replace("...", "").trim().substring(0, 10)));
    }

    /** AIGC reduction from a document: the file picked in the import list, read and rewritten. */
    @Test
    public void reduceAigcFromADocument() throws IOException {
        // The document is written before the import list opens so its look-up can find it.
        File doc = docx("论文初稿.docx", ESSAY);
        // A member from the start, so the document path is not stopped by the member gate.
        MainActivity main = home(true);
        clickGrid(main, 0);
        ReduceAIGCActivity page = AppHarness.open(main, ReduceAIGCActivity.class);
        ReduceDocumentAIGCFragment f = fragment(page, ReduceDocumentAIGCFragment.class);
        f.requireView().findViewById(R.id.tv_apply).performClick();
        // Applying before any file is chosen gives this toast instead of a request.
        assertEquals("未识别到文案", AppHarness.toast());
        // The upload button starts TextWordActivity, which pickFile takes as the next started
        // activity.
        f.requireView().findViewById(R.id.update_tv).performClick();
        pickFile(page, doc.getName());
        // Once a file is chosen, the upload button shows its name.
        assertEquals(doc.getName(), ((TextView) f.requireView().findViewById(R.id.update_tv)).getText().toString());
        f.requireView().findViewById(R.id.tv_apply).performClick();
        String rewritten = result(AppHarness.open(page, ResultShowActivity.class));
        // The rewrite must keep a word of ESSAY's last sentence, which shows the document's text
        // was read, yet not equal ESSAY.
        assertTrue(rewritten, rewritten.contains("变化") && !rewritten.equals(ESSAY));
    }

    /** The import list filtered while it is still looking for files: clearing the filter shows every file it found. */
    @Test
    public void importListKeepsFilesFoundWhileFiltering() throws Exception {
        // Two documents: only the first matches the filter typed below.
        docx("年度报告.docx", ESSAY);
        docx("会议纪要.docx", ESSAY);
        // A slow storage: the look-up waits until the filter has been typed.
        ThreadPoolManager pool = ThreadPoolManager.getInstance();
        CountDownLatch slow = new CountDownLatch(1);
        // One task parked on the latch is queued for each of the pool's core threads, holding
        // those threads until countDown.
        for (int i = 0; i < pool.getCorePoolSize(); i++) {
            pool.execute(() -> {
                try {
                    slow.await();
                } catch (InterruptedException e) {
                    // The interrupt flag is restored rather than lost when the wait is
                    // interrupted.
                    Thread.currentThread().interrupt();
                }
            });
        }
        // The list starts its file look-up while the pool threads are held.
        TextWordActivity list = Robolectric.buildActivity(TextWordActivity.class).setup().get();
        EditText filter = list.findViewById(R.id.m_input_et);
        // The filter is typed before any file has been found.
        filter.setText("报告");
        // Releasing the latch frees the pool threads.
        slow.countDown();
        // The right-hand icon turning GONE is taken as the sign the look-up has finished.
        AppHarness.waitFor("the look-up's end", () -> list.findViewById(R.id.m_right_iv).getVisibility() == View.GONE);
        TextWordRVAdapter files = (TextWordRVAdapter) ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();
        // While filtered, only the name containing the filter text is listed.
        assertEquals(List.of("年度报告.docx"), files.getData().stream().map(f -> f.getFileName()).collect(Collectors.toList()));
        filter.setText("");
        List<String> all = files.getData().stream().map(f -> f.getFileName()).collect(Collectors.toList());
        // containsAll ignores order and any other files, but both found documents must be back
        // once the filter is empty.
        assertTrue(all.toString(), all.containsAll(List.of("年度报告.docx", "会议纪要.docx")));
    }

    /** A document summarised on the server; copy it; a PPT made from the summary. */
    @Test
    public void documentSummaryThenPpt() throws IOException {
        // A plain-text document under Documents, where the import list looks in these tests.
        File txt = new File(Environment.getExternalStorageDirectory(), "Documents/会议记录.txt");
        txt.getParentFile().mkdirs();
        Files.write(txt.toPath(), ("今天的会议讨论了新产品的上市计划。大家同意下个月开始试销。" + ESSAY).getBytes(StandardCharsets.UTF_8));
        MainActivity main = home(true);
        // Grid position 6 opens DocumentSummaryActivity.
        clickGrid(main, 6);
        DocumentSummaryActivity page = AppHarness.open(main, DocumentSummaryActivity.class);
        page.findViewById(R.id.submit_tv).performClick();
        // Submitting before a document is chosen is refused with a toast.
        assertEquals("请先选择文档", AppHarness.toast());
        page.findViewById(R.id.update_tv).performClick();
        pickFile(page, txt.getName());
        page.findViewById(R.id.submit_tv).performClick();
        // The summary screen is started by intent, and building it from that intent gives it the
        // summary the page passed on.
        Intent next = AppHarness.waitFor("the summary", () -> shadowOf(page).getNextStartedActivity());
        ResultShowActivity2 result = Robolectric.buildActivity(ResultShowActivity2.class, next).setup().get();
        String summary = ((TextView) result.findViewById(R.id.m_result_tv)).getText().toString();
        // The summary starts with its label followed by the file's first sentence.
        assertTrue(summary, summary.startsWith("内容概要：今天的会议讨论了新产品的上市计划"));

        result.findViewById(R.id.m_copy_ll).performClick();
        agreeClipboard();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Unlike the reduction test, the copied text must equal the summary exactly, without
        // trimming.
        assertEquals(summary, clip.getPrimaryClip().getItemAt(0).getText().toString());
        result.findViewById(R.id.m_create_ppt_ll).performClick();
        Intent ppt = AppHarness.waitFor("the PPT templates", () -> shadowOf(result).getNextStartedActivity());
        // The class name is compared as a string, so TemplateActivity need not be imported.
        assertEquals("com.velleria.czl.aiui.ppt.TemplateActivity", ppt.getComponent().getClassName());
        // The content must name a .docx file between the file tags, followed by a URL on the
        // loopback stub server.
        assertTrue(ppt.getStringExtra("CONTENT"), ppt.getStringExtra("CONTENT").matches("< file>.+\\.docx< /file><url>http://127\\.0\\.0\\.1:.+</url>"));
    }

    /** Opened with key 1012 and the request's params, the second result screen streams the answer itself. */
    @Test
    public void secondResultScreenStreamsItsRequest() {
        // Signs in only; the main screen it returns is not used.
        home(false);
        ParamsInfos params = new ParamsInfos();
        params.content = "写一段关于春天的短文";
        // Key "1012" and the ParamsInfos under "key_3" make the screen send the request itself
        // instead of receiving a finished text.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ResultShowActivity2.class)
                .putExtra("from", "自由创作").putExtra("key", "1012").putExtra("key_3", params);
        ResultShowActivity2 result = Robolectric.buildActivity(ResultShowActivity2.class, it).setup().get();
        com.velleria.czl.widget.StreamEditText text = result.findViewById(R.id.m_result_tv);
        // The same end condition result() uses: text present, sending done and typing stopped.
        AppHarness.waitFor("the streamed answer", () -> text.getText().length() > 0 && !text.isSend() && !text.isTyping());
        assertTrue(text.getText().toString(), text.getText().toString().contains("春天"));
    }

    /** The source article imported from a .docx, the theme typed, the imitation streamed; the recent-files list. */
    @Test
    public void articleImitationFromAWordFile() throws IOException {
        File doc = docx("范文.docx", "春天来了，公园里的花都开了。孩子们在草地上奔跑，老人们在树下下棋。");
        MainActivity main = home(false);
        clickGrid(main, 2);
        ArticleImitationActivity page = AppHarness.open(main, ArticleImitationActivity.class);
        // Before any import, the recent-files button finds nothing and says so in a toast.
        page.findViewById(R.id.m_imitation_history).performClick();
        assertEquals("暂无历史文档记录!", AppHarness.toast());
        page.findViewById(R.id.m_create_tv).performClick();
        // Creating with an empty theme is refused before any request.
        assertEquals("请输入您的文章需求!", AppHarness.toast());
        // The top area opens the import list that pickFile then works through.
        page.findViewById(R.id.m_imitation_top).performClick();
        pickFile(page, doc.getName());
        // The imported text lands in the source field m_input_2; the theme goes in m_input_1.
        assertTrue(((EditText) page.findViewById(R.id.m_input_2)).getText().toString().startsWith("春天来了"));
        ((EditText) page.findViewById(R.id.m_input_1)).setText("秋天的校园");
        page.findViewById(R.id.m_create_tv).performClick();
        String text = result(AppHarness.open(page, ResultShowActivity.class));
        // Either the theme or the source's opening may show in the answer; both are accepted.
        assertTrue(text, text.contains("秋天的校园") || text.contains("春天来了"));

        page.findViewById(R.id.m_imitation_history).performClick();
        // After one import the recent-files button opens a dialog, which is showing once the
        // scheduler has advanced.
        AppHarness.advance(10);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }


    /** A file imported on a later visit joins the recent-files list of the earlier visits. */
    @Test
    public void articleImitationKeepsEarlierRecentFiles() throws IOException {
        // Two files, imported on two separate visits to the screen.
        File first = docx("范文一.docx", "春天来了，公园里的花都开了。");
        File second = docx("范文二.docx", "夏天的傍晚，河边总是很热闹。");
        MainActivity main = home(false);
        clickGrid(main, 2);
        ArticleImitationActivity page = AppHarness.open(main, ArticleImitationActivity.class);
        page.findViewById(R.id.m_imitation_top).performClick();
        pickFile(page, first.getName());
        // A new instance of the screen stands for the later visit.
        page = Robolectric.buildActivity(ArticleImitationActivity.class).setup().get();
        page.findViewById(R.id.m_imitation_top).performClick();
        pickFile(page, second.getName());
        List<String> names = new ArrayList<>();
        // The stored recent-files list is read straight from Utils rather than through the screen.
        for (HistoryFileInfoBean bean : Utils.getHistoryFileList()) {
            names.add(bean.getName());
        }
        // The newest import comes first and the earlier one is kept: second, then first.
        assertEquals(Arrays.asList(second.getName(), first.getName()), names);
    }

    /** Imitation from a .txt file, which takes the plain-text reader: its lines fill the source article, the imitation is streamed. */
    @Test
    public void articleImitationFromATextFile() throws IOException {
        // Two lines joined by a newline; the exact equality below needs the line break kept by the
        // reader.
        String source = "夏天的傍晚，河边总是很热闹。\n大人们摇着扇子聊天，孩子们在岸边捉蜻蜓。";
        File txt = new File(Environment.getExternalStorageDirectory(), "Documents/范文.txt");
        txt.getParentFile().mkdirs();
        Files.write(txt.toPath(), source.getBytes(StandardCharsets.UTF_8));
        MainActivity main = home(false);
        clickGrid(main, 2);
        ArticleImitationActivity page = AppHarness.open(main, ArticleImitationActivity.class);
        page.findViewById(R.id.m_imitation_top).performClick();
        pickFile(page, txt.getName());
        assertEquals(source, ((EditText) page.findViewById(R.id.m_input_2)).getText().toString());
        ((EditText) page.findViewById(R.id.m_input_1)).setText("冬天的早晨");
        page.findViewById(R.id.m_create_tv).performClick();
        String text = result(AppHarness.open(page, ResultShowActivity.class));
        assertTrue(text, text.contains("冬天的早晨") || text.contains("夏天的傍晚"));
    }

    /** Hot titles and the sensitive-word check: a refused topic; another passes the check (a repeat within 800 ms dropped) and its titles (prompt 26) are streamed. */
    @Test
    public void hotTitles() {
        // Grid position 3 opens SubtitleActivity.
        SubtitleActivity page = hotTitlesPage();
        page.findViewById(R.id.m_create_tv).performClick();
        assertEquals("请输入您的文章需求!", AppHarness.toast());
        ((EditText) page.findViewById(R.id.m_input_et)).setText("网上赌博的危害");
        page.findViewById(R.id.m_create_tv).performClick();
        // The check answers asynchronously, so the latest alert dialog is polled until one is
        // showing.
        android.app.AlertDialog tip = AppHarness.waitFor("the check", () -> {
            android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() ? d : null;
        });
        assertEquals("检测到敏感词，请重新输入!", shadowOf(tip).getMessage().toString());
        // The tip is closed before the next topic is typed, so the latest dialog is not left open.
        tip.dismiss();
        ((EditText) page.findViewById(R.id.m_input_et)).setText("春天的故事");
        page.findViewById(R.id.m_create_tv).performClick();
        // The second click comes 100 ms after the first, inside the 800 ms window, so it is
        // dropped with the busy toast while the first request goes on.
        AppHarness.advance(100);
        page.findViewById(R.id.m_create_tv).performClick();
        assertEquals("系统繁忙", AppHarness.toast());
        ResultShowActivity result = AppHarness.open(page, ResultShowActivity.class);
        String titles = result(result);
        // Both expected lines must come from the streamed titles of the passing topic.
        assertTrue(titles, titles.contains("1. 春天的故事：很多人都忽略了这一点") && titles.contains("三分钟读懂春天的故事"));
    }

    /** Hot titles on an unreachable server: the check is retried, then its failure is shown (not taken for a repeat click). */
    @Test
    public void hotTitlesCheckOnUnreachableServer() throws IOException {
        SubtitleActivity page = hotTitlesPage();
        ((EditText) page.findViewById(R.id.m_input_et)).setText("春天的故事");
        // A port is bound on loopback with backlog 1 and closed at once, leaving a port number
        // with no listener for the app to fail against.
        int closed;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        // The app's server is changed globally, so every later request in this test goes to the
        // closed port.
        StubServer.pointAppAt("http://127.0.0.1:" + closed);
        try {
            page.findViewById(R.id.m_create_tv).performClick();
            // The failure toast must appear, not the busy toast a repeat click would give.
            AppHarness.waitFor("the failed check", () -> "检测失败,请重试或者联系客服".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally so later tests reach the stub server even when the wait above
            // fails.
            StubServer.pointAppAt(server.url());
        }
    }

    /** A photo from the album, cropped and read by the server's OCR, fills the input of a writing screen. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void photoTextAsInput() throws Exception {
        // The photo is written before the page opens the album.
        File photo = textPhoto("春天的故事");
        SubtitleActivity page = hotTitlesPage();
        page.findViewById(R.id.photo_fetch_ll).performClick();
        // The latest dialog is the source chooser; its album entry is picked.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_album_addition).performClick();
        // AppHarness.pick hands the photo file to the page as the album's answer.
        AppHarness.pick(page, photo);
        com.velleria.czl.aiui.activity.CropActivity crop = AppHarness.open(page, com.velleria.czl.aiui.activity.CropActivity.class);
        crop.findViewById(R.id.m_confirm_iv).performClick();
        // The crop screen finishing is taken as the sign the recognised text has come back.
        AppHarness.waitFor("the recognised text", () -> crop.isFinishing());
        assertEquals("春天的故事", ((EditText) page.findViewById(R.id.m_input_et)).getText().toString());
    }

    /** Home → 图文创作 → a topic → an article with its picture. */
    @Test
    public void imageTextArticle() {
        MainActivity main = home(false);
        // The second grid, m_write_gv2, holds the entry at position 4, so the wait needs more than
        // four items.
        AdapterView<?> gv = main.findViewById(R.id.m_write_gv2);
        AppHarness.waitFor("the grid", () -> gv.getAdapter() != null && gv.getAdapter().getCount() > 4);
        gv.performItemClick(gv.getAdapter().getView(4, null, gv), 4, 4);
        ImageTextActivity page = AppHarness.open(main, ImageTextActivity.class);
        page.findViewById(R.id.m_create_tv).performClick();
        assertEquals("请输入您的文章需求!", AppHarness.toast());
        ((EditText) page.findViewById(R.id.m_input_et)).setText("家乡的秋天");
        page.findViewById(R.id.m_create_tv).performClick();
        ResultShowActivity result = AppHarness.open(page, ResultShowActivity.class);
        String text = result(result);
        // The article must name the topic and carry its first section heading.
        assertTrue(text, text.contains("家乡的秋天") && text.contains("一、缘起"));
    }

    /** A template starred is listed under 收藏 and opens its writer. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h2000dp")
    public void favouriteTemplate() {
        MainActivity signedIn = home(false);
        ((View) signedIn.findViewById(R.id.m_creater_tv).getParent()).performClick();
        // Template tab with index 0.
        RecyclerView list = sortList(signedIn, 0);
        RecyclerView.ViewHolder card = AppHarness.waitFor("a card", () -> list.findViewHolderForAdapterPosition(0));
        // The title is read from the adapter before starring, to compare with what the writer
        // receives.
        String title = ((com.velleria.czl.aiui.adapter.rv.CreateSortRvAdapter) list.getAdapter()).getItem(0).title;
        card.itemView.findViewById(R.id.collect_iv).performClick();
        // Lets the star action settle before the favourites tab is read.
        AppHarness.advance(10);
        // Tab index 99 is the one this test reads starred templates from.
        RecyclerView favourites = sortList(signedIn, 99);
        RecyclerView.ViewHolder fav = AppHarness.waitFor("the favourite", () -> favourites.findViewHolderForAdapterPosition(0));
        fav.itemView.performClick();
        com.velleria.czl.aiui.activity.Creater2Activity writer = AppHarness.open(signedIn, com.velleria.czl.aiui.activity.Creater2Activity.class);
        // The favourite opens Creater2Activity with the starred template's title as its extra.
        assertEquals(title, writer.getIntent().getStringExtra("title"));
    }

    // ---------------------------------------------------------------- helpers

    private SubtitleActivity hotTitlesPage() {
        // Signs in as a non-member and opens grid position 3.
        MainActivity main = home(false);
        clickGrid(main, 3);
        return AppHarness.open(main, SubtitleActivity.class);
    }

    /**
     * SortFragments sit in the child managers of the activity's top-level fragments, so two levels
     * are searched; outer fragments not added are skipped, and a match needs a view and the given
     * index argument. requireArguments throws for a SortFragment without arguments.
     */
    private static RecyclerView sortList(MainActivity main, int index) {
        com.velleria.czl.aiui.fragment.SortFragment f = AppHarness.waitFor("the template tab " + index, () -> {
            for (Fragment outer : main.getSupportFragmentManager().getFragments()) {
                if (!outer.isAdded()) {
                    continue;
                }
                for (Fragment inner : outer.getChildFragmentManager().getFragments()) {
                    if (inner instanceof com.velleria.czl.aiui.fragment.SortFragment && inner.getView() != null
                            && inner.requireArguments().getInt("index") == index) {
                        return (com.velleria.czl.aiui.fragment.SortFragment) inner;
                    }
                }
            }
            return null;
        });
        // The template list inside the found tab.
        return f.requireView().findViewById(R.id.rv_create_sort);
    }

    /** A photo in the album: the text printed large, black on white. */
    private static File textPhoto(String text) throws Exception {
        // AppHarness.printed supplies the bitmap; it is saved as PNG under Pictures, where PNG
        // ignores the quality value of 100.
        android.graphics.Bitmap bmp = AppHarness.printed(text);
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/note.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The first use of the clipboard asks for consent: 同意. */
    private static void agreeClipboard() {
        // Takes the latest alert dialog as the consent dialog; if none was shown, ask is null and
        // the next line throws.
        android.app.AlertDialog ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Gives the copy queued behind the consent time to run.
        AppHarness.advance(10);
    }

    /**
     * Writes a one-paragraph .docx with a single run; an existing file of the same name is
     * overwritten.
     */
    private static File docx(String name, String text) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "Documents/" + name);
        file.getParentFile().mkdirs();
        try (XWPFDocument d = new XWPFDocument(); FileOutputStream out = new FileOutputStream(file)) {
            d.createParagraph().createRun().setText(text);
            d.write(out);
        }
        return file;
    }

    /** The import list the screen opened: the file chosen, 下一步, the answer given back to the screen. */
    private static void pickFile(Activity from, String name) {
        // Consumes the screen's next started intent, which must be the import list.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(TextWordActivity.class.getName(), intent.getComponent().getClassName());
        TextWordActivity list = Robolectric.buildActivity(TextWordActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // Only view holders bound at the time are searched; off-screen rows return null and are
        // skipped. All texts of a row are joined with "|" and matched as a substring, and the
        // first matching row by position is clicked.
        AppHarness.waitFor("the file " + name, () -> {
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
                if (h != null && String.join("|", AppHarness.texts(h.itemView)).contains(name)) {
                    h.itemView.performClick();
                    return true;
                }
            }
            return false;
        });
        // "Next" must finish the list, as the next line checks.
        list.findViewById(R.id.m_next_tv).performClick();
        assertTrue(list.isFinishing());
        // The list's result code and intent are handed to the calling screen by hand, as its
        // activity result.
        shadowOf(from).receiveResult(intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        AppHarness.advance(10);
    }

    private static void clickGrid(MainActivity main, int position) {
        AdapterView<?> gv = main.findViewById(R.id.m_write_gv);
        // The wait needs at least position + 1 items; for position 6 that is seven.
        AppHarness.waitFor("the grid", () -> gv.getAdapter() != null && gv.getAdapter().getCount() > position);
        // A freshly made view for that position is passed with id equal to the position, as the
        // grid's click listener receives them.
        gv.performItemClick(gv.getAdapter().getView(position, null, gv), position, position);
    }

    /** The fragment of the type on the screen, once its view is made. */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // Polls until a fragment of the type exists and has its view.
        return AppHarness.waitFor(type.getSimpleName(), () -> {
            T f = AppHarness.fragment(a.getSupportFragmentManager(), type);
            return f != null && f.getView() != null ? f : null;
        });
    }

    /** Signed in by phone and SMS code (a member if vip, through the server's record), on the main screen. */
    private static MainActivity home(boolean vip) {
        // A member goes through AppHarness.vipMain; everyone else logs in and lands on the main
        // screen.
        if (vip) {
            return AppHarness.vipMain();
        }
        AppHarness.login();
        return AppHarness.main();
    }

    private void becomeVip() {
        // Marks the signed-in user as a member on the server, then returns to the main screen.
        server.user(UserBizInfo.userid).vip = true;
        AppHarness.main();
    }

    /** The finished text of the first result page, once the stream has ended and typing stopped. */
    static String result(ResultShowActivity a) {
        ResultShowFragment f = fragment(a, ResultShowFragment.class);
        com.velleria.czl.widget.StreamEditText tv = f.requireView().findViewById(R.id.m_result_tv);
        // A 60-second wall-clock deadline, after which the test fails with the text so far.
        long end = System.currentTimeMillis() + 60_000;
        // Text must be present, no request still sending and the typing effect done; an empty text
        // keeps the loop going even when idle.
        while (tv.getText().length() == 0 || tv.isSend() || tv.isTyping()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the result did not finish: " + tv.getText());
            }
            // Each round advances the main looper by 500 ms, then sleeps 10 ms of real time so
            // background threads can deliver more of the stream.
            AppHarness.advance(500);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop goes on until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        return tv.getText().toString();
    }
}
