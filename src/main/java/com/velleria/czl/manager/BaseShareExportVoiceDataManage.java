/*
 * Shared helpers for export flows that upload files to object storage, through either the default
 * OSSService or the Shanghai service, and that download files by URL. Uploads with a dialog show a
 * cancellable progress bar in mBufferDialog and name the remote object with a random UUID. They
 * store the returned URL in CommonSetting and then report through OnCallBackTwoResult. The other
 * upload helpers report through BizCallBackListener and show no progress. Every upload listener
 * casts context to Activity, so callers must pass an activity.
 */
package com.velleria.czl.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.velleria.czl.R;
import com.velleria.czl.aiui.dialog.BaseDialog;
import com.velleria.czl.export.OSSService;
import com.velleria.czl.export.OSSServiceListener;
import com.velleria.czl.export.OSSShangHaiService;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.DownloadUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

/**
 * 导出、上传与下载的基础方法
 */
public class BaseShareExportVoiceDataManage {
    /**
     * Read only for the OK button label of failure dialogs, so it must hold a context before any
     * upload fails.
     */
    Context mContext;
    final static int SHOW = 0;
    final static int DISMISS = 1;
    final static int SUCCESS = 2;
    /**
     * Each upload with a dialog replaces this field, and the progress and finish listeners read it
     * when they fire, so these uploads should run one at a time.
     */
    BaseDialog mBufferDialog;

    //视频分享
    public enum ExportType{
        ExportVideoAlbumType,//导出视频到相册
        ExportVideoType, //导出视频到编辑
        ExportFileType,//导出电子书
        ExportLinkType,//导出分享链接
        ExportCardType,//导出分享卡片
        ExportToQQ,//直接导出QQ分享
        ExportToWX,//直接导出微信分享
        ExportToUStorage,//直接导出到用户中心
        ExportToOther,//导出其他应用

        RealCardType,//实时分享卡片
        RealToQQ,//实时分享到QQ
        RealToWX, //实时分享到微信
        RealToUStorage,//实时分享到用户中心
        RealToOther,//实时分享其他

        RealAlbumType,//实时投票发布相册
        RealVideoType,//实时投票发布编辑
    }


