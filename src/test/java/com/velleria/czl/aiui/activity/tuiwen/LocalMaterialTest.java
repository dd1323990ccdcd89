/*
 * Robolectric tests cover the album paths of the AI video screen. Each test first calls tab, which
 * opens AIVIdeoActivity as a VIP, stores it in the video field, clicks a tab button and returns
 * the hosted fragment's view. Album picks are answered with clip, which runs ffmpeg to write a
 * solid-colour video into the temp path, or with AppHarness.photo. Task submission and checks on
 * the finished works are handed to TweetVideoJobsTest. The last test checks the toasts shown when
 * an album mode is applied with nothing picked.
 */
package com.velleria.czl.aiui.activity.tuiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.adapter.tweet.MaterialListRVAdapter2;
import com.velleria.czl.aiui.adapter.tweet.MontageTweetMaterialAdapter2;
import com.velleria.czl.aiui.fragment.tweet.GalleryFilmFragment;
import com.velleria.czl.aiui.fragment.tweet.MaterialListFragment;
import com.velleria.czl.aiui.fragment.tweet.MontageTweetFragment;
import com.velleria.czl.aiui.fragment.tweet.VideoSecondCreationFragment;
import com.velleria.czl.utils.CommonConfig;

import java.awt.Color;
import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The album paths of the AI video screen: files picked on the phone, uploaded, then the video task. */
@RunWith(RobolectricTestRunner.class)
public class LocalMaterialTest {

    /**
     * Set only by tab, so tab must run before any pick, result delivery or lookup that uses the AI
     * video activity.
     */
    private FragmentActivity video;

    @Before
    public void setUp() {
        AppHarness.agreedApp();
    }

    @Test
    public void secondCreationOfAnAlbumVideoMakesVfxTask() throws Exception {
        View page = tab(R.id.m_tweet_erchuang_all, VideoSecondCreationFragment.class);
        AppHarness.waitFor("effects", () -> ((RecyclerView) page.findViewById(R.id.vfx_select_rv)).getAdapter() != null);
        // The first click switches to the local-video mode and the second opens the picker, which
        // AppHarness.pick answers with the generated clip.
        page.findViewById(R.id.video_local_tv).performClick();
        page.findViewById(R.id.video_local_ll).performClick();
        AppHarness.pick(video, clip());
        // The upload label must start with the clip's file name, a newline and the duration label,
        // which shows the pick was read as a video.
        assertTrue(((TextView) page.findViewById(R.id.upload_video_tv)).getText().toString().startsWith("clip.mp4\n时长："));

        TweetVideoJobsTest.applyAndOpenTheWorks(video, page);
    }

    @Test
    public void montageTakesAMaterialFromMoreVideosAndAnAlbumVideo() throws Exception {
        View page = tab(R.id.m_tweet_hunjian_all, MontageTweetFragment.class);
        RecyclerView materials = page.findViewById(R.id.material_rv);
        tap(materials, 3);
        // Tapping row 3 starts the material picker for a result. Draining the plain
        // started-activity queue next stops that same start from showing up in later checks.
        ShadowActivity.IntentForResult more = shadowOf(video).getNextStartedActivityForResult();
        shadowOf(video).getNextStartedActivity();
        // The picker is built by hand from the captured Intent, because Robolectric records a
        // started activity without launching it.
        LocalMaterialActivity local = Robolectric.buildActivity(LocalMaterialActivity.class, more.intent).setup().get();
        View list = AppHarness.waitFor("material list", () -> {
            Fragment f = AppHarness.fragment(local.getSupportFragmentManager(), MaterialListFragment.class);
            return f == null ? null : f.getView();
        });
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The name of row 1 is read after the click so it can be compared with the montage list
        // once the result comes back.
        AppHarness.clickRow(rows, 1);
        String chosen = ((MaterialListRVAdapter2) rows.getAdapter()).getItem(1).name;
        list.findViewById(R.id.tv_apply).performClick();
        assertTrue(local.isFinishing());
        // Passing the picker's result code and data to receiveResult delivers them to the AI video
        // activity as the system would when the picker finishes.
        shadowOf(video).receiveResult(more.intent, shadowOf(local).getResultCode(), shadowOf(local).getResultIntent());
        MontageTweetMaterialAdapter2 recent = (MontageTweetMaterialAdapter2) materials.getAdapter();
        // The chosen material must now be first in the montage list and also the selected entry.
        assertEquals(chosen, recent.getItem(0).name);
        assertEquals(0, recent.getSelectedPosition());

        // Material tab 1 is the album-video mode, the same one the last test leaves unpicked, and
        // its row 0 opens the picker that gets the clip.
        tap(page.findViewById(R.id.material_tab_rv), 1);
        tap(materials, 0);
        AppHarness.pick(video, clip());
        ((EditText) page.findViewById(R.id.input_et)).setText("清晨的城市慢慢醒来。");
        TweetVideoJobsTest.submitAndExpectTask(video, page);
        // The video's frames come from the album clip (its colour), not from slides of the text.
        String result = TweetVideoJobsTest.firstWork(TweetVideoJobsTest.openWorks(), 1).getResult();
        TweetVideoJobsTest.assertColour(new Color(0x33, 0x66, 0xaa), TweetVideoJobsTest.frame(TweetVideoJobsTest.bytes(result), 0.5));
    }

