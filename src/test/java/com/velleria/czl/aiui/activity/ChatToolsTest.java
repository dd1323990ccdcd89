package com.velleria.czl.aiui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.mine.MobileLoginActivity;
import com.velleria.czl.aiui.dialog.NoticeDialog;
import com.velleria.czl.aiui.fragment.main.ChatFragment;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicLong;

@RunWith(RobolectricTestRunner.class)
public class ChatToolsTest {

    private static final AtomicLong PHONES = new AtomicLong(13900000500L);

    private StubServer server;

    @Before
    public void setUp() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE))
                .setMode(android.app.AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(),
                        app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        server = AppHarness.agreedApp();
    }

    /** Job 1: another platform, deep thinking and online search on; then stopping an answer. */
    @Test
    public void platformModesThenStop() {
        login();
        ChatFragment chat = openChat();
        TextView plat = chat.requireView().findViewById(R.id.platFormTv);
        AppHarness.waitFor("the platform", () -> "文心".contentEquals(plat.getText()));
        chat.requireView().findViewById(R.id.itemLl).performClick();
        Dialog picker = AppHarness.waitFor("the platform picker", ShadowDialog::getLatestDialog);
        GridView grid = picker.findViewById(R.id.m_mark_gv);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        picker.findViewById(R.id.m_sure_tv).performClick();
        assertEquals("DeepSeek", plat.getText().toString());
        RecyclerView modes = chat.requireView().findViewById(R.id.modeRv);
        for (int i = 0; i < 2; i++) {
            int at = i;
            modes.scrollToPosition(at);
            AppHarness.waitFor("the mode row", () -> modes.findViewHolderForAdapterPosition(at)).itemView.performClick();
        }

        type(chat, "如何学好数学");
        click(chat, R.id.m_send_iv);
        String answer = AppHarness.waitFor("the answer", () -> lastAnswer(chat, "我的看法如下"));
        assertTrue(answer, answer.contains("联网搜索"));
        TextView reasoning = lastRow(chat).findViewById(R.id.reasoningResultTv);
        assertTrue(reasoning.getText().toString(), reasoning.getText().toString().contains("用户问的是"));

        AppHarness.advance(2500);
        type(chat, "再讲讲方法");
        click(chat, R.id.m_send_iv);
        View stop = chat.requireView().findViewById(R.id.m_stop_tv);
        AppHarness.waitFor("the answer to start", () -> stop.getVisibility() == View.VISIBLE);
        stop.performClick();
        AppHarness.advance(600);
        String stopped = ((TextView) lastRow(chat).findViewById(R.id.content_tv)).getText().toString();
        AppHarness.advance(20_000);
        assertEquals(View.GONE, stop.getVisibility());
        assertEquals(stopped, ((TextView) lastRow(chat).findViewById(R.id.content_tv)).getText().toString());
        assertFalse(stopped, stopped.contains("总的来说"));
    }

    /** Jobs 3 and 2: search over templates, assistants and tools; an AI tool's chat answers in its role. */
    @Test
    public void searchThenToolChat() {
        login();
        com.velleria.czl.aiui.activity.MainActivity main = Robolectric.buildActivity(com.velleria.czl.aiui.activity.MainActivity.class).setup().get();
        main.findViewById(R.id.private_assistant_ll).performClick();
        View search = AppHarness.waitFor("the search icon", () -> main.findViewById(R.id.search_iv));
        search.performClick();
        AggregateSearchActivity page = open(main, AggregateSearchActivity.class);
        EditText box = page.findViewById(R.id.search_et);
        box.setText("没有这种东西");
        assertEquals("结果为空", toast());
        AppHarness.waitFor("the tool list", () -> com.velleria.czl.utils.SPUtils.get("TOOLS_RIGHT_PAGE_DATA_KEY", "").toString().length() > 2);
        RecyclerView trending = page.findViewById(R.id.trending_search_rv);
        trending.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("总结", box.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ai_creation_rv).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ai_tools_rv).getVisibility());
        RecyclerView tools = page.findViewById(R.id.ai_tools_rv);
        AppHarness.waitFor("the tool row", () -> tools.findViewHolderForAdapterPosition(0)).itemView.performClick();
        ChatActivity toolChat = open(page, ChatActivity.class);
        ChatFragment chat = AppHarness.waitFor("the chat", () -> find(toolChat.getSupportFragmentManager()));
        type(chat, "帮我写本周的工作总结");
        click(chat, R.id.m_send_iv);
        String answer = AppHarness.waitFor("the answer", () -> lastAnswer(chat, "我的看法如下"));
        assertTrue(answer, answer.contains("按设定「你是一位职场写作助手」"));
    }

    /** Rules: the server's error code shows its message in the answer; a ban. */
    @Test
    public void quotaErrorAndBan() {
        login();
        ChatFragment chat = openChat();
        server.user(UserBizInfo.userid).used.put("ai", 1000);
        type(chat, "今天天气怎么样");
        click(chat, R.id.m_send_iv);
        AppHarness.waitFor("the refusal", () -> lastAnswer(chat, "次数已用完"));

        server.user(UserBizInfo.userid).used.clear();
        server.setBanned(UserBizInfo.userid, true);
        AppHarness.advance(2500);
        type(chat, "你好");
        click(chat, R.id.m_send_iv);
        Dialog notice = AppHarness.waitFor("the ban notice", () -> ShadowDialog.getLatestDialog() instanceof NoticeDialog
                ? ShadowDialog.getLatestDialog() : null);
        assertTrue(notice.isShowing());
    }

    // ---------------------------------------------------------------- helpers

    private static String toast() {
        AppHarness.advance(10);
        return ShadowToast.getTextOfLatestToast();
    }

    private void login() {
        String phone = String.valueOf(PHONES.getAndIncrement());
        ActivityController<MobileLoginActivity> c = Robolectric.buildActivity(MobileLoginActivity.class).setup();
        MobileLoginActivity a = c.get();
        ((EditText) a.findViewById(R.id.m_phone_et)).setText(phone);
        a.findViewById(R.id.m_code_tv).performClick();
        String code = AppHarness.waitFor("the SMS code", () -> server.smsCode(phone));
        ((EditText) a.findViewById(R.id.m_code_et)).setText(code);
        a.findViewById(R.id.m_choice_iv).performClick();
        long[] next = {0};
        AppHarness.waitFor("the login", () -> {
            if (UserBizInfo.instance().isValid() && server.user(UserBizInfo.userid) != null
                    && phone.equals(server.user(UserBizInfo.userid).telephone)) {
                return true;
            }
            if (System.currentTimeMillis() > next[0]) {
                a.findViewById(R.id.m_login_tv).performClick();
                next[0] = System.currentTimeMillis() + 1000;
            }
            return false;
        });
        c.pause().stop().destroy();
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private ChatFragment openChat() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.private_assistant_ll).performClick();
        return AppHarness.waitFor("the chat", () -> find(main.getSupportFragmentManager()));
    }

    private static ChatFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ChatFragment && f.getView() != null) {
                return (ChatFragment) f;
            }
            ChatFragment inner = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static void type(ChatFragment chat, String text) {
        ((EditText) chat.requireView().findViewById(R.id.m_input_et)).setText(text);
    }

    private static void click(ChatFragment chat, int id) {
        chat.requireView().findViewById(id).performClick();
    }

    private static View lastRow(ChatFragment chat) {
        RecyclerView rv = chat.requireView().findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1);
        return h == null ? null : h.itemView;
    }

    /** The text of the last row once it contains the given words and typing ended, else null. */
    private static String lastAnswer(ChatFragment chat, String words) {
        if (chat.requireView().findViewById(R.id.m_stop_tv).getVisibility() == View.VISIBLE) {
            return null;
        }
        RecyclerView rv = chat.requireView().findViewById(R.id.recycler_view);
        if (rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0) {
            return null;
        }
        View row = lastRow(chat);
        TextView tv = row == null ? null : row.findViewById(R.id.content_tv);
        String text = tv == null ? "" : tv.getText().toString();
        return text.contains(words) ? text : null;
    }
}
