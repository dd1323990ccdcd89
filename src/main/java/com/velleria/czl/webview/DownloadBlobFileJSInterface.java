/*
 * Saves a file that a WebView holds at a blob: URL. getBase64StringFromBlobUrl builds a
 * javascript: URL that fetches the blob with XMLHttpRequest, reads it as a data URL, and passes
 * the result to getBase64FromBlobData through a JS object named Android. It also stores the file
 * name and MIME type in static fields, which the later callback reads, so the script must be built
 * before that callback runs. The callback picks a target file in the works directory and decodes
 * the base64 into it on a ThreadPoolManager thread, reporting start, progress and success to the
 * optional listener.
 */
package com.velleria.czl.webview;

import android.content.Context;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.velleria.czl.manager.ThreadPoolManager;
import com.velleria.czl.utils.CommonConfig;
import com.socks.library.KLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownloadBlobFileJSInterface {
    private static final int BUFFER_SIZE = 1024 * 1024;
    /**
     * These fields are static, so they are shared by every instance and hold the values from the
     * last blob URL that was handled.
     */
    private static String mimeType = "";
    private static String fileName = "";
    private Context mContext;
    private DownloadGifSuccessListener mDownloadGifSuccessListener;

    public DownloadBlobFileJSInterface(Context ctx) {
        this.mContext = ctx;
    }

    public void setDownloadGifSuccessListener(DownloadGifSuccessListener downloadGifSuccessListener) {
        this.mDownloadGifSuccessListener = downloadGifSuccessListener;
    }

    public static String getBase64StringFromBlobUrl(String blobUrl, String fileMimeType, String urlFileName) {
        // Appends ".pptx" when it is missing, e.g. "deck" becomes "deck.pptx".
        if (!urlFileName.endsWith(".pptx")) {
            urlFileName += ".pptx";
        }
        KLog.d("getBase64StringFromBlobUrl blobUrl = " + blobUrl + ";fileMimeType = " + fileMimeType + ";urlFileName = " + urlFileName);
        // A non-blob URL returns a script that only logs to the console and leaves the static
        // fields unchanged.
        if (blobUrl.startsWith("blob")) {
            mimeType = fileMimeType;
            fileName = urlFileName;

            return "javascript: var xhr = new XMLHttpRequest();" +
                    "            console.log('11111');" +
                    "xhr.open('GET', '" + blobUrl + "', true);" +
                    "xhr.setRequestHeader('Content-type','" + fileMimeType + ";charset=UTF-8');" +
                    "xhr.responseType = 'blob';" +
                    "xhr.onload = function(e) { " +
                    "   if (this.status == 200) { " +
                    "       var blobFile = this.response; " +
                    "       var reader = new FileReader(); " +
                    "       reader.readAsDataURL(blobFile); " +
                    "       reader.onloadend = function() { " +
                    "           base64data = reader.result;" +
                    "            console.log('AAAAA');" +
                    "            Android.getBase64FromBlobData(base64data); " +
                    "       }" +
                    "    } " +
                    "   else {console.log('BBBB');}" +
                    "};" +
                    "xhr.send();";
        }
        return "javascript: console.log('It is not a Blob URL');";
    }

    @JavascriptInterface
    public void getBase64FromBlobData(String base64Data) {
        KLog.d("getBase64FromBlobData");
        convertToPPTAndProcess(base64Data);
    }

    /**
     * 作品保存
     *
     * @param base64 网站转的base64
     */
    private void convertToPPTAndProcess(String base64) {
        // getName drops any directory part of the stored name, so the file always lands directly
        // in the works path.
        String name = new File(fileName).getName();
        File mFile = new File(CommonConfig.getWorksPath() + name);
        // If the name is taken, the current millis are prefixed, e.g. deck.pptx becomes
        // <millis>deck.pptx.
        if (mFile.exists()) {
            mFile = new File(CommonConfig.getWorksPath() + System.currentTimeMillis() + name);
        }
        KLog.d("路径：" + mFile.getPath().toString());
        saveFileToPath(base64, mFile);
    }

    /**
     * 作品保存，分段解码写入文件
     *
     * @param base64 网站转的base64
     */
    private void saveFileToPath(String base64, File file) {
        // Decoding and writing run on the pool, so the listener callbacks below are invoked on
        // that worker thread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (null != mDownloadGifSuccessListener) {
                    mDownloadGifSuccessListener.downloadStart();
                }
                // The false argument truncates any existing file rather than appending to it.
                try (FileOutputStream fos = new FileOutputStream(file, false)) {
                    // Strips the "data:<type>;base64," prefix up to the first comma; with no
                    // comma, indexOf returns -1 and the whole string is kept.
                    String base = base64.substring(base64.indexOf(',') + 1);
                    // Splits the text into chunks of 1,048,576 characters, e.g. 2,500,000
                    // characters give 3 parts. That chunk size is a multiple of 4, so each chunk
                    // holds whole base64 groups and decodes on its own.
                    int partCount = (int) Math.ceil((double) base.length() / (1024 * 1024));
                    for (int i = 0; i < partCount; i++) {
                        if (null != mDownloadGifSuccessListener) {
                            // Reports 0, 33 and 66 for three parts; completion is signalled by
                            // downloadSuccess, not by a progress value of 100.
                            mDownloadGifSuccessListener.downloadProgress((i * 100) / partCount);
                        }
                        int start = i * 1024 * 1024;
                        fos.write(Base64.decode(base.substring(start, Math.min(start + 1024 * 1024, base.length())), Base64.DEFAULT));
                    }
                    fos.flush();
                    if (null != mDownloadGifSuccessListener) {
                        mDownloadGifSuccessListener.downloadSuccess(file.getAbsolutePath());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public interface DownloadGifSuccessListener {
        void downloadSuccess(String url);

        /**
         * The defaults are no-ops, so an implementer only has to provide downloadSuccess.
         */
        default void downloadProgress(int percent) {
            // can add a progress loading dialog
        }

        default void downloadStart() {

        }
    }
}
