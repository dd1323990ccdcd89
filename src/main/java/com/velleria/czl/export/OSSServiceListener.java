package com.velleria.czl.export;

/**
 * Progress and result of an OSSService / OSSShangHaiService upload.
 */
public interface OSSServiceListener {
    /**
     * @param percent share of the file sent so far, from 0 to 1. Called on the upload thread.
     */
    void onProgress(float percent);

    /**
     * Called once on the main thread. On failure the second argument is the message to show. On
     * success it carries the object key and the third the file's URL, except for
     * OSSService.uploadPDF, which passes the URL second and the object key third.
     */
    void onUploadFinish(boolean success, String content, String otherParam);
}
