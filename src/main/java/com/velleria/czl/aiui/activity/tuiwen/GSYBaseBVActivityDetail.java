package com.velleria.czl.aiui.activity.tuiwen;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Base of the plain video screen (VideoPlayActivity). It has the same contract as
 * GSYBaseActivityDetail: the subclass names its player and options and calls
 * initVideoBuilderMode.
 */
public abstract class GSYBaseBVActivityDetail<T extends GSYBaseVideoPlayer> extends GSYBaseActivityDetail<T> {
}
