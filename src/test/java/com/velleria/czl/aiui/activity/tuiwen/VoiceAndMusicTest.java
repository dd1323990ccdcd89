/*
 * Drives the AI video screen's tweet page under Robolectric to check how a dubbing voice, its
 * speed, volume and emotion are chosen with a sample playing, and how background music is
 * previewed, turned off, or fails without a network. setUp makes every MediaPlayer the app creates
 * land in `players` with a DevicePlayer shadow, and `playing` reports the newest one once it has
 * started. The helpers wait through AppHarness.waitFor until lists are filled and rows are bound,
 * then return views to click. Choices reach the tweet page after the chosen screen finishes and
 * are read back from the CommonSetting singleton.
 */
package com.velleria.czl.aiui.activity.tuiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.fragment.AnchorFragment;
import com.velleria.czl.aiui.fragment.OnlineMusicFragment;
import com.velleria.czl.aiui.fragment.OnlineTabFragment;
import com.velleria.czl.aiui.fragment.tweet.AIManHuanTweetFragment;
import com.velleria.czl.utils.CommonSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The dubbing voice with sample playback and the background music from the tweet page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp", shadows = VoiceAndMusicTest.DevicePlayer.class)
public class VoiceAndMusicTest {

    /** The device's media player: Robolectric's, with the playback speed the framework keeps natively. */
    @Implements(MediaPlayer.class)
    public static class DevicePlayer extends ShadowMediaPlayer {
        /**
         * Starts at speed 1, so a player whose speed the app never sets still reads as normal
         * speed when a test asks for it.
         */
        private PlaybackParams params = new PlaybackParams().setSpeed(1f);

        /**
         * Hands back the very object last stored, so a test sees exactly the speed the app set.
         */
        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }

