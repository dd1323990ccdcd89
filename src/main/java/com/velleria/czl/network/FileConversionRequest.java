/*
 * Starts document conversions and queries their results. Each public method builds a small param
 * map and passes it, with its command number and name, to request. request posts the map encrypted
 * on a shared OkHttpClient and moves every outcome onto the main thread through a shared Handler.
 * handleResult then turns the JSON answer into exactly one of onSuccess, onFailure or onDefeat,
 * preceded by onProgress when the answer carries a progress.
 */
package com.velleria.czl.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.velleria.czl.utils.Base64DES;
import com.velleria.czl.utils.Utils;
import com.socks.library.KLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文档转换请求
 * Posts to FileConversionService.getConverterUrl(c) the same way AIDrawRequest posts: fastjson
 * {"cmd", "base": Utils.getBaseInfo(), "param"} encrypted with Base64DES.encrypt2 under the
 * command number. The answer is plain JSON {code, message, data:{status, downloadFileUrl,
 * progress}}; see FileConversionRequestCallback for how it is reported.
 */
public class FileConversionRequest {
    /**
     * 命令号
     */
    private static final int PDF_TO_OTHER = 6001;
    /**
     * Each number selects the endpoint through getConverterUrl and is the key argument to
     * encrypt2, while the text name goes into cmd.
     */
    private static final int OTHER_TO_PDF = 6002;
    private static final int OTHER_TO_PIC = 6003;
    private static final int QUERY_RESULT = 6004;

    /**
     * One client is shared by all calls, so any request may wait up to 180 s to connect, send or
     * read.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(180, TimeUnit.SECONDS)
            .writeTimeout(180, TimeUnit.SECONDS)
            .readTimeout(180, TimeUnit.SECONDS)
            .build();
    /**
     * Posts callbacks to the main looper, so UI code can run in them directly.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * PDF 转其他格式
     *
     * @param type             转换类型（0 xlsx、1 pptx、3 docx）
     * @param sourceObjectName 上传后的源文件对象名
     * @param targetFormat     目标格式扩展名
     */
    public static void pdfConverterToOthert(int type, String sourceObjectName, String targetFormat, FileConversionRequestCallback callback) {
        // type goes in as a number; the other fields go in as strings.
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", type);
        param.put("sourceObjectName", sourceObjectName);
        param.put("targetFormat", targetFormat);
        request(PDF_TO_OTHER, "pdfToOther", param, callback);
    }

    /**
     * 其他格式转 PDF
     */
    public static void otherConverterToPdf(String sourceObjectName, String targetFormat, FileConversionRequestCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("sourceObjectName", sourceObjectName);
        param.put("targetFormat", targetFormat);
        request(OTHER_TO_PDF, "otherToPdf", param, callback);
    }

    /**
     * 其他格式转图片
     */
    public static void otherConverterToPic(String sourceObjectName, String targetFormat, FileConversionRequestCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("sourceObjectName", sourceObjectName);
        param.put("targetFormat", targetFormat);
        request(OTHER_TO_PIC, "otherToPic", param, callback);
    }

    /**
     * 查询转换结果；status 为 "Doing" 时调用方稍后再查
     *
     * @param sId 转换任务 id
     */
    public static void queryConverterResult(String sId, FileConversionRequestCallback callback) {
        // Only the task id is sent, under the key "sId".
        HashMap<String, Object> param = new HashMap<>();
        param.put("sId", sId);
        request(QUERY_RESULT, "queryResult", param, callback);
    }

    private static void request(int c, String cmd, HashMap<String, Object> param, FileConversionRequestCallback callback) {
        // For example, the query uses 6004 for the URL and the key and "queryResult" as cmd.
        String url = FileConversionService.getConverterUrl(c);
        JSONObject params = new JSONObject();
        params.put("cmd", cmd);
        params.put("base", Utils.getBaseInfo());
        params.put("param", param);
        String commandData = params.toJSONString();
        String encryptedBody = Base64DES.encrypt2(commandData, String.valueOf(c));
        KLog.d(url);
        KLog.d(commandData);

        Request request = new Request.Builder()
                .url(url)
                .header("Content-Type", "application/json; charset=utf-8")
                .post(RequestBody.create(MediaType.parse("application/json"), encryptedBody))
                .build();
        // enqueue runs the call on OkHttp's threads; every callback is posted from there to
        // HANDLER.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                HANDLER.post(() -> callback.onFailure("请求失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result;
                try {
                    // The body is read in full before the response is closed; a null body reads as
                    // "".
                    result = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    HANDLER.post(() -> callback.onFailure("请求失败"));
                    return;
                } finally {
                    // Closing in finally releases the connection on both the read path and the
                    // error path.
                    response.close();
                }
                // The status code is still readable after close; a non-2xx answer is a failure
                // even when its body holds JSON.
                boolean ok = response.isSuccessful();
                KLog.d(result);
                // result and ok are captured as locals so that the lambda can use them on the main
                // thread.
                HANDLER.post(() -> {
                    if (!ok) {
                        callback.onFailure("请求失败");
                        return;
                    }
                    handleResult(result, callback);
                });
            }
        });
    }

    private static void handleResult(String result, FileConversionRequestCallback callback) {
        JSONObject json;
        try {
            // A body that fastjson cannot parse ends in onFailure.
            json = JSONObject.parseObject(result);
        } catch (Exception e) {
            callback.onFailure("转换失败");
            return;
        }
        if (json == null) {
            callback.onFailure("转换失败");
            return;
        }
        String message = json.getString("message");
        // getIntValue reads a missing code as 0, so such an answer fails too; the server's message
        // is used when present.
        if (json.getIntValue("code") != 200) {
            callback.onFailure(message == null ? "转换失败" : message);
            return;
        }
        JSONObject data = json.getJSONObject("data");
        if (data == null) {
            // A 200 answer without data is a defeat with an empty status.
            callback.onDefeat("", message == null ? "转换失败" : message);
            return;
        }
        // Progress is reported only when the key is present, and always before the final callback.
        if (data.containsKey("progress")) {
            callback.onProgress(data.getDoubleValue("progress"));
        }
        String downloadFileUrl = data.getString("downloadFileUrl");
        // A non-empty URL wins over status; for example, data {status:"Doing", progress:0.5} gives
        // onProgress(0.5), then onDefeat("Doing", message).
        if (downloadFileUrl != null && !downloadFileUrl.isEmpty()) {
            callback.onSuccess(downloadFileUrl);
        } else {
            String status = data.getString("status");
            callback.onDefeat(status == null ? "" : status, message == null ? "转换失败" : message);
        }
    }

    /**
     * Callbacks run on the main thread. A transport error, a non-2xx status or a code other than
     * 200 gives onFailure; a finished conversion onSuccess with the result's URL; an unfinished
     * or failed one onDefeat with the task status ("Doing" while it runs). onProgress, with a
     * fraction from 0 to 1, comes before the other call when the answer carries a progress.
     */
    public interface FileConversionRequestCallback {
        void onSuccess(String downloadFile);

        void onFailure(String msg);

        void onDefeat(String status, String msg);

        /**
         * A no-op default, so only callers that show progress need to override it.
         */
        default void onProgress(double progress) {
        }
    }
}
