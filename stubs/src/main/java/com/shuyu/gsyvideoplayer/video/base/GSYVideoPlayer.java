// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): a player view that can be full screen.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The player now showing the playback: the full-screen copy while there is one, else this. */
    public GSYVideoPlayer getCurrentPlayer() {
        if (mFullPlayer instanceof GSYVideoPlayer) {
            return (GSYVideoPlayer) mFullPlayer;
        }
        return this;
    }

    /** Starts playback here, or in the full-screen copy while there is one. */
    @Override
    public void startPlayLogic() {
        if (mFullPlayer != null) {
            mFullPlayer.startPlayLogic();
        } else {
            prepareVideo();
        }
    }
}