    /**
     * The shadow of each player created during one test, in creation order, filled by the create
     * listener; the last entry is the newest player.
     */
    private final List<DevicePlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // Prepares the app through AppHarness before any screen is built.
        AppHarness.agreedApp();
        // Every sound the device is given (samples, music) is ready 100 ms after prepare and lasts 5 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 100));
        // The cast holds because @Config shadows MediaPlayer with DevicePlayer. The listener is
        // registered before any screen opens, so no player the app makes is missed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add((DevicePlayer) shadow));
    }

    @Test
    public void dubbingVoiceSpeedAndVolumeAreChosenWhileTheSamplePlays() {
        // Opens the AI video screen the same way the video jobs tests do.
        FragmentActivity video = TweetVideoJobsTest.openAiVideo();
        View page = tweetPage(video);
        page.findViewById(R.id.select_dubbing_ll).performClick();
        // The click starts SelectDubbingActivity; AppHarness.open brings up that started screen so
        // the test can work on it.
        FragmentActivity dubbing = AppHarness.open(video, SelectDubbingActivity.class);
        AppHarness.drag(dubbing.findViewById(R.id.sb_speed), 80);
        AppHarness.drag(dubbing.findViewById(R.id.sbAnchorVolume), 30);
        assertEquals("80", text(dubbing, R.id.tv_speed));
        assertEquals("30", text(dubbing, R.id.tvAnchorVolume));

        // Tab 1 of the voice pager, whose list fragment carries the type argument "-1".
        RecyclerView anchors = anchors(dubbing, 1, "-1");
        row(anchors).findViewById(R.id.m_play_iv).performClick();
        // Blocks until the newest player reaches STARTED, and returns that player for the checks
        // below.
        DevicePlayer sample = AppHarness.waitFor("the sample playing", this::playing);
        assertEquals(R.mipmap.icon_anchor_player, icon(row(anchors).findViewById(R.id.m_play_iv)));
        // The volume bar at 30 reaches the player as 0.30.
        assertEquals(0.30f, sample.getLeftVolume(), 0.001f);
        // The speed bar at 80 reaches the player as a playback speed of 1.6.
        assertEquals(1.6f, sample.getPlaybackParams().getSpeed(), 0.001f);
        // The sample lasts 5 s by the media info from setUp; when it ends, the row's icon goes
        // back to the pause image.
        AppHarness.waitFor("the sample's end", () -> icon(row(anchors).findViewById(R.id.m_play_iv)) == R.mipmap.icon_anchor_pause);

        String name = ((TextView) row(anchors).findViewById(R.id.tv_name)).getText().toString();
        // Using the voice closes the dubbing screen. The 100 ms advance lets the result reach the
        // tweet page before its label is read.
        row(anchors).findViewById(R.id.tv_use).performClick();
        assertTrue(dubbing.isFinishing());
        AppHarness.advance(100);
        assertEquals(name, ((TextView) page.findViewById(R.id.dubbing_tv)).getText().toString());

        // Reopening shows 80 and 30 again, so both bar values are kept past the screen that set
        // them.
        page.findViewById(R.id.select_dubbing_ll).performClick();
        FragmentActivity again = AppHarness.open(video, SelectDubbingActivity.class);
        assertEquals("80", text(again, R.id.tv_speed));
        assertEquals("30", text(again, R.id.tvAnchorVolume));
    }

    @Test
    public void emotionVoiceIsChosenAfterHearingTheStyleSample() {
        FragmentActivity video = TweetVideoJobsTest.openAiVideo();
        View page = tweetPage(video);
        page.findViewById(R.id.select_dubbing_ll).performClick();
        FragmentActivity dubbing = AppHarness.open(video, SelectDubbingActivity.class);
        // Tab 4 lists the voices of type "9", which open an emotion sheet when used.
        RecyclerView anchors = anchors(dubbing, 4, "9");
        String name = ((TextView) row(anchors).findViewById(R.id.tv_name)).getText().toString();
        // Clicking the row body selects the voice before its use button is pressed.
        row(anchors).performClick();
        // Without this, the sheet would open on the video screen underneath, which Robolectric
        // still marks as resumed.
        onTop(dubbing);
        row(anchors).findViewById(R.id.tv_use).performClick();
        // The sheet is looked up in the dubbing screen's own window, so finding it there also
        // proves it opened on the right screen.
        View sheet = AppHarness.waitFor("the emotion sheet", () -> dubbing.getWindow().getDecorView().findViewById(R.id.tvName));
        View root = sheet.getRootView();
        // The title is the voice's name followed by its emotion count, here 2.
        assertEquals(name + "(2种情绪)", ((TextView) sheet).getText().toString());

        // Row 1 is the second emotion; choosing it plays its style sample, and the saved emotion
        // is "sad".
        AppHarness.clickRow(root.findViewById(R.id.rvEmotion), 1);
        AppHarness.waitFor("the style sample playing", this::playing);
        // The emotion degree bar at 60 is stored as the string "60".
        AppHarness.drag(root.findViewById(R.id.sbEmotionValue), 60);
        assertEquals("60", ((TextView) root.findViewById(R.id.tvEmotionValue)).getText().toString());
        root.findViewById(R.id.btnSure).performClick();
        assertTrue(dubbing.isFinishing());
        AppHarness.advance(100);
        assertEquals(name, ((TextView) page.findViewById(R.id.dubbing_tv)).getText().toString());
        assertTrue(CommonSetting.instance().getIsVoiceEmotion());
        assertEquals("sad", CommonSetting.instance().getVoiceEmotion());
        assertEquals("60", CommonSetting.instance().getVoiceDegree());
    }

    @Test
    public void backgroundMusicIsPreviewedItsVolumeSetOrTurnedOff() {
        FragmentActivity video = TweetVideoJobsTest.openAiVideo();
        View page = tweetPage(video);
        page.findViewById(R.id.audio_ll).performClick();
        // On this screen the sb_speed bar sets the background music volume, as the final check on
        // 40 shows.
        FragmentActivity music = AppHarness.open(video, MusicActivity.class);
        AppHarness.drag(music.findViewById(R.id.sb_speed), 40);
        assertEquals("40", text(music, R.id.tv_speed));

        ListView songs = songs(music);
        // Tapping the first song's play area shows a loading dialog until the player is ready, 100
        // ms later by setUp's media info.
        firstSong(songs).findViewById(R.id.play_layout).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppHarness.waitFor("the preview playing", this::playing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.mipmap.icon_anchor_player, icon(firstSong(songs).findViewById(R.id.play_btn)));
        AppHarness.waitFor("the preview's end", () -> icon(firstSong(songs).findViewById(R.id.play_btn)) == R.mipmap.icon_anchor_pause);

        // The no-music choice sits in the online tab fragment, not in the activity layout.
        AppHarness.fragment(music.getSupportFragmentManager(), OnlineTabFragment.class).requireView()
                .findViewById(R.id.m_no_music_tv).performClick();
        assertTrue(music.isFinishing());
        AppHarness.advance(100);
        // The label shows the no-music text, yet the volume of 40 set earlier is still saved.
        assertEquals("无", ((TextView) page.findViewById(R.id.audio_tv)).getText().toString());
        assertEquals(40, CommonSetting.instance().getBackgroundMusicVolume());
    }

    @Test
    public void backgroundMusicWithoutNetworkShowsTheFailure() {
        FragmentActivity video = TweetVideoJobsTest.openAiVideo();
        View page = tweetPage(video);
        // Network info is cleared before the music screen opens, so its first load already has no
        // network.
        shadowOf((ConnectivityManager) video.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        page.findViewById(R.id.audio_ll).performClick();
        FragmentActivity music = AppHarness.open(video, MusicActivity.class);
        // The loading layout still goes away, and the failure tip takes its place.
        AppHarness.waitFor("the end of loading", () -> music.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, music.findViewById(R.id.fail_tip).getVisibility());
    }

    @Test
    public void backgroundMusicPagesComeBackWhenTheirViewIsMadeAgain() {
        FragmentActivity video = TweetVideoJobsTest.openAiVideo();
        tweetPage(video).findViewById(R.id.audio_ll).performClick();
        FragmentActivity music = AppHarness.open(video, MusicActivity.class);
        AppHarness.waitFor("the end of loading", () -> music.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        OnlineMusicFragment online = AppHarness.fragment(music.getSupportFragmentManager(), OnlineMusicFragment.class);
        // Detaching and reattaching with commitNow destroys and rebuilds the fragment's view at
        // once while the fragment object stays the same.
        music.getSupportFragmentManager().beginTransaction().detach(online).commitNow();
        music.getSupportFragmentManager().beginTransaction().attach(online).commitNow();

        AppHarness.waitFor("the end of loading again", () -> online.requireView().findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        // After the view is rebuilt, the pager gets an adapter again and the list appears 20 ms
        // later.
        assertTrue(((ViewPager) online.requireView().findViewById(R.id.vp)).getAdapter() != null);
        AppHarness.advance(20);
        assertTrue(online.requireView().findViewById(R.id.anchors_list) != null);
    }

    @Test
    public void backgroundMusicRowsAreStillListedAndUsableAfterTheScreenIsMadeAgain() {
        FragmentActivity video = TweetVideoJobsTest.openAiVideo();
        tweetPage(video).findViewById(R.id.audio_ll).performClick();
        // The intent is taken and built by hand so the ActivityController can recreate the screen
        // below.
        Intent next = AppHarness.waitFor("the music screen", () -> shadowOf(video).getNextStartedActivity());
        ActivityController<MusicActivity> screen = Robolectric.buildActivity(MusicActivity.class, next).setup();
        ListView before = songs(screen.get());
        String name = ((TextView) firstSong(before).findViewById(R.id.music_name)).getText().toString();

        // recreate() replaces the activity with a new one, so the fragments are found again
        // through the new screen's fragment manager.
        MusicActivity music = screen.recreate().get();
        OnlineMusicFragment online = AppHarness.fragment(music.getSupportFragmentManager(), OnlineMusicFragment.class);
        AppHarness.waitFor("the end of loading", () -> online.requireView().findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        AppHarness.advance(20);
        ListView lv = AppHarness.fragment(music.getSupportFragmentManager(), OnlineTabFragment.class).requireView().findViewById(R.id.anchors_list);
        // The rebuilt list holds as many songs as before, and clicking the first one still picks
        // it and closes the screen.
        assertEquals(before.getCount(), lv.getCount());
        lv.performItemClick(firstSong(lv), 0, 0);
        assertTrue(music.isFinishing());
        assertEquals(name, CommonSetting.instance().getBackgroundMusicName());
    }

    @Test
    public void dubbingSampleThatCannotBeLoadedDoesNotStayMarkedPlaying() {
        FragmentActivity video = TweetVideoJobsTest.openAiVideo();
        tweetPage(video).findViewById(R.id.select_dubbing_ll).performClick();
        FragmentActivity dubbing = AppHarness.open(video, SelectDubbingActivity.class);
        RecyclerView anchors = anchors(dubbing, 1, "-1");
        // The sample's address gives the device nothing it can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        row(anchors).findViewById(R.id.m_play_iv).performClick();
        // Checked right after the click, with no time advanced: the row already shows the pause
        // image instead of staying marked as playing.
        assertEquals(R.mipmap.icon_anchor_pause, icon(row(anchors).findViewById(R.id.m_play_iv)));
    }

    // ---------------------------------------------------------------- helpers

    /** The player the app made last, once it plays; null before. */
    private DevicePlayer playing() {
        // Only the newest player counts, so an older player still playing cannot satisfy a wait.
        DevicePlayer last = players.isEmpty() ? null : players.get(players.size() - 1);
        // Returning null, both when no player exists and when the newest one has not started, lets
        // waitFor keep trying.
        return last != null && last.getState() == ShadowMediaPlayer.State.STARTED ? last : null;
    }

    private static View tweetPage(FragmentActivity video) {
        // The page is the view of the AIManHuanTweetFragment held by the video screen; tests click
        // it and read its labels.
        return AppHarness.fragment(video.getSupportFragmentManager(), AIManHuanTweetFragment.class).requireView();
    }

    private static String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only the screen on top stays resumed, as the system's ActivityThread records it (Robolectric
     * leaves the screens under it marked resumed; DialogX shows its sheets on the resumed one).
     */
    private static void onTop(Activity top) {
        try {
            // ActivityThread is a hidden framework class, reached by reflection for its current
            // instance and its record map.
            Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
            Map<?, ?> records = ReflectionHelpers.getField(thread, "mActivities");
            for (Object record : records.values()) {
                // Records are compared by identity: the top screen's record is marked as not
                // paused and every other record as paused.
                ReflectionHelpers.setField(record, "paused", ReflectionHelpers.getField(record, "activity") != top);
            }
        } catch (ClassNotFoundException e) {
            // A missing class fails the test at once instead of letting it wait for a sheet that
            // will not appear.
            throw new AssertionError(e);
        }
    }

    private static int icon(View image) {
        // The shadow gives the resource id the drawable was made from, so it can be compared with
        // R.mipmap ids.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** The voices of the tab of the given type once the app has listed them. */
    private static RecyclerView anchors(FragmentActivity list, int tab, String type) {
        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(tab);
        // The pager keeps several pages alive, so every fragment is scanned for the AnchorFragment
        // whose "type" argument matches.
        return AppHarness.waitFor("the voices of type " + type, () -> {
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (f instanceof AnchorFragment && type.equals(f.requireArguments().getString("type")) && f.getView() != null) {
                    RecyclerView rv = f.requireView().findViewById(R.id.recycler_view);
                    // Null until the list has an adapter and a bound row at position 0, which
                    // keeps the wait going until there is a row to click.
                    return rv.getAdapter() == null || rv.findViewHolderForAdapterPosition(0) == null ? null : rv;
                }
            }
            return null;
        });
    }

    private static View row(RecyclerView rv) {
        // Advancing 20 ms lets pending layout run. The row is fetched again at each call, so
        // checks see the holder bound at that moment.
        AppHarness.advance(20);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The online list of the first category once the app has filled it. */
    private static ListView songs(FragmentActivity music) {
        return AppHarness.waitFor("music list", () -> {
            OnlineTabFragment tab = AppHarness.fragment(music.getSupportFragmentManager(), OnlineTabFragment.class);
            // Null while the tab fragment or its view does not exist yet, for example before the
            // pager has made the first page.
            ListView lv = tab == null || tab.getView() == null ? null : tab.requireView().findViewById(R.id.anchors_list);
            // An adapter with zero rows also counts as not filled yet.
            return lv == null || lv.getAdapter() == null || lv.getAdapter().getCount() == 0 ? null : lv;
        });
    }

    /** The first row of the list as drawn now, laid out as on a phone's screen. */
    private static View firstSong(ListView lv) {
        AppHarness.advance(20);
        // A ListView creates its row views only when it is laid out, so an exact 1080 by 2000 pass
        // makes the top rows exist.
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 2000);
        // Child 0 is the top row on screen; with no scrolling, that is the first song.
        return lv.getChildAt(0);
    }
}
