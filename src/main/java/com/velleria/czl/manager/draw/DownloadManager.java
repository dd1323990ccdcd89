/*
 * Downloads a file from a URL into a folder on the device and reports progress, success and
 * failure to an optional callback. After a successful download it asks the media scanner to index
 * the file so it appears in the gallery. One lazily created instance is shared. Each call returns
 * the RxJava Disposable, so the caller can cancel that download. The target path is savePath + id
 * + extension, and any existing file at that path is deleted before the download starts.
 */
package com.velleria.czl.manager.draw;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.velleria.czl.network.interfaces.draw.DownloadCallback;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.LogUtils;
import com.velleria.czl.utils.UmengUtil;
import com.socks.library.KLog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;

import rxhttp.RxHttp;

public class DownloadManager {

    private static volatile DownloadManager mInstance; // 懒汉式单例模式：懒加载（在需要的时候才去加载）

    /**
     * Double-checked locking: the volatile field makes other threads see a fully built instance,
     * and the lock is taken only while the instance is still null.
     */
    public static DownloadManager getInstance() {
        if (mInstance == null) {
            synchronized (DownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new DownloadManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * savePath is joined directly to id, so it must end with a path separator. For example,
     * "/sdcard/Pictures/app/" with id "42" and extension ".png" gives
     * "/sdcard/Pictures/app/42.png".
     */
    public Disposable downloadToGallery(Context context, String url, String savePath, String id,
                                        DownloadCallback downloadCallback) {
        KLog.d("download i = " + id + ";url = " + url);
        String extension = "." + FileUtil.getExtensionNameFromUrl(url);

        KLog.d("download save = " + savePath + id + extension);

        String filePath = savePath + id + extension;
        // mkdirs also creates missing parent folders; its boolean result is not checked.
        File saveFile = new File(savePath);
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }

        // Removes a file left at the same path by an earlier download, so the new bytes are
        // written to a fresh file.
        FileUtil.delFile(filePath);

        // Connecting times out after 10 s, while reading and writing may take up to 600 s (10
        // minutes), which leaves room for large files.
        return RxHttp.get(url)
                .connectTimeout(10000)
                .readTimeout(600000)
                .writeTimeout(600000)
                .toDownloadObservable(filePath)
                .onMainProgress(progress -> {
                    if (downloadCallback != null) {
                        // onMainProgress delivers updates on the main thread; the callback
                        // receives the library's progress value multiplied by 100.
                        downloadCallback.onProgress(progress.getProgress() * 100);
                    }
                })
                .subscribe(s -> {
                    //下载完成后更新媒体库
                    KLog.d("success i = " + id + ";url = " + url);
                    // The gallery scan is requested before onSuccess fires, so the callback runs
                    // after indexing of the file has been asked for.
                    updateGallery(context, filePath);
                    if (downloadCallback != null) {
                        downloadCallback.onSuccess(url, filePath);
                    }
                }, throwable -> {
                    if (downloadCallback != null) {
                        downloadCallback.onFailure(url, throwable.getMessage());
                    }
                    // After the callback, each failure is also written to the local log file and
                    // sent as an analytics event, both carrying the URL and the error message.
                    LogUtils.saveLogFile2("下载失败：url = " + url + " ;e：：" + throwable.getMessage());
                    UmengUtil.useEvent("", "下载失败：url = " + url + " ;e：：" + throwable.getMessage());
                });
    }

    /**
     * Passing null MIME types lets the scanner work the type out from the file, and a null
     * listener means no completion notice. Any exception is caught and only logged, so a scan
     * problem never turns a finished download into a failure.
     */
    private void updateGallery(Context context, String filePath) {
        try {
            MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
        } catch (Exception e) {
            KLog.e("更新相册失败: " + e.getMessage());
        }
    }
}
