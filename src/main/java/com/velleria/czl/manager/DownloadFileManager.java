/*
 * Fetches the files that a DBWorkInfo names into local folders, through one lazily built shared
 * instance. downloadImages and downloadTTS each keep a working copy of pending URLs; each finished
 * transfer removes its URL, and the caller's callback gets the save folder once that copy is
 * empty. download does the HTTP GET through RxHttp and saves the file as saveRootPath + id +
 * extension, where id is the item's index. OnDownloadFile passes straight to downloadAliMp3Data.
 */
package com.velleria.czl.manager;

import android.util.Log;

import com.velleria.czl.network.bean.DBWorkInfo;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.StringUtil;
import com.socks.library.KLog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class DownloadFileManager extends BaseShareExportVoiceDataManage{
    //volatile 关键字是为了防止指令重排

    private static volatile DownloadFileManager mInstance;

    /**
     * The unlocked check skips the lock once the instance exists; the second check inside the lock
     * stops two threads that both saw null from building two instances.
     */
    public static DownloadFileManager getInstance() {
        if (mInstance == null) {
            synchronized (DownloadFileManager.class) {
                if (mInstance == null) {
                    mInstance = new DownloadFileManager();
                }
            }
        }
        return mInstance;
    }

    public void OnDownloadFile(String url,String tartPath,String id, OnCallBackTwoResult callBackListener){
        downloadAliMp3Data(url,tartPath,id,callBackListener);
    }

    void downloadImages(DBWorkInfo dbWorkInfo, OnCallBackTwoResult callback){
        String saveRootPath = dbWorkInfo.getSaveImagePath();
        File mSubImagePath = new File(saveRootPath);
        if (!mSubImagePath.exists()) {
            if (!mSubImagePath.mkdirs()) {
                Log.d("CommonConfig", "initRootPath fail！");
            }
        } else {
            // An existing folder is deleted and made again, so image files from an earlier run do
            // not stay beside the new ones.
            FileUtil.delFile(saveRootPath);
            if (!mSubImagePath.mkdirs()) {
                Log.d("CommonConfig", "initRootPath fail！");
            }
        }
        List<String> images = dbWorkInfo.getImages();
        // Working copy of pending URLs; each finished item removes its own URL, and the callback
        // fires once the copy is empty. Empty URLs are dropped up front; if nothing is left to
        // transfer, callback fires right away.
        List<String> list = new ArrayList<>(images);
        if (images.isEmpty() && callback != null) {
            callback.onSuccess(saveRootPath);
            return;
        }
        // The index i is the file name, so images are saved as 0.ext, 1.ext and so on in list
        // order; saveRootPath is joined to it with no separator, so it must end in one.
        for (int i = 0;i < images.size();i++){
            String url = images.get(i);
            if (StringUtil.isEmpty(url)){
                // remove drops one matching entry, so a URL that appears twice needs two
                // completions before the list can empty.
                list.remove(url);
                if (list.isEmpty() && callback != null) {
                    callback.onSuccess(saveRootPath);
                }
            } else if (url.startsWith("http")) {
                // A URL not starting with "http" is read as a local path and copied below instead
                // of downloaded.
                download(url, saveRootPath, "" + i, new OnCallBackTwoResult() {
                    @Override
                    public void onSuccess(String downloadedUrl) {
                        // Success is counted here; a failure is passed on to the caller through
                        // onError.
                        if (callback!=null){
                            list.remove(downloadedUrl);
                            KLog.d("剩余图片下载数量：： " + list.size());
                            if (list.isEmpty()){
                                callback.onSuccess(saveRootPath);
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // The failed URL stays in list, so onSuccess never follows for this batch;
                        // each failure calls onError on its own.
                        if (callback != null) {
                            callback.onError(msg);
                        }
                    }
                });
            } else {
                // Only the copy's success is handled; the copy keeps the same index-plus-extension
                // naming as downloads.
                String name = "." + FileUtil.getExtensionNameFromUrl(url);
                FileUtil.copyFile(url,saveRootPath + i + name, new BizCallBackListener() {
                    @Override
                    public void onSuccess(String s) {
                        if (callback!=null){
                            list.remove(url);
                            KLog.d("剩余图片下载数量：： " + list.size());
                            if (list.isEmpty()){
                                callback.onSuccess(saveRootPath);
                            }
                        }
                    }
                });
            }

        }
    }

    /**
     * Unlike downloadImages, an existing folder is kept, not cleared, so same-named files are
     * written over.
     */
    void downloadTTS(DBWorkInfo dbWorkInfo, OnCallBackTwoResult callback){
        String saveRootPath = dbWorkInfo.getSaveTtsPath();
        File mSubImagePath = new File(saveRootPath);
        if (!mSubImagePath.exists()) {
            if (!mSubImagePath.mkdirs()) {
                Log.d("CommonConfig", "initRootPath fail！");
            }
        }
        // mp3Url gets index 0 and srtUrl index 1, so they save as 0.ext and 1.ext; the callback
        // fires only after both succeed.
        List<String> firstList = new ArrayList<>();
        firstList.add(dbWorkInfo.mp3Url);
        firstList.add(dbWorkInfo.srtUrl);
        List<String> list = new ArrayList<>(firstList);
        for (int i = 0; i < firstList.size();i++){
            String url = firstList.get(i);
            download(url, saveRootPath, "" + i, new OnCallBackTwoResult() {
                @Override
                public void onSuccess(String downloadedUrl) {
                    if (callback!=null){
                        list.remove(downloadedUrl);
                        KLog.d("剩余tts下载数量：： " + list.size());
                        if (list.isEmpty()){
                            callback.onSuccess(saveRootPath);
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    if (callback != null) {
                        callback.onError(msg);
                    }
                }
            });
        }
    }

    /**
     * The returned Disposable lets the caller cancel the transfer; the batch methods ignore it.
     */
    public Disposable download(String url, String saveRootPath, String id, OnCallBackTwoResult callBackListener){
        KLog.d("download i = " + id + ";url = " + url);
        String name = "." + FileUtil.getExtensionNameFromUrl(url);
        KLog.d("download save = " + saveRootPath + id + name);
        // For example saveRootPath "/x/img/", id "2" and a URL ending in .png give "/x/img/2.png".
        String savePath = saveRootPath + id + name;
        return RxHttp.get(url)
                .toDownloadObservable(savePath)
                .onMainProgress(progress -> {})
                .subscribe(s1 -> {
                    KLog.d("success i = " + id + ";url = " + url);
                    //下载成功
                    if (callBackListener != null) {
                        // The one-argument form gets the source URL, which the batch methods match
                        // against their pending lists; the two-argument form also gets the saved
                        // path.
                        callBackListener.onSuccess(url);
                        callBackListener.onSuccess(url,savePath);
                    }
                }, throwable -> {
                    //下载失败
                    if (callBackListener != null) {
                        callBackListener.onError(throwable.getMessage());
                    }
                });
    }

}
