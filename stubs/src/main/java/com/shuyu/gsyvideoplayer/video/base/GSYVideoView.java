// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the playback state of a player view.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A player is a device here: nothing is decoded or drawn. Starting reads the media's duration
 * (MediaMetadataRetriever, on a background thread); a readable source becomes "prepared" and
 * then "plays" on a clock until its duration has passed (auto-complete), an unreadable one ends
 * in the error state. The callbacks are those of VideoAllCallBack with (url, title, player).
 * Starting a player releases the one that played before (one playback at a time).
 */
public abstract class GSYVideoView extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final long TICK = 300;

    protected Context mContext;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl = "";
    protected String mOriginUrl = "";
    protected String mTitle = "";
    protected boolean mCache;
    protected File mCachePath;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected float mSeekRatio = 1f;
    protected boolean mReleaseWhenLossAudio = true;
    protected boolean mIfCurrentIsFullscreen = false;
    protected VideoAllCallBack mVideoAllCallBack;
    /** ms played so far */
    protected long mCurrentPosition;
    /** ms, 0 while unknown */
    protected long mDuration;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mGeneration;
    private long mClockMark = -1;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            advanceClock();
            if (mDuration > 0 && mCurrentPosition >= mDuration) {
                mCurrentPosition = mDuration;
                onAutoCompletion();
                return;
            }
            onProgressChanged();
            mHandler.postDelayed(this, TICK);
        }
    };

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** Builds the view; subclasses inflate getLayoutId() here. */
    protected void init(Context context) {
        mContext = context;
    }

    /** The layout of the controls, or 0 for the built-in plain one. */
    public abstract int getLayoutId();

    /** Starts playback of the url set up before. */
    public abstract void startPlayLogic();

    /** Changes the state and shows the controls of that state. */
    protected abstract void setStateAndUi(int state);

    /** Called on every clock tick while playing, and after seeking. */
    protected void onProgressChanged() {
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        stopPlayback();
        mOriginUrl = url == null ? "" : url;
        mUrl = mOriginUrl;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title == null ? "" : title;
        mCurrentPosition = 0;
        mDuration = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** As setUp; the source is first touched when playback starts. */
    public void setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mMapHeadData = mapHeadData == null ? new HashMap<String, String>() : mapHeadData;
        setUp(url, cacheWithPlay, cachePath, title);
    }

    /** Reads the source and reports onStartPrepared, then onPrepared (or onPlayError). */
    protected void prepareVideo() {
        stopPlayback();
        GSYVideoManager.onPlayerStarted(this);
        mCurrentPosition = 0;
        mDuration = 0;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
        readSource();
    }

    private void readSource() {
        final int generation = mGeneration;
        final String url = mUrl;
        final Map<String, String> headers = new HashMap<>(mMapHeadData);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long duration = readDuration(url, headers);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != mGeneration || mCurrentState != CURRENT_STATE_PREPAREING) {
                            return;
                        }
                        if (duration < 0) {
                            onError();
                        } else {
                            mDuration = duration;
                            onPrepared();
                        }
                    }
                });
            }
        }, "GSYVideoView-prepare").start();
    }

    /** @return the duration in ms, 0 if unknown, -1 if the source cannot be read */
    private static long readDuration(String url, Map<String, String> headers) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, headers);
            } else {
                retriever.setDataSource(url.startsWith("file://") ? url.substring(7) : url);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (Exception e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    /** The source is ready: playing starts. */
    protected void onPrepared() {
        setStateAndUi(CURRENT_STATE_PLAYING);
        startClock();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    /** The whole duration has played. */
    protected void onAutoCompletion() {
        stopClock();
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    protected void onError() {
        stopClock();
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            stopClock();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
            startClock();
        }
    }

    /** @param position ms */
    public void seekTo(long position) {
        mCurrentPosition = Math.max(0, mDuration > 0 ? Math.min(position, mDuration) : position);
        if (mClockMark >= 0) {
            mClockMark = SystemClock.uptimeMillis();
        }
        onProgressChanged();
    }

    /** Stops playback and goes back to the normal (not started) state. */
    public void release() {
        stopPlayback();
        mCurrentPosition = 0;
        GSYVideoManager.onPlayerReleased(this);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    private void stopPlayback() {
        mGeneration++;
        stopClock();
    }

    private void startClock() {
        mClockMark = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, TICK);
    }

    private void advanceClock() {
        if (mClockMark >= 0) {
            long now = SystemClock.uptimeMillis();
            mCurrentPosition += now - mClockMark;
            mClockMark = now;
        }
    }

    private void stopClock() {
        advanceClock();
        mClockMark = -1;
        mHandler.removeCallbacks(mTick);
    }

    /**
     * Moves the playback (source, state, position, listener) to another player, e.g. the
     * full-screen copy, leaving this one stopped in the same state.
     */
    protected void handOverPlayback(GSYVideoView to) {
        boolean playing = mClockMark >= 0;
        stopClock();
        to.mUrl = mUrl;
        to.mOriginUrl = mOriginUrl;
        to.mTitle = mTitle;
        to.mCache = mCache;
        to.mCachePath = mCachePath;
        to.mMapHeadData = mMapHeadData;
        to.mPlayTag = mPlayTag;
        to.mPlayPosition = mPlayPosition;
        to.mSeekRatio = mSeekRatio;
        to.mReleaseWhenLossAudio = mReleaseWhenLossAudio;
        to.mVideoAllCallBack = mVideoAllCallBack;
        to.mDuration = mDuration;
        to.mCurrentPosition = mCurrentPosition;
        to.mGeneration++;
        to.setStateAndUi(mCurrentState);
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            // The source is read again by the new player; a pending result here is dropped.
            mGeneration++;
            to.readSource();
        }
        if (playing) {
            to.startClock();
        }
        to.onProgressChanged();
        GSYVideoManager.onPlaybackMoved(this, to);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    /** ms played */
    public long getCurrentPositionWhenPlaying() {
        advanceClock();
        return mCurrentPosition;
    }

    /** ms, 0 while unknown */
    public long getDuration() {
        return mDuration;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    /** Identifies the player by tag and position (as the list/multi-player managers do). */
    public String getKey() {
        return mPlayPosition + mPlayTag;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getOriginUrl() {
        return mOriginUrl;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    public void setSeekRatio(float seekRatio) {
        mSeekRatio = seekRatio;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        mIfCurrentIsFullscreen = ifCurrentIsFullscreen;
    }
}
