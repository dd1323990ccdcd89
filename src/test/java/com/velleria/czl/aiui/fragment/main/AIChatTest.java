package com.velleria.czl.aiui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.activity.mine.MobileLoginActivity;
import com.velleria.czl.aiui.activity.FavoriteRecordsActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.manager.CoinManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicLong;

@RunWith(RobolectricTestRunner.class)
public class AIChatTest {

    private static final AtomicLong PHONES = new AtomicLong(13900000100L);

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field last = com.velleria.czl.utils.Utils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        grantAllFilesAccess();
        server = AppHarness.agreedApp();
    }

    @Test
    public void chatStreamsAnAnswerInTheAssistantTab() {
        login();
        ChatFragment chat = openChat();
        type(chat, "如何克服拖延症");
        click(chat, R.id.m_send_iv);
        String answer = AppHarness.waitFor("the streamed answer", () -> lastAnswer(chat, "我的看法如下"));
        assertTrue(answer, answer.contains("关于「如何克服拖延症」"));
    }


    /** Job 1: an example question, then reset of the conversation. */
    @Test
    public void exampleQuestionThenReset() {
        login();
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
        login();
        ChatFragment chat = openChat();
        type(chat, "推荐一本书");
        click(chat, R.id.m_send_iv);
        String answer = AppHarness.waitFor("the answer", () -> lastAnswer(chat, "我的看法如下"));
        RecyclerView rv = chat.requireView().findViewById(R.id.recycler_view);
        AppHarness.advance(1000);
        rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.performLongClick();
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.collect_tv).performClick();
        AppHarness.waitFor("the favourite", () -> "收藏成功".equals(toast()));

        RecyclerView bottom = chat.requireView().findViewById(R.id.send_bottom_recycler);
        AppHarness.waitFor("the bottom actions", () -> bottom.findViewHolderForAdapterPosition(1)).itemView.performClick();
        Intent intent = shadowOf(chat.requireActivity()).getNextStartedActivity();
        FavoriteRecordsActivity favourites = Robolectric.buildActivity(FavoriteRecordsActivity.class, intent).setup().get();
        RecyclerView list = favourites.findViewById(R.id.records_list);
        RecyclerView.ViewHolder row = AppHarness.waitFor("the favourite row", () -> list.findViewHolderForAdapterPosition(0));
        assertTrue(row.itemView.toString(), answer.startsWith(firstText(row.itemView).substring(0, 8)));
    }

    /** Input checks and the quota: a question too long; a non-VIP user without trials goes to the VIP centre. */
    @Test
    public void tooLongQuestionAndSpentTrials() {
        login();
        server.user(UserBizInfo.userid).coins = 0;
        ChatFragment chat = openChat();
        AppHarness.waitFor("the coins", () -> CoinManager.getInstance().getCoin() == 0);
        StringBuilder longText = new StringBuilder();
        while (longText.length() < 2100) {
            longText.append("很长的问题");
        }
        type(chat, longText.toString());
        click(chat, R.id.m_send_iv);
        assertEquals("请精简提问内容后重试", toast());
        AppHarness.advance(2500);
        type(chat, "今天吃什么");
        click(chat, R.id.m_send_iv);
        assertEquals(chat.getString(R.string.trial_procedure), toast());
        assertEquals(VipCenterActivity.class.getName(),
                shadowOf(chat.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    private static String toast() {
        AppHarness.advance(10);
        return ShadowToast.getTextOfLatestToast();
    }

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

    /** Shared storage present and the all-files access the app asks for granted by the user. */
    private static void grantAllFilesAccess() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE))
                .setMode(android.app.AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(),
                        app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
    }

    /** Signs in the way a user does: phone, SMS code from the server, consent, login. */
    private void login() {
        String phone = String.valueOf(PHONES.getAndIncrement());
        ActivityController<MobileLoginActivity> c = Robolectric.buildActivity(MobileLoginActivity.class).setup();
        MobileLoginActivity a = c.get();
        ((EditText) a.findViewById(R.id.m_phone_et)).setText(phone);
        a.findViewById(R.id.m_code_tv).performClick();
        String code = AppHarness.waitFor("the SMS code", () -> server.smsCode(phone));
        ((EditText) a.findViewById(R.id.m_code_et)).setText(code);
        a.findViewById(R.id.m_choice_iv).performClick();
        // the app keeps the code from the answer of its own SMS request, which may come after the server made it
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
