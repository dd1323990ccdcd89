package com.velleria.czl.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.velleria.czl.network.rxhttp.RxHttpUtils;
import com.socks.library.KLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文字识别
 * Sends a photo to the server's OCR and hands back its answer.
 */
public class RecognizeService {
    private static final String OCR_PATH = "/bdapi/ocr";
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 通用文字识别
     * Blocks the calling thread for the request, so call it off the main thread. The image is
     * posted as the form field "image" (Base64, URL-encoded) to RxHttpUtils.baseUrl + "/bdapi/ocr".
     * The listener gets the answer on the main thread: {"words_result":[{"words":"一行文字"}, ...]}
     * when recognition worked, {"error_msg":"..."} when the file or the request failed.
     *
     * @param filePath 图片路径
     */
    public static void recGeneralBasic(Context context, String filePath, ServiceListener listener) {
        String result;
        try {
            String image = URLEncoder.encode(Base64.encodeToString(readFile(filePath), Base64.NO_WRAP), "UTF-8");
            Request request = new Request.Builder()
                    .url(RxHttpUtils.baseUrl + OCR_PATH)
                    .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "image=" + image))
                    .build();
            try (Response response = CLIENT.newCall(request).execute()) {
                String body = response.body() == null ? "" : response.body().string();
                result = response.isSuccessful() ? body : "{\"error_msg\":\"识别失败\"}";
            }
        } catch (IOException e) {
            KLog.d(e.getMessage());
            result = "{\"error_msg\":\"识别失败\"}";
        }
        String answer = result;
        HANDLER.post(() -> listener.onResult(answer));
    }

    private static byte[] readFile(String filePath) throws IOException {
        File file = new File(filePath);
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        return data;
    }

    public interface ServiceListener {
        void onResult(String result);
    }
}
