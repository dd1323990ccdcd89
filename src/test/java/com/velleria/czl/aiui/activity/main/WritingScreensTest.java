/*
 * Builds writing screens directly with Robolectric.buildActivity for a logged-in user and checks
 * each one's input checks, its request and its streamed result. Most flows press the action on an
 * empty page to see the check's toast, fill the inputs, press again and open the result screen,
 * whose text is read through WritingToolsTest.result. A result screen opened within 5 s of the
 * last one closes, so tests advance scheduler time 5000 ms between results. Movie commentary, long
 * article sections, keyword extraction, comparison, conversion and the PC link are checked on
 * their own screens; one helper collects input fields, another reads the ParamsInfos a writer
 * sends.
 */
package com.velleria.czl.aiui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.PCActivity;
import com.velleria.czl.aiui.activity.ResultShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The writing screens nothing in the app starts, each opened by the Intent the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class WritingScreensTest {

    @Before
    public void setUp() {
        // Every test gets an agreed app and a logged-in user; the stub server is not kept, as no
        // test here scripts it.
        AppHarness.agreedApp();
        AppHarness.login();
    }

    /** Paragraphs (the result screen started twice within 5 s: the second closes), poetry (their requests after the sensitive-word check) and continue writing, each streamed into the result screen. */
    @Test
    public void paragraphPoetryAndContinueWriting() {
        ParagraphActivity paragraph = Robolectric.buildActivity(ParagraphActivity.class).setup().get();
        // Empty context gives the toast and starts nothing.
        paragraph.findViewById(R.id.m_create_tv).performClick();
        assertEquals("请输入段落上下文!", AppHarness.toast());
        ((EditText) paragraph.findViewById(R.id.m_input_et)).setText("雨后的小镇格外安静");
        paragraph.findViewById(R.id.m_create_tv).performClick();
        ResultShowActivity shown = AppHarness.open(paragraph, ResultShowActivity.class);
        AppHarness.advance(100);
        // A second result screen with the same Intent, 100 ms after the first, finishes at once
        // with the too-frequent toast, while the first keeps streaming.
        ResultShowActivity again = Robolectric.buildActivity(ResultShowActivity.class, shown.getIntent()).setup().get();
        assertTrue(again.isFinishing());
        assertEquals("点击不要太频繁!", AppHarness.toast());
        String text = result(shown);
        // The paragraph text must build on the typed context.
        assertTrue(text, text.contains("雨后的小镇格外安静是一个值得认真思考的话题"));

        PoetryActivity poetry = Robolectric.buildActivity(PoetryActivity.class).setup().get();
        poetry.findViewById(R.id.m_create_tv).performClick();
        assertEquals("请输入诗歌关键词!", AppHarness.toast());
        ((EditText) poetry.findViewById(R.id.m_key_et)).setText("月光");
        ((EditText) poetry.findViewById(R.id.m_input_et)).setText("思念");
        AppHarness.advance(5000); // the user reads the last result: no second result screen within 5 s
        poetry.findViewById(R.id.m_create_tv).performClick();
        String poem = result(AppHarness.open(poetry, ResultShowActivity.class));
        // The poem must start with the key word in 《》 and use the input word.
        assertTrue(poem, poem.startsWith("《月光》") && poem.contains("清风拂过思念"));

        ContinueActivity cont = Robolectric.buildActivity(ContinueActivity.class).setup().get();
        cont.findViewById(R.id.m_create_tv).performClick();
        assertEquals("请输入您的文本内容!", AppHarness.toast());
        ((EditText) cont.findViewById(R.id.m_input_et)).setText("那年夏天，我们第一次去了海边。");
        // Again 5 s apart from the poetry result.
        AppHarness.advance(5000);
        cont.findViewById(R.id.m_create_tv).performClick();
        String continued = result(AppHarness.open(cont, ResultShowActivity.class));
        // The continuation keeps the typed text as its start.
        assertTrue(continued, continued.startsWith("那年夏天，我们第一次去了海边。"));
    }

    /** The sensitive-word check, simplified/traditional conversion (behind the same check), the PC page. */
    @Test
    public void checkWordsConversionAndPcPage() {
        // The check page opens with "input" preset, so the first check runs on that text and finds
        // sensitive words.
        Intent check = new Intent(RuntimeEnvironment.getApplication(), CheckWordsActivity.class).putExtra("input", "严禁赌博和诈骗");
        CheckWordsActivity words = Robolectric.buildActivity(CheckWordsActivity.class, check).setup().get();
        words.findViewById(R.id.m_check_tv).performClick();
        AppHarness.waitFor("the check", () -> "检测到敏感词汇!".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) words.findViewById(R.id.m_input_et)).setText("");
        // Cleared input gives the empty toast; an ordinary sentence then gives the not-found
        // toast.
        words.findViewById(R.id.m_check_tv).performClick();
        assertEquals("请输入文案!", AppHarness.toast());
        ((EditText) words.findViewById(R.id.m_input_et)).setText("今天天气很好");
        words.findViewById(R.id.m_check_tv).performClick();
        AppHarness.waitFor("the check", () -> "未检测到敏感词汇!".equals(ShadowToast.getTextOfLatestToast()));

        ChangeTextActivity change = Robolectric.buildActivity(ChangeTextActivity.class).setup().get();
        // Conversion to traditional runs from m_complicated_tv; empty input is refused first.
        change.findViewById(R.id.m_complicated_tv).performClick();
        assertEquals("请输入文案!", AppHarness.toast());
        ((EditText) change.findViewById(R.id.m_input_et)).setText("学习汉语很有意思");
        change.findViewById(R.id.m_complicated_tv).performClick();
        TextView converted = change.findViewById(R.id.m_change_tv);
        // contentEquals compares with the TextView's CharSequence without building a String.
        AppHarness.waitFor("the conversion", () -> "學習漢語很有意思".contentEquals(converted.getText()));

        // The main screen's startup fetch fills GrayControlManager's PC link; the PC page is built
        // only once that link is not empty, and its shown link must end with the files path.
        AppHarness.main();
        AppHarness.waitFor("the settings the main screen asks for", () -> !com.velleria.czl.manager.GrayControlManager.instance().getPcLink().isEmpty());
        PCActivity pc = Robolectric.buildActivity(PCActivity.class).setup().get();
        String link = ((TextView) pc.findViewById(R.id.link_tv)).getText().toString();
        assertTrue(link, link.endsWith("/files/pc/index.html"));
    }


    /** The commentary samples → a film → its sentences → the rewrite icon of one → 一键智能改写 → the streamed rewrite differs from the sentence. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h2000dp")
    public void movieCommentaryRewrite() {
        // The 411 by 2000 dp screen from @Config makes the lists tall enough that rows 0 and 1 are
        // laid out and have holders.
        com.velleria.czl.aiui.activity.movie.MovieActivity movies = Robolectric.buildActivity(com.velleria.czl.aiui.activity.movie.MovieActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = movies.findViewById(R.id.recycler_view);
        // Films are ready once the adapter's data is not empty; the first row's holder is then
        // clicked to open its info screen.
        AppHarness.waitFor("the films", () -> !((com.velleria.czl.aiui.adapter.rv.MovieRVAdapter) list.getAdapter()).getData().isEmpty()
                ? list.findViewHolderForAdapterPosition(0) : null).itemView.performClick();
        com.velleria.czl.aiui.activity.movie.MovieInfoActivity info = AppHarness.open(movies, com.velleria.czl.aiui.activity.movie.MovieInfoActivity.class);
        androidx.recyclerview.widget.RecyclerView sentences = info.findViewById(R.id.recycler_view);
        TextView first = AppHarness.waitFor("the sentences", () -> sentences.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.content_tv);
        android.text.Spanned spans = (android.text.Spanned) first.getText();
        // The rewrite icon is a ClickableSpan in the sentence text, so the first span's onClick is
        // called with the TextView, which a plain performClick would not reach.
        spans.getSpans(0, spans.length(), android.text.style.ClickableSpan.class)[0].onClick(first);
        com.velleria.czl.aiui.activity.movie.MovieEditActivity edit = AppHarness.open(info, com.velleria.czl.aiui.activity.movie.MovieEditActivity.class);
        String sentence = ((TextView) edit.findViewById(R.id.original_sentence_tv)).getText().toString();
        edit.findViewById(R.id.intelligent_rewrite_tv).performClick();
        String rewritten = result(AppHarness.open(edit, ResultShowActivity.class));
        // The sentence must be non-blank and the trimmed rewrite must differ from it.
        assertTrue(sentence + " → " + rewritten, !sentence.trim().isEmpty() && !rewritten.trim().equals(sentence.trim()));
    }

    /** A tap on a film's genre tag is a child click on its card: a listener for child clicks alone hears it, with the card's id and the film's position. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h2000dp")
    public void movieGenreTagTapIsAChildClickOnTheCard() {
        com.velleria.czl.aiui.activity.movie.MovieActivity movies = Robolectric.buildActivity(com.velleria.czl.aiui.activity.movie.MovieActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = movies.findViewById(R.id.recycler_view);
        com.velleria.czl.aiui.adapter.rv.MovieRVAdapter films = (com.velleria.czl.aiui.adapter.rv.MovieRVAdapter) list.getAdapter();
        // One array so the lambda can write both values; -1 stays if no child click is heard.
        int[] clicked = {-1, -1};
        // Only a child click listener is set, so any call here shows the tag tap was sent as a
        // child click.
        films.setOnItemChildClickListener((adapter, view, position) -> {
            clicked[0] = view.getId();
            clicked[1] = position;
        });
        // Needs at least two films; the tag list inside the second card, at position 1, is taken.
        androidx.recyclerview.widget.RecyclerView tags = AppHarness.waitFor("the films", () -> films.getData().size() > 1
                ? list.findViewHolderForAdapterPosition(1) : null).itemView.findViewById(R.id.recycler_view);
        AppHarness.waitFor("the genre tags", () -> tags.findViewHolderForAdapterPosition(0)).itemView.performClick();
        // The view passed is the card, item_cv, not the tag, with the film's position 1.
        assertEquals(R.id.item_cv, clicked[0]);
        assertEquals(1, clicked[1]);
    }


    /** Text comparison (local, with its input checks), summary (streamed), the older template writer. */
    @Test
    public void comparisonSummaryAndOldTemplateWriter() {
        CompareActivity compare = Robolectric.buildActivity(CompareActivity.class).setup().get();
        // The two inputs are checked in order: the original first, then the text to compare.
        compare.findViewById(R.id.m_compare_tv).performClick();
        assertEquals("请输入原文本", AppHarness.toast());
        ((EditText) compare.findViewById(R.id.m_input1_et)).setText("今天天气很好，我们去公园散步。");
        compare.findViewById(R.id.m_compare_tv).performClick();
        assertEquals("请输入要比较文本", AppHarness.toast());
        ((EditText) compare.findViewById(R.id.m_input2_et)).setText("今天天气很好，我们去公园散步。");
        compare.findViewById(R.id.m_compare_tv).performClick();
        TextView similarity = compare.findViewById(R.id.m_similarity_tv);
        AppHarness.waitFor("the comparison", () -> similarity.getText().toString().startsWith("相似度："));
        // Trailing decimals are stripped before comparing: "相似度：100.0%" and "相似度：100.00%" both
        // become "相似度：100%"; the first replace leaves ".00%" alone, since its "." is followed by
        // "00".
        assertEquals("相似度：100%", similarity.getText().toString().replace(".0%", "%").replace(".00%", "%"));

        Summary2Activity summary = Robolectric.buildActivity(Summary2Activity.class).setup().get();
        summary.findViewById(R.id.m_summary_tv).performClick();
        assertEquals("请输入文案!", AppHarness.toast());
        ((EditText) summary.findViewById(R.id.m_input_et)).setText("会议决定下月开始试销新产品。各部门要做好准备。");
        summary.findViewById(R.id.m_summary_tv).performClick();
        String text = result(AppHarness.open(summary, ResultShowActivity.class));
        assertTrue(text, text.contains("会议决定下月开始试销新产品"));

        // The old writer's Intent is built from the template asset with promptId "151": title,
        // promptId and its creaters list as a Serializable extra.
        com.velleria.czl.network.bean.SortInfo info = com.velleria.czl.manager.ReadAssetManager.getInstance().findByPromptId("151");
        Intent old = new Intent(RuntimeEnvironment.getApplication(), com.velleria.czl.aiui.activity.CreaterActivity.class)
                .putExtra("title", info.title).putExtra("promptId", info.promptId)
                .putExtra("creaters", (java.io.Serializable) info.creaters);
        com.velleria.czl.aiui.activity.CreaterActivity writer = Robolectric.buildActivity(com.velleria.czl.aiui.activity.CreaterActivity.class, old).setup().get();
        // With empty fields, create gives the empty-content toast.
        writer.findViewById(R.id.m_create_tv).performClick();
        assertEquals("请输入你想输入的内容！", AppHarness.toast());
        java.util.List<EditText> fields = new java.util.ArrayList<>();
        collect(writer.getWindow().getDecorView(), fields);
        fields.get(0).setText("关于开展安全检查的通知");
        fields.get(1).setText("500字左右");
        // 5 s since the summary's result screen, so the new one is not closed.
        AppHarness.advance(5000);
        writer.findViewById(R.id.m_create_tv).performClick();
        String doc = result(AppHarness.open(writer, ResultShowActivity.class));
        assertTrue(doc, doc.contains("关于开展安全检查的通知"));
    }


    /** The older template writer asked twice: the second request carries the fields as the first did. */
    @Test
    public void oldTemplateWriterAskedTwiceSendsTheSameFields() {
        com.velleria.czl.network.bean.SortInfo info = com.velleria.czl.manager.ReadAssetManager.getInstance().findByPromptId("151");
        Intent old = new Intent(RuntimeEnvironment.getApplication(), com.velleria.czl.aiui.activity.CreaterActivity.class)
                .putExtra("title", info.title).putExtra("promptId", info.promptId)
                .putExtra("creaters", (java.io.Serializable) info.creaters);
        com.velleria.czl.aiui.activity.CreaterActivity writer = Robolectric.buildActivity(com.velleria.czl.aiui.activity.CreaterActivity.class, old).setup().get();
        java.util.List<EditText> fields = new java.util.ArrayList<>();
        collect(writer.getWindow().getDecorView(), fields);
        fields.get(0).setText("关于开展安全检查的通知");
        fields.get(1).setText("500字左右");
        // A copy holds the first request's values, so the check below compares two separate
        // requests.
        java.util.List<String> first = new java.util.ArrayList<>(asked(writer).conditions);
        // Each condition is the field value wrapped in double quotes.
        assertTrue(first.toString(), first.contains("\"关于开展安全检查的通知\""));
        AppHarness.advance(5000);
        // The writer stays on screen between presses, because asked only reads the started Intent
        // and never opens the result screen.
        assertEquals(first, asked(writer).conditions);
    }

    /** Presses the writer's 生成 and returns what the result screen is asked for. */
    private static com.velleria.czl.network.bean.ParamsInfos asked(android.app.Activity writer) {
        // Each call presses 生成 and pops the next started Intent, so two calls return two separate
        // requests.
        writer.findViewById(R.id.m_create_tv).performClick();
        Intent next = AppHarness.waitFor("the result screen asked for", () -> org.robolectric.Shadows.shadowOf(writer).getNextStartedActivity());
        // The request sits under "key_index" as ParamsInfos.
        return next.getParcelableExtra("key_index");
    }

    /** Keyword extraction: the input checked, then the server's keywords listed. */
    @Test
    public void keywordExtraction() {
        ExtractWordActivity page = Robolectric.buildActivity(ExtractWordActivity.class).setup().get();
        page.findViewById(R.id.m_extract_tv).performClick();
        assertEquals("请输入文案!", AppHarness.toast());
        ((EditText) page.findViewById(R.id.m_input_et)).setText("人工智能改变生活。人工智能也改变工作。");
        page.findViewById(R.id.m_extract_tv).performClick();
        android.widget.ListView words = page.findViewById(R.id.m_compare_lv);
        AppHarness.waitFor("the keywords", () -> words.getAdapter() != null && words.getAdapter().getCount() > 0);
        // The first keyword row is built through the adapter and must read 人工.
        TextView first = words.getAdapter().getView(0, null, words).findViewById(R.id.m_txt_tv);
        assertEquals("人工", first.getText().toString());
    }


    /** Long article: the topic checked, the catalogue streamed, then the sections page, where the first section (c=1078) is streamed. */
    @Test
    public void longArticleCatalogue() {
        com.velleria.czl.aiui.activity.LongTextWriteActivity page = Robolectric.buildActivity(com.velleria.czl.aiui.activity.LongTextWriteActivity.class).setup().get();
        // The catalogue fragment is looked up among the activity's fragments until it has a view.
        androidx.fragment.app.Fragment catalogue = AppHarness.waitFor("the catalogue page", () -> {
            for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.velleria.czl.aiui.fragment.LongTextCatalogFragment && f.getView() != null) {
                    return f;
                }
            }
            return null;
        });
        catalogue.requireView().findViewById(R.id.m_create_tv).performClick();
        assertEquals("请输入您的文章需求!", AppHarness.toast());
        ((EditText) catalogue.requireView().findViewById(R.id.m_input_et)).setText("城市垃圾分类");
        catalogue.requireView().findViewById(R.id.m_create_tv).performClick();
        TextView outline = catalogue.requireView().findViewById(R.id.m_result_et);
        // The catalogue is done once 第五章 shows; the first chapter title is then checked, and the
        // pager must move to page 1 on its own.
        AppHarness.waitFor("the catalogue", () -> outline.getText().toString().contains("第五章"));
        assertTrue(outline.getText().toString(), outline.getText().toString().contains("第一章 城市垃圾分类的背景与缘起"));
        androidx.viewpager2.widget.ViewPager2 pager = page.findViewById(R.id.viewPager);
        AppHarness.waitFor("the sections page", () -> pager.getCurrentItem() == 1);

        // The sections fragment is ready once its title is filled from the catalogue.
        android.view.View sections = AppHarness.waitFor("the sections", () -> {
            com.velleria.czl.aiui.fragment.ResultContentFragment f = AppHarness.fragment(page.getSupportFragmentManager(), com.velleria.czl.aiui.fragment.ResultContentFragment.class);
            return f != null && f.getView() != null && ((TextView) f.getView().findViewById(R.id.m_result_title)).getText().length() > 0 ? f.getView() : null;
        });
        sections.findViewById(R.id.m_create_tv).performClick();
        TextView title = sections.findViewById(R.id.m_result_title);
        // Create streams the first section under the first chapter's title.
        AppHarness.waitFor("the first section's title", () -> "第一章 城市垃圾分类的背景与缘起".contentEquals(title.getText()));
        com.velleria.czl.widget.StreamEditText section = sections.findViewById(R.id.m_result_tv);
        // A section counts as finished when it is over 100 characters, no longer sending and no
        // longer typing.
        AppHarness.waitFor("the first section", () -> section.getText().length() > 100 && !section.isSend() && !section.isTyping());
        assertTrue(section.getText().toString(), section.getText().toString().contains("城市垃圾分类"));
    }

    /** Long article, next chapter: after the first section, 生成下一章 streams the second one whole into the cleared field. */
    @Test
    public void longArticleSecondSectionShowsAllItsText() {
        com.velleria.czl.aiui.activity.LongTextWriteActivity page = Robolectric.buildActivity(com.velleria.czl.aiui.activity.LongTextWriteActivity.class).setup().get();
        androidx.fragment.app.Fragment catalogue = AppHarness.waitFor("the catalogue page", () -> {
            androidx.fragment.app.Fragment f = AppHarness.fragment(page.getSupportFragmentManager(), com.velleria.czl.aiui.fragment.LongTextCatalogFragment.class);
            return f != null && f.getView() != null ? f : null;
        });
        ((EditText) catalogue.requireView().findViewById(R.id.m_input_et)).setText("城市垃圾分类");
        catalogue.requireView().findViewById(R.id.m_create_tv).performClick();
        androidx.viewpager2.widget.ViewPager2 pager = page.findViewById(R.id.viewPager);
        AppHarness.waitFor("the sections page", () -> pager.getCurrentItem() == 1);
        android.view.View sections = AppHarness.waitFor("the sections", () -> {
            com.velleria.czl.aiui.fragment.ResultContentFragment f = AppHarness.fragment(page.getSupportFragmentManager(), com.velleria.czl.aiui.fragment.ResultContentFragment.class);
            return f != null && f.getView() != null && ((TextView) f.getView().findViewById(R.id.m_result_title)).getText().length() > 0 ? f.getView() : null;
        });
        com.velleria.czl.widget.StreamEditText section = sections.findViewById(R.id.m_result_tv);
        TextView title = sections.findViewById(R.id.m_result_title);
        sections.findViewById(R.id.m_create_tv).performClick();
        AppHarness.waitFor("the first section", () -> section.getText().length() > 100 && !section.isSend() && !section.isTyping());
        // A second press after the first section has finished moves on to the second chapter.
        sections.findViewById(R.id.m_create_tv).performClick();
        AppHarness.waitFor("the second section's title", () -> "第二章 城市垃圾分类的现状与问题".contentEquals(title.getText()));
        AppHarness.waitFor("the second section", () -> section.getMarkDownText().length() > 100 && !section.isSend() && !section.isTyping());
        // The shown text must equal the markdown source as a whole, so nothing of the second
        // chapter is lost and nothing of the first is left.
        assertEquals(section.getMarkDownText(), section.getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    private static void collect(android.view.View v, java.util.List<EditText> out) {
        // Depth-first walk that keeps only EditTexts with id m_input_et, in layout order, so
        // fields.get(0) is the first field on screen.
        if (v instanceof EditText && v.getId() == R.id.m_input_et) {
            out.add((EditText) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static String result(ResultShowActivity a) {
        // Reads through WritingToolsTest.result, like the other writing tests.
        return WritingToolsTest.result(a);
    }
}
