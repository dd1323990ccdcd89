/*
 * Robolectric tests of the chat and aggregate search screens against a StubServer that setUp gets
 * from agreedApp. Each test logs in, opens a ChatFragment from the assistant tab or from a search
 * result, types into the input and clicks send. It then waits until the last row of the chat list
 * holds the expected words and the stop button is hidden. Tests change the shared server state
 * directly: a user's coins and vip flag, the ban flag and a broken next stream. One test points
 * the app at a closed port and restores the address in finally. Before each further question, time
 * is advanced 2500 ms.
 */
package com.velleria.czl.aiui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.adapter.rv.ChatRVAdapter2;
import com.velleria.czl.aiui.dialog.NoticeDialog;
import com.velleria.czl.aiui.fragment.main.ChatFragment;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.StreamInfo;
import com.velleria.czl.stubserver.Accounts;
import com.velleria.czl.stubserver.StubServer;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.GsonUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatToolsTest {

    /**
     * Set before each test; tests use it to reach accounts and change server behaviour.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHarness.agreedApp();
    }

    /** Another platform, deep thinking and online search on; then stopping an answer. */
    @Test
    public void platformModesThenStop() {
        AppHarness.login();
        ChatFragment chat = openChat();
        TextView plat = chat.requireView().findViewById(R.id.platFormTv);
        // Waiting for the initial platform label ensures the default is loaded before the picker
        // opens.
        AppHarness.waitFor("the platform", () -> "文心".contentEquals(plat.getText()));
        chat.requireView().findViewById(R.id.itemLl).performClick();
        Dialog picker = AppHarness.waitFor("the platform picker", ShadowDialog::getLatestDialog);
        GridView grid = picker.findViewById(R.id.m_mark_gv);
        // Grid position 1 with id 1 selects the second platform, using a row view made by the
        // adapter. After confirming, the label must read DeepSeek.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        picker.findViewById(R.id.m_sure_tv).performClick();
        assertEquals("DeepSeek", plat.getText().toString());
        RecyclerView modes = chat.requireView().findViewById(R.id.modeRv);
        // Clicks mode rows 0 and 1, waiting for each holder, since a holder exists only after
        // scrolling and layout. `at` copies i because the lambda needs an effectively final value.
        for (int i = 0; i < 2; i++) {
            int at = i;
            modes.scrollToPosition(at);
            AppHarness.waitFor("the mode row", () -> modes.findViewHolderForAdapterPosition(at)).itemView.performClick();
        }

        type(chat, "如何学好数学");
        click(chat, R.id.m_send_iv);
        // lastAnswer returns null while the stop button shows or the words are missing, so this
        // wait ends only on a finished answer.
        String answer = AppHarness.waitFor("the answer", () -> lastAnswer(chat, "我的看法如下"));
        assertTrue(answer, answer.contains("联网搜索"));
        TextView reasoning = lastRow(chat).findViewById(R.id.reasoningResultTv);
        assertTrue(reasoning.getText().toString(), reasoning.getText().toString().contains("用户问的是"));

        AppHarness.advance(2500);
        type(chat, "再讲讲方法");
        click(chat, R.id.m_send_iv);
        View stop = chat.requireView().findViewById(R.id.m_stop_tv);
        // The stop button becoming visible marks that the answer has started.
        AppHarness.waitFor("the answer to start", () -> stop.getVisibility() == View.VISIBLE);
        stop.performClick();
        AppHarness.advance(600);
        // The text read 600 ms after stopping must stay the same through a further 20 s and lack
        // the phrase checked below, so the answer was cut short.
        String stopped = ((TextView) lastRow(chat).findViewById(R.id.content_tv)).getText().toString();
        AppHarness.advance(20_000);
        assertEquals(View.GONE, stop.getVisibility());
        assertEquals(stopped, ((TextView) lastRow(chat).findViewById(R.id.content_tv)).getText().toString());
        assertFalse(stopped, stopped.contains("总的来说"));
    }

    /** Search over templates, assistants and tools; an AI tool's chat and a preset assistant's chat answer in their roles. */
    @Test
    public void searchThenToolAndAssistantChats() {
        AppHarness.login();
        AggregateSearchActivity page = openSearch();
        EditText box = page.findViewById(R.id.search_et);
        box.setText("没有这种东西");
        // A search with no match must raise this toast right after the text is set.
        assertEquals("结果为空", AppHarness.toast());
        // The tool list is stored in SPUtils under this key; a stored string of two characters or
        // fewer counts as not yet loaded.
        AppHarness.waitFor("the tool list", () -> com.velleria.czl.utils.SPUtils.get("TOOLS_RIGHT_PAGE_DATA_KEY", "").toString().length() > 2);
        RecyclerView trending = page.findViewById(R.id.trending_search_rv);
        // Trending row 1 fills the search box with its word, which must bring up both the creation
        // and tool lists.
        trending.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("总结", box.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ai_creation_rv).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ai_tools_rv).getVisibility());
        RecyclerView tools = page.findViewById(R.id.ai_tools_rv);
        // With a null question, the first tool's chat is asked through its first example question,
        // and the answer must echo the tool's role and the example.
        String answer = askFirstRow(page, tools, null);
        assertTrue(answer, answer.contains("按设定「你是一位职场写作助手」") && answer.contains("关于「帮我写本周的工作总结"));

        box.setText("故事");
        // A second search brings up the assistants list, whose first assistant answers a typed
        // question in its own role.
        RecyclerView assistants = page.findViewById(R.id.private_assistant_rv);
        assertEquals(View.VISIBLE, assistants.getVisibility());
        AppHarness.advance(2500);
        String story = askFirstRow(page, assistants, "讲一个关于月亮的故事");
        assertTrue(story, story.contains("按设定「你是一名故事大王"));
    }

    /** A search typed before the tool list has come shows the matching tools once it comes. */
    @Test
    public void searchTypedBeforeTheToolsArriveShowsThem() {
        AppHarness.login();
        AggregateSearchActivity page = openSearch();
        ((EditText) page.findViewById(R.id.search_et)).setText("总结");
        AppHarness.waitFor("the tool list", () -> com.velleria.czl.utils.SPUtils.get("TOOLS_RIGHT_PAGE_DATA_KEY", "").toString().length() > 2);
        // The text was typed before the list was stored; 100 ms later the tools list must show
        // without retyping.
        AppHarness.advance(100);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ai_tools_rv).getVisibility());
    }

    /**
     * Rules: the free uses are the count the app shows, and the server's refusal past it shows its
     * message in the answer; a member asks more than the app's own limit and is answered; a ban.
     */
    @Test
    public void quotaErrorAndBan() {
        AppHarness.login();
        // The server's user record is edited directly. One coin makes the app show one free use,
        // then zero coins make the server refuse while the app still lets the question be sent.
        Accounts.User user = server.user(UserBizInfo.userid);
        user.coins = 1;
        ChatFragment chat = openChat();
        AppHarness.waitFor("the free count shown", () -> "免费次数1".contentEquals(
                ((TextView) chat.requireView().findViewById(R.id.free_times_tv)).getText()));
        user.coins = 0; // spent elsewhere; the app still shows one
        type(chat, "今天天气怎么样");
        click(chat, R.id.m_send_iv);
        AppHarness.waitFor("the refusal", () -> lastAnswer(chat, "次数已用完"));

        user.vip = true;
        ChatFragment vip = openChat();
        // As vip, i runs from 0 to the limit inclusive, one more send than the limit; a limit of 3
        // sends 4 questions, each needing its own answer.
        for (int i = 0; i <= CommonSetting.instance().getAIWriteLimit(); i++) {
            AppHarness.advance(2500);
            String question = "第" + (i + 1) + "个问题";
            type(vip, question);
            click(vip, R.id.m_send_iv);
            AppHarness.waitFor("the answer to " + question, () -> lastAnswer(vip, "关于「" + question + "」"));
        }

        // After the ban, a send must bring up a NoticeDialog. The wait returns the latest dialog
        // only when it is of that type, otherwise null.
        server.setBanned(UserBizInfo.userid, true);
        AppHarness.advance(2500);
        type(vip, "你好");
        click(vip, R.id.m_send_iv);
        Dialog notice = AppHarness.waitFor("the ban notice", () -> ShadowDialog.getLatestDialog() instanceof NoticeDialog
                ? ShadowDialog.getLatestDialog() : null);
        assertTrue(notice.isShowing());
    }

    /** Rules: an answer stream that breaks keeps what came; an unreachable server leaves the question unanswered; asking works again. */
    @Test
    public void brokenStreamAndUnreachableServer() throws IOException {
        AppHarness.login();
        ChatFragment chat = openChat();
        // The adapter's isSend and isTyping flags show when a reply has ended.
        ChatRVAdapter2 adapter = (ChatRVAdapter2) list(chat).getAdapter();
        View stop = chat.requireView().findViewById(R.id.m_stop_tv);
        server.breakNextStream(1);
        type(chat, "明天会下雨吗");
        click(chat, R.id.m_send_iv);
        // Ends once the adapter neither sends nor types and the last row has text, returning that
        // text. That text must be non-empty, at most 12 characters and without the full answer's
        // phrase.
        String kept = AppHarness.waitFor("the broken answer", () -> !adapter.isSend() && !adapter.isTyping()
                && !text(lastRow(chat)).isEmpty() ? text(lastRow(chat)) : null);
        assertEquals(View.GONE, stop.getVisibility());
        assertTrue(kept, kept.length() <= 12 && !kept.contains("我的看法如下"));

        int rows = adapter.getItemCount();
        int closed;
        // Port 0 gets a free loopback port. Closing the socket leaves that port with no listener,
        // so the app's next request cannot connect.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        StubServer.pointAppAt("http://127.0.0.1:" + closed);
        try {
            AppHarness.advance(2500);
            type(chat, "后天呢");
            click(chat, R.id.m_send_iv);
            // The failure counts as reached when sending has ended with exactly one new row, the
            // question, and no answer row.
            AppHarness.waitFor("the failure", () -> !adapter.isSend() && adapter.getItemCount() == rows + 1);
        } finally {
            // Restored in finally, so a failed wait cannot leave the app pointed at the dead port
            // for the rest of the test.
            StubServer.pointAppAt(server.url());
        }
        // Scrolling to the new row creates its holder; lastRow then reads back the question text.
        list(chat).scrollToPosition(rows);
        AppHarness.waitFor("the question without an answer", () -> "后天呢".equals(text(lastRow(chat))));
        assertEquals(View.GONE, stop.getVisibility());

        AppHarness.advance(2500);
        type(chat, "那大后天呢");
        click(chat, R.id.m_send_iv);
        // A question after the address is restored must be answered, so asking works again.
        AppHarness.waitFor("the answer", () -> lastAnswer(chat, "关于「那大后天呢」"));
    }

    /** Rule: a question as long as the app allows is asked and answered. */
    @Test
    public void questionAtTheLengthLimitIsAnswered() {
        AppHarness.login();
        ChatFragment chat = openChat();
        // The question grows one character at a time until the JSON of a user StreamInfo holding
        // it reaches 2000 or more characters. The sent message is therefore the first size at or
        // past that length.
        StringBuilder question = new StringBuilder("请总结");
        StreamInfo sized = new StreamInfo("user");
        sized.setContent(question.toString());
        while (GsonUtils.beanToJson(sized).length() < 2000) {
            question.append('文');
            sized.setContent(question.toString());
        }
        type(chat, question.toString());
        click(chat, R.id.m_send_iv);
        AppHarness.waitFor("the answer", () -> lastAnswer(chat, "我的看法如下"));
    }

    // ---------------------------------------------------------------- helpers

    private static AggregateSearchActivity openSearch() {
        MainActivity main = AppHarness.main();
        main.findViewById(R.id.private_assistant_ll).performClick();
        // The search icon is in the assistant tab, so that tab is clicked first and the icon
        // waited for.
        View search = AppHarness.waitFor("the search icon", () -> main.findViewById(R.id.search_iv));
        search.performClick();
        return AppHarness.open(main, AggregateSearchActivity.class);
    }

    private ChatFragment openChat() {
        MainActivity main = AppHarness.main();
        // Each call clicks the assistant tab again and waits for a ChatFragment with a view in the
        // main activity.
        main.findViewById(R.id.private_assistant_ll).performClick();
        return AppHarness.waitFor("the chat", () -> chatOf(main));
    }

    /**
     * Opens the list's first row into ChatActivity, asks the question there (null: taps the first
     * example question, which shows its text) and returns the answer.
     */
    private static String askFirstRow(FragmentActivity from, RecyclerView rows, String question) {
        // Rows exist only after layout, so the first row's holder is waited for before it is
        // clicked.
        AppHarness.waitFor("the first row", () -> rows.findViewHolderForAdapterPosition(0)).itemView.performClick();
        ChatActivity screen = AppHarness.open(from, ChatActivity.class);
        ChatFragment chat = AppHarness.waitFor("the chat", () -> chatOf(screen));
        if (question == null) {
            // clickRow returns the clicked example row, whose label must not be blank.
            View example = AppHarness.clickRow(chat.requireView().findViewById(R.id.chat_exp_rv), 0);
            assertFalse(((TextView) example.findViewById(R.id.tv)).getText().toString().trim().isEmpty());
        } else {
            type(chat, question);
            click(chat, R.id.m_send_iv);
        }
        return AppHarness.waitFor("the answer", () -> lastAnswer(chat, "我的看法如下"));
    }

    private static ChatFragment chatOf(FragmentActivity a) {
        ChatFragment chat = AppHarness.fragment(a.getSupportFragmentManager(), ChatFragment.class);
        // Returns null both when no ChatFragment is found and when it has no view yet, so waits
        // continue until it is created.
        return chat != null && chat.getView() != null ? chat : null;
    }

    private static void type(ChatFragment chat, String text) {
        ((EditText) chat.requireView().findViewById(R.id.m_input_et)).setText(text);
    }

    private static void click(ChatFragment chat, int id) {
        chat.requireView().findViewById(id).performClick();
    }

    private static RecyclerView list(ChatFragment chat) {
        return chat.requireView().findViewById(R.id.recycler_view);
    }

    private static View lastRow(ChatFragment chat) {
        RecyclerView rv = list(chat);
        // Uses the last adapter position; null when that row has no holder, for example when it is
        // scrolled away or not laid out.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1);
        return h == null ? null : h.itemView;
    }

    /** The answer text of a row ("" when there is none). */
    private static String text(View row) {
        TextView tv = row == null ? null : row.findViewById(R.id.content_tv);
        return tv == null ? "" : tv.getText().toString();
    }

    /** The text of the last row once it contains the given words and typing ended, else null. */
    private static String lastAnswer(ChatFragment chat, String words) {
        // A visible stop button means the answer is still arriving, so it is not yet complete.
        if (chat.requireView().findViewById(R.id.m_stop_tv).getVisibility() == View.VISIBLE) {
            return null;
        }
        RecyclerView rv = list(chat);
        // A list with no adapter or no rows has no answer yet.
        if (rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0) {
            return null;
        }
        String text = text(lastRow(chat));
        return text.contains(words) ? text : null;
    }
}
