/*
 * OkHttp interceptor that reads the "c", "a" and "t" query values from the request URL and passes
 * them with the body text to CryptoHelper.encrypt, sending the result in place of the body. Unlike
 * DataEncryptInterceptor it runs for every request that has a body, whatever the host, and returns
 * the response untouched. Each value comes from the parsed URL first, then from the raw text after
 * its first "x=" up to the next "&".
 */
package com.velleria.czl.network.rxhttp;

import com.velleria.czl.utils.CryptoHelper;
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

import okio.Buffer;

public class DataEncryptInterceptorV9 implements Interceptor {
    private static final String TAG = "DataEncryptInterceptorV9";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();

        String strUrl = oldRequest.url().toString();
        KLog.d("Url path: " + oldRequest.url());
        String[] c = strUrl.split("c=");
        String[] v = strUrl.split("v=");
        String cmd = null;
        if (c.length > 1) {

            // Example: for "...?c=abc&t=5" both lookups give "abc"; the raw fallback matters only
            // when OkHttp's parsed value is missing or empty.
            String query = oldRequest.url().queryParameter("c");
            if (StringUtil.isEmpty(query)) {
                query = getQueryParameter(c[1]);
            }
            cmd = query;
        }
        if (v.length > 1) {
            String query = oldRequest.url().queryParameter("v");
            if (StringUtil.isEmpty(query)) {
                query = getQueryParameter(v[1]);
            }
        }

        String aTime = null;
        String[] a = strUrl.split("a=");
        String[] c1 = strUrl.split("c=");
        String[] t = strUrl.split("t=");
        if (a.length > 1) {

            String query = oldRequest.url().queryParameter("a");
            if (StringUtil.isEmpty(query)) {
                query = getQueryParameter(a[1]);
            }
            aTime = query;
        }
        String cTime = null;
        // The "c" value serves as both the command and one of the three CryptoHelper inputs.
        if (c1.length > 1) {
            cTime = oldRequest.url().queryParameter("c");
            if (StringUtil.isEmpty(cTime)) {
                cTime = getQueryParameter(c1[1]);
            }
        }
        String tTime = null;
        if (t.length > 1) {

            String query = oldRequest.url().queryParameter("t");
            if (StringUtil.isEmpty(query)) {
                query = getQueryParameter(t[1]);
            }
            tTime = query;
        }

        // Runs for every request; any value not found is passed to CryptoHelper as null.
        oldRequest = encrypt_9_0(oldRequest, aTime, cTime, tTime, cmd, c[0]);

        KLog.d("cmd: " + cmd + "----" + oldRequest.url());
        Response response = chain.proceed(oldRequest);
        response.body();
        return response;
    }

    private Request encrypt_9_0(Request request, String aTime, String cTime, String tTime, String cmd, String baseUrl) throws IOException {

        RequestBody oldRequestBody = request.body();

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
            KLog.d("encrypt  cmd==" + cmd + " string==" + bodyText);
            // Arguments go to CryptoHelper in c, a, t order, unlike the a, c, t order of this
            // method's parameters.
            String encryptStr = CryptoHelper.INSTANCE.encrypt(bodyText, cTime, aTime, tTime);
            MediaType mediaType = oldContentType;
            RequestBody newRequestBody = MultipartBody.create(mediaType, encryptStr);
            // post() turns the request into a POST with the encrypted text and the original
            // content type.
            return request.newBuilder().post(newRequestBody).build();
        }
        return request;
    }


    /**
     * Returns the text before the first "&", or all of it when there is none: "abc&t=5" gives
     * "abc", "&x" gives "". A null argument makes split throw, which yields an empty string.
     */
    public String getQueryParameter(String url) {
        try {
            String[] split = url.split("&");
            return split[0];
        } catch (Exception e) {
            return "";
        }
    }
}
