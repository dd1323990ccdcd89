package com.velleria.czl.aiui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.activity.FavoriteRecordsActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.manager.CoinManager;
import com.velleria.czl.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AIChatTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppHarness.agreedApp();
    }

    @Test
    public void chatStreamsAnAnswerInTheAssistantTab() {
        AppHarness.login();
        ChatFragment chat = openChat();
        type(chat, "如何克服拖延症");
        click(chat, R.id.m_send_iv);
        String answer = AppHarness.waitFor("the streamed answer", () -> lastAnswer(chat, "我的看法如下"));
        assertTrue(answer, answer.contains("关于「如何克服拖延症」"));
    }

    /** Job 1: an example question, then reset of the conversation. */
    @Test
    public void exampleQuestionThenReset() {
        AppHarness.login();
        ChatFragment chat = openChat();
        RecyclerView examples = chat.requireView().findViewById(R.id.chat_exp_rv);
        RecyclerView.ViewHolder first = AppHarness.waitFor("the examples", () -> examples.findViewHolderForAdapterPosition(0));
        first.itemView.performClick();
        AppHarness.waitFor("the first answer", () -> lastAnswer(chat, "我的看法如下"));
        AppHarness.advance(2500);
        type(chat, "再说具体一点");
        click(chat, R.id.m_send_iv);
        AppHarness.waitFor("the second answer", () -> lastAnswer(chat, "关于「再说具体一点」"));
        TextView reset = chat.requireView().findViewById(R.id.reset_tv);
        AppHarness.waitFor("the reset button", () -> reset.getVisibility() == View.VISIBLE);
        reset.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHarness.advance(10);
        RecyclerView rv = chat.requireView().findViewById(R.id.recycler_view);
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /** Job 4: long-press an answer → 收藏; the favourites screen lists it. */
    @Test
    public void favouriteAnAnswer() {
        AppHarness.login();
        ChatFragment chat = openChat();
        type(chat, "推荐一本书");
        click(chat, R.id.m_send_iv);
        String answer = AppHarness.waitFor("the answer", () -> lastAnswer(chat, "我的看法如下"));
        RecyclerView rv = chat.requireView().findViewById(R.id.recycler_view);
        AppHarness.advance(1000);
        rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.performLongClick();
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.collect_tv).performClick();
        AppHarness.waitFor("the favourite", () -> "收藏成功".equals(AppHarness.toast()));

        RecyclerView bottom = chat.requireView().findViewById(R.id.send_bottom_recycler);
        AppHarness.waitFor("the bottom actions", () -> bottom.findViewHolderForAdapterPosition(1)).itemView.performClick();
        FavoriteRecordsActivity favourites = AppHarness.open(chat.requireActivity(), FavoriteRecordsActivity.class);
        RecyclerView list = favourites.findViewById(R.id.records_list);
        String saved = AppHarness.waitFor("the favourite row", () -> {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            return row == null ? null : firstText(row.itemView);
        });
        assertTrue(saved, answer.startsWith(saved.substring(0, 8)));
    }

    /** Input checks and the quota: a question too long; a non-VIP user without trials goes to the VIP centre. */
    @Test
    public void tooLongQuestionAndSpentTrials() {
        server.user(AppHarness.login()).coins = 0;
        ChatFragment chat = openChat();
        AppHarness.waitFor("the coins", () -> CoinManager.getInstance().getCoin() == 0);
        StringBuilder longText = new StringBuilder();
        while (longText.length() < 2100) {
            longText.append("很长的问题");
        }
        type(chat, longText.toString());
        click(chat, R.id.m_send_iv);
        assertEquals("请精简提问内容后重试", AppHarness.toast());
        AppHarness.advance(2500);
        type(chat, "今天吃什么");
        click(chat, R.id.m_send_iv);
        assertEquals(chat.getString(R.string.trial_procedure), AppHarness.toast());
        assertEquals(VipCenterActivity.class.getName(),
                shadowOf(chat.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    private static String firstText(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 8) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                String t = firstText(g.getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private ChatFragment openChat() {
        MainActivity main = AppHarness.main();
        main.findViewById(R.id.private_assistant_ll).performClick();
        return AppHarness.waitFor("the chat", () -> {
            ChatFragment chat = AppHarness.fragment(main.getSupportFragmentManager(), ChatFragment.class);
            return chat != null && chat.getView() != null ? chat : null;
        });
    }

    private static void type(ChatFragment chat, String text) {
        ((EditText) chat.requireView().findViewById(R.id.m_input_et)).setText(text);
    }

    private static void click(ChatFragment chat, int id) {
        chat.requireView().findViewById(id).performClick();
    }

    /** The text of the last row of the conversation once it contains the given words and typing ended, else null. */
    private static String lastAnswer(ChatFragment chat, String words) {
        if (chat.requireView().findViewById(R.id.m_stop_tv).getVisibility() == View.VISIBLE) {
            return null;
        }
        RecyclerView rv = chat.requireView().findViewById(R.id.recycler_view);
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return null;
        }
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
        if (h == null) {
            return null;
        }
        TextView tv = h.itemView.findViewById(R.id.content_tv);
        String text = tv == null ? "" : tv.getText().toString();
        return text.contains(words) ? text : null;
    }
}
