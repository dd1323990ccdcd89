// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the one playback shared by all players.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.lang.ref.WeakReference;

/**
 * Keeps the player that plays now: starting another player releases it, as the library's single
 * media player does. The onPlayer* methods are called by the players themselves.
 */
public class GSYVideoManager {

    private static WeakReference<GSYVideoView> sCurrent = new WeakReference<>(null);

    private static GSYVideoView current() {
        return sCurrent.get();
    }

    /** Stops the playing player (back to its normal state). */
    public static void releaseAllVideos() {
        GSYVideoView player = current();
        sCurrent = new WeakReference<>(null);
        if (player != null) {
            player.release();
        }
    }

    public static void onPause() {
        GSYVideoView player = current();
        if (player != null) {
            player.onVideoPause();
        }
    }

    public static void onResume() {
        GSYVideoView player = current();
        if (player != null) {
            player.onVideoResume();
        }
    }

    /** Leaves full screen in the context's activity; returns whether a player was full screen. */
    public static boolean backFromWindowFull(Context context) {
        return GSYBaseVideoPlayer.backFromWindowFull(context);
    }

    public static void onPlayerStarted(GSYVideoView player) {
        GSYVideoView previous = current();
        sCurrent = new WeakReference<>(player);
        if (previous != null && previous != player) {
            previous.release();
        }
    }

    public static void onPlaybackMoved(GSYVideoView from, GSYVideoView to) {
        if (current() == from) {
            sCurrent = new WeakReference<>(to);
        }
    }

    public static void onPlayerReleased(GSYVideoView player) {
        if (current() == player) {
            sCurrent = new WeakReference<>(null);
        }
    }
}
