package com.velleria.czl.export;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.socks.library.KLog;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 文件上传（OSS）
 * A file is sent as a multipart POST to ossUrl with the form fields "key" (the object key) and
 * "file"; any 2xx answer counts as stored, and the file's URL is then ossUrl + "/" + key.
 */
public class OSSService {
    /**
     * Public and non-final, so the upload host can be reassigned at runtime.
     */
    public static String ossUrl = "https://oss.upload-bucket.example";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(180, TimeUnit.SECONDS)
            .writeTimeout(180, TimeUnit.SECONDS)
            .build();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static OSSService mSelf;
    private final Set<Call> mCalls = new HashSet<>();

    /**
     * One instance for the process; the context is not needed for an HTTP upload.
     */
    public static synchronized OSSService instance(Context context) {
        if (mSelf == null) {
            mSelf = new OSSService();
        }
        return mSelf;
    }

    /**
     * 上传文件，对象名为 目录/文件名.扩展名
     *
     * @param filePath   本地文件
     * @param remotePath 云端目录
     * @param fileName   文件名
     * @param extension  扩展名，为空时不加
     * @param unused     not used; callers pass null or ""
     */
    public void upload(String filePath, String remotePath, String fileName, String extension, String unused, OSSServiceListener listener) {
        String key = remotePath + "/" + fileName + (TextUtils.isEmpty(extension) ? "" : "." + extension);
        track(postFile(ossUrl, filePath, key, false, listener));
    }

    /**
     * 上传文件到审核服务（文案提取）
     *
     * @param filePath  本地文件
     * @param objectKey 完整对象名
     * @param unused    not used; callers pass ""
     */
    public void upload2(String filePath, String objectKey, String unused, OSSServiceListener listener) {
        track(postFile(ossUrl, filePath, objectKey, false, listener));
    }

    /**
     * 上传待转换的文档；成功时第二个参数为地址，第三个为对象名
     *
     * @param filePath 本地文件
     * @param fileName 不含扩展名的文件名
     * @param suffix   扩展名，不含点
     */
    public void uploadPDF(String filePath, String fileName, String suffix, OSSServiceListener listener) {
        String key = "converter/" + UUID.randomUUID() + "/" + fileName + (TextUtils.isEmpty(suffix) ? "" : "." + suffix);
        track(postFile(ossUrl, filePath, key, true, listener));
    }

    /**
     * Cancels every upload started here that has not finished. A cancelled upload reports
     * nothing; the caller handles the cancel itself.
     */
    public void cancel() {
        synchronized (mCalls) {
            for (Call call : mCalls) {
                call.cancel();
            }
            mCalls.clear();
        }
    }

    private void track(Call call) {
        if (call == null) {
            return;
        }
        synchronized (mCalls) {
            mCalls.add(call);
        }
    }

    private void untrack(Call call) {
        synchronized (mCalls) {
            mCalls.remove(call);
        }
    }

    /**
     * Starts the upload of localPath as key to host, or reports a missing file at once and
     * returns null.
     *
     * @param urlFirst on success pass the URL second and the key third (uploadPDF's order)
     */
    static Call postFile(String host, String localPath, String key, boolean urlFirst, OSSServiceListener listener) {
        File file = localPath == null ? null : new File(localPath);
        if (file == null || !file.isFile()) {
            HANDLER.post(() -> listener.onUploadFinish(false, "文件不存在", ""));
            return null;
        }
        String url = host + "/" + key;
        KLog.d("upload " + localPath + " -> " + url);
        RequestBody fileBody = new ProgressRequestBody(RequestBody.create(MediaType.parse("application/octet-stream"), file), listener);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", key)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request request = new Request.Builder().url(host).post(body).build();
        Call call = CLIENT.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done(call);
                if (call.isCanceled()) {
                    return;
                }
                KLog.d("upload failed " + e.getMessage());
                HANDLER.post(() -> listener.onUploadFinish(false, "上传失败", ""));
            }

            @Override
            public void onResponse(Call call, Response response) {
                done(call);
                boolean ok = response.isSuccessful();
                response.close();
                if (ok) {
                    HANDLER.post(() -> listener.onUploadFinish(true, urlFirst ? url : key, urlFirst ? key : url));
                } else {
                    HANDLER.post(() -> listener.onUploadFinish(false, "上传失败", ""));
                }
            }
        });
        return call;
    }

    private static void done(Call call) {
        if (mSelf != null) {
            mSelf.untrack(call);
        }
    }

    /**
     * Reports the share of the wrapped body written so far.
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody mBody;
        private final OSSServiceListener mListener;

        ProgressRequestBody(RequestBody body, OSSServiceListener listener) {
            mBody = body;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (total > 0) {
                        mListener.onProgress((float) written / total);
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            mBody.writeTo(buffered);
            buffered.flush();
        }
    }
}
