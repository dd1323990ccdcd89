package com.velleria.czl.manager;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 多播放器管理
 * The players of a screen with several videos (MultiSampleVideo) share GSYVideoManager, so
 * clearing goes through it.
 */
public class CustomManager {

    /**
     * Stops and releases every player, e.g. when a dialog with example videos closes.
     */
    public static void clearAllVideo() {
        GSYVideoManager.releaseAllVideos();
    }
}
