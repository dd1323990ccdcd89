/*
 * Drives the AI video screens end to end under Robolectric against the StubServer that
 * AppHarness.agreedApp returns before each test. A test logs in a new account with or without VIP,
 * opens the AI video screen from MainActivity, fills one tweet tab and checks the toasts, dialogs
 * and started activities that follow. The static helpers chain: openAiVideo feeds
 * submitStoryboard, which makeVideoTask waits on. VideoSettingsAndWorksTest reuses login,
 * openAiVideo and makeVideoTask. Finished videos are downloaded by their URL and checked by the
 * length in their mvhd header, and by pixel colour through a frame that ffmpeg extracts.
 */
package com.velleria.czl.aiui.activity.tuiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.FuelBagActivity;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.adapter.rv.WorkRVAdapter;
import com.velleria.czl.aiui.dialog.NoticeDialog;
import com.velleria.czl.aiui.fragment.MyWorkFragment;
import com.velleria.czl.aiui.fragment.OnlineTabFragment;
import com.velleria.czl.aiui.fragment.tweet.AIManHuanTweetFragment;
import com.velleria.czl.aiui.fragment.tweet.GalleryFilmFragment;
import com.velleria.czl.aiui.fragment.tweet.MontageTweetFragment;
import com.velleria.czl.aiui.fragment.tweet.VideoSecondCreationFragment;
import com.velleria.czl.stubserver.StubServer;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.SPUtils;

