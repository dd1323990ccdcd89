/*
 * OkHttp interceptor for URLs carrying a "c=" parameter: it takes the four characters after it as
 * a command code, encrypts the request body with that code before sending and decrypts a
 * successful response afterward. The text before "c=" picks the Base64DES variant by which
 * RxHttpUtils host it contains; bodies for any other host stay as they are. URLs without "c=" go
 * through with neither step.
 */
package com.velleria.czl.network.rxhttp;

import com.velleria.czl.utils.Base64DES;
import com.velleria.czl.utils.StringUtil;
import com.socks.library.KLog;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataEncryptInterceptor implements Interceptor {
    private static final String TAG = "DataEncryptInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();

        String strUrl = oldRequest.url().toString();
        KLog.d("Url path: "+oldRequest.url());
        // Splitting matches the first "c=" anywhere in the URL, even inside a longer name such as
        // "abc="; c[0] is everything before it and is used for host matching.
        String[] c = strUrl.split("c=");
        String cmd = null;
        if (c.length > 1) {
            String query = c[1];
            if (!StringUtil.isEmpty(query)) {
                // Example: "...?c=1001&x=1" gives cmd "1001"; a value shorter than four characters
                // makes substring throw StringIndexOutOfBoundsException.
                cmd = query.substring(0, 4);
            }
        }
        KLog.d("cmd: " + cmd);
        if (cmd != null) {
            // Encryption happens before proceed and decryption after it, both keyed by the same
            // cmd and host text.
            oldRequest = encrypt(oldRequest, cmd, c[0]);
        }
        Response response = chain.proceed(oldRequest);
        if (cmd != null) {
            response = decrypt(response, cmd, c[0]);
        }
        response.body();
        return response;
    }

    private Request encrypt(Request request, String cmd, String baseUrl) throws IOException {

        RequestBody oldRequestBody = request.body();

        // Requests without a body, such as GET, are returned unchanged.
        if (oldRequestBody != null) {
            // 读取到请求体中
            Buffer buffer = new Buffer();
            oldRequestBody.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType oldContentType = oldRequestBody.contentType();
            if (oldContentType != null) {
                charset = oldContentType.charset(charset);
            }

            String bodyText = buffer.readString(charset);
            KLog.d( "encrypt  cmd==" + cmd + " string==" + bodyText);
            String encryptStr = "";
            // The base host is checked first, so a URL containing both it and a stream host uses
            // encrypt, not encrypt2.
            if (baseUrl.contains(RxHttpUtils.baseUrl)) {
                encryptStr = Base64DES.encrypt(bodyText, cmd);
            } else if (baseUrl.contains(RxHttpUtils.streamUrl) || baseUrl.contains(RxHttpUtils.tuiWenUrl) || baseUrl.contains(RxHttpUtils.ttsUrl)) {
                encryptStr = Base64DES.encrypt2(bodyText, cmd);
            } else {
                encryptStr = bodyText;
            }
            KLog.d( "encrypt  encryptStr==" + encryptStr);
            MediaType mediaType = oldContentType;
            RequestBody newRequestBody = MultipartBody.create(mediaType, encryptStr);
            // post() sets the method to POST for whatever method the request had; the original
            // content type is kept.
            return request.newBuilder().post(newRequestBody).build();
        }
        return request;
    }

    private Response decrypt(Response response, String cmd, String baseUrl) throws IOException {
        // Non-2xx responses are returned exactly as received, without decryption.
        boolean successful = response.isSuccessful();
        if (successful) {

            // 解析response中的数据
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Loads the whole body into the source buffer; clone() below reads a copy so that
            // buffer is not drained.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            // Responses fall back to the platform default charset, while request bodies fall back
            // to UTF-8.
            Charset charset = Charset.defaultCharset();
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }

            String rawStr = buffer.clone().readString(charset);
            String decryptStr = rawStr;
            KLog.d( "decrypt  cmd11==" + cmd + "    decryptStr==" + decryptStr);

            if (cmd != null) {
                // Base-host responses are decrypted whole; stream-host responses are left as
                // received; tuiWen and tts responses have only their "data" field decrypted.
                if (baseUrl.contains(RxHttpUtils.baseUrl)) {
                    decryptStr = Base64DES.decrypt(decryptStr, cmd);

                } else if (baseUrl.contains(RxHttpUtils.tuiWenUrl) || baseUrl.contains(RxHttpUtils.ttsUrl)) {
                    try {
                        JSONObject jsonObject = new JSONObject(decryptStr);
                        String dataStr = jsonObject.getString("data");
                        String decrypt = Base64DES.decrypt2(dataStr, cmd);
                        // Decrypted text starting with "{" or "[" is parsed back so "data" becomes
                        // nested JSON rather than a string; an empty result leaves the original
                        // "data" value in place.
                        if (StringUtil.isNotEmpty(decrypt) && decrypt.startsWith("{")) {
                            jsonObject.put("data", new JSONObject(decrypt));
                        } else if (StringUtil.isNotEmpty(decrypt) && decrypt.startsWith("[")) {
                            jsonObject.put("data", new JSONArray(decrypt));
                        } else if (StringUtil.isNotEmpty(decrypt)){
                            jsonObject.put("data", decrypt);
                        }
                        decryptStr = jsonObject.toString();
                    } catch (JSONException e) {
                        // Malformed JSON becomes an IOException, which OkHttp reports as a failed
                        // call.
                        throw new IOException(e);
                    }
                }
            }
            KLog.d("cmd22==" + cmd + "  decryptStr==" + decryptStr);


            // A null decryption result falls back to the raw text so the rebuilt body is never
            // empty for that reason.
            if (decryptStr != null) {
                // 创建新的responseBody
                responseBody = ResponseBody.create(contentType, decryptStr);
            } else {
                // 解密失败时使用原始数据
                responseBody = ResponseBody.create(contentType, rawStr);
            }
            response = response.newBuilder().body(responseBody).build();
        }
        return response;
    }
}
