/*
 * Robolectric tests walk the script-to-video screens, and AppHarness.open builds each next
 * activity from the one before it. The first two tests go from CreateScriptActivity, through
 * either a free prompt or an example form, to ScriptResultActivity. They wait for the streamed
 * script to finish and then open VideoSetActivity: one checks that the script carries over, the
 * other that the next step sends a non-member to the VIP centre. The other tests start from
 * videoSet and check that choices made on the drawing, subtitle and anchor screens show on the
 * settings screen or are stored.
 */
package com.velleria.czl.aiui.activity.tuiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.widget.StreamEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older script-to-video flow, which nothing in the app starts; run from CreateScriptActivity's Intent. */
@RunWith(RobolectricTestRunner.class)
public class OldScriptFlowTest {

    @Test
    public void scriptIsWrittenAndHandedToVideoSettings() {
        AppHarness.agreedApp();
        AppHarness.login();
        Activity create = Robolectric.buildActivity(CreateScriptActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateScriptActivity.class)).setup().get();
        create.findViewById(R.id.m_create_ll).performClick();
        Activity ask = AppHarness.open(create, AIScriptActivity.class);
        ((EditText) ask.findViewById(R.id.m_input_et)).setText("一个关于小猫找朋友的短剧");
        ask.findViewById(R.id.m_create_tv).performClick();
        Activity result = AppHarness.open(ask, ScriptResultActivity.class);
        StreamEditText script = result.findViewById(R.id.m_result_tv);
        // Text alone could be a stream still in progress, so the script counts as done only when
        // it has text and the widget is neither typing nor sending.
        AppHarness.waitFor("script", () -> script.getText().length() > 0 && !script.isTyping() && !script.isSend());

