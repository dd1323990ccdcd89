/*
 * Exercises the writing features reached from the home screen and the Make tab (free creation,
 * template writing, rewrite and its advanced options, translation, history, quota and stream
 * failures) under Robolectric with a stub server. Each test logs in, opens the entry screen, fills
 * inputs, presses the action and follows the started screens with AppHarness.open up to the result
 * screen, whose streamed text is read through WritingToolsTest.result. The stub server kept from
 * setUp is scripted for coin counts, broken streams and bans. Small helpers find the result
 * fragment, lay out horizontal option lists so their rows exist, collect input fields in layout
 * order and wait for the platform list the writing pages load.
 */
package com.velleria.czl.aiui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.AdvancedSetupActivity;
import com.velleria.czl.aiui.activity.Creater2Activity;
import com.velleria.czl.aiui.activity.HistoryRecordsActivity;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.activity.ResultShowActivity;
import com.velleria.czl.aiui.activity.ShowHistoryRecordsActivity;
import com.velleria.czl.aiui.fragment.ResultShowFragment;
import com.velleria.czl.aiui.fragment.SortFragment;
import com.velleria.czl.aiui.fragment.main.CreaterFragment;
import com.velleria.czl.manager.CoinManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.stubserver.StubServer;
import com.velleria.czl.widget.StreamEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs each test in a Robolectric sandbox, so activities are built and clicked without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class AIWritingTest {

    /**
     * Kept from setUp so tests can script coins, broken streams and bans for the logged-in user.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHarness.agreedApp();
    }

    /** Home → AI创作 → a topic → the streamed article. */
    @Test
    public void aiCreationWritesFromATopic() {
        MainActivity main = loggedInHome();
        main.findViewById(R.id.ai_create_ll).performClick();
        AllCreateActivity create = AppHarness.open(main, AllCreateActivity.class);
        waitForPlatforms(create);
        ((EditText) create.findViewById(R.id.m_input_et)).setText("写一篇关于春天的散文");
        create.findViewById(R.id.m_create_tv).performClick();
        // The assertion relies on the stub's article quoting the typed topic, which shows the text
        // reached the request.
        String text = result(AppHarness.open(create, ResultShowActivity.class));
        assertTrue(text, text.contains("写一篇关于春天的散文"));
    }

    /** Home → 公文创作 → the required field checked → an example → the streamed document. */
    @Test
    public void templateWritingFromHome() {
        MainActivity main = loggedInHome();
        clickGrid(main, R.id.m_write_gv2, 0);
        com.velleria.czl.aiui.activity.Creater2Activity creater = AppHarness.open(main, com.velleria.czl.aiui.activity.Creater2Activity.class);
        // Creating before an example is chosen hits the empty-content check; no screen is opened
        // at that point.
        creater.findViewById(R.id.m_create_tv).performClick();
        assertEquals("请输入你想输入的内容！", AppHarness.toast());
        RecyclerView examples = creater.findViewById(R.id.m_example_rv);
        // Waits for the first example row to be bound, then clicks its layout, which fills the
        // fields; the result must then mention the example topic.
        AppHarness.waitFor("the examples", () -> examples.findViewHolderForAdapterPosition(0))
                .itemView.findViewById(R.id.layout).performClick();
        creater.findViewById(R.id.m_create_tv).performClick();
        String text = result(AppHarness.open(creater, ResultShowActivity.class));
        assertTrue(text, text.contains("公文写作示例主题"));
    }

    /** Home → 伪原创 → a text → the AI rewrite with its originality rows. */
    @Test
    public void rewriteFromHome() {
        MainActivity main = loggedInHome();
        // Position 1 of m_write_gv opens the rewrite page.
        clickGrid(main, R.id.m_write_gv, 1);
        OriginalActivity original = AppHarness.open(main, OriginalActivity.class);
        waitForPlatforms(original);
        String text = "我们认为这个方法非常重要。因此我们现在需要马上开始行动，帮助很多人解决问题。"
                + "但是发展需要时间，我们已经看到了许多美丽的变化。";
        ((EditText) original.findViewById(R.id.m_input_et)).setText(text);
        original.findViewById(R.id.m_ai_original_tv).performClick();
        ResultShowActivity result = AppHarness.open(original, ResultShowActivity.class);
        String rewritten = result(result);
        // A rewrite must be over 40 characters and differ from the input.
        assertTrue(rewritten, rewritten.length() > 40 && !rewritten.equals(text));
        // The originality section lives in the result fragment's view; it must be shown and its
        // m_original_tv must hold the input unchanged.
        View page = resultFragment(result).requireView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.m_originality_ll).getVisibility());
        assertEquals(text, ((TextView) page.findViewById(R.id.m_original_tv)).getText().toString());
    }

    /** The input checks of 伪原创: empty → toast; too short → dialog → 创作文案 → free creation. */
    @Test
    public void shortRewriteInputLeadsToFreeCreation() {
        MainActivity main = loggedInHome();
        clickGrid(main, R.id.m_write_gv, 1);
        OriginalActivity original = AppHarness.open(main, OriginalActivity.class);
        // Empty input stops with a toast; the short text then gets an alert instead.
        original.findViewById(R.id.m_ai_original_tv).performClick();
        assertEquals("请输入文案!", AppHarness.toast());
        ((EditText) original.findViewById(R.id.m_input_et)).setText("秋天的校园");
        original.findViewById(R.id.m_ai_original_tv).performClick();
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button of that alert leads to CreateActivity; 10 ms lets the start go
        // through before open looks for it.
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHarness.advance(10);
        CreateActivity create = AppHarness.open(original, CreateActivity.class);
        waitForPlatforms(create);
        // CreateActivity opens with an empty input here, so its own empty check fires before the
        // topic is typed again.
        create.findViewById(R.id.m_create_tv).performClick();
        assertEquals("请输入您的文章需求!", AppHarness.toast());
        ((EditText) create.findViewById(R.id.m_input_et)).setText("秋天的校园");
        create.findViewById(R.id.m_create_tv).performClick();
        String text = result(AppHarness.open(create, ResultShowActivity.class));
        assertTrue(text, text.contains("秋天的校园"));
    }

    /** Save a result, find it in the history, view it, delete it. */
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
        // save_tv is in the result fragment's view, not the activity's layout; the wait covers the
        // save's asynchronous answer.
        resultFragment(result).requireView().findViewById(R.id.save_tv).performClick();
        AppHarness.waitFor("the save", () -> "保存成功!".equals(ShadowToast.getTextOfLatestToast()));

        // m_right_tv on the result screen opens the history list.
        result.findViewById(R.id.m_right_tv).performClick();
        HistoryRecordsActivity history = AppHarness.open(result, HistoryRecordsActivity.class);
        RecyclerView list = history.findViewById(R.id.advanced_original_records_list);
        // The first holder is taken only once it holds item_history_content, so the row read below
        // is a loaded history entry.
        RecyclerView.ViewHolder row = AppHarness.waitFor("the history row", () -> {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(0);
            return h != null && h.itemView.findViewById(R.id.item_history_content) != null ? h : null;
        });
        String shown = ((TextView) row.itemView.findViewById(R.id.item_history_content)).getText().toString();
        // The row shows a shortened text: "..." is removed, spaces trimmed and the first 10
        // characters must start the saved result. With a row of "ABCDEFGHIJKL..." the prefix
        // "ABCDEFGHIJ" is checked; fewer than 10 characters left would make substring throw.
        assertTrue(shown, text.startsWith(shown.replace("...", "").trim().substring(0, 10)));

        row.itemView.performClick();
        ShowHistoryRecordsActivity show = AppHarness.open(history, ShowHistoryRecordsActivity.class);
        TextView full = show.findViewById(R.id.show_history_records_text);
        // The record view is a StreamEditText that types its text in; the wait needs the topic
        // present and typing finished before copying.
        AppHarness.waitFor("the record", () -> full.getText().toString().contains("家乡的小河") && !((StreamEditText) full).isTyping());
        show.findViewById(R.id.show_history_records_btn).performClick();
        // Copying asks for confirmation first, which AppHarness.confirm answers.
        AppHarness.confirm();
        assertEquals("复制成功", AppHarness.toast());
        ClipboardManager clip = (ClipboardManager) show.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("家乡的小河"));

        // The delete control is on the holder kept from before; after it the list counts as empty
        // if the adapter is empty, no holder is at position 0, or that holder has no content view.
        row.itemView.findViewById(R.id.item_history_delete).performClick();
        AppHarness.waitFor("the empty history", () -> list.getAdapter().getItemCount() == 0
                || list.findViewHolderForAdapterPosition(0) == null
                || list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_history_content) == null);
    }

    /** The quota answer: a non-VIP user whose free uses are spent (the app still shows one) gets the message and the VIP centre. */
    @Test
    public void spentQuotaOpensTheVipCentre() {
        AppHarness.login();
        // The order matters: CoinManager must read 1 before the server's count is set to 0, so the
        // app sends the request and the server's refusal is what gets tested.
        server.user(UserBizInfo.userid).coins = 1;
        MainActivity main = AppHarness.main();
        AppHarness.waitFor("the free count", () -> CoinManager.getInstance().getCoin() == 1);
        server.user(UserBizInfo.userid).coins = 0;
        main.findViewById(R.id.ai_create_ll).performClick();
        AllCreateActivity create = AppHarness.open(main, AllCreateActivity.class);
        waitForPlatforms(create);
        ((EditText) create.findViewById(R.id.m_input_et)).setText("写一首小诗");
        create.findViewById(R.id.m_create_tv).performClick();
        ResultShowActivity result = AppHarness.open(create, ResultShowActivity.class);
        // The refusal arrives as result text rather than as a toast, and the result screen then
        // starts the VIP centre.
        assertTrue(result(result).contains("次数已用完"));
        assertEquals(com.velleria.czl.aiui.activity.mine.VipCenterActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    /** 伪原创 advanced: 高级设置 → an article type and a second reader chosen → 伪原创 (c=1019) → the rewrite. */
    @Test
    public void advancedRewrite() {
        OriginalActivity original = rewritePage();
        original.findViewById(R.id.advanced_setup_tv).performClick();
        // The setup screen is started for a result; the test takes that Intent to build
        // AdvancedSetupActivity itself.
        Intent toSetup = shadowOf(original).getNextStartedActivityForResult().intent;
        // startActivityForResult is also recorded in the plain started queue; draining it here
        // keeps later reads of that queue from returning the setup Intent.
        shadowOf(original).getNextStartedActivity();
        // the Intent holds the page's own lists, which its 1185 answers fill
        AppHarness.waitFor("the option lists", () -> !toSetup.getStringArrayListExtra("reader").isEmpty()
                && !toSetup.getStringArrayListExtra("styLe").isEmpty()
                && !toSetup.getParcelableArrayListExtra("articleType").isEmpty());
        // Built from the same Intent, now that its lists are filled.
        AdvancedSetupActivity setup = Robolectric.buildActivity(AdvancedSetupActivity.class, toSetup).setup().get();
        // Position 1 of the article type list and the ll2 part of reader position 0 are chosen;
        // the chips later must show 写人 and 中学生.
        option(setup.findViewById(R.id.article_type_rv), 1).performClick();
        option(setup.findViewById(R.id.reader_rv), 0).findViewById(R.id.ll2).performClick();
        // ok_tv sets the result and finishes, as the isFinishing check confirms.
        setup.findViewById(R.id.ok_tv).performClick();
        assertTrue(setup.isFinishing());
        // The setup screen was built apart from the page, so its result code and Intent are handed
        // back by hand; 10 ms lets the page apply them.
        shadowOf(original).receiveResult(toSetup, shadowOf(setup).getResultCode(), shadowOf(setup).getResultIntent());
        AppHarness.advance(10);
        RecyclerView chips = original.findViewById(R.id.original_extra_function2);
        assertEquals(View.VISIBLE, chips.getVisibility());
        List<String> shown = new ArrayList<>();
        // The texts of every chip are gathered, each row laid out through option, then joined with
        // "|" for the check.
        for (int i = 0; i < chips.getAdapter().getItemCount(); i++) {
            shown.addAll(AppHarness.texts(option(chips, i)));
        }
        String chosen = String.join("|", shown);
        assertTrue(chosen, chosen.contains("写人") && chosen.contains("中学生"));

        ((EditText) original.findViewById(R.id.m_input_et)).setText(WritingToolsTest.ESSAY);
        // m_hign_original_ll is the advanced rewrite action; its result screen gets "1019" as the
        // key extra.
        original.findViewById(R.id.m_hign_original_ll).performClick();
        ResultShowActivity result = AppHarness.open(original, ResultShowActivity.class);
        assertEquals("1019", result.getIntent().getStringExtra("key"));
        String rewritten = result(result);
        assertTrue(rewritten, rewritten.length() > 40 && !rewritten.equals(WritingToolsTest.ESSAY));
        assertEquals(View.VISIBLE, resultFragment(result).requireView().findViewById(R.id.m_originality_ll).getVisibility());
    }

    /** Templates from the Make (制作) tab: the AI翻译 tile's text and language asked for; the 爆文写作 template tab → its first template → the fields typed → the streamed article. */
    @Test
    public void templateFromTheMakeTab() {
        MainActivity main = loggedInHome();
        ((View) main.findViewById(R.id.m_creater_tv).getParent()).performClick();
        // The Make tab is ready once its fragment has a view that shows the 爆文写作 label.
        CreaterFragment make = AppHarness.waitFor("the Make tab", () -> {
            CreaterFragment f = AppHarness.fragment(main.getSupportFragmentManager(), CreaterFragment.class);
            return f != null && f.getView() != null && AppHarness.textView(f.getView(), "爆文写作") != null ? f : null;
        });
        AdapterView<?> tools = make.requireView().findViewById(R.id.m_write_gv);
        // Tile 2 is built through the adapter so performItemClick gets a real view; it opens the
        // translation writer.
        tools.performItemClick(tools.getAdapter().getView(2, null, tools), 2, 2);
        Creater2Activity translate = AppHarness.open(main, Creater2Activity.class);
        List<String> asks = AppHarness.texts(translate.findViewById(R.id.layout));
        assertTrue(asks.toString(), asks.containsAll(List.of("翻译内容", "目标语言", "英语")));
        List<EditText> boxes = new ArrayList<>();
        // Only EditTexts with id m_input_et are gathered, in layout order, so boxes.get(0) is the
        // text to translate.
        inputs(translate.findViewById(R.id.layout), boxes);
        boxes.get(0).setText("今天天气很好");
        translate.findViewById(R.id.m_value_tv).performClick();
        // Pressing m_value_tv opens the language sheet; picking position 2 must send 日语.
        AdapterView<?> languages = ShadowDialog.getLatestDialog().findViewById(R.id.m_table_gv);
        languages.performItemClick(null, 2, 2);
        translate.findViewById(R.id.m_create_tv).performClick();
        // The result screen is not opened; its Intent is read for the ParamsInfos under
        // "key_index", whose conditionsMap carries content and language.
        Intent asked = AppHarness.waitFor("the translation asked for", () -> shadowOf(translate).getNextStartedActivity());
        Map<String, String> sent = asked.<ParamsInfos>getParcelableExtra("key_index").conditionsMap;
        assertEquals("今天天气很好", sent.get("content"));
        assertEquals("日语", sent.get("language"));
        View tab = AppHarness.textView(make.requireView(), "爆文写作");
        // The 爆文写作 text has no listener itself, so the loop climbs parents to the first view that
        // has one.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // Pager item 3 becomes current, while the template fragment shown for it is found by its
        // "index" argument of 2.
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) make.requireView().findViewById(R.id.viewpager)).getCurrentItem());
        SortFragment templates = AppHarness.waitFor("the 爆文写作 templates", () -> {
            for (Fragment f : make.getChildFragmentManager().getFragments()) {
                if (f instanceof SortFragment && f.getView() != null && f.requireArguments().getInt("index") == 2) {
                    return (SortFragment) f;
                }
            }
            return null;
        });
        // The first template row opens Creater2Activity titled 新媒体文章, with two m_input_et fields
        // filled as topic and length.
        AppHarness.clickRow(templates.requireView().findViewById(R.id.rv_create_sort), 0);
        Creater2Activity writer = AppHarness.open(main, Creater2Activity.class);
        assertEquals("新媒体文章", writer.getIntent().getStringExtra("title"));
        List<EditText> fields = new ArrayList<>();
        inputs(writer.getWindow().getDecorView(), fields);
        fields.get(0).setText("城市里的夜跑族");
        fields.get(1).setText("800字左右");
        writer.findViewById(R.id.m_create_tv).performClick();
        String text = result(AppHarness.open(writer, ResultShowActivity.class));
        assertTrue(text, text.contains("城市里的夜跑族"));
    }

    /** AI翻译: the language sheet opened again and closed keeps the language chosen before, on screen and in the request. */
    @Test
    public void reopenedLanguageSheetKeepsTheChoice() {
        MainActivity main = loggedInHome();
        ((View) main.findViewById(R.id.m_creater_tv).getParent()).performClick();
        CreaterFragment make = AppHarness.waitFor("the Make tab", () -> AppHarness.fragment(main.getSupportFragmentManager(), CreaterFragment.class));
        // Waits for the grid's view and for more than two tiles, since getView(2) below needs
        // position 2 to exist.
        AdapterView<?> tools = AppHarness.waitFor("the tools", () -> make.getView() == null ? null : make.requireView().findViewById(R.id.m_write_gv));
        AppHarness.waitFor("the tool tiles", () -> tools.getAdapter() != null && tools.getAdapter().getCount() > 2);
        tools.performItemClick(tools.getAdapter().getView(2, null, tools), 2, 2);
        Creater2Activity translate = AppHarness.open(main, Creater2Activity.class);
        List<EditText> boxes = new ArrayList<>();
        inputs(translate.findViewById(R.id.layout), boxes);
        boxes.get(0).setText("今天天气很好");
        translate.findViewById(R.id.m_value_tv).performClick();
        ((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.m_table_gv)).performItemClick(null, 2, 2);
        // The sheet is opened a second time and closed with close_iv without a choice; 日语 must
        // remain on screen and in the request.
        translate.findViewById(R.id.m_value_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.close_iv).performClick();
        assertEquals("日语", ((TextView) translate.findViewById(R.id.m_value_tv)).getText().toString());
        translate.findViewById(R.id.m_create_tv).performClick();
        Intent asked = AppHarness.waitFor("the translation asked for", () -> shadowOf(translate).getNextStartedActivity());
        assertEquals("日语", asked.<ParamsInfos>getParcelableExtra("key_index").conditionsMap.get("language"));
    }

    /** The result screen on a broken stream (the text so far kept, the loading ended, saving allowed again) and on a ban (406: the stream ends, nothing shown, no other screen). */
    @Test
    public void brokenStreamAndBan() {
        OriginalActivity original = rewritePage();
        ((EditText) original.findViewById(R.id.m_input_et)).setText(WritingToolsTest.ESSAY);
        // Scripts the next stream to break, with argument 2; the partial text read afterwards must
        // be at most 24 characters.
        server.breakNextStream(2);
        original.findViewById(R.id.m_ai_original_tv).performClick();
        ResultShowActivity broken = AppHarness.open(original, ResultShowActivity.class);
        String partial = result(broken);
        assertTrue(partial, partial.length() <= 24);
        View page = resultFragment(broken).requireView();
        // An ended load hides the animation and shows the tip layout; saving must then still work
        // on the partial text.
        AppHarness.waitFor("the loading to end", () -> page.findViewById(R.id.animation_view).getVisibility() == View.GONE
                && page.findViewById(R.id.m_tip_ll).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.save_tv).performClick();
        AppHarness.waitFor("the save", () -> "保存成功!".equals(ShadowToast.getTextOfLatestToast()));

        server.setBanned(UserBizInfo.userid, true);
        // Five seconds of scheduler time pass because a result screen opened within 5 s of the
        // previous one closes, as WritingScreensTest shows.
        AppHarness.advance(5000);
        original.findViewById(R.id.m_ai_original_tv).performClick();
        ResultShowActivity refused = AppHarness.open(original, ResultShowActivity.class);
        View refusedPage = AppHarness.waitFor("the result page", () -> resultFragment(refused)).requireView();
        com.velleria.czl.widget.StreamEditText tv = refusedPage.findViewById(R.id.m_result_tv);
        // With the ban, the stream must end with nothing sending or typing and the animation
        // hidden; one more second then confirms no late text arrives and nothing else was started.
        AppHarness.waitFor("the refused stream", () -> !tv.isSend() && !tv.isTyping()
                && refusedPage.findViewById(R.id.animation_view).getVisibility() == View.GONE);
        AppHarness.advance(1000);
        assertEquals("", tv.getText().toString());
        assertNull(shadowOf(refused).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers

    private static OriginalActivity rewritePage() {
        // The rewrite page after login, with its platforms loaded.
        MainActivity main = loggedInHome();
        clickGrid(main, R.id.m_write_gv, 1);
        OriginalActivity original = AppHarness.open(main, OriginalActivity.class);
        waitForPlatforms(original);
        return original;
    }

    /** The row at the position of a horizontal option list, scrolled into view. */
    private static View option(RecyclerView rv, int position) {
        // scrollToPosition only takes effect on layout, so the list is measured 1080 wide and at
        // most 1000 tall and laid out, which creates a holder for the position; if it is still out
        // of view, findViewHolderForAdapterPosition returns null and itemView throws.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void inputs(View v, List<EditText> out) {
        // Depth-first over the view tree, so fields come in layout order; EditTexts with other ids
        // are skipped.
        if (v instanceof EditText && v.getId() == R.id.m_input_et) {
            out.add((EditText) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                inputs(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static void clickGrid(MainActivity main, int grid, int position) {
        AdapterView<?> gv = main.findViewById(grid);
        // Waits for the grid's adapter to hold more than position items, then clicks a freshly
        // built view for that position, with position as id.
        AppHarness.waitFor("the grid", () -> gv.getAdapter() != null && gv.getAdapter().getCount() > position);
        gv.performItemClick(gv.getAdapter().getView(position, null, gv), position, position);
    }

    private static MainActivity loggedInHome() {
        // Login comes before AppHarness.main so the home screen starts signed in.
        AppHarness.login();
        return AppHarness.main();
    }

    private static void waitForPlatforms(Activity a) {
        // Waits until m_plat_rv holds at least one platform, before any test types or creates on
        // the page.
        RecyclerView plat = a.findViewById(R.id.m_plat_rv);
        AppHarness.waitFor("the platforms", () -> plat.getAdapter() != null && plat.getAdapter().getItemCount() > 0);
    }

    private static ResultShowFragment resultFragment(FragmentActivity a) {
        // Only a fragment with a view counts; null is returned if none, which brokenStreamAndBan
        // waits on.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ResultShowFragment && f.getView() != null) {
                return (ResultShowFragment) f;
            }
        }
        return null;
    }

    private static String result(ResultShowActivity a) {
        // Reads through WritingToolsTest.result so streamed text is taken the same way in every
        // writing test.
        return WritingToolsTest.result(a);
    }
}
