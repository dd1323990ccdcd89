/*
 * Reports download progress, then either success with absolute path and file name or failure with
 * an error and path.
 */
package com.velleria.czl.network.interfaces.draw;

public interface DownloadCallback {

    void onProgress( int progress);
    void onSuccess(String absolutePath, String fileName);
    void onFailure(String error, String fullPath);
}
