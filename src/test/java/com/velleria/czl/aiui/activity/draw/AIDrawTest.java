/*
 * Robolectric tests that drive the tools tab's drawing screens from tap to result against the
 * StubServer that setUp gets from AppHarness.agreedApp. A test reaches a screen through drawTab,
 * waits with waitForList until the screen's list has an adapter, types a description and submits.
 * Where a drawing is made, it checks the AIDrawInfoActivity intent, whose serializable "key" extra
 * carries the drawing. Server answers are steered before the request they affect, through
 * nextInnerCode, a user's used counts and lastParams. answer and promptDialog work on toast and
 * dialog records that answer clears first, so each submission is judged only on what it brought.
 */
package com.velleria.czl.aiui.activity.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.FuelBagActivity;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.activity.mine.PreLoginActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.dialog.ProgressDialog;
import com.velleria.czl.aiui.fragment.main.AIDrawFragment;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.PaintListBean;
import com.velleria.czl.stubserver.StubServer;
import com.velleria.czl.utils.CommonConfig;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

/** AI drawing from the tools tab, with the input, VIP, points and upload rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class AIDrawTest {

    /**
     * Filled fresh for every test by setUp; tests change its maps before the screen sends the
     * request those maps should answer.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHarness.agreedApp();
    }

    @Test
    public void textToImageOpensTheDrawing() {
        // vipMain is needed here because submit refuses users who are not members, as
        // submitChecksInputLoginAndMembership shows.
        TextToImageActivity a = AppHarness.open(drawTab(AppHarness.vipMain("13800000023"), R.id.draw_txt_to_img), TextToImageActivity.class);
        // Waiting for the style list before submitting matters:
        // imageToImageWithoutTheStyleListAsksToRetry shows that a submit without it ends in the
        // retry toast instead of a drawing.
        waitForList(a, R.id.m_style_rv);
        ((EditText) a.findViewById(R.id.m_input_et)).setText("一只在月光下的猫");
        a.findViewById(R.id.m_submit_tv).performClick();

        PaintListBean.DataBean drawing = drawingOpenedFrom(a);
        assertEquals("一只在月光下的猫", drawing.getPrompt());
    }

    @Test
    public void imageToImageUploadsThePickedPhotoAndOpensTheDrawing() throws IOException {
        ImgToImgActivity a = AppHarness.open(drawTab(AppHarness.vipMain("13800000024"), R.id.draw_img_to_img), ImgToImgActivity.class);
        waitForList(a, R.id.m_style_rv);
        // The add-image tap first shows a notice dialog; its m_submit_tv agrees, and only then
        // does AppHarness.pick answer with the photo.
        a.findViewById(R.id.m_add_image_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_submit_tv).performClick();
        AppHarness.pick(a, AppHarness.photo(a));
        // A visible m_image_iv shows the picked photo was taken in before the description is
        // submitted.
        assertEquals(View.VISIBLE, a.findViewById(R.id.m_image_iv).getVisibility());
        ((EditText) a.findViewById(R.id.m_input_et)).setText("水彩风格");
        a.findViewById(R.id.m_submit_tv).performClick();

        assertEquals("水彩风格", drawingOpenedFrom(a).getPrompt());
    }

    @Test
    public void imageToImageWithoutTheStyleListAsksToRetry() throws IOException {
        Activity main = drawTab(AppHarness.vipMain(), R.id.draw_img_to_img);
        // Set before the screen opens, because the screen asks for "1185" as it opens and the
        // forced inner code has to answer that first request.
        server.nextInnerCode.put("1185", "1");
        ImgToImgActivity a = AppHarness.open(main, ImgToImgActivity.class);
        // Waiting for this toast makes sure the failed answer has arrived before the photo is
        // picked.
        AppHarness.waitFor("the failed style list", () -> "数据解析失败".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.m_add_image_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_submit_tv).performClick();
        AppHarness.pick(a, AppHarness.photo(a));
        ((EditText) a.findViewById(R.id.m_input_et)).setText("水彩风格");
        a.findViewById(R.id.m_submit_tv).performClick();

        // The submit still gets as far as a request, but it ends in this toast and opens no
        // drawing.
        AppHarness.waitFor("the retry prompt", () -> "请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void avatarAndWallpaperOpenTheDrawing() {
        // One MainActivity serves both screens; drawTab taps the tools tab again before each
        // entry.
        MainActivity main = AppHarness.vipMain("13800000025");
        ImgForHeadActivity head = AppHarness.open(drawTab(main, R.id.draw_img_for_head), ImgForHeadActivity.class);
        // These two screens have a resolution list, not a style list, so that is the list whose
        // adapter is awaited.
        waitForList(head, R.id.m_resolution_rv);
        ((EditText) head.findViewById(R.id.m_input_et)).setText("戴眼镜的男孩头像");
        head.findViewById(R.id.m_submit_tv).performClick();
        assertEquals("戴眼镜的男孩头像", drawingOpenedFrom(head).getPrompt());

        ImgForWallPaperActivity wall = AppHarness.open(drawTab(main, R.id.draw_img_for_wall), ImgForWallPaperActivity.class);
        waitForList(wall, R.id.m_resolution_rv);
        ((EditText) wall.findViewById(R.id.m_input_et)).setText("雪山湖泊壁纸");
        wall.findViewById(R.id.m_submit_tv).performClick();
        assertEquals("雪山湖泊壁纸", drawingOpenedFrom(wall).getPrompt());
    }

    @Test
    public void galleryCardDrawsTheSameAndDownloadsThePicture() {
        MainActivity main = AppHarness.vipMain("13800000027");
        // drawTab needs an entry to tap, so the text-to-image start it queues is dropped next, and
        // only the tab's gallery is used.
        drawTab(main, R.id.draw_txt_to_img);
        shadowOf(main).getNextStartedActivity();
        // The lambda yields null until the gallery inside the ViewPager has at least one child,
        // and that RecyclerView becomes waitFor's result.
        RecyclerView cards = AppHarness.waitFor("gallery cards", () -> {
            ViewPager pager = main.findViewById(R.id.viewpager);
            RecyclerView rv = pager == null ? null : pager.findViewById(R.id.m_ai_paint_rv);
            return rv != null && rv.getChildCount() > 0 ? rv : null;
        });
        cards.getChildAt(0).performClick();
        AIDrawInfoActivity info = AppHarness.open(main, AIDrawInfoActivity.class);
        // Same "key" extra that drawingOpenedFrom reads; this sample is the card's drawing.
        PaintListBean.DataBean sample = (PaintListBean.DataBean) info.getIntent().getSerializableExtra("key");

        // "Draw the same" opens TextToImageActivity with the sample's prompt already in the input.
        info.findViewById(R.id.m_submit_tv).performClick();
        TextToImageActivity same = AppHarness.open(info, TextToImageActivity.class);
        assertEquals(sample.getPrompt(), ((EditText) same.findViewById(R.id.m_input_et)).getText().toString());

        // The info screen is still alive after the text-to-image screen opened, so its download
        // button can be tapped.
        info.findViewById(R.id.m_download_tv).performClick();
        AppHarness.waitFor("saved", () -> "成功导出到相册".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(CommonConfig.getWorksPath()).listFiles();
        // Checks that at least one file was written and that the first one listed is not empty.
        assertTrue(saved != null && saved.length > 0 && saved[0].length() > 0);
    }

    @Test
    public void galleryCategoryTabShowsItsPictures() {
        MainActivity main = AppHarness.main();
        main.findViewById(R.id.tools_ll).performClick();
        // Gives the tools tab's fragment time to attach before requireView.
        AppHarness.advance(100);
        View drawing = AppHarness.fragment(main.getSupportFragmentManager(), AIDrawFragment.class).requireView();
        View tab = AppHarness.waitFor("category tabs", () -> AppHarness.textView(drawing.findViewById(R.id.magic_indicator), "人物"));
        // The "人物" label is not clickable itself, so the loop climbs to the nearest ancestor that
        // has a click listener; it relies on such an ancestor existing.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        ViewPager pager = drawing.findViewById(R.id.viewpager);
        // Tapping the "人物" tab is expected to move the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        Fragment people = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);

        AppHarness.clickRow(people.requireView().findViewById(R.id.m_ai_paint_rv), 0);
        PaintListBean.DataBean sample = (PaintListBean.DataBean) AppHarness.open(main, AIDrawInfoActivity.class).getIntent().getSerializableExtra("key");
        // The opened picture came from page 1's list, and its bean is expected to carry type id
        // "2".
        assertEquals("2", sample.getType_id());
    }

    @Test
    public void drawingAnswerCodesShowTheirPrompts() {
        TextToImageActivity a = AppHarness.open(drawTab(AppHarness.vipMain(), R.id.draw_txt_to_img), TextToImageActivity.class);
        waitForList(a, R.id.m_style_rv);
        ((EditText) a.findViewById(R.id.m_input_et)).setText("一只猫");

        // The order is needed: the 200305 checks below assume no pending started activity, which
        // holds only because each dialog round takes its FuelBagActivity start, and 200300 comes
        // last because it starts the login screen.
        assertEquals("超出当日最大任务数量!", answer(a, "200302"));
        assertEquals("没有权限!", answer(a, "200301"));
        String[][] dialogs = {{"200306", "积分不足，购买加油包可继续生成"}, {"200307", "积分不足，可选择购买加油包生成完整作品"}};
        for (String[] code : dialogs) {
            answer(a, code[0]);
            Dialog dialog = promptDialog();
            assertEquals(code[1], ((TextView) dialog.findViewById(R.id.dialog_common_content)).getText().toString());
            // The right-hand button ("rigth" is the id as written) is the one that opens
            // FuelBagActivity.
            dialog.findViewById(R.id.dialog_common_tv_rigth).performClick();
            assertEquals(FuelBagActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // 200305 must bring no toast, no prompt dialog and no new screen.
        assertEquals(null, answer(a, "200305"));
        assertEquals(null, promptDialog());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertEquals("您尚未登录，请先登录!", answer(a, "200300"));
        assertEquals(PreLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submitChecksInputLoginAndMembership() {
        // Built straight from Robolectric with nobody logged in, so the checks run in order: empty
        // input first, then login, then membership.
        TextToImageActivity a = Robolectric.buildActivity(TextToImageActivity.class).setup().get();
        a.findViewById(R.id.m_submit_tv).performClick();
        assertEquals("描述不能为空白内容", AppHarness.toast());
        ((EditText) a.findViewById(R.id.m_input_et)).setText("小狗");
        a.findViewById(R.id.m_submit_tv).performClick();
        assertEquals(PreLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // A logged-in user who is not a VIP, so the membership check is the one that fires.
        AppHarness.login("13800000123");
        a.findViewById(R.id.m_submit_tv).performClick();
        assertEquals("当前功能需要开通会员使用", AppHarness.toast());
        assertEquals(VipCenterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pointsUsedUpOffersTheFuelBag() {
        MainActivity main = AppHarness.vipMain("13800000223");
        // Records so much "aiimg" use for the logged-in user on the server that the points check
        // fails on submit.
        server.user(UserBizInfo.userid).used.put("aiimg", 100000);
        TextToImageActivity a = AppHarness.open(drawTab(main, R.id.draw_txt_to_img), TextToImageActivity.class);
        waitForList(a, R.id.m_style_rv);
        ((EditText) a.findViewById(R.id.m_input_et)).setText("一只猫");
        a.findViewById(R.id.m_submit_tv).performClick();

        // Polls until a showing dialog has the common content view, so other dialogs, such as a
        // loading one, are skipped.
        Dialog dialog = AppHarness.waitFor("points dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.dialog_common_content) != null ? d : null;
        });
        assertEquals("积分不足，购买加油包可继续生成", ((TextView) dialog.findViewById(R.id.dialog_common_content)).getText().toString());
        dialog.findViewById(R.id.dialog_common_tv_rigth).performClick();
        assertEquals(FuelBagActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The paint types' answer coming after the user left the tools tab's screen is not asked for again. */
    @Test
    public void leavingBeforeThePaintTypesComeAsksForThemOnce() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tools_ll).performClick();
        // The screen is destroyed before the paint types' answer can arrive.
        main.pause().stop().destroy();
        // Waits for the first request for "1182"; the JsonObject stored for it is kept to compare
        // against later.
        JsonObject asked = AppHarness.waitFor("the paint types request", () -> server.lastParams.get("1182"));
        long until = System.currentTimeMillis() + 1000;
        // Spends about one second inside waitFor, giving a repeated request time to arrive.
        AppHarness.waitFor("a second", () -> System.currentTimeMillis() > until);
        // assertSame passes only if no later "1182" request put a different object into
        // lastParams.
        assertSame("the paint types were asked for again", asked, server.lastParams.get("1182"));
    }

    // ---------------------------------------------------------------- helpers

    private static PaintListBean.DataBean drawingOpenedFrom(Activity a) {
        // Takes the next started intent, waiting until one exists.
        Intent info = AppHarness.waitFor("drawing", () -> shadowOf(a).getNextStartedActivity());
        assertEquals(AIDrawInfoActivity.class.getName(), info.getComponent().getClassName());
        PaintListBean.DataBean bean = (PaintListBean.DataBean) info.getSerializableExtra("key");
        assertTrue(bean.getPic_url(), bean.getPic_url().startsWith("http://127.0.0.1:"));
        return bean;
    }

    /** Submits the drawing with the stand-in answering the inner code; returns the toast it brings (null if none). */
    private String answer(TextToImageActivity a, String code) {
        // Clears earlier toasts and dialogs so the return value and promptDialog see only this
        // submission.
        ShadowToast.reset();
        ShadowDialog.reset();
        // "13023" is the request the submit sends; the code given here becomes its inner code.
        server.nextInnerCode.put("13023", code);
        a.findViewById(R.id.m_submit_tv).performClick();
        // The private saveProgressDialog is read by reflection after the tap, because the tap is
        // what makes it show.
        ProgressDialog loading = ReflectionHelpers.getField(a, "saveProgressDialog");
        // The answer counts as handled once the loading dialog is hidden again.
        AppHarness.waitFor("the answer " + code, () -> !loading.isShowing());
        return AppHarness.toast();
    }

    /** The prompt dialog (DialogHelper's yes/no) shown since the last answer; null if none. */
    private static Dialog promptDialog() {
        // Looks through every dialog shown since the last reset and returns the first one still
        // showing with the common content view.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.dialog_common_content) != null) {
                return d;
            }
        }
        return null;
    }

    private static void waitForList(Activity a, int id) {
        // An adapter on the list is taken as the sign that the screen's list request was answered.
        AppHarness.waitFor("list of " + a.getClass().getSimpleName(), () -> ((RecyclerView) a.findViewById(id)).getAdapter() != null);
    }

    private static Activity drawTab(MainActivity main, int entry) {
        main.findViewById(R.id.tools_ll).performClick();
        // Lets the tools tab's views attach so the entry below can be found through main.
        AppHarness.advance(100);
        main.findViewById(entry).performClick();
        // Returns main so callers can pass it to AppHarness.open for the screen that the entry
        // started.
        return main;
    }
}