    @Test
    public void galleryFilmFromAlbumPhotosMakesVideoTask() throws IOException {
        View page = tab(R.id.m_tweet_tuwen_all, GalleryFilmFragment.class);
        RecyclerView materials = page.findViewById(R.id.material_rv);
        AppHarness.waitFor("styles", () -> materials.getAdapter() != null);
        // Tab 3, row 0 opens the photo picker. After one photo is picked, the list must hold 2
        // items.
        tap(page.findViewById(R.id.material_tab_rv), 3);
        tap(materials, 0);
        AppHarness.pick(video, AppHarness.photo(video));
        assertEquals(2, materials.getAdapter().getItemCount());
        ((EditText) page.findViewById(R.id.et)).setText("春天来了，花开满园。");
        TweetVideoJobsTest.submitAndExpectTask(video, page);
    }

    @Test
    public void albumModesWithoutAPickAskForOne() {
        View second = tab(R.id.m_tweet_erchuang_all, VideoSecondCreationFragment.class);
        second.findViewById(R.id.video_local_tv).performClick();
        second.findViewById(R.id.tv_apply).performClick();
        assertEquals("请选择视频", AppHarness.toast());

        video.findViewById(R.id.m_tweet_hunjian_all).performClick();
        // Half a second lets the tab switch attach MontageTweetFragment before the fragment
        // manager is searched for it.
        AppHarness.advance(500);
        View montage = AppHarness.fragment(video.getSupportFragmentManager(), MontageTweetFragment.class).requireView();
        tap(montage.findViewById(R.id.material_tab_rv), 1);
        ((EditText) montage.findViewById(R.id.input_et)).setText("清晨的城市慢慢醒来。");
        montage.findViewById(R.id.tv_apply).performClick();
        // A dialog appears after apply and must be confirmed before the missing-album-video toast
        // is shown.
        AppHarness.confirm();
        assertEquals("请选择相册视频", AppHarness.toast());
    }

    // ---------------------------------------------------------------- helpers

    /** A VIP opens AI视频 from the main screen and then the tab of the given button. */
    private View tab(int button, Class<? extends Fragment> type) {
        MainActivity main = AppHarness.vipMain();
        main.findViewById(R.id.m_home_function_aivideo_iv).performClick();
        video = AppHarness.open(main, AIVIdeoActivity.class);
        AppHarness.advance(500);
        video.findViewById(button).performClick();
        AppHarness.advance(500);
        return AppHarness.fragment(video.getSupportFragmentManager(), type).requireView();
    }

    /** Taps a row of a horizontal list once filled, scrolled to the row on a phone-sized layout. */
    private static void tap(RecyclerView rv, int position) {
        // Waits until the adapter holds more than position items, so a row that is not loaded yet
        // delays the tap instead of giving a null holder.
        AppHarness.waitFor("row " + position, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.scrollToPosition(position);
        // Without a measure and layout pass, findViewHolderForAdapterPosition returns null. A 1080
        // by 600 pixel pass binds the scrolled-to row so its item view can be clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 600);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A 1 s clip (mp4, made by ffmpeg) on the device's shared storage, as the picker lists it. */
    private static File clip() throws IOException, InterruptedException {
        File file = new File(CommonConfig.getTmpPath(), "clip.mp4");
        // The lavfi source draws a 320 by 240 frame in solid 0x3366aa for one second, and the
        // montage test checks for exactly this colour.
        Process ffmpeg = new ProcessBuilder("/usr/bin/ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "color=c=0x3366aa:s=320x240:d=1", "-pix_fmt", "yuv420p", file.getPath()).redirectErrorStream(true).start();
        // Reading the merged output to its end before waitFor keeps ffmpeg from blocking on a full
        // pipe. Any non-zero exit code fails the test.
        ffmpeg.getInputStream().readAllBytes();
        assertEquals(0, ffmpeg.waitFor());
        return file;
    }
}
