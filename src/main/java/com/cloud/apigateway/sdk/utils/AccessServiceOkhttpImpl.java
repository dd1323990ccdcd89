/*
 * Turns a path, header map and body into a signed okhttp3 request. Either access overload fills a
 * Request message with the inherited ak, sk, method, URL, headers and body. It then signs that
 * message with a Signer built from the inherited messageDigestAlgorithm. createRequest builds the
 * okhttp request from the method, the URL and the message's headers as read back after signing.
 * The stream overload only reads its input into a string and hands off to the string overload.
 */
package com.cloud.apigateway.sdk.utils;

import com.cloud.sdk.auth.signer.Signer;
import com.cloud.sdk.http.HttpMethodName;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request.Builder;
import okhttp3.RequestBody;

public class AccessServiceOkhttpImpl extends AccessServiceOkhttp {
    private static final String UTF8 = "UTF-8";
    private static final String OPTIONS = "OPTIONS";

    public AccessServiceOkhttpImpl(String ak, String sk) {
        super(ak, sk);

    }

    public AccessServiceOkhttpImpl(String ak, String sk, String messageDigestAlgorithm) {
        super(ak, sk, messageDigestAlgorithm);

    }

    @Override
    public okhttp3.Request access(String path, Map<String, String> headers, String data, HttpMethodName method)
            throws Exception {
        Request message = new Request();
        message.setAppKey(ak);
        message.setAppSecrect(sk);
        message.setMethod(method.name());
        message.setUrl(path);

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            message.addHeader(entry.getKey(), entry.getValue());
        }

        message.setBody(data);

        // A new Signer is made on every call, using the digest algorithm given to the constructor,
        // or the parent's default.
        Signer signer = new Signer(messageDigestAlgorithm);
        signer.sign(message);

        // Headers are taken from the message after sign rather than from the caller's map, while
        // the body is the same data string that was set on the message.
        return createRequest(path, message.getHeaders(), data, method);
    }

    public okhttp3.Request access(String path, Map<String, String> headers, InputStream inputStream, Long contentLenth,
            HttpMethodName method) throws Exception {
        // The whole stream is buffered in memory in reads of up to 1024 bytes, then decoded as
        // UTF-8 before signing. For example, 2500 bytes arrive as 1024, 1024 and 452.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] bytes = new byte[1024];
        int read = -1;
        while ((read = inputStream.read(bytes)) != -1) {
            out.write(bytes, 0, read);
        }
        return access(path, headers, out.toString(UTF8), method);
    }

    private static okhttp3.Request createRequest(String url, Map<String, String> headers, String data,
            HttpMethodName method) throws Exception {

        okhttp3.Request request;
        // A null body becomes an empty one, so the request carries zero bytes instead of getBytes
        // throwing.
        if (null == data) {
            data = "";
        }
        RequestBody body = RequestBody.create(MediaType.parse(""), data.getBytes(UTF8));
        if (method == HttpMethodName.POST) {
            Builder requestBuilder = new okhttp3.Request.Builder().url(url).post(body);
            request = requestBuilder.build();
        } else if (method == HttpMethodName.PUT) {
            Builder requestBuilder = new okhttp3.Request.Builder().url(url).put(body);
            request = requestBuilder.build();
        } else if (method == HttpMethodName.PATCH) {
            Builder requestBuilder = new okhttp3.Request.Builder().url(url).patch(body);
            request = requestBuilder.build();
        } else if (method == HttpMethodName.DELETE) {
            Builder requestBuilder = new okhttp3.Request.Builder().url(url).delete(body);
            request = requestBuilder.build();
        } else if (method == HttpMethodName.GET) {
            // GET, HEAD and OPTIONS are built without the body created above.
            Builder requestBuilder = new okhttp3.Request.Builder().url(url).get();
            request = requestBuilder.build();
        } else if (method == HttpMethodName.HEAD) {
            Builder requestBuilder = new okhttp3.Request.Builder().url(url).head();
            request = requestBuilder.build();
        } else if (method == HttpMethodName.OPTIONS) {
            Builder requestBuilder = new okhttp3.Request.Builder().url(url).method(OPTIONS, null);
            request = requestBuilder.build();
        } else {
            // Any other HttpMethodName value ends the call with an exception instead of a request.
            throw new UnknownHttpMethodException("Unknown HTTP method name: " + method);
        }
        // Each header goes through a fresh builder and a rebuilt request. addHeader appends rather
        // than replaces, so a name already set by the builder can appear twice.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            request = request.newBuilder().addHeader(entry.getKey(), entry.getValue()).build();
        }
        return request;

    }
}
