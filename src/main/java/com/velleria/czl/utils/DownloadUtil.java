/*
 * A lazily created singleton owns one OkHttpClient. Each download overload builds a request and
 * then calls enqueue. A URL OkHttp rejects is reported at once through the listener on the calling
 * thread. enqueue writes the response body to saveDir/fileName in 8 KB chunks and reports percent
 * progress when the length is known. Each enqueued call ends with either onDownloadSuccess or
 * onDownloadFailed.
 */
package com.velleria.czl.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：把 url 下载到 saveDir/fileName。
 * The listener is called on OkHttp's callback thread, not the main thread.
 */
public class DownloadUtil {

    /**
     * volatile makes the double-checked lock in get() safe: no thread can see a half-built
     * instance.
     */
    private static volatile DownloadUtil mInstance;
    private final OkHttpClient mOkHttpClient;

    private DownloadUtil() {
        mOkHttpClient = new OkHttpClient();
    }

    /**
     * The lock is taken only while mInstance is still null, and the second check stops two threads
     * from each creating one.
     */
    public static DownloadUtil get() {
        if (mInstance == null) {
            synchronized (DownloadUtil.class) {
                if (mInstance == null) {
                    mInstance = new DownloadUtil();
                }
            }
        }
        return mInstance;
    }

    public void download(URL url, String saveDir, String fileName, OnDownloadListener listener) {
        Request request;
        try {
            // Building the request can throw for a URL OkHttp rejects. Catching it turns that into
            // a listener failure, and no call is made.
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            listener.onDownloadFailed(e);
            return;
        }
        enqueue(request, saveDir, fileName, listener);
    }

    public void download(String url, String saveDir, String fileName, OnDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            listener.onDownloadFailed(e);
            return;
        }
        enqueue(request, saveDir, fileName, listener);
    }

    private void enqueue(Request request, String saveDir, String fileName, OnDownloadListener listener) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = null;
                // Try-with-resources closes the body on every path, which frees the connection.
                try (ResponseBody body = response.body()) {
                    // A non-2xx status such as 404 becomes an IOException with message "下载失败 404".
                    // It goes to the same catch as stream errors, while file is still null, so
                    // nothing is deleted.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("下载失败 " + response.code());
                    }
                    File dir = new File(saveDir);
                    if (!dir.exists()) {
                        // The result of mkdirs is not checked. If it fails, the FileOutputStream
                        // below throws and the download ends as a failure.
                        dir.mkdirs();
                    }
                    file = new File(dir, fileName);
                    // contentLength is -1 when the server sends no length, and then onDownloading
                    // is never called.
                    long total = body.contentLength();
                    long sum = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream is = body.byteStream(); OutputStream fos = new FileOutputStream(file)) {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                // The math is done in long: total 2,000,000 and sum 500,000 give
                                // 25.
                                listener.onDownloading((int) (sum * 100 / total));
                            }
                        }
                        fos.flush();
                    }
                } catch (Exception e) {
                    // 不留下不完整的文件
                    if (file != null && file.exists()) {
                        // A file that already had this name was truncated when the stream opened,
                        // so a failed download also deletes it.
                        file.delete();
                    }
                    listener.onDownloadFailed(e);
                    return;
                }
                // Called outside the try, so an exception thrown by the listener is not turned
                // into a failure callback and does not delete the file.
                listener.onDownloadSuccess(file);
            }
        });
    }

    public interface OnDownloadListener {

        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * 下载进度（0-100）
         */
        default void onDownloading(int progress) {
        }

        /**
         * 下载失败；默认转给 onDownloadFailed(String)
         */
        default void onDownloadFailed(Exception e) {
            // A null exception becomes "下载失败". A null message becomes the text "null" through
            // String.valueOf. The String overload does nothing by default, so an implementer
            // overrides one of the two.
            onDownloadFailed(e == null ? "下载失败" : String.valueOf(e.getMessage()));
        }

        /**
         * 下载失败（提示语）
         */
        default void onDownloadFailed(String msg) {
        }
    }
}
