/*
 * Wraps one Android MediaPlayer that streams a URL, prepares it asynchronously and reports each
 * stage to an optional PlayListener. play() sets the data source and calls prepareAsync(). The
 * player then calls back onPrepared(), which starts playback, and later onCompletion(), which
 * releases it. stop(), release(), stopFadeOut() and onCompletion() each release the MediaPlayer
 * and set the field to null, so the next play() builds a new one through init(). The mVolume field
 * is shared by setVolume() and the fade-out timer.
 */
package com.velleria.czl.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;

import com.socks.library.KLog;

import java.io.IOException;

public class Mp3Player implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {

    private final static String TAG = "Mp3Player";

    /**
     * Null after any release path; play() checks for null and recreates the player through init().
     */
    private MediaPlayer mMediaPlayer;

    private PlayListener listener;
    private String url;
    private float mVolume = 1.0f;
    /**
     * Set once play() has accepted a data source; cleared by onPrepared(), stop() and release(),
     * and read by callers through isPreparing().
     */
    private boolean isPreparing = false;

    public Mp3Player() {
        init();
    }

    /**
     * Registers this object as the prepared and completion listener, so both MediaPlayer callbacks
     * come back to onPrepared() and onCompletion() here.
     */
    private void init() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
    }

    public void setListener(PlayListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false when there is no player, and also when MediaPlayer throws
     * IllegalStateException; that exception is only logged.
     */
    public boolean isPlaying() {
        boolean isPlaying = false;
        try {
            isPlaying = mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
        } catch (IllegalStateException e) {
            KLog.e(TAG, "Media player exception: " + e.getMessage());
        }
        return isPlaying;
    }

    public boolean isPreparing() {
        return isPreparing;
    }

    public void play(String url) {
        KLog.d(url);
        if (mMediaPlayer == null) {
            init();
        }
        // onStart() fires before the data source is set, so the listener hears it even when the
        // steps below fail.
        if (listener != null) {
            listener.onStart();
        }
        try {
            mMediaPlayer.setDataSource(url);
            isPreparing = true;
        } catch (IOException e) {
            KLog.e(e.getMessage());
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            KLog.e(e.getMessage());
            mMediaPlayer.release();
            mMediaPlayer = null;
            init();
            try {
                mMediaPlayer.setDataSource(url);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // A failing prepareAsync is only logged; isPreparing keeps its value and no listener
        // method is called.
        try {
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {

            KLog.e(e.getMessage());
        }

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPreparing = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            new CountDownTimer(0, 0) {
                @Override
                public void onTick(long millisUntilFinished) {
                    float v = mVolume - (float) millisUntilFinished * mVolume / 0;
                    if (mMediaPlayer != null) {
                        try {
                            mMediaPlayer.setVolume(v, v);
                        } catch (Exception e) {

                        }
                    }
                }

                @Override
                public void onFinish() {
                    if (mMediaPlayer != null) {
                        try {
                            mMediaPlayer.setVolume(mVolume, mVolume);
                        } catch (Exception e) {

                        }
                    }
                }
            }.start();
            // The listener hears onPrepared only after start() has been called.
            if (listener != null) {
                listener.onPrepared();
            }
        }
    }

    /**
     * Notifies onStop before stopping. stop() can throw IllegalStateException when the player
     * never reached a playable state; that is ignored, so release still runs.
     */
    public synchronized void stop() {
        if (mMediaPlayer != null) {
            if (listener != null) {
                listener.onStop();
            }
            isPreparing = false;
            if (mMediaPlayer != null) {
                try {
                    mMediaPlayer.stop();
                } catch (IllegalStateException e) {

                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

        }
    }

    /**
     * Same listener and flag handling as stop(), but releases without calling MediaPlayer.stop()
     * first.
     */
    public synchronized void release() {
        if (mMediaPlayer != null) {
            if (listener != null) {
                listener.onStop();
            }
            isPreparing = false;
            if (mMediaPlayer != null) {
                try {
                    mMediaPlayer.release();
                } catch (IllegalStateException e) {

                }
                mMediaPlayer = null;
            }

        }
    }

    /**
     * While audio plays, fades out over 2000 ms and releases at the end; otherwise notifies
     * onStop, then stops and releases at once.
     */
    public void stopFadeOut() {
        if (mMediaPlayer != null) {
            if (isPlaying() == true) {//如果还在播放
                new CountDownTimer(2000, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Linear fade from the stored volume toward zero: with mVolume 1.0 a tick
                        // with 1500 ms left sets 1500 * 1.0 / 2000 = 0.75, and 100 ms left gives
                        // 0.05.
                        float v = (float) millisUntilFinished * mVolume / 2000;
                        if (mMediaPlayer != null) {
                            mMediaPlayer.setVolume(v, v);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (listener != null) {
                            listener.onStop();
                        }
                        if (mMediaPlayer != null) {
                            mMediaPlayer.stop();
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                        }
                    }
                }.start();
            } else {
                if (listener != null) {
                    listener.onStop();
                }
                try {
                    mMediaPlayer.stop();
                } catch (IllegalStateException e) {

                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }

    /**
     * Natural end of playback: the listener gets onFinished, not onStop, and the player is
     * released so the next play() starts fresh.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mMediaPlayer != null) {
            if (listener != null) {
                listener.onFinished();
            }
            try {
                mMediaPlayer.release();
            } catch (Exception e) {

            }
            mMediaPlayer = null;
        }
    }

    public interface PlayListener {
        void onStart();

        void onPrepared();

        void onStop();

        void onFinished();
    }

    /**
     * The value is stored even when no player exists, so later fades scale from it.
     */
    public void setVolume(float volume) {
        this.mVolume = volume;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(volume, volume);
        }
    }

}
