/*
 * Plays one audio source at a time through a single static MediaPlayer shared by all callers.
 * playSound creates the player on first use and resets it for later sources, then prepares
 * asynchronously and hands readiness to the caller's listener. Volume, speed, seek, pause and
 * resume all act on that same player, and most of them do nothing once release has cleared it. The
 * isPause flag and the last played path are kept alongside the player for resume and getDuration.
 * Duration is read separately with MediaMetadataRetriever.
 */
package com.velleria.czl.manager;

import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;

public class NetMediaManager {
    /**
     * Null until the first playSound and again after release; isEmpty reports exactly this state.
     */
    private static MediaPlayer mMediaPlayer;
    /**
     * True only after pause stopped a playing player; resume and playSound clear it.
     */
    private static boolean isPause;
    static String path;

    public static void playSound(String path, MediaPlayer.OnPreparedListener listener , MediaPlayer.OnCompletionListener onCompletionListener) {
        NetMediaManager.path = path;
        isPause = false;
        if (null == mMediaPlayer) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // 如果发生错误，重新初始化一次
                    mMediaPlayer.reset();

                    return false;
                }
            });
        } else {
            // Reusing the player needs reset first, because setDataSource is only valid from the
            // idle state.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(path);
            // Preparation finishes later on the player's own callback; start must wait until the
            // prepared listener has fired.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setVolume(1,1);
            mMediaPlayer.setOnPreparedListener(listener);
        } catch (Exception e) {
            // Ends the play the way an asynchronous error does (onError returns false).
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mMediaPlayer);
            }
        }
    }

    /**
     * 设置音量，最大值为100（声音最大） 0为（静音）
     * @param value
     */
    public static void setVolume(int value) {

        if (mMediaPlayer != null) {
            // Maps 0..100 to 0.0..1.0, so 50 gives 0.5; the value is divided as given, with no
            // clamping.
            float volume = (float) value / 100;
            mMediaPlayer.setVolume(volume,volume);
        }
    }

    public static void setSpeed(int progress) {
        if (mMediaPlayer != null) {
            float speed = progressToSpeed(progress);
            // Playback speed needs PlaybackParams, which exists only from API 23 (M); on older
            // devices the call is skipped and speed stays unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(speed));
            }
        }
    }

    // 辅助方法：进度转变速
    public static float progressToSpeed(int progress) {
        int min = 25;
        int max = 100;
        // Clamps progress to 25..100 and adds 0.02 per step above 25. For example, 25 or lower
        // gives 0.5, 50 gives 1.0 and 100 or higher gives 2.0.
        return 0.5f + (Math.max(min, Math.min(progress, max)) - min) * 0.02f;
    }

    /**
     * Expects playSound to have created the player and its source to be prepared; unlike the other
     * controls, it has no null check.
     */
    public static void start() {
        mMediaPlayer.start();
    }

    /**
     * A time of zero or less skips the seek, so playback continues from the current position.
     */
    public static void start(int time) {
        if (time > 0) {
            mMediaPlayer.seekTo(time);
        }
        mMediaPlayer.start();
    }

    public static boolean isPlaying() {
        boolean result = false;
        if (mMediaPlayer != null) {
            result = mMediaPlayer.isPlaying();
        }
        return result;
    }

    public static void pause() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                isPause = true;
            }
        }
    }

    public static void setStartMills(int time) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(time);
            mMediaPlayer.start();
        }
    }

    public static boolean isPause() {
        return isPause;
    }

    public static void resume() {
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    public static int getCurrentTime() {
        if (mMediaPlayer == null) {
            return 0;
        } else {
            return mMediaPlayer.getCurrentPosition();
        }
    }

    public static boolean isEmpty() {
        return mMediaPlayer==null;
    }

    /**
     * After release the reference is cleared, so the next playSound builds a fresh player.
     */
    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public static int getDuration() {
        // Reads the duration of the path given to the last playSound; if no sound was played yet,
        // the path is null and the result is 0.
        return getDuration(path).intValue();
    }
    public static Long getDuration(String path){
        if(path  == null || path.isEmpty()){
            return 0L;
        }
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        long duration = 0;
        try {
            mediaMetadataRetriever.setDataSource(path);
            // The metadata value is in milliseconds. A missing or unparsable value, or a source
            // that cannot be opened, is swallowed and leaves 0.
            duration = Long.parseLong(mediaMetadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception ignored) {
        }finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                // A failure while releasing the retriever is not swallowed; it is rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
        }
        return duration;
    }
}
