/*
 * Plays one audio URL at a time through a MediaPlayer that is reused where possible and rebuilt
 * when needed. play() resets or rebuilds the player, sets the source and prepares asynchronously;
 * onPrepared() then starts playback and applies the stored volume. Completion and errors both end
 * in release(), which nulls the player, clears isPreparing and reports onStop, so the next play()
 * creates a new player through init().
 */
package com.velleria.czl.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class Mp3PlayerV2 implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private MediaPlayer mMediaPlayer;

    private PlayListener listener;
    private String url;
    private float mVolume = 1.0f;
    private boolean isPreparing = false;

    public Mp3PlayerV2() {
        init();
    }

    private void init() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        // Unlike Mp3Player, errors are routed to onError(), which releases the player.
        mMediaPlayer.setOnErrorListener(this);
    }

    public void setListener(PlayListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public boolean isPreparing() {
        return isPreparing;
    }

    public void play(String url) {
        this.url = url;
        isPreparing = true;
        try {
            if (mMediaPlayer == null) {
                init();
            } else {
                // reset() returns a used player to the idle state so setDataSource is accepted
                // again; if reset itself throws, the old player is released and replaced.
                try {
                    mMediaPlayer.reset();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    mMediaPlayer.release();
                    init();
                }
            }
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
            // onStart is reported only after prepareAsync was accepted.
            if (listener != null) {
                listener.onStart();
            }
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            isPreparing = false;
            if (listener != null) {
                listener.onStop();
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPreparing = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            // The volume is applied after start(), so a value set during preparation takes effect.
            mMediaPlayer.setVolume(mVolume, mVolume);

            if (listener != null) {
                listener.onPrepared();
            }
        }
    }

    /**
     * Notifies onStop even when there was no player to stop.
     */
    public synchronized void stop() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {

            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        isPreparing = false;
        if (listener != null) {
            listener.onStop();
        }

    }

    public synchronized void release() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.release();
            } catch (Exception e) {

            }
            mMediaPlayer = null;
        }
        isPreparing = false;
        if (listener != null) {
            listener.onStop();
        }
    }

    /**
     * The listener receives onFinished and then, through release(), onStop as well.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        isPreparing = false;
        if (listener != null) {
            listener.onFinished();
        }
        release();
    }

    public void setVolume(float volume) {
        this.mVolume = volume;
        if (null != mMediaPlayer) {
            try {
                mMediaPlayer.setVolume(volume, volume);
            } catch (IllegalStateException e) {
            }
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call onCompletion;
     * the listener hears onStop through release().
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        isPreparing = false;
        release();
        return true;
    }

    public interface PlayListener {
        void onStart();

        void onPrepared();

        void onStop();

        void onFinished();
    }
}
