/*
 * Uploads files through the upload helpers of BaseShareExportVoiceDataManage, tagged with fixed
 * type strings such as "AIDraw" and "Conf", and adapts their callbacks to the caller's listener.
 * The single instance keeps the context from its first getInstance call. The AI-drawing and
 * PPT-outline uploads first move onto a ThreadPoolManager thread and then post back through
 * HandlerAction before calling the helper. The drawing upload does its image resizing on that pool
 * thread.
 */
package com.velleria.czl.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velleria.czl.action.HandlerAction;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.Utils;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.ToastUtil;

public class UploadFileManager extends BaseShareExportVoiceDataManage implements HandlerAction {

    private static UploadFileManager mInstance;

    private UploadFileManager(Context context) {
        mContext = context;
    }

    /**
     * Later calls return the existing instance and ignore their context argument, so mContext
     * stays the first caller's context.
     */
    public static UploadFileManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (UploadFileManager.class) {
                if (mInstance == null) {
                    mInstance = new UploadFileManager(context);
                }
            }
        }
        return mInstance;
    }


    /**
     * Only success reaches callBackOneResult; the error callback is empty, so a failed upload
     * reports nothing back.
     */
    public void uploadFeedBackToOSS(Context context, String path, String objectKey, OnCallBackOneResult callBackOneResult) {
        uploadFileData("opinion", path, objectKey, new OnCallBackTwoResult() {
            @Override
            public void onSuccess() {
                callBackOneResult.onSuccess();
            }

            @Override
            public void onError(String msg) {
            }
        }, context);
    }

    /**
     * Forwards both success with its URL and failure with its message.
     */
    public void uploadConfToOSS(Context context, String path, String objectKey, BizCallBackListener callBackOneResult) {
        uploadConfFileData("Conf", path, objectKey, new BizCallBackListener() {
            @Override
            public void onSuccess(String url) {
                callBackOneResult.onSuccess(url);
            }

            @Override
            public void onFailed(String errorMsg) {
                callBackOneResult.onFailed(errorMsg);
            }
        }, context);
    }

    /**
     * Only onSuccess is forwarded; onFailed is left to BizCallBackListener's own implementation.
     */
    public void uploadExtractFile(Context context, String path, String objectKey, BizCallBackListener callBackOneResult) {
        uploadExcopyFile(context, path, objectKey, new BizCallBackListener() {
            @Override
            public void onSuccess(String url) {
                callBackOneResult.onSuccess(url);
            }
        });
    }


    private static final int MSG_TIP = 0;
    /**
     * Bound to the constructing thread's Looper; an MSG_TIP message shows its String obj as a
     * toast using the stored context.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TIP: {
                    String result = (String) msg.obj;
                    ToastUtil.show(mContext, result);
                    break;
                }
                default:
            }
        }
    };

    /**
     * Resizing runs on a pool thread, so this call returns at once, and the upload is then posted
     * through HandlerAction. objectKey is only logged: the helper receives the extension of the
     * resized file. A null callback is tolerated.
     */
    public void uploadAIDrawToOSS(Context context, String path, String objectKey, BizCallBackListener callBackOneResult) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String finalPath = Utils.maximumResolutionOfOneSideOfAnImage(path);
                post(new Runnable() {
                    @Override
                    public void run() {
                        KLog.d(objectKey + "." + FileUtil.getExtensionName(finalPath));
                        uploadFileData2("AIDraw", finalPath, FileUtil.getExtensionName(finalPath), new OnCallBackTwoResult() {
                            @Override
                            public void onSuccess(String url) {
                                if (callBackOneResult != null)
                                    callBackOneResult.onSuccess(url);
                            }

                            @Override
                            public void onError(String msg) {
                                if (callBackOneResult != null)
                                    callBackOneResult.onFailed(msg);
                            }
                        }, context);
                    }
                });
            }
        });
    }

    /**
     * The pool thread does nothing but the post, so the upload starts from the posted Runnable
     * with the original path; as in the drawing upload, objectKey is only logged.
     */
    public void uploadPPTOutlineToOSS(Context context, String path, String objectKey, BizCallBackListener callBackOneResult) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        KLog.d(objectKey + "." + FileUtil.getExtensionName(path));
                        uploadFileData("PPTOutline", path, FileUtil.getExtensionName(path), new OnCallBackTwoResult() {
                            @Override
                            public void onSuccess(String url) {
                                if (callBackOneResult != null)
                                    callBackOneResult.onSuccess(url);
                            }

                            @Override
                            public void onError(String msg) {
                                if (callBackOneResult != null)
                                    callBackOneResult.onFailed(msg);
                            }
                        }, context);
                    }
                });
            }
        });
    }

}
