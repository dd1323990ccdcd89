// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the controls of a player view.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

/**
 * Inflates getLayoutId() into the player (or builds a plain layout when it is 0) and finds the
 * controls by the library's id names: start, back, title, fullscreen, progress,
 * bottom_progressbar, current, total, thumb, loading, layout_top, layout_bottom,
 * surface_container, lock_screen. A missing control is replaced by a detached view, so the
 * getters never return null. The start button toggles playback (clickStartIcon); the cover
 * ("thumb") shows until playback starts and again after it ends.
 */
public abstract class GSYVideoControlView extends GSYVideoView {

    protected View mStartButton;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ImageView mFullscreenButton;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected View mLoadingProgressBar;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mTextureViewContainer;
    protected ImageView mLockScreen;
    protected boolean mIsTouchWiget = true;
    protected boolean mNeedLockFull;

    public GSYVideoControlView(Context context) {
        super(context);
    }

    public GSYVideoControlView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        } else {
            buildDefaultLayout(context);
        }
        mStartButton = find("start", View.class, new ImageView(context));
        mBackButton = find("back", ImageView.class, new ImageView(context));
        mTitleTextView = find("title", TextView.class, new TextView(context));
        mFullscreenButton = find("fullscreen", ImageView.class, new ImageView(context));
        mProgressBar = find("progress", SeekBar.class, new SeekBar(context));
        mBottomProgressBar = find("bottom_progressbar", ProgressBar.class,
                new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal));
        mCurrentTimeTextView = find("current", TextView.class, new TextView(context));
        mTotalTimeTextView = find("total", TextView.class, new TextView(context));
        mThumbImageViewLayout = find("thumb", ViewGroup.class, new FrameLayout(context));
        mLoadingProgressBar = find("loading", View.class, new ProgressBar(context));
        mTopContainer = find("layout_top", ViewGroup.class, new LinearLayout(context));
        mBottomContainer = find("layout_bottom", ViewGroup.class, new LinearLayout(context));
        mTextureViewContainer = find("surface_container", ViewGroup.class, new FrameLayout(context));
        mLockScreen = find("lock_screen", ImageView.class, new ImageView(context));
        mLockScreen.setVisibility(GONE);

        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        mProgressBar.setMax(100);
        mBottomProgressBar.setMax(100);
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mDuration > 0 && isInPlayingState()) {
                    seekTo(mDuration * seekBar.getProgress() / 100);
                    if (mVideoAllCallBack != null) {
                        if (mIfCurrentIsFullscreen) {
                            mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, GSYVideoControlView.this);
                        } else {
                            mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, GSYVideoControlView.this);
                        }
                    }
                }
            }
        });
        // Initial look set directly: subclass overrides of changeUiTo* are not ready yet.
        mThumbImageViewLayout.setVisibility(VISIBLE);
        mLoadingProgressBar.setVisibility(INVISIBLE);
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(android.R.drawable.ic_media_play);
        }
    }

    private <V extends View> V find(String idName, Class<V> type, V fallback) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View v = id != 0 ? findViewById(id) : findViewWithTag(idName);
        if (v == null) {
            v = findViewWithTag(idName);
        }
        return type.isInstance(v) ? type.cast(v) : fallback;
    }

    /** The plain controls used when getLayoutId() is 0: cover, play button, title bar, progress bar. */
    private void buildDefaultLayout(Context context) {
        float dp = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.BLACK);
        FrameLayout surface = new FrameLayout(context);
        surface.setTag("surface_container");
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        FrameLayout thumb = new FrameLayout(context);
        thumb.setTag("thumb");
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setTag("layout_top");
        top.setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(context);
        back.setTag("back");
        back.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(back, new LinearLayout.LayoutParams((int) (40 * dp), (int) (40 * dp)));
        TextView title = new TextView(context);
        title.setTag("title");
        title.setTextColor(Color.WHITE);
        top.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        ImageView start = new ImageView(context);
        start.setTag("start");
        addView(start, new LayoutParams((int) (56 * dp), (int) (56 * dp), Gravity.CENTER));
        ProgressBar loading = new ProgressBar(context);
        loading.setTag("loading");
        addView(loading, new LayoutParams((int) (40 * dp), (int) (40 * dp), Gravity.CENTER));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setTag("layout_bottom");
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        TextView current = new TextView(context);
        current.setTag("current");
        current.setTextColor(Color.WHITE);
        bottom.addView(current);
        SeekBar progress = new SeekBar(context);
        progress.setTag("progress");
        bottom.addView(progress, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView total = new TextView(context);
        total.setTag("total");
        total.setTextColor(Color.WHITE);
        bottom.addView(total);
        ImageView fullscreen = new ImageView(context);
        fullscreen.setTag("fullscreen");
        fullscreen.setImageResource(android.R.drawable.ic_menu_crop);
        bottom.addView(fullscreen, new LinearLayout.LayoutParams((int) (40 * dp), (int) (40 * dp)));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        ProgressBar bottomProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottomProgress.setTag("bottom_progressbar");
        bottomProgress.setVisibility(GONE);
        addView(bottomProgress, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (2 * dp), Gravity.BOTTOM));
    }

    /**
     * The start button: starts a player that is not playing (from the start after an end or an
     * error), pauses a playing one and resumes a paused one.
     */
    protected void clickStartIcon() {
        // An empty url is not checked here: the player goes on to prepare, readDuration gives -1
        // for it, and it ends in the error state with onPlayError. The library's clickStartIcon
        // instead returns without starting when the url is empty.
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (mVideoAllCallBack != null) {
                if (mCurrentState == CURRENT_STATE_NORMAL) {
                    mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
                }
            }
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
            }
            onVideoResume();
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startPlayLogic();
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (mStartButton == null) {
            return; // still being built
        }
        switch (state) {
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                changeUiToNormal();
                break;
        }
        onProgressChanged();
    }

    protected void changeUiToNormal() {
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        showLoading(false);
        updateStartImage();
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        showLoading(true);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        showLoading(false);
        updateStartImage();
    }

    protected void changeUiToPauseShow() {
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        showLoading(false);
        updateStartImage();
    }

    protected void changeUiToCompleteShow() {
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        showLoading(false);
        updateStartImage();
    }

    protected void changeUiToError() {
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        showLoading(false);
        updateStartImage();
    }

    /** Hides the start button, the loading mark and both bars. */
    protected void hideAllWidget() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void showLoading(boolean show) {
        if (mLoadingProgressBar instanceof ENDownloadView) {
            if (show) {
                ((ENDownloadView) mLoadingProgressBar).start();
            } else {
                ((ENDownloadView) mLoadingProgressBar).reset();
            }
        }
    }

    /** Shows pause while playing and play otherwise. */
    protected void updateStartImage() {
        boolean playing = mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START;
        if (mStartButton instanceof ENPlayView) {
            if (playing) {
                ((ENPlayView) mStartButton).play();
            } else {
                ((ENPlayView) mStartButton).pause();
            }
        } else if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    @Override
    protected void onProgressChanged() {
        if (mProgressBar == null) {
            return;
        }
        long position = mCurrentPosition;
        int percent = mDuration > 0 ? (int) (position * 100 / mDuration) : 0;
        mProgressBar.setProgress(percent);
        mBottomProgressBar.setProgress(percent);
        mCurrentTimeTextView.setText(formatTime(position));
        mTotalTimeTextView.setText(formatTime(mDuration));
    }

    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        // Minutes are not folded into hours here: 3,725,000 ms is 3725 s, which is 62 min and 5 s,
        // so it prints "62:05". The library's time text switches to an hours form for that length
        // and shows "1:02:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Replaces the content of the cover area with this view. */
    public void setThumbImageView(View view) {
        mThumbImageView = view;
        mThumbImageViewLayout.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public ViewGroup getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public SeekBar getBottomSeekBar() {
        return mProgressBar;
    }

    public TextView getTotalTimeTextView() {
        return mTotalTimeTextView;
    }

    public TextView getCurrentTimeTextView() {
        return mCurrentTimeTextView;
    }

    /** Whether sliding on the picture seeks/changes volume (kept; no gestures here). */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /** Whether a lock button is offered in full screen (kept; the lock is not shown here). */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        boolean result = super.setUp(url, cacheWithPlay, cachePath, title);
        if (mTitleTextView != null) {
            mTitleTextView.setText(mTitle);
        }
        return result;
    }
}
