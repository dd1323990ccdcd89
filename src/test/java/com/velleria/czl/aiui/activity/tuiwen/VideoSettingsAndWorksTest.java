/*
 * Tests the AI video settings dialogs and the finished-work screens under Robolectric. They reuse
 * login, openAiVideo and makeVideoTask from TweetVideoJobsTest and the StubServer from
 * AppHarness.agreedApp. The settings tests find the open DialogX dialog through dialogView, and
 * the crop test plays the uCrop screen itself by writing the cut file and returning its result.
 * The work tests make one video through the storyboard, open it from the list with openWork, and
 * then check the VIP gate on download and the storyboard redraw that remakes the video.
 */
package com.velleria.czl.aiui.activity.tuiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.suke.widget.SwitchButton;
import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.rv.VideoEditorImageRVAdapter2;
import com.velleria.czl.aiui.adapter.rv.WorkRVAdapter;
import com.velleria.czl.aiui.adapter.tweet.CartoonTweetStyleAdapter;
import com.velleria.czl.aiui.fragment.tweet.AIManHuanTweetFragment;
import com.velleria.czl.aiui.fragment.tweet.GalleryFilmFragment;
import com.velleria.czl.network.bean.WorkTaskBean3;
import com.velleria.czl.stubserver.StubServer;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.CommonSetting;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoSettingsAndWorksTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppHarness.agreedApp();
    }

    @Test
    public void customBackgroundIsPickedCroppedAndSaved() throws Exception {
        AppHarness.login();
        FragmentActivity video = TweetVideoJobsTest.openAiVideo();
        View page = AppHarness.fragment(video.getSupportFragmentManager(), AIManHuanTweetFragment.class).requireView();
        page.findViewById(R.id.dubbing_pace_ll).performClick();
        // The dialog that the pace row opens is found by its background list; its ratio row 3 must
        // later show as "3:4".
        View root = dialogView(R.id.rvVideoBg);
        AppHarness.clickRow(root.findViewById(R.id.rv_radio), 3);
        ((SwitchButton) root.findViewById(R.id.m_switch_iv)).toggle();
        RecyclerView bgs = root.findViewById(R.id.rvVideoBg);
        AppHarness.clickRow(bgs, 0);
        // The picked photo does not go straight to the upload: the app is expected to start uCrop
        // for a result next.
        AppHarness.pick(video, AppHarness.photo(video));

        // The crop request is popped from the queue of started-for-result activities; its Intent
        // carries the input URI, output URI and aspect ratio extras.
        ShadowActivity.IntentForResult crop = shadowOf(video).getNextStartedActivityForResult();
        Uri out = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.intent.getComponent().getClassName());
        assertEquals(CommonConfig.getCropPath(), out.getPath());
        // The crop file must be written before the result is delivered, because the app reads the
        // output path when the result arrives.
        cropAsTheCropScreen(crop.intent, out);
        shadowOf(video).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", out));
        // The background counts as uploaded once the local URL stored for "3:4" is not empty.
        AppHarness.waitFor("uploaded background", () -> !CommonSetting.instance().getLocalBgUrl("3:4").isEmpty());

        root.findViewById(R.id.tv_save).performClick();
        AppHarness.advance(100);
        assertEquals("3:4", ((TextView) page.findViewById(R.id.pace_tv)).getText().toString());
        assertTrue(CommonSetting.instance().getIsVideoBg());
        assertEquals(CommonSetting.instance().getLocalBgUrl("3:4"), CommonSetting.instance().getVideoBgUrl());
        BufferedImage uploaded = ImageIO.read(new URL(CommonSetting.instance().getVideoBgUrl()));
        // The uploaded picture must keep the crop's 3:4 ratio within 0.01: 450 by 600 gives 0.75.
        assertEquals(0.75, uploaded.getWidth() / (double) uploaded.getHeight(), 0.01);
    }

    @Test
    public void ratioDialogKeepsTheRatioUntilSaved() {
        AppHarness.login();
        FragmentActivity video = TweetVideoJobsTest.openAiVideo();
        video.findViewById(R.id.m_tweet_tuwen_all).performClick();
        AppHarness.advance(500);
        View page = AppHarness.fragment(video.getSupportFragmentManager(), GalleryFilmFragment.class).requireView();
        page.findViewById(R.id.video_ll).performClick();
        View closed = dialogView(R.id.rv_radio);
        // Row 2 is chosen and the dialog closed without saving, so both the label and the stored
        // position must stay at 9:16 and 0.
        AppHarness.clickRow(closed.findViewById(R.id.rv_radio), 2);
        closed.findViewById(R.id.ivClose).performClick();
        AppHarness.advance(500);
        assertEquals("9:16", ((TextView) page.findViewById(R.id.video_tv)).getText().toString());
        assertEquals(0, CommonSetting.instance().getVideoRadioPosition());

        page.findViewById(R.id.video_ll).performClick();
        // Reopening needs a view other than the closed one, since the running list may still hold
        // the old dialog for a moment.
        View root = AppHarness.waitFor("ratio dialog again", () -> dialogView(R.id.rv_radio) != closed ? dialogView(R.id.rv_radio) : null);
        ImageView preview = root.findViewById(R.id.ivPreViewPic);
        AppHarness.clickRow(root.findViewById(R.id.rv_radio), 1);
        // Choosing a ratio changes the preview's ConstraintLayout dimension ratio at once, before
        // the preview picture arrives.
        assertEquals("16:9", ((ConstraintLayout.LayoutParams) preview.getLayoutParams()).dimensionRatio);
        // The latest Android dialog is the loading dialog shown while the preview is fetched; save
        // is only tapped after it hides.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(AppHarness.textView(loading.getWindow().getDecorView(), "正在获取预览图..."));
        AppHarness.waitFor("preview", () -> !loading.isShowing());
        root.findViewById(R.id.tv_save).performClick();
        AppHarness.advance(100);
        assertEquals("16:9", ((TextView) page.findViewById(R.id.video_tv)).getText().toString());
        assertEquals(1, CommonSetting.instance().getVideoRadioPosition());
    }

    /** The 16:9 ratio gives the chosen gallery style 1280:960; after another ratio the style has its own resolution again. */
    @Test
    public void styleKeepsItsOwnResolutionAfterThe16To9Ratio() {
        AppHarness.login();
        FragmentActivity video = TweetVideoJobsTest.openAiVideo();
        video.findViewById(R.id.m_tweet_tuwen_all).performClick();
        AppHarness.advance(500);
        RecyclerView styles = AppHarness.fragment(video.getSupportFragmentManager(), GalleryFilmFragment.class).requireView().findViewById(R.id.material_rv);
        // waitFor returns the adapter once the list has one, since a non-null value ends the wait.
        CartoonTweetStyleAdapter adapter = AppHarness.waitFor("styles", () -> (CartoonTweetStyleAdapter) styles.getAdapter());
        CommonSetting.instance().setVideoRadioPosition(1); // 16:9, id 4
        assertEquals("1280:960", adapter.getSelectedItem().getResolution());
        CommonSetting.instance().setVideoRadioPosition(0); // 9:16
        assertEquals("9:16", adapter.getSelectedItem().getResolution());
    }

    @Test
    public void downloadNeedsVipThenSavesTheVideo() throws Exception {
        String id = TweetVideoJobsTest.login(true);
        AIVIdeoWorkListActivity list = madeWork();
        // VIP is removed after the work is made, so the download below is gated while the work
        // itself already exists.
        server.user(id).vip = false;
        AppHarness.main();
        VideoWorkActivity screen = openWork(list);
        WorkTaskBean3 work = (WorkTaskBean3) screen.getIntent().getSerializableExtra("key");
        // The download is expected at the temp path named by the work id, which lets the test
        // check that nothing was written while not VIP.
        File file = new File(CommonConfig.getTmpPath() + work.getId() + ".mp4");
        screen.findViewById(R.id.tv_video).performClick();
        assertEquals(VipCenterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(file.exists());

        server.user(id).vip = true;
        AppHarness.main();
        screen.findViewById(R.id.tv_video).performClick();
        AppHarness.waitFor("saved to the gallery", () -> ShadowToast.showedToast("已保存到Movies"));
        // Comparing byte counts shows the whole result file was saved.
        assertEquals(bytes(work.getResult()).length, file.length());
    }

    @Test
    public void storyboardPictureIsRedrawnAndTheVideoMadeAgain() {
        TweetVideoJobsTest.login(true);
        AIVIdeoWorkListActivity list = madeWork();
        VideoWorkEditorActivity2 editor = openEditor(list);
        // The list's data reference is kept so a replaced list can be told apart from the same one
        // after the video is remade.
        List<WorkTaskBean3> shown = works(list).getData();
        // Three taps check the order the editor enforces: a redraw before a video, a prompt before
        // a redraw, and a chosen storyboard before a redraw.
        editor.findViewById(R.id.tv_video).performClick();
        assertEquals("请先填写提示词并重新绘制", AppHarness.toast());
        editor.findViewById(R.id.redraw_tv).performClick();
        assertEquals("请输入提示词", AppHarness.toast());
        ((EditText) editor.findViewById(R.id.input_et)).setText("清晨的森林里，一只小鹿在喝水");
        editor.findViewById(R.id.redraw_tv).performClick();
        assertEquals("请选择需要调整的分镜", AppHarness.toast());

        RecyclerView boards = editor.findViewById(R.id.img_rv);
        String before = board(editor);
        AppHarness.clickRow(boards, 0);
        editor.findViewById(R.id.redraw_tv).performClick();
        // The video button becomes selected once the redraw has finished, which is when the new
        // picture URL can be read.
        AppHarness.waitFor("redrawn picture", () -> editor.findViewById(R.id.tv_video).isSelected());
        String redrawn = board(editor);
        assertNotEquals(before, redrawn);

        editor.findViewById(R.id.tv_video).performClick();
        Intent works = AppHarness.waitFor("work list", () -> shadowOf(editor).getNextStartedActivity());
        assertEquals(AIVIdeoWorkListActivity.class.getName(), works.getComponent().getClassName());
        // The list is started with FLAG_ACTIVITY_CLEAR_TOP and the editor finishes.
        assertTrue((works.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(editor.isFinishing());
        // Reference inequality means the adapter got a new data list from a refresh, not the same
        // list changed.
        AppHarness.waitFor("the list refreshed", () -> works(list).getData() != shown);
        // A new editor opened from the refreshed list must show the redrawn picture as the first
        // storyboard.
        assertEquals(redrawn, board(openEditor(list)));
    }

    // ---------------------------------------------------------------- helpers

    /** A text made into storyboards, then into a video; the work list the app opens. */
    private AIVIdeoWorkListActivity madeWork() {
        // Runs the whole text, storyboard and video path, then builds the list from the Intent
        // that path started.
        return Robolectric.buildActivity(AIVIdeoWorkListActivity.class, TweetVideoJobsTest.makeVideoTask()).setup().get();
    }

    /** The screen of the list's first work, tapped once the list shows it finished. */
    private static VideoWorkActivity openWork(AIVIdeoWorkListActivity list) {
        RecyclerView rv = list.findViewById(R.id.work_rv);
        WorkRVAdapter adapter = works(list);
        // Waits only for status 1 in the data; clickRow then taps row 0.
        AppHarness.waitFor("finished work", () -> !adapter.getData().isEmpty() && adapter.getItem(0).getStatus() == 1);
        AppHarness.clickRow(rv, 0);
        return AppHarness.open(list, VideoWorkActivity.class);
    }

    private static WorkRVAdapter works(AIVIdeoWorkListActivity list) {
        return (WorkRVAdapter) ((RecyclerView) list.findViewById(R.id.work_rv)).getAdapter();
    }

    /** The storyboard editor of the list's first work. */
    private static VideoWorkEditorActivity2 openEditor(AIVIdeoWorkListActivity list) {
        VideoWorkActivity screen = openWork(list);
        screen.findViewById(R.id.modify_video_tv).performClick();
        return AppHarness.open(screen, VideoWorkEditorActivity2.class);
    }

    /** The picture of the editor's first storyboard. */
    private static String board(VideoWorkEditorActivity2 editor) {
        // Reads the first storyboard's picture URL from the editor's image adapter; a redraw is
        // seen as a change of this string.
        return ((VideoEditorImageRVAdapter2) ((RecyclerView) editor.findViewById(R.id.img_rv)).getAdapter()).getItem(0).getPicUrl();
    }

    private static byte[] bytes(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The view of the latest DialogX custom dialog showing, once it holds the view id. */
    private static View dialogView(int id) {
        return AppHarness.waitFor("dialog", () -> {
            // Only the most recently added running DialogX dialog is checked, and only a
            // CustomDialog counts.
            List<BaseDialog> dialogs = BaseDialog.getRunningDialogList();
            BaseDialog last = dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
            View view = last instanceof CustomDialog ? ((CustomDialog) last).getCustomView() : null;
            return view != null && view.findViewById(id) != null ? view : null;
        });
    }

    /** What the crop screen returns: the picked picture cut to the asked ratio at the output path. */
    private static void cropAsTheCropScreen(Intent crop, Uri out) throws Exception {
        Uri in = crop.getParcelableExtra("com.yalantis.ucrop.InputUri");
        BufferedImage picture = ImageIO.read(new File(in.getPath()));
        // The ratio is X over Y, and a missing extra counts as 1; 3 and 4 give 0.75.
        float ratio = crop.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 1) / crop.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 1);
        // The width is capped by the picture, then the height follows from the ratio: an 800 by
        // 600 picture at 0.75 gives 450 wide and 600 high.
        int w = Math.min(picture.getWidth(), Math.round(picture.getHeight() * ratio));
        int h = Math.round(w / ratio);
        File file = new File(out.getPath());
        // The crop output folder may not exist yet, so it is created before the write.
        file.getParentFile().mkdirs();
        BufferedImage cut = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // The cut is taken from the top left corner, not the centre.
        cut.createGraphics().drawImage(picture.getSubimage(0, 0, w, h), 0, 0, null);
        ImageIO.write(cut, "jpg", file);
    }
}
