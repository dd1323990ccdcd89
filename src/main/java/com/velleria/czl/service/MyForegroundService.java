/*
 * onCreate registers the notification channel on Android 8 and later. onBind hands out the one
 * binder, and that binder forwards progress calls to updateProgress. The mForeground flag records
 * whether startForeground has succeeded. While it is false, each update tries startForeground
 * again. Once it is true, updates go through NotificationManager.notify with the same id.
 * onDestroy leaves the foreground state only if the flag shows it was entered.
 */
package com.velleria.czl.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.socks.library.KLog;

/**
 * 作品生成进度前台服务
 * Bound by WorkTaskManager while a video work is generated. The first progress update puts the
 * service in the foreground with a progress notification; later ones update it. The service
 * lives as long as something is bound to it.
 */
public class MyForegroundService extends Service {
    private static final String CHANNEL_ID = "work_progress";
    /**
     * One id is used for both startForeground and notify, so each update replaces the same
     * notification instead of adding a new one.
     */
    private static final int NOTIFICATION_ID = 1001;

    /**
     * Built once per service instance and returned by every bind.
     */
    private final ProgressUpdateBinder mBinder = new ProgressUpdateBinder(this);
    /**
     * Becomes true only after startForeground returns. If startForeground throws, it stays false
     * and the next update tries again.
     */
    private boolean mForeground;

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW posts the notification without sound.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "作品生成", NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    void updateProgress(String title, int progress) {
        // Clamps to 0..100, so 150 shows as 100 and -5 shows as 0.
        int value = Math.max(0, Math.min(100, progress));
        // The title gets the percent added, e.g. "当前进度 " with 45 becomes "当前进度 45%". At 100 it is
        // no longer ongoing and can be dismissed.
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(title + value + "%")
                .setProgress(100, value, false)
                .setOnlyAlertOnce(true)
                .setOngoing(value < 100)
                .build();
        if (!mForeground) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
                } else {
                    startForeground(NOTIFICATION_ID, notification);
                }
                mForeground = true;
            } catch (RuntimeException e) {
                // Android 12+ refuses a foreground start while the app is in the background.
                KLog.d("startForeground " + e.getMessage());
            }
            // On the first call, startForeground itself shows the notification. If it failed,
            // nothing is shown for this update.
            return;
        }
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public void onDestroy() {
        if (mForeground) {
            // true removes the notification along with the foreground state.
            stopForeground(true);
        }
        super.onDestroy();
    }
}