        result.findViewById(R.id.m_next_ll).performClick();
        Activity set = AppHarness.open(result, VideoSetActivity.class);
        // The settings field must hold the complete generated script, character for character.
        assertEquals(script.getText().toString(), ((EditText) set.findViewById(R.id.et)).getText().toString());
    }

    @Test
    public void exampleScriptReachesVideoSettingsWhoseNextNeedsVip() {
        AppHarness.agreedApp();
        AppHarness.login();
        Activity create = Robolectric.buildActivity(CreateScriptActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateScriptActivity.class)).setup().get();
        ((GridView) create.findViewById(R.id.m_script_example_gv)).performItemClick(null, 0, 0);
        Activity example = AppHarness.open(create, ExampleCreateActivity.class);
        assertEquals("情感关系", ((TextView) example.findViewById(R.id.m_title_tv)).getText().toString());
        example.findViewById(R.id.m_create_tv).performClick();
        // Create is refused with a toast while the theme is empty, so both fields are filled and
        // create is tapped a second time.
        assertEquals("请输入主题!", AppHarness.toast());
        ((EditText) example.findViewById(R.id.m_theme_et)).setText("爱情");
        ((EditText) example.findViewById(R.id.m_keyword_et)).setText("有效沟通");
        example.findViewById(R.id.m_create_tv).performClick();
        Activity result = AppHarness.open(example, ScriptResultActivity.class);
        StreamEditText script = result.findViewById(R.id.m_result_tv);
        AppHarness.waitFor("script", () -> script.getText().length() > 0 && !script.isTyping() && !script.isSend());

        result.findViewById(R.id.m_next_ll).performClick();
        Activity set = AppHarness.open(result, VideoSetActivity.class);
        set.findViewById(R.id.m_next_tv).performClick();
        // The VIP redirect only follows the quota reply, so the test polls for the started
        // activity rather than reading it right after the click.
        Intent vip = AppHarness.waitFor("quota answer", () -> shadowOf(set).getNextStartedActivity());
        assertEquals(VipCenterActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("请开通会员后再使用", AppHarness.toast());
    }

    @Test
    public void drawingChoiceShowsOnVideoSettings() {
        Activity set = videoSet();
        TextView draw = set.findViewById(R.id.m_draw_tv);
        set.findViewById(R.id.m_draw_ll).performClick();
        Activity styles = AppHarness.open(set, DrawActivity.class);
        RecyclerView grid = styles.findViewById(R.id.m_styles_rv);
        // Besides the grid filling, the wait needs the settings label to end in ｜AI绘画 and not
        // start with 无 before any style is tapped.
        AppHarness.waitFor("styles shown", () -> grid.getAdapter() != null && draw.getText().toString().endsWith("｜AI绘画") && !draw.getText().toString().startsWith("无"));

        // Choosing local upload shows its toast and relabels the settings line at once, while the
        // styles screen stays open.
        styles.findViewById(R.id.tv_upload).performClick();
        assertEquals("已选择本地上传,返回上级进行下一步!", AppHarness.toast());
        assertEquals("本地上传", draw.getText().toString());

        // Tapping row 1 finishes the styles screen. After 10 ms the settings label reads 水墨｜AI绘画,
        // so row 1 is the 水墨 style.
        AppHarness.clickRow(grid, 1);
        assertTrue(styles.isFinishing());
        AppHarness.advance(10);
        assertEquals("水墨｜AI绘画", draw.getText().toString());
    }

    @Test
    public void subtitleAndRatioChoiceShowsOnVideoSettings() {
        Activity set = videoSet();
        TextView srt = set.findViewById(R.id.m_srt_tv);
        // By default the label shows the 9:16 ratio with subtitles on.
        assertEquals("9:16 | 字幕：开", srt.getText().toString());
        set.findViewById(R.id.m_srt_ll).performClick();
        Activity subtitles = AppHarness.open(set, SrtActivity.class);
        ((SeekBar) subtitles.findViewById(R.id.caption_size_sb)).setProgress(40);
        assertEquals("40", ((TextView) subtitles.findViewById(R.id.caption_size_tv)).getText().toString());
        // The switch turns subtitles off and hides the caption size controls.
        subtitles.findViewById(R.id.m_switch_iv).performClick();
        assertEquals(View.GONE, subtitles.findViewById(R.id.caption_ll).getVisibility());
        RecyclerView ratios = subtitles.findViewById(R.id.rv_radio);
        // Row 1 of the ratio list needs a forced layout to get a clickable holder. After saving,
        // that row shows as 16:9.
        ratios.scrollToPosition(1);
        ratios.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        ratios.layout(0, 0, 1080, 300);
        ratios.findViewHolderForAdapterPosition(1).itemView.performClick();

        subtitles.findViewById(R.id.m_save_tv).performClick();
        assertTrue(subtitles.isFinishing());
        AppHarness.advance(10);
        assertEquals("16:9 | 字幕：关", srt.getText().toString());
        // The size of 40 set on the seek bar is kept in CommonSetting once the subtitle screen
        // saves.
        assertEquals(40, CommonSetting.instance().getSrtSize());
    }

    @Test
    public void anchorScreenKeepsTheDraggedSpeed() {
        Activity set = videoSet();
        set.findViewById(R.id.m_anchor_ll).performClick();
        Activity anchors = AppHarness.open(set, TwAnchorActivity.class);
        TextView speed = anchors.findViewById(R.id.tv_speed);
        assertEquals("50", speed.getText().toString());

        SeekBar bar = anchors.findViewById(R.id.sb_speed);
        // The drag only has to lift the progress above the default of 50. The label and the
        // anchor_speed preference must both match the bar's exact value.
        AppHarness.drag(bar, 80);
        assertTrue(bar.getProgress() > 50);
        assertEquals(String.valueOf(bar.getProgress()), speed.getText().toString());
        assertEquals(bar.getProgress(), (int) SPUtils.get("anchor_speed", 50));

        anchors.onBackPressed();
        assertTrue(anchors.isFinishing());
    }

    /** The settings screen as the script result opens it, with the script as its text. */
    private static Activity videoSet() {
        AppHarness.agreedApp();
        // The settings screen gets its text from the content extra, as the first test shows by
        // comparing the et field with the script.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoSetActivity.class)
                .putExtra("content", "小猫在森林里找朋友。它遇见了小兔。");
        return Robolectric.buildActivity(VideoSetActivity.class, intent).setup().get();
    }
}
