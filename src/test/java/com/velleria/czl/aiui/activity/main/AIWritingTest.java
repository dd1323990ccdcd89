package com.velleria.czl.aiui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.HistoryRecordsActivity;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.activity.ResultShowActivity;
import com.velleria.czl.aiui.activity.ShowHistoryRecordsActivity;
import com.velleria.czl.aiui.fragment.ResultShowFragment;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AIWritingTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppHarness.agreedApp();
    }

    /** Job 6: Home → AI创作 → a topic → the streamed article. */
    @Test
    public void aiCreationWritesFromATopic() {
        MainActivity main = loggedInHome();
        main.findViewById(R.id.ai_create_ll).performClick();
        AllCreateActivity create = AppHarness.open(main, AllCreateActivity.class);
        waitForPlatforms(create);
        ((EditText) create.findViewById(R.id.m_input_et)).setText("写一篇关于春天的散文");
        create.findViewById(R.id.m_create_tv).performClick();
        String text = result(AppHarness.open(create, ResultShowActivity.class));
        assertTrue(text, text.contains("写一篇关于春天的散文"));
    }

    /** Job 7: Home → 公文创作 → the required field checked → an example → the streamed document. */
    @Test
    public void templateWritingFromHome() {
        MainActivity main = loggedInHome();
        clickGrid(main, R.id.m_write_gv2, 0);
        com.velleria.czl.aiui.activity.Creater2Activity creater = AppHarness.open(main, com.velleria.czl.aiui.activity.Creater2Activity.class);
        creater.findViewById(R.id.m_create_tv).performClick();
        assertEquals("请输入你想输入的内容！", AppHarness.toast());
        RecyclerView examples = creater.findViewById(R.id.m_example_rv);
        AppHarness.waitFor("the examples", () -> examples.findViewHolderForAdapterPosition(0))
                .itemView.findViewById(R.id.layout).performClick();
        creater.findViewById(R.id.m_create_tv).performClick();
        String text = result(AppHarness.open(creater, ResultShowActivity.class));
        assertTrue(text, text.contains("公文写作示例主题"));
    }

    /** Job 9: Home → 伪原创 → a text → the AI rewrite with its originality rows. */
    @Test
    public void rewriteFromHome() {
        MainActivity main = loggedInHome();
        clickGrid(main, R.id.m_write_gv, 1);
        OriginalActivity original = AppHarness.open(main, OriginalActivity.class);
        waitForPlatforms(original);
        String text = "我们认为这个方法非常重要。因此我们现在需要马上开始行动，帮助很多人解决问题。"
                + "但是发展需要时间，我们已经看到了许多美丽的变化。";
        ((EditText) original.findViewById(R.id.m_input_et)).setText(text);
        original.findViewById(R.id.m_ai_original_tv).performClick();
        ResultShowActivity result = AppHarness.open(original, ResultShowActivity.class);
        String rewritten = result(result);
        assertTrue(rewritten, rewritten.length() > 40 && !rewritten.equals(text));
        View page = resultFragment(result).requireView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.m_originality_ll).getVisibility());
        assertEquals(text, ((TextView) page.findViewById(R.id.m_original_tv)).getText().toString());
    }

    /** Job 17 and the input checks of job 9: empty → toast; too short → dialog → 创作文案 → free creation. */
    @Test
    public void shortRewriteInputLeadsToFreeCreation() {
        MainActivity main = loggedInHome();
        clickGrid(main, R.id.m_write_gv, 1);
        OriginalActivity original = AppHarness.open(main, OriginalActivity.class);
        original.findViewById(R.id.m_ai_original_tv).performClick();
        assertEquals("请输入文案!", AppHarness.toast());
        ((EditText) original.findViewById(R.id.m_input_et)).setText("秋天的校园");
        original.findViewById(R.id.m_ai_original_tv).performClick();
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHarness.advance(10);
        CreateActivity create = AppHarness.open(original, CreateActivity.class);
        waitForPlatforms(create);
        create.findViewById(R.id.m_create_tv).performClick();
        assertEquals("请输入您的文章需求!", AppHarness.toast());
        ((EditText) create.findViewById(R.id.m_input_et)).setText("秋天的校园");
        create.findViewById(R.id.m_create_tv).performClick();
        String text = result(AppHarness.open(create, ResultShowActivity.class));
        assertTrue(text, text.contains("秋天的校园"));
    }

    /** Jobs 16 and 18: save a result, find it in the history, view it, delete it. */
    @Test
    public void savedResultIsInTheHistory() {
        MainActivity main = loggedInHome();
        main.findViewById(R.id.ai_create_ll).performClick();
        AllCreateActivity create = AppHarness.open(main, AllCreateActivity.class);
        waitForPlatforms(create);
        ((EditText) create.findViewById(R.id.m_input_et)).setText("家乡的小河");
        create.findViewById(R.id.m_create_tv).performClick();
        ResultShowActivity result = AppHarness.open(create, ResultShowActivity.class);
        String text = result(result);
        resultFragment(result).requireView().findViewById(R.id.save_tv).performClick();
        AppHarness.waitFor("the save", () -> "保存成功!".equals(ShadowToast.getTextOfLatestToast()));

        result.findViewById(R.id.m_right_tv).performClick();
        HistoryRecordsActivity history = AppHarness.open(result, HistoryRecordsActivity.class);
        RecyclerView list = history.findViewById(R.id.advanced_original_records_list);
        RecyclerView.ViewHolder row = AppHarness.waitFor("the history row", () -> {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(0);
            return h != null && h.itemView.findViewById(R.id.item_history_content) != null ? h : null;
        });
        String shown = ((TextView) row.itemView.findViewById(R.id.item_history_content)).getText().toString();
        assertTrue(shown, text.startsWith(shown.replace("...", "").trim().substring(0, 10)));

        row.itemView.performClick();
        ShowHistoryRecordsActivity show = AppHarness.open(history, ShowHistoryRecordsActivity.class);
        TextView full = show.findViewById(R.id.show_history_records_text);
        AppHarness.waitFor("the record", () -> full.getText().toString().contains("家乡的小河"));

        row.itemView.findViewById(R.id.item_history_delete).performClick();
        AppHarness.waitFor("the empty history", () -> list.getAdapter().getItemCount() == 0
                || list.findViewHolderForAdapterPosition(0) == null
                || list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_history_content) == null);
    }

    /** The quota answer: a non-VIP user whose free uses are spent gets the message and the VIP centre. */
    @Test
    public void spentQuotaOpensTheVipCentre() {
        MainActivity main = loggedInHome();
        server.user(UserBizInfo.userid).used.put("ai", 1000);
        main.findViewById(R.id.ai_create_ll).performClick();
        AllCreateActivity create = AppHarness.open(main, AllCreateActivity.class);
        waitForPlatforms(create);
        ((EditText) create.findViewById(R.id.m_input_et)).setText("写一首小诗");
        create.findViewById(R.id.m_create_tv).performClick();
        ResultShowActivity result = AppHarness.open(create, ResultShowActivity.class);
        assertTrue(result(result).contains("次数已用完"));
        assertEquals(com.velleria.czl.aiui.activity.mine.VipCenterActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    private static void clickGrid(MainActivity main, int grid, int position) {
        AdapterView<?> gv = main.findViewById(grid);
        AppHarness.waitFor("the grid", () -> gv.getAdapter() != null && gv.getAdapter().getCount() > position);
        gv.performItemClick(gv.getAdapter().getView(position, null, gv), position, position);
    }

    private static MainActivity loggedInHome() {
        AppHarness.login();
        return AppHarness.main();
    }

    private static void waitForPlatforms(Activity a) {
        RecyclerView plat = a.findViewById(R.id.m_plat_rv);
        AppHarness.waitFor("the platforms", () -> plat.getAdapter() != null && plat.getAdapter().getItemCount() > 0);
    }

    private static ResultShowFragment resultFragment(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ResultShowFragment && f.getView() != null) {
                return (ResultShowFragment) f;
            }
        }
        return null;
    }

    /** The finished text of the first result page, once the stream has ended and typing stopped. */
    private static String result(ResultShowActivity a) {
        ResultShowFragment f = AppHarness.waitFor("the result page", () -> resultFragment(a));
        com.velleria.czl.widget.StreamEditText tv = f.requireView().findViewById(R.id.m_result_tv);
        long end = System.currentTimeMillis() + 60_000;
        while (tv.getText().length() == 0 || tv.isSend() || tv.isTyping()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the result did not finish: " + tv.getText());
            }
            AppHarness.advance(500);
            sleep();
        }
        return tv.getText().toString();
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
