package com.velleria.czl.service;

import android.os.Binder;

/**
 * Handed to whoever binds MyForegroundService; progress given here shows in its notification.
 */
public class ProgressUpdateBinder extends Binder {
    private final MyForegroundService mService;

    ProgressUpdateBinder(MyForegroundService service) {
        mService = service;
    }

    /**
     * @param title    通知文字，进度接在后面，如 "作品正在生成中，当前进度 45%"
     * @param progress 0 到 100
     */
    public void updateProgress(String title, int progress) {
        mService.updateProgress(title, progress);
    }
}
