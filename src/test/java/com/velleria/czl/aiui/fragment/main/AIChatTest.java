/*
 * Drives the chat tab end to end under Robolectric. Each test starts from the app prepared by
 * AppHarness.agreedApp, usually logs in, and opens ChatFragment through MainActivity's tab. It
 * then types or clicks and polls with AppHarness.waitFor until a streamed answer, toast or screen
 * appears. The helpers at the end locate views inside the fragment's view. lastAnswer is the
 * polling condition the answer tests share: it stays null until the stop control is hidden and the
 * last conversation row holds the expected words.
 */
package com.velleria.czl.aiui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.app.AlertDialog;
import android.hardware.Camera;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.activity.CameraActivity2;
import com.velleria.czl.aiui.activity.CropActivity;
import com.velleria.czl.aiui.activity.FavoriteRecordsActivity;
import com.velleria.czl.aiui.activity.permission.PermissionActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.manager.CoinManager;
import com.velleria.czl.stubserver.StubServer;
import com.velleria.czl.utils.SPUtils;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AIChatTest {

    /**
     * Kept so a test can change a user's record on the server before the chat reads it, as
     * tooLongQuestionAndSpentTrials does with coins.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Runs before every test, so each test begins from freshly prepared harness state rather
        // than the previous test's screens.
        server = AppHarness.agreedApp();
    }

    /** A question streamed an answer; the chat opened again shows the conversation. */
    @Test
    public void chatStreamsAnAnswerInTheAssistantTab() {
        AppHarness.login();
        ChatFragment chat = openChat();
        type(chat, "如何克服拖延症");
        click(chat, R.id.m_send_iv);
        // waitFor keeps calling lastAnswer until it returns non-null, so the returned text is the
        // finished last row; it must also quote the question in 「」 brackets.
        String answer = AppHarness.waitFor("the streamed answer", () -> lastAnswer(chat, "我的看法如下"));
        assertTrue(answer, answer.contains("关于「如何克服拖延症」"));
        // Going through the tab again looks the fragment up anew. The row at adapter position 1
        // must then show exactly the answer text, so the conversation survives reopening.
        RecyclerView rows = openChat().requireView().findViewById(R.id.recycler_view);
        AppHarness.waitFor("the earlier conversation", () -> {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(1);
            return row != null && answer.equals(((TextView) row.itemView.findViewById(R.id.content_tv)).getText().toString());
        });
    }

    /** An example question, then reset of the conversation. */
    @Test
    public void exampleQuestionThenReset() {
        AppHarness.login();
        ChatFragment chat = openChat();
        RecyclerView examples = chat.requireView().findViewById(R.id.chat_exp_rv);
        // View holders exist only once the examples list has laid out, so the first one is polled
        // for instead of read at once.
        RecyclerView.ViewHolder first = AppHarness.waitFor("the examples", () -> examples.findViewHolderForAdapterPosition(0));
        first.itemView.performClick();
        AppHarness.waitFor("the first answer", () -> lastAnswer(chat, "我的看法如下"));
        // Moves the clock 2500 ms before the next send, the same gap tooLongQuestionAndSpentTrials
        // leaves between its two sends.
        AppHarness.advance(2500);
        type(chat, "再说具体一点");
        click(chat, R.id.m_send_iv);
        AppHarness.waitFor("the second answer", () -> lastAnswer(chat, "关于「再说具体一点」"));
        TextView reset = chat.requireView().findViewById(R.id.reset_tv);
        AppHarness.waitFor("the reset button", () -> reset.getVisibility() == View.VISIBLE);
        reset.performClick();
        // Reset asks for confirmation first, and only the positive button of the latest
        // AlertDialog carries the reset out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A 10 ms advance lets posted work run before the rows are counted; an emptied
        // conversation must leave zero items.
        AppHarness.advance(10);
        RecyclerView rv = chat.requireView().findViewById(R.id.recycler_view);
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /** Long-press an answer → 收藏; the favourites screen lists it. */
    @Test
    public void favouriteAnAnswer() {
        AppHarness.login();
        ChatFragment chat = openChat();
        type(chat, "推荐一本书");
        click(chat, R.id.m_send_iv);
        String answer = AppHarness.waitFor("the answer", () -> lastAnswer(chat, "我的看法如下"));
        RecyclerView rv = chat.requireView().findViewById(R.id.recycler_view);
        AppHarness.advance(1000);
        // The last adapter position holds the newest answer, and a long press on it opens the
        // popup whose collect_tv item saves a favourite.
        rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.performLongClick();
        // Robolectric's application shadow records the most recently shown PopupWindow, which is
        // how the popup's content view is reached.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.collect_tv).performClick();
        AppHarness.waitFor("the favourite", () -> "收藏成功".equals(AppHarness.toast()));

        RecyclerView bottom = chat.requireView().findViewById(R.id.send_bottom_recycler);
        // The bottom action at position 1 is the one that opens FavoriteRecordsActivity, which
        // AppHarness.open on the next line requires.
        AppHarness.waitFor("the bottom actions", () -> bottom.findViewHolderForAdapterPosition(1)).itemView.performClick();
        FavoriteRecordsActivity favourites = AppHarness.open(chat.requireActivity(), FavoriteRecordsActivity.class);
        RecyclerView list = favourites.findViewById(R.id.records_list);
        // firstText skips labels of eight characters or fewer, so it returns the saved text rather
        // than a short caption.
        String saved = AppHarness.waitFor("the favourite row", () -> {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            return row == null ? null : firstText(row.itemView);
        });
        // Only the first eight characters are compared, so the row need not show the whole answer.
        // substring(0, 8) cannot fail because firstText returns only texts longer than eight.
        assertTrue(saved, answer.startsWith(saved.substring(0, 8)));

        favouritePopup(list).findViewById(R.id.copy_tv).performClick();
        // Copying goes through a confirmation; the toast is asserted only after AppHarness.confirm
        // accepts it.
        AppHarness.confirm();
        assertEquals("复制成功", AppHarness.toast());
        ClipboardManager clip = (ClipboardManager) favourites.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must start like the answer, checked on the same eight
        // characters as the row.
        assertTrue(answer.startsWith(clip.getPrimaryClip().getItemAt(0).getText().toString().substring(0, 8)));

        favouritePopup(list).findViewById(R.id.del_tv).performClick();
        assertEquals("删除成功", AppHarness.toast());
        // The list is polled until the adapter's backing data is empty, since the row removal may
        // be posted rather than immediate.
        AppHarness.waitFor("the emptied list", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
    }

    /** Long-presses the first favourite and returns the popup's view. */
    private static View favouritePopup(RecyclerView list) {
        // The popup is reopened each time because each action in it is expected to close it.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Input checks and the quota: a question too long; a non-VIP user without trials goes to the VIP centre. */
    @Test
    public void tooLongQuestionAndSpentTrials() {
        // AppHarness.login's return value keys the server user whose coins are set to 0 before the
        // chat loads them.
        server.user(AppHarness.login()).coins = 0;
        ChatFragment chat = openChat();
        // Waits until CoinManager holds 0, so the second send below meets an empty quota rather
        // than a stale balance.
        AppHarness.waitFor("the coins", () -> CoinManager.getInstance().getCoin() == 0);
        StringBuilder longText = new StringBuilder();
        // Each append adds five characters, so the loop stops at exactly 2100 characters after 420
        // appends.
        while (longText.length() < 2100) {
            longText.append("很长的问题");
        }
        type(chat, longText.toString());
        click(chat, R.id.m_send_iv);
        // Asserted without waiting: the toast is already shown when the click returns, before
        // anything is streamed.
        assertEquals("请精简提问内容后重试", AppHarness.toast());
        AppHarness.advance(2500);
        type(chat, "今天吃什么");
        click(chat, R.id.m_send_iv);
        // With no coins left and no VIP, the send shows trial_procedure and starts
        // VipCenterActivity instead of asking the question.
        assertEquals(chat.getString(R.string.trial_procedure), AppHarness.toast());
        assertEquals(VipCenterActivity.class.getName(),
                shadowOf(chat.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Text from a photo, camera route: the chat's photo icon → 拍照 (the camera permission first) → shutter → 确定 → crop → the recognised text fills the input. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoTextFromTheCamera() throws Exception {
        MainActivity main = AppHarness.startApp();
        AppHarness.login();
        // Recognition is not tried until SPUtils holds a non-empty "access_token", which arrives
        // after login.
        AppHarness.waitFor("the recognition token", () -> !SPUtils.get("access_token", "").toString().isEmpty());
        ChatFragment chat = chatTab(main);
        click(chat, R.id.photo_fetch_iv);
        // The photo icon opens a dialog; tv_photo_add is its take-photo choice, clicked twice
        // below.
        View takePhoto = ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_add);
        takePhoto.performClick();
        // Without the camera permission the first click only routes to PermissionActivity.
        assertEquals(PermissionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once Robolectric grants CAMERA, the same click opens CameraActivity2.
        takePhoto.performClick();
        CameraActivity2 camera = AppHarness.open(main, CameraActivity2.class);
        // Lets 1100 ms pass on the clock before the shutter is pressed.
        AppHarness.advance(1100);
        camera.findViewById(R.id.take_photo_button).performClick();
        // the device's part: the camera hands the JPEG it shot to the callback the shutter gave it
        Camera device = ReflectionHelpers.getField(camera, "mCamera");
        // Both fields are read by reflection: mCamera from the activity, then mJpegCallback from
        // that Camera. This lets the test deliver its own JPEG through the callback the shutter
        // registered.
        Camera.PictureCallback jpeg = ReflectionHelpers.getField(device, "mJpegCallback");
        jpeg.onPictureTaken(textJpeg("窗外的春天"), device);
        // The sure button leads to CropActivity, whose confirm sends the cropped image to
        // recognition and the text back to the chat input.
        camera.findViewById(R.id.m_sure_iv).performClick();
        CropActivity crop = AppHarness.open(camera, CropActivity.class);
        crop.findViewById(R.id.m_confirm_iv).performClick();
        EditText input = chat.requireView().findViewById(R.id.m_input_et);
        // contentEquals compares the Editable directly with the expected string, with no toString
        // copy.
        AppHarness.waitFor("the recognised text", () -> "窗外的春天".contentEquals(input.getText()));
    }

    // ---------------------------------------------------------------- helpers

    /** A JPEG of the text printed large, black on white, which the stand-in's recognition reads. */
    private static byte[] textJpeg(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bitmap from AppHarness.printed is compressed at JPEG quality 95, high enough to keep
        // the printed characters sharp.
        AppHarness.printed(text).compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /**
     * Depth-first search of the view tree. It returns the first TextView whose text is longer than
     * eight characters, or null when no view qualifies.
     */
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
        return chatTab(AppHarness.main());
    }

    /**
     * Clicks the assistant tab, then polls the fragment manager until a ChatFragment exists and
     * has created its view. requireView in the other helpers would throw before then.
     */
    private static ChatFragment chatTab(MainActivity main) {
        main.findViewById(R.id.private_assistant_ll).performClick();
        return AppHarness.waitFor("the chat", () -> {
            ChatFragment chat = AppHarness.fragment(main.getSupportFragmentManager(), ChatFragment.class);
            return chat != null && chat.getView() != null ? chat : null;
        });
    }

    /**
     * Sets the text directly, with no key events, so only what the send handler reads from the
     * field is exercised.
     */
    private static void type(ChatFragment chat, String text) {
        ((EditText) chat.requireView().findViewById(R.id.m_input_et)).setText(text);
    }

    private static void click(ChatFragment chat, int id) {
        chat.requireView().findViewById(id).performClick();
    }

    /** The text of the last row of the conversation once it contains the given words and typing ended, else null. */
    private static String lastAnswer(ChatFragment chat, String words) {
        // A visible stop control means the answer is still being typed out, so a partial answer is
        // never returned.
        if (chat.requireView().findViewById(R.id.m_stop_tv).getVisibility() == View.VISIBLE) {
            return null;
        }
        RecyclerView rv = chat.requireView().findViewById(R.id.recycler_view);
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return null;
        }
        // Null until the RecyclerView has laid out a view holder for the newest row.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
        if (h == null) {
            return null;
        }
        TextView tv = h.itemView.findViewById(R.id.content_tv);
        // A row without content_tv yields an empty string, which contains no non-empty words, so
        // polling continues.
        String text = tv == null ? "" : tv.getText().toString();
        return text.contains(words) ? text : null;
    }
}
