/*
 * VideoPlayActivity is built directly from an Intent in both tests. One test puts an ExampleVideo
 * with stub-server video and cover URLs under the "key" extra, taps the player's start button and
 * waits for CURRENT_STATE_PLAYING. The other leaves the extra out and expects a 数据异常 toast and the
 * activity finishing.
 */
package com.velleria.czl.aiui.activity.tuiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.network.bean.ExampleVideo;
import com.velleria.czl.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The example video player, started from its Intent (ExampleVideoChildFragment is hosted nowhere). */
@RunWith(RobolectricTestRunner.class)
public class ExampleVideoPlayTest {

    @Test
    public void exampleVideoPlays() {
        StubServer server = AppHarness.agreedApp();
        // The clip and its cover are served by the stub server that agreedApp returns, so playback
        // reads a file the test controls.
        ExampleVideo example = new ExampleVideo("1", "v2", server.fileUrl("clip/1.mp4"), server.fileUrl("clip/1.png"), "开场");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("key", example);
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        GSYVideoControlView player = play.findViewById(R.id.video_player);
        player.getStartButton().performClick();
        AppHarness.waitFor("playing", () -> player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
    }

    @Test
    public void playerWithoutExampleSaysDataIsWrong() {
        AppHarness.agreedApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        // The activity gets 100 ms to post its toast and start finishing before the two assertions
        // read them.
        AppHarness.advance(100);
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        assertTrue(play.isFinishing());
    }
}
