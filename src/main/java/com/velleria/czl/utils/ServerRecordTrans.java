package com.velleria.czl.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.velleria.czl.export.OSSService;
import com.velleria.czl.export.OSSServiceListener;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.ExtractInfo;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnTransCallBackListener;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音视频转文字（服务器识别）
 * A local file is first uploaded (OSSService.upload2, under "extract/"); a remote address is used
 * as it is. The address is submitted with 1151 SubmitFileTrans {fileLink}, whose answer carries
 * "TaskId". 1152 GetAcsResponse {TaskId} is then asked every 3 s until its answer holds the text
 * in Response.Data.Result. The listener is told once, on the main thread, with TRANS_SUCCESS and
 * the text, TRANS_FAILED and the server's message, or TRANS_RETRY and a message when the upload,
 * the network or the wait failed.
 */
public class ServerRecordTrans {
    public static final int TRANS_SUCCESS = 2;
    public static final int TRANS_FAILED = 3;
    public static final int TRANS_RETRY = 4;

    private static final long QUERY_INTERVAL = 3000;
    /**
     * 最多查询次数，约 10 分钟
     */
    private static final int MAX_QUERY_TIMES = 200;

    private final Activity mActivity;
    private final OnTransCallBackListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public ServerRecordTrans(Activity activity, OnTransCallBackListener onTransCallBackListener) {
        this.mActivity = activity;
        this.mListener = onTransCallBackListener;
    }

    /**
     * @param audioPath  本地文件路径，或 isPositive 为 false 时的网络地址
     * @param isPositive true 表示本地文件，需要先上传
     */
    public void startRecordTrans(String audioPath, boolean isPositive) {
        if (!isPositive) {
            submit(audioPath);
            return;
        }
        String extension = FileUtil.getExtensionName(audioPath);
        String objectKey = "extract/" + UUID.randomUUID() + (StringUtil.isEmpty(extension) ? "" : "." + extension);
        OSSService.instance(mActivity).upload2(audioPath, objectKey, "", new OSSServiceListener() {
            @Override
            public void onProgress(float percent) {
            }

            @Override
            public void onUploadFinish(boolean success, String content, String otherParam) {
                if (success) {
                    submit(otherParam);
                } else {
                    result(TRANS_RETRY, content);
                }
            }
        });
    }

    private void submit(String fileLink) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fileLink", fileLink);
        NetRequestUtil.httpRequest(mActivity, "1151", GsonUtils.beanToJson(params), new BizCallBackListener() {
            @Override
            public void onSuccess(String data) {
                String taskId = "";
                try {
                    taskId = new JSONObject(data).optString("TaskId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (StringUtil.isEmpty(taskId)) {
                    result(TRANS_FAILED, "识别失败");
                } else {
                    query(taskId, 0);
                }
            }

            @Override
            public void onFailed(String result) {
                result(TRANS_FAILED, result);
            }

            @Override
            public void onFailed(String code, String result) {
                result(TRANS_RETRY, result);
            }
        });
    }

    private void query(String taskId, int times) {
        if (times >= MAX_QUERY_TIMES) {
            result(TRANS_RETRY, "识别超时，请重试");
            return;
        }
        mHandler.postDelayed(() -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("TaskId", taskId);
            NetRequestUtil.httpRequest(mActivity, "1152", GsonUtils.beanToJson(params), new BizCallBackListener() {
                @Override
                public void onSuccess(String data) {
                    ExtractInfo info = GsonUtils.jsonToBean(data, ExtractInfo.class);
                    if (info != null && info.Response != null && info.Response.Data != null && info.Response.Data.Result != null) {
                        result(TRANS_SUCCESS, info.Response.Data.Result);
                    } else {
                        // 尚未完成，继续查询
                        query(taskId, times + 1);
                    }
                }

                @Override
                public void onFailed(String result) {
                    result(TRANS_FAILED, result);
                }

                @Override
                public void onFailed(String code, String result) {
                    result(TRANS_RETRY, result);
                }
            });
        }, QUERY_INTERVAL);
    }

    private void result(int code, String content) {
        KLog.d("trans " + code + " " + content);
        mListener.onTransResult(code, content);
    }
}