import com.velleria.czl.network.bean.WorkTaskBean3;
import com.google.gson.JsonArray;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TweetVideoJobsTest {

    /**
     * Kept from setUp so tests can read the parameters the server recorded, change an account's
     * VIP, ban or usage state, and build file URLs for clips.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHarness.agreedApp();
    }

    @Test
    public void novelTweetMakesStoryboardThenVideoTask() {
        login(true);
        // The returned Intent is the one StoryboardActivity started, so its component names the
        // screen the app opened after the video task was made.
        Intent works = makeVideoTask();
        assertEquals(AIVIdeoWorkListActivity.class.getName(), works.getComponent().getClassName());
        assertEquals("任务创建完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myWorksListsRenamesPlaysAndDeletesTheVideo() {
        login(true);
        Intent works = makeVideoTask();
        // The list is built from the very Intent the app started, so it opens with whatever extras
        // the storyboard step put in it.
        FragmentActivity list = Robolectric.buildActivity(AIVIdeoWorkListActivity.class, works).setup().get();
        RecyclerView rv = list.findViewById(R.id.work_rv);
        WorkRVAdapter adapter = (WorkRVAdapter) rv.getAdapter();
        // Waiting for a bound view holder as well as status 1 lets rowChild below reach position 0
        // without a null view holder.
        AppHarness.waitFor("finished work", () -> !adapter.getData().isEmpty() && adapter.getItem(0).getStatus() == 1 && rv.findViewHolderForAdapterPosition(0) != null);
        rowChild(rv, R.id.iv_more).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(R.id.rename_tv).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.rename_et)).setText("森林的小鹿");
        rename.findViewById(R.id.submit_tv).performClick();
        // The toast is polled rather than read once because the rename result arrives after a
        // server call.
        AppHarness.waitFor("renamed", () -> "重命名成功!".equals(ShadowToast.getTextOfLatestToast()));

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity pops the queued Intent, so only the row tap's start is seen here.
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoWorkActivity.class.getName(), play.getComponent().getClassName());

        // Lets the looper run for a second before the row's menu is opened again for the delete.
        AppHarness.advance(1000);
        rowChild(rv, R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.del_tv).performClick();
        // Waiting only on the prefix lets any delete result end the wait; the exact assert that
        // follows then tells success from another text with the same prefix.
        AppHarness.waitFor("deleted", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("删除"));
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void dubbingChoiceShowsOnTheTweetPage() {
        FragmentActivity video = openAiVideo();
        View page = AppHarness.fragment(video.getSupportFragmentManager(), AIManHuanTweetFragment.class).requireView();
        page.findViewById(R.id.select_dubbing_ll).performClick();
        FragmentActivity dubbing = AppHarness.open(video, SelectDubbingActivity.class);
        // useFirstAnchor returns the picked anchor's name, which must then appear as the tweet
        // page's dubbing label once the dubbing screen has finished.
        String name = AppHarness.useFirstAnchor(dubbing, 1, "-1");
        assertTrue(dubbing.isFinishing());
        AppHarness.advance(100);
        assertEquals(name, ((TextView) page.findViewById(R.id.dubbing_tv)).getText().toString());
    }

    @Test
    public void onlineMusicChoiceShowsOnTheTweetPage() {
        FragmentActivity video = openAiVideo();
        View page = AppHarness.fragment(video.getSupportFragmentManager(), AIManHuanTweetFragment.class).requireView();
        page.findViewById(R.id.audio_ll).performClick();
        FragmentActivity music = AppHarness.open(video, MusicActivity.class);
        // The lambda yields null until the online tab's list has a view, an adapter and at least
        // one song, so waitFor hands back the filled ListView.
        ListView songs = AppHarness.waitFor("music list", () -> {
            OnlineTabFragment tab = AppHarness.fragment(music.getSupportFragmentManager(), OnlineTabFragment.class);
            ListView lv = tab == null || tab.getView() == null ? null : tab.requireView().findViewById(R.id.anchors_list);
            return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() > 0 ? lv : null;
        });
        // Clicking position 0 with a null view is enough for the list's item listener, which is
        // expected to store the song in CommonSetting and finish the screen.
        songs.performItemClick(null, 0, 0);
        assertTrue(music.isFinishing());
        AppHarness.advance(100);
        assertEquals(CommonSetting.instance().getBackgroundMusicName(), ((TextView) page.findViewById(R.id.audio_tv)).getText().toString());
        assertTrue(CommonSetting.instance().getIsBackgroundMusic());
    }

    @Test
    public void subtitleSettingsPreviewAndSave() {
        login(false);
        FragmentActivity video = openAiVideo();
        View page = AppHarness.fragment(video.getSupportFragmentManager(), AIManHuanTweetFragment.class).requireView();
        FragmentActivity setting = subtitleSettings(video, page);
        ((SeekBar) setting.findViewById(R.id.caption_size_sb)).setProgress(30);
        setting.findViewById(R.id.tv_preview).performClick();
        // The preview is done once SPUtils holds a non-empty "video_preview" value; the same key
        // is read back as a URL by the next test.
        AppHarness.waitFor("preview", () -> !"".equals(SPUtils.get("video_preview", "")));
        setting.findViewById(R.id.tv_save).performClick();
        assertTrue(setting.isFinishing());
        assertEquals("字幕大小：30", ((TextView) page.findViewById(R.id.video_tv)).getText().toString());
    }

    @Test
    public void subtitlePreviewShowsTheChosenTextStyle() throws Exception {
        login(false);
        FragmentActivity video = openAiVideo();
        FragmentActivity setting = subtitleSettings(video, AppHarness.fragment(video.getSupportFragmentManager(), AIManHuanTweetFragment.class).requireView());
        // The second style writes yellow text (#FDFE08). The style list has no layout manager here,
        // so its row tap is given to the list's listener.
        RecyclerView styles = setting.findViewById(R.id.rvTextStyle);
        // The cast to BaseQuickAdapter gives access to its item click listener, which is called
        // with position 1 directly.
        BaseQuickAdapter<?, ?> styleAdapter = (BaseQuickAdapter<?, ?>) styles.getAdapter();
        styleAdapter.getOnItemClickListener().onItemClick(styleAdapter, styles, 1);
        setting.findViewById(R.id.tv_preview).performClick();
        AppHarness.waitFor("preview", () -> !"".equals(SPUtils.get("video_preview", "")));

        // The stored preview is a URL; its bytes are fetched and decoded into an image.
        BufferedImage preview = ImageIO.read(new ByteArrayInputStream(bytes((String) SPUtils.get("video_preview", ""))));
        boolean yellow = false;
        // Both loops stop at the first matching pixel; the 0xFFFFFF mask drops alpha so only the
        // RGB value is compared.
        for (int y = 0; y < preview.getHeight() && !yellow; y++) {
            for (int x = 0; x < preview.getWidth() && !yellow; x++) {
                yellow = (preview.getRGB(x, y) & 0xFFFFFF) == 0xFDFE08;
            }
        }
        assertTrue("the subtitle sample is drawn in the chosen style's colour", yellow);
    }

    @Test
    public void avatarIsUploadedAndSavedAsAPicture() throws Exception {
        login(true);
        // Built without an Intent, so the avatar screen starts with no extras.
        UploadHeadActivity head = Robolectric.buildActivity(UploadHeadActivity.class).setup().get();
        head.findViewById(R.id.iv).performClick();
        AppHarness.pick(head, AppHarness.photo(head));
        head.findViewById(R.id.tv_apply).performClick();
        AppHarness.waitFor("avatar set", head::isFinishing);
        // Only the suffix is checked: whatever path or URL is stored must end in ".png".
        String saved = (String) SPUtils.get("KEY_USER_IMAGE", "");
        assertTrue(saved, saved.endsWith(".png"));
    }

    @Test
    public void tweetTextIsCheckedAndStoryboardNeedsVip() {
        login(false);
        FragmentActivity video = openAiVideo();
        View page = AppHarness.fragment(video.getSupportFragmentManager(), AIManHuanTweetFragment.class).requireView();
        // The first apply goes out with an empty text box, so the only expected outcome is the
        // input prompt toast.
        page.findViewById(R.id.tv_apply).performClick();
        AppHarness.advance(100);
        assertEquals("请输入文案", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.input_et)).setText("小明走进森林。");
        page.findViewById(R.id.tv_apply).performClick();
        // After the text is filled, the confirm dialog must be accepted; a non-VIP account is then
        // sent to VipCenterActivity with the VIP toast instead of a storyboard.
        AppHarness.confirm();
        AppHarness.advance(100);
        assertEquals(VipCenterActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请开通会员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondCreationOfALinkedVideoMakesVfxTask() {
        login(true);
        FragmentActivity video = openAiVideo();
        video.findViewById(R.id.m_tweet_erchuang_all).performClick();
        AppHarness.advance(1000);
        View page = AppHarness.fragment(video.getSupportFragmentManager(), VideoSecondCreationFragment.class).requireView();
        ((EditText) page.findViewById(R.id.et)).setText("看看这个视频 " + server.fileUrl("clip/1.mp4"));
        applyAndOpenTheWorks(video, page);
    }

    @Test
    public void montageFromStockClipMakesVideoTask() {
        login(true);
        FragmentActivity video = openAiVideo();
        video.findViewById(R.id.m_tweet_hunjian_all).performClick();
        AppHarness.advance(500);
        View page = AppHarness.fragment(video.getSupportFragmentManager(), MontageTweetFragment.class).requireView();
        RecyclerView clips = page.findViewById(R.id.material_rv);
        // Waits for a bound first row, since the clip tap below needs a view holder at position 0.
        AppHarness.waitFor("stock clips", () -> clips.getAdapter() != null && clips.findViewHolderForAdapterPosition(0) != null);
        clips.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) page.findViewById(R.id.input_et)).setText("清晨的城市慢慢醒来。");
        submitAndExpectTask(video, page);
    }

    @Test
    public void galleryFilmFromStyleMakesVideoTask() {
        login(true);
        FragmentActivity video = openAiVideo();
        video.findViewById(R.id.m_tweet_tuwen_all).performClick();
        AppHarness.advance(500);
        View page = AppHarness.fragment(video.getSupportFragmentManager(), GalleryFilmFragment.class).requireView();
        // Only the style adapter is awaited; the default style is submitted as is.
        AppHarness.waitFor("styles", () -> ((RecyclerView) page.findViewById(R.id.material_rv)).getAdapter() != null);
        ((EditText) page.findViewById(R.id.et)).setText("春天来了，花开满园。");
        submitAndExpectTask(video, page);
    }

    @Test
    public void galleryFilmSendsThePhotosShownAfterAnEarlierTask() throws Exception {
        login(true);
        FragmentActivity video = openAiVideo();
        video.findViewById(R.id.m_tweet_tuwen_all).performClick();
        AppHarness.advance(500);
        View page = AppHarness.fragment(video.getSupportFragmentManager(), GalleryFilmFragment.class).requireView();
        RecyclerView tabs = page.findViewById(R.id.material_tab_rv);
        // The tab is scrolled into view first because clickRow needs its row laid out.
        tabs.scrollToPosition(3);
        AppHarness.clickRow(tabs, 3);
        RecyclerView photos = page.findViewById(R.id.material_rv);
        File photo = AppHarness.photo(video);
        ((EditText) page.findViewById(R.id.et)).setText("春天来了，花开满园。");
        // Holds the URL array of the first submission, which is made after two photos have been
        // added.
        JsonArray first = null;
        // Each pass taps the list's last tile and picks the photo; the pass with i == 2 first
        // submits, so two picks come before that task and a third after it.
        for (int i = 0; i < 3; i++) {
            if (i == 2) {
                submitAndExpectTask(video, page);
                first = server.lastParams.get("13010").getAsJsonArray("url");
            }
            // The last index is taken again each pass because every pick can change the item
            // count.
            int tile = photos.getAdapter().getItemCount() - 1;
            photos.scrollToPosition(tile);
            AppHarness.clickRow(photos, tile);
            AppHarness.pick(video, photo);
        }
        photos.scrollToPosition(0);
        // Tapping row 0's tv view before the second submit; the request then has to carry exactly
        // two URLs and none equal to the first request's first URL.
        AppHarness.clickRow(photos, 0).findViewById(R.id.tv).performClick();
        submitAndExpectTask(video, page);
        JsonArray second = server.lastParams.get("13010").getAsJsonArray("url");
        assertEquals(2, second.size());
        assertFalse(second.toString(), second.contains(first.get(0)));
    }

    @Test
    public void bannedAccountGetsTheBanNoticeInsteadOfAStoryboard() {
        String id = login(true);
        FragmentActivity video = openAiVideo();
        // The ban is set after the AI video screen is open and before the tweet is sent, so only
        // the submit meets it.
        server.setBanned(id, true);
        View page = AppHarness.fragment(video.getSupportFragmentManager(), AIManHuanTweetFragment.class).requireView();
        ((EditText) page.findViewById(R.id.input_et)).setText("小明走进森林。");
        page.findViewById(R.id.tv_apply).performClick();
        AppHarness.confirm();
        AppHarness.waitFor("ban notice", () -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Null means the ban notice replaced the storyboard screen: nothing was started.
        assertNull(shadowOf(video).getNextStartedActivity());
    }

    @Test
    public void videoTaskWithoutPointsOffersTheFuelBag() {
        String id = login(true);
        // Sets 60 under "video" in the account's usage on the server; with that the storyboard's
        // next step is expected to show the points dialog.
        server.user(id).used.put("video", 60);
        StoryboardActivity story = submitStoryboard();
        Dialog offer = pointsDialog("积分不足，购买加油包可继续生成");
        // The offer button is found by its text in the dialog's decor view, because the dialog's
        // own ids are not used here.
        AppHarness.textView(offer.getWindow().getDecorView(), "购买加油包").performClick();
        assertEquals(FuelBagActivity.class.getName(), shadowOf(story).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondCreationWithOpeningFollowEndingAndEffectJoinsTheClips() throws Exception {
        login(true);
        View page = secondCreation();
        // Turns on both the opening and the ending, then picks opening row 1, ending type row 2
        // and ending row 0, whose add button opens the avatar screen.
        page.findViewById(R.id.video_start_iv).performClick();
        page.findViewById(R.id.video_end_iv).performClick();
        AppHarness.clickRow(page.findViewById(R.id.video_start_rv), 1);
        AppHarness.clickRow(page.findViewById(R.id.video_end_type_rv), 2);
        AppHarness.clickRow(page.findViewById(R.id.video_end_rv), 0).findViewById(R.id.add_tv).performClick();
        FragmentActivity video = (FragmentActivity) page.getContext();
        UploadHeadActivity head = AppHarness.open(video, UploadHeadActivity.class);
        head.findViewById(R.id.iv).performClick();
        AppHarness.pick(head, AppHarness.photo(head));
        head.findViewById(R.id.tv_apply).performClick();
        AppHarness.waitFor("avatar set", head::isFinishing);
        // AppHarness.toast reads the latest toast, which the avatar screen leaves on success.
        assertEquals("设置成功", AppHarness.toast());
        AppHarness.clickRow(page.findViewById(R.id.vfx_select_rv), 2);
        ((EditText) page.findViewById(R.id.et)).setText("看看这个视频 " + server.fileUrl("clip/22.mp4"));
        applyAndOpenTheWorks(video, page);

        // Status 1 waits until the work is done; the clip and the result are fetched so their
        // lengths can be compared.
        WorkTaskBean3 work = firstWork(openWorks(), 1);
        double clip = seconds(bytes(server.fileUrl("clip/22.mp4")));
        byte[] result = bytes(work.getResult());
        // The result is expected to be about three clip lengths long, give or take half a clip: a
        // 4 s clip needs 10 to 14 s.
        assertEquals(3 * clip, seconds(result), clip / 2);
        // The follow ending shows the avatar: the dark figure of AppHarness.photo in its middle.
        assertColour(new Color(60, 40, 30), frame(result, seconds(result) - clip / 2));
    }

    @Test
    public void failedVideoTaskShowsAsFailedInTheWorks() {
        login(true);
        View page = secondCreation();
        ((EditText) page.findViewById(R.id.et)).setText("看看这个视频 " + server.fileUrl("font/DejaVuSans.ttf"));
        applyAndOpenTheWorks((FragmentActivity) page.getContext(), page);

        FragmentActivity list = openWorks();
        WorkTaskBean3 work = firstWork(list, 0);
        RecyclerView rv = list.findViewById(R.id.work_rv);
        // clickRow both taps the row and returns its view, so the failed state and the error text
        // are read from the tapped row.
        View row = AppHarness.clickRow(rv, 0);
        assertEquals("生成失败", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.err_tv).getVisibility());
        // The failed row's tap shows the failure toast with the work id and starts no player.
        assertEquals("视频生成失败;" + work.getId(), AppHarness.toast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void nonVipWithoutPointsIsOfferedVipForAVideoTask() {
        String id = login(false);
        // Same usage setup as the fuel bag test, but without VIP the offer must be the VIP one.
        server.user(id).used.put("video", 60);
        FragmentActivity video = openAiVideo();
        video.findViewById(R.id.m_tweet_tuwen_all).performClick();
        AppHarness.advance(500);
        View page = AppHarness.fragment(video.getSupportFragmentManager(), GalleryFilmFragment.class).requireView();
        AppHarness.waitFor("styles", () -> ((RecyclerView) page.findViewById(R.id.material_rv)).getAdapter() != null);
        ((EditText) page.findViewById(R.id.et)).setText("春天来了，花开满园。");
        page.findViewById(R.id.tv_apply).performClick();
        AppHarness.confirm();
        Dialog offer = pointsDialog("积分不足，开通会员可继续生成");
        AppHarness.textView(offer.getWindow().getDecorView(), "开通会员").performClick();
        assertEquals(VipCenterActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void workHeaderOfTheAiVideoScreenShowsMyWorks() {
        FragmentActivity video = openAiVideo();
        video.findViewById(R.id.m_work_tv).performClick();
        AppHarness.advance(100);
        ViewPager pages = video.findViewById(R.id.viewpager);
        // The pager's current item is read through PagerAdapter.getItem to check which page the
        // header tap switched to.
        Fragment page = ((PagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        assertTrue("the page is " + page, page instanceof MyWorkFragment);
    }

    // ---------------------------------------------------------------- helpers

    /** The points dialog, once it shows with this text. */
    private static Dialog pointsDialog(String text) {
        // The lambda returns the latest dialog only while it shows and holds a text view with this
        // exact text, otherwise null, so waitFor keeps polling.
        return AppHarness.waitFor("points dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppHarness.textView(d.getWindow().getDecorView(), text) != null ? d : null;
        });
    }

    /** Applies a second-creation page; the "task created" dialog's OK opens the work list. */
    static void applyAndOpenTheWorks(FragmentActivity video, View page) {
        page.findViewById(R.id.tv_apply).performClick();
        // The wait ends on the first showing dialog that has an ok_tv view; its click must start
        // the work list from the AI video screen.
        Dialog ok = AppHarness.waitFor("task created", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.ok_tv) != null ? d : null;
        });
        ok.findViewById(R.id.ok_tv).performClick();
        assertEquals(AIVIdeoWorkListActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }

    /** Applies a page and confirms; the video task opens the work list with "任务创建完成". */
    static void submitAndExpectTask(FragmentActivity video, View page) {
        page.findViewById(R.id.tv_apply).performClick();
        AppHarness.confirm();
        // getNextStartedActivity pops the queued Intent, so a null while the task is still being
        // made just lets waitFor poll again.
        Intent works = AppHarness.waitFor("video task", () -> shadowOf(video).getNextStartedActivity());
        assertEquals(AIVIdeoWorkListActivity.class.getName(), works.getComponent().getClassName());
        assertEquals("任务创建完成", AppHarness.toast());
    }

    /** Text, storyboard (1034), then "next" on StoryboardActivity; returns that screen. */
    static StoryboardActivity submitStoryboard() {
        FragmentActivity video = openAiVideo();
        View root = AppHarness.fragment(video.getSupportFragmentManager(), AIManHuanTweetFragment.class).requireView();
        ((EditText) root.findViewById(R.id.input_et)).setText("小明走进森林。他看见一只小鹿。");
        root.findViewById(R.id.tv_apply).performClick();
        AppHarness.confirm();
        // AppHarness.open yields the StoryboardActivity the confirm started; its next button
        // starts the video task.
        StoryboardActivity story = AppHarness.open(video, StoryboardActivity.class);
        story.findViewById(R.id.m_next_tv).performClick();
        return story;
    }

    /** Returns the work-list Intent the video task opens. */
    static Intent makeVideoTask() {
        StoryboardActivity story = submitStoryboard();
        // Polls the storyboard screen until it has started an activity and returns that Intent.
        return AppHarness.waitFor("video task", () -> shadowOf(story).getNextStartedActivity());
    }

    /** The second-creation tab (AI视频 → 二创) of a new AI-video screen. */
    private static View secondCreation() {
        FragmentActivity video = openAiVideo();
        video.findViewById(R.id.m_tweet_erchuang_all).performClick();
        // Waits a second after the tab tap so the second creation fragment is added before it is
        // looked up.
        AppHarness.advance(1000);
        return AppHarness.fragment(video.getSupportFragmentManager(), VideoSecondCreationFragment.class).requireView();
    }

    static FragmentActivity openWorks() {
        // Opens a separate work list from an explicit Intent with no extras, not the one the app
        // started.
        return Robolectric.buildActivity(AIVIdeoWorkListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AIVIdeoWorkListActivity.class)).setup().get();
    }

    /** The list's first work once it has ended with the status (1 done, 0 failed). */
    static WorkTaskBean3 firstWork(FragmentActivity list, int status) {
        WorkRVAdapter adapter = (WorkRVAdapter) ((RecyclerView) list.findViewById(R.id.work_rv)).getAdapter();
        // Returns null until the first item has the wanted status, so a running task keeps the
        // wait going.
        return AppHarness.waitFor("work ended", () -> !adapter.getData().isEmpty() && adapter.getItem(0).getStatus() == status ? adapter.getItem(0) : null);
    }

    static byte[] bytes(String url) throws Exception {
        // Reads the whole response into memory; the stream is closed by try-with-resources.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** An MP4's length from its movie header (mvhd). */
    private static double seconds(byte[] mp4) {
        ByteBuffer b = ByteBuffer.wrap(mp4);
        // The index lands on the version byte right after "mvhd"; the ISO-8859-1 decoding maps
        // each byte to one char, so the string index equals the byte offset.
        int i = new String(mp4, StandardCharsets.ISO_8859_1).indexOf("mvhd") + 4;
        // Version 1 has 8-byte creation and change times, putting the timescale at +20 and an
        // 8-byte duration at +24; version 0 uses 4-byte fields, putting them at +12 and +16. A
        // timescale of 1000 with a duration of 5000 gives 5.0 s.
        return mp4[i] == 1 ? b.getLong(i + 24) / (double) b.getInt(i + 20) : b.getInt(i + 16) / (double) b.getInt(i + 12);
    }

    /** The frame of an MP4 at a time (seconds), by ffmpeg. */
    static BufferedImage frame(byte[] mp4, double at) throws Exception {
        // The PNG path is the temp file's path with ".png" added, so both files are removed
        // together in finally.
        File in = File.createTempFile("video", ".mp4"), out = new File(in.getPath() + ".png");
        try {
            Files.write(in.toPath(), mp4);
            // -ss before -i seeks the input to the given second, and -frames:v 1 writes one frame.
            Process ffmpeg = new ProcessBuilder("/usr/bin/ffmpeg", "-v", "error", "-y", "-ss", String.valueOf(at), "-i", in.getPath(),
                    "-frames:v", "1", out.getPath()).redirectErrorStream(true).start();
            // The output is drained before waitFor so the process cannot block on a full pipe;
            // stderr is merged into it.
            ffmpeg.getInputStream().readAllBytes();
            assertEquals(0, ffmpeg.waitFor());
            return ImageIO.read(out);
        } finally {
            in.delete();
            out.delete();
        }
    }

    /** The middle of the frame has the colour (within what the video's encoding changes). */
    static void assertColour(Color expected, BufferedImage frame) {
        Color c = new Color(frame.getRGB(frame.getWidth() / 2, frame.getHeight() / 2));
        // The sum of the three channel differences must stay under 40: (70, 45, 30) against (60,
        // 40, 30) differs by 15 and passes.
        assertTrue("colour " + c, Math.abs(c.getRed() - expected.getRed()) + Math.abs(c.getGreen() - expected.getGreen())
                + Math.abs(c.getBlue() - expected.getBlue()) < 40);
    }

    private static View rowChild(RecyclerView rv, int id) {
        // Only row 0 is read, and its view holder must already be bound, which the callers wait
        // for.
        return rv.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    /** A new account, made VIP on the stand-in when the test needs it. */
    static String login(boolean vip) {
        String userid = AppHarness.login();
        // VIP is set on the server's user record after login, so the app sees it from the server
        // rather than from the login reply.
        AppHarness.server().user(userid).vip = vip;
        return userid;
    }

    static FragmentActivity openAiVideo() {
        MainActivity main = AppHarness.main();
        // The screen is opened by tapping the home icon, as a user would, so the app's own Intent
        // reaches AIVIdeoActivity.
        main.findViewById(R.id.m_home_function_aivideo_iv).performClick();
        FragmentActivity video = AppHarness.open(main, AIVIdeoActivity.class);
        // Gives the screen half a second to add its tabs before the tests look up fragments in it.
        AppHarness.advance(500);
        return video;
    }

    /** The tweet page's subtitle settings, once their fonts have come. */
    private static FragmentActivity subtitleSettings(FragmentActivity video, View page) {
        page.findViewById(R.id.video_ll).performClick();
        FragmentActivity setting = AppHarness.open(video, VideoSettingActivity.class);
        RecyclerView fonts = setting.findViewById(R.id.rv_font);
        // Tests return only once the font list has at least one item, so the settings screen has
        // its data before any control is used.
        AppHarness.waitFor("fonts", () -> fonts.getAdapter() != null && fonts.getAdapter().getItemCount() > 0);
        return setting;
    }
}