    /**
     * 上传视频文件
     * @param  filePath    本地文件路径
     * @param  remotePath  文件保存的类型， 也是云端目录名
     * @param  extension   文件扩展名（如 mp3、png）
     */
    void uploadFileData(String remotePath, String filePath, String extension, OnCallBackTwoResult onCallBackTwoResult, Context context){
        // Confirming the dialog cancels the running OSSService upload and, when a callback was
        // given, reports "取消上传" through onError.
        mBufferDialog = new BaseDialog(context, true, new BaseDialog.IDialogListener() {
            public void onDialogConfirm() {
                OSSService.instance(context).cancel();
                if(onCallBackTwoResult!=null){
                    onCallBackTwoResult.onError("取消上传");
                }
            }

            public void onDialogCancel() {
            }
        });
        mBufferDialog.show(context.getString(R.string.UploadFileToCloud), "取消");
        mBufferDialog.showLineProgress(0);

        //UUID用于获取不重复的文件名
        UUID uuid = UUID.randomUUID();
        // A random UUID as the object name keeps two uploads of the same file from overwriting
        // each other; extension is passed separately.
        OSSService.instance(context).upload(filePath,
                remotePath, uuid.toString(), extension, null,
                new OSSServiceListener() {

                    @Override
                    public void onUploadFinish(boolean isSuc, String exMsg, String otherParam) {
                        // The dialog is dismissed only while the activity is still alive, and the
                        // result is reported in either case.
                        if(!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()){
                            mBufferDialog.dismiss();
                        }
                        if (isSuc) {
                            // The extension picks which CommonSetting URL is stored: "mp3" sets
                            // the background music URL, "png" sets the feedback URL, and anything
                            // else sets the video URL.
                            if(extension.equals("mp3")){
                                CommonSetting.instance().setBackgroundMusicUrl(otherParam);
                            }else if(extension.equals("png")){
                                CommonSetting.instance().setFeedBackUrl(otherParam);
                            }else{
                                CommonSetting.instance().setVideoUrl(otherParam);
                            }
                            // Both success overloads are called in turn, so a caller may override
                            // whichever one it needs.
                            onCallBackTwoResult.onSuccess();
                            onCallBackTwoResult.onSuccess(otherParam);
                        } else {
                            // On failure a dialog is shown and onError is called.
                            if (!((Activity) context).isFinishing()) {
                                new AlertDialog.Builder(context)
                                        .setTitle(null)
                                        .setMessage(exMsg)
                                        .setPositiveButton(mContext.getString(R.string.OK),null).show();
                            }
                            onCallBackTwoResult.onError(exMsg);
                        }
                    }

                    // Progress is posted to the UI thread before the dialog is touched; a percent
                    // of 0.425 becomes (int)42.5 = 42 on a scale of 100.
                    @Override
                    public void onProgress(float percent) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //更新进度
                                mBufferDialog.updateLineProgress(100,(int)(percent*100));
                            }
                        });
                    }
                });
    }


    /**
     * 上传配置文件
     * @param remotePath
     * @param filePath
     * @param fileName
     * @param listener
     * @param context
     */
    void uploadConfFileData(String remotePath, String filePath, String fileName, BizCallBackListener listener, Context context){
        // No dialog and no progress; fileName is the remote name as given. On failure a dialog is
        // shown and onFailed is called.
        OSSService.instance(context).upload(filePath, remotePath, fileName, "", "",
                new OSSServiceListener() {

                    @Override
                    public void onUploadFinish(boolean isSuc, String exMsg, String otherParam) {
                        // Success passes otherParam, the value the upload service reports, to
                        // listener unchanged.
                        if (isSuc) {
                            listener.onSuccess(otherParam);
                        } else {
                            if (!((Activity) context).isFinishing()) {
                                new AlertDialog.Builder(context)
                                        .setTitle(null)
                                        .setMessage(exMsg)
                                        .setPositiveButton(mContext.getString(R.string.OK),null).show();
                            }
                            listener.onFailed(exMsg);
                        }
                    }

                    // Progress is ignored for this upload.
                    @Override
                    public void onProgress(float percent) {

                    }
                });
    }



    /**
     * 上传视频文件(上海服务器)
     * @param filePath filePath
     * @param context context
     */
    void uploadFileData2(String remotePath, String filePath, String extension, OnCallBackTwoResult onCallBackTwoResult, Context context){
        // A one-element array gives the anonymous listeners a flag they can change, since captured
        // locals must be effectively final.
        final boolean[] isCancel = {false};
        mBufferDialog = new BaseDialog(context, new BaseDialog.IDialogListener() {
            public void onDialogConfirm() {
                OSSService.instance(context).cancel();
                isCancel[0] = true;
                if(onCallBackTwoResult!=null){
                    onCallBackTwoResult.onError("取消上传");
                }
            }

            public void onDialogCancel() {
            }
        });
        mBufferDialog.show(context.getString(R.string.UploadFileToCloud), "取消");
        mBufferDialog.showLineProgress(0);

        //UUID用于获取不重复的文件名
        UUID uuid = UUID.randomUUID();
        // The upload goes to OSSShangHaiService, which takes no context.
        OSSShangHaiService.instance().upload(filePath, remotePath, uuid.toString(), extension, null,
                new OSSServiceListener() {

                    @Override
                    public void onUploadFinish(boolean isSuc, String exMsg, String otherParam) {
                        if(!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()){
                            mBufferDialog.dismiss();
                        }
                        // Once the user has cancelled, a later finish report becomes the cancel
                        // error, and no URL is stored and no failure dialog is shown.
                        if(isCancel[0]){
                            onCallBackTwoResult.onError("取消上传");
                            return;
                        }
                        if (isSuc) {
                            // Success always stores the feedback URL, whatever extension is.
                            CommonSetting.instance().setFeedBackUrl(otherParam);
                            onCallBackTwoResult.onSuccess();
                            onCallBackTwoResult.onSuccess(otherParam);
                        } else {
                            if (!((Activity) context).isFinishing()) {
                                new AlertDialog.Builder(context)
                                        .setTitle(null)
                                        .setMessage(exMsg)
                                        .setPositiveButton(mContext.getString(R.string.OK),null).show();
                                onCallBackTwoResult.onError(exMsg);
                            }
                        }
                    }

                    // Same progress handling as uploadFileData: the fraction is scaled to a 0 to
                    // 100 bar on the UI thread.
                    @Override
                    public void onProgress(float percent) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //更新进度
                                mBufferDialog.updateLineProgress(100,(int)(percent*100));
                            }
                        });
                    }
                });
    }


    /**
     * 上传文件到审核服务
     */
    void uploadExcopyFile(Context context, String filePath, String objectKey, BizCallBackListener listener){
        // Success passes otherParam to listener.onSuccess, and failure shows exMsg in a dialog
        // while the activity is not finishing.
        OSSService.instance(context).upload2(filePath, objectKey, "",
                new OSSServiceListener() {

                    @Override
                    public void onUploadFinish(boolean isSuc, String exMsg, String otherParam) {
                        if (isSuc) {
                            listener.onSuccess(otherParam);
                        } else {
                            if (!((Activity) context).isFinishing()) {
                                new AlertDialog.Builder(context)
                                        .setTitle(null)
                                        .setMessage(exMsg)
                                        .setPositiveButton(mContext.getString(R.string.OK),null).show();
                            }
                        }
                    }

                    @Override
                    public void onProgress(float percent) {}
                });
    }


    /**
     * Passes fileUrl, saveDir and fileName to DownloadUtil; success calls only the no-argument
     * onSuccess, so the downloaded File is not passed on, and progress is ignored.
     */
    void downloadAliMp3Data(String fileUrl, String saveDir, String fileName, OnCallBackTwoResult callBack){
        // new URL throws MalformedURLException for a bad fileUrl before any download starts, and
        // that message goes to onError in the same way as a download failure.
        try {
            DownloadUtil.get().download(new URL(fileUrl), saveDir, fileName,new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    callBack.onSuccess();
                }

                @Override
                public void onDownloading(int progress) {
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    callBack.onError(e.getMessage());
                }
            });
        } catch (MalformedURLException e) {
            callBack.onError(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * A callback with only a success signal.
     */
    public interface OnCallBackOneResult{
        void onSuccess();
    }

    /**
     * Every method has an empty default, so implementers override only what they use; the uploads
     * here call both onSuccess() and onSuccess(String) on success, and onError(String) on failure
     * or cancel.
     */
    public interface OnCallBackTwoResult{
        default void onSuccess(){
        }

        default void onSuccess(String fileName){
        }

        default void onSuccess(String url, String code){
        }

        default void onError(String msg){
        }
    }
}
