// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): full-screen handling of a player view.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * startWindowFullscreen puts a new player of the same class over the activity's content and
 * moves the playback to it; its back/fullscreen button (or GSYVideoManager.backFromWindowFull)
 * moves the playback back and removes it. Landscape is forced while full screen when lockLand
 * is set.
 */
public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {

    private static final String FULL_TAG = "gsy_full_window_player";

    protected boolean mLockLand;
    protected boolean mRotateViewAuto = true;
    protected boolean mShowFullAnimation = true;
    protected boolean mAutoFullWithSize;
    protected boolean mNeedOrientationUtils = true;
    protected boolean mActionBar;
    protected boolean mStatusBar;
    /** the full-screen copy while this player is shown full screen */
    protected GSYBaseVideoPlayer mFullPlayer;
    /** for a full-screen copy: the player it was made from */
    protected GSYBaseVideoPlayer mSmallPlayer;
    private int mSavedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSmallPlayer != null) {
                    clearFullscreenLayout();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            }
        });
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSmallPlayer != null) {
                    clearFullscreenLayout();
                }
            }
        });
    }

    /** While a full-screen copy exists, the start button acts on it (it holds the playback). */
    @Override
    protected void clickStartIcon() {
        if (mFullPlayer != null) {
            mFullPlayer.clickStartIcon();
        } else {
            super.clickStartIcon();
        }
    }

    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A new player of this class for the full-screen window. */
    private GSYBaseVideoPlayer newFullPlayer(Activity activity) {
        try {
            return getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, Boolean.TRUE);
        } catch (Exception e) {
            try {
                return getClass().getConstructor(Context.class).newInstance(activity);
            } catch (Exception e2) {
                throw new IllegalStateException(getClass().getName() + " needs a (Context) or (Context, Boolean) constructor", e2);
            }
        }
    }

    /**
     * @param actionBar hide the action bar while full screen
     * @param statusBar hide the status bar while full screen
     * @return the full-screen player, or null when the context is not an activity
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return null;
        }
        if (mFullPlayer != null) {
            return mFullPlayer;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        GSYBaseVideoPlayer full = newFullPlayer(activity);
        full.setTag(FULL_TAG);
        full.setBackgroundColor(Color.BLACK);
        full.mIfCurrentIsFullscreen = true;
        full.mSmallPlayer = this;
        full.mLockLand = mLockLand;
        full.mRotateViewAuto = mRotateViewAuto;
        full.mShowFullAnimation = mShowFullAnimation;
        full.mAutoFullWithSize = mAutoFullWithSize;
        full.mNeedOrientationUtils = mNeedOrientationUtils;
        full.mIsTouchWiget = mIsTouchWiget;
        full.mNeedLockFull = mNeedLockFull;
        full.mActionBar = actionBar;
        full.mStatusBar = statusBar;
        full.mTitleTextView.setText(mTitle);
        mFullPlayer = full;
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handOverPlayback(full);
        if (mLockLand) {
            mSavedOrientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        return full;
    }

    /** Leaves full screen: called on the full-screen copy (or its original). */
    protected void clearFullscreenLayout() {
        GSYBaseVideoPlayer full = mSmallPlayer != null ? this : mFullPlayer;
        if (full == null || full.mSmallPlayer == null) {
            return;
        }
        GSYBaseVideoPlayer small = full.mSmallPlayer;
        full.handOverPlayback(small);
        if (full.getParent() instanceof ViewGroup) {
            ((ViewGroup) full.getParent()).removeView(full);
        }
        small.mFullPlayer = null;
        full.mSmallPlayer = null;
        Activity activity = scanForActivity(small.getContext());
        if (activity != null) {
            if (small.mLockLand) {
                activity.setRequestedOrientation(small.mSavedOrientation);
            }
            if (full.mStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        if (small.mVideoAllCallBack != null) {
            small.mVideoAllCallBack.onQuitFullscreen(small.mOriginUrl, small.mTitle, small);
        }
    }

    /**
     * Leaves full screen in this activity, if a player is full screen there.
     *
     * @return whether one was
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View full = content == null ? null : content.findViewWithTag(FULL_TAG);
        if (full instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) full).clearFullscreenLayout();
            return true;
        }
        return false;
    }

    /** The full-screen copy of this player, or null. */
    public GSYBaseVideoPlayer getFullWindowPlayer() {
        return mFullPlayer;
    }

    /**
     * Follows a rotation of the activity: landscape enters full screen, portrait leaves it (when
     * rotation with the device is on).
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mFullPlayer == null && mSmallPlayer == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (mFullPlayer != null) {
            clearFullscreenLayout();
        }
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public boolean isRotateViewAuto() {
        return mRotateViewAuto;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    /** Choose portrait or landscape full screen by the video's shape (kept; sizes are unknown here). */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setNeedOrientationUtils(boolean needOrientationUtils) {
        mNeedOrientationUtils = needOrientationUtils;
    }
}
