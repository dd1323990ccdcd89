/**
 * Stand-in for the Huawei API Gateway signing SDK (com.cloud.sdk): signs a Request with the app
 * secret, "SDK-HMAC-SHA256" style. It adds an X-Sdk-Date header (yyyyMMdd'T'HHmmss'Z', UTC) unless
 * one is present, then builds the canonical request
 *   METHOD \n canonical path (each segment RFC 3986-encoded, ending in "/") \n
 *   query (encoded name=value pairs sorted by name, then value, joined by "&") \n
 *   headers ("name:value\n" per header, names lower-cased and sorted, values trimmed, host included) \n
 *   signed header names (joined by ";") \n hex SHA-256 of the UTF-8 body ("" when null),
 * signs "SDK-HMAC-SHA256\n" + date + "\n" + hex SHA-256 of that with HMAC-SHA256 keyed by the secret,
 * and adds the header
 *   Authorization: SDK-HMAC-SHA256 Access=<app key>, SignedHeaders=<names>, Signature=<hex>.
 */
package com.cloud.sdk.auth.signer;

import com.cloud.apigateway.sdk.utils.Request;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Signer {

    public static final String ALGORITHM = "SDK-HMAC-SHA256";
    private static final String DATE_HEADER = "X-Sdk-Date";
    private static final String AUTHORIZATION = "Authorization";

    public Signer(String messageDigestAlgorithm) {
        if (messageDigestAlgorithm != null && !messageDigestAlgorithm.isEmpty()
                && !ALGORITHM.equals(messageDigestAlgorithm)) {
            throw new IllegalArgumentException("Unsupported signing algorithm: " + messageDigestAlgorithm);
        }
    }

    public void sign(Request request) throws MalformedURLException, GeneralSecurityException {
        String date = header(request, DATE_HEADER);
        if (date == null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = format.format(new Date());
            request.addHeader(DATE_HEADER, date);
        }
        URL url = new URL(request.getUrl());

        TreeMap<String, String> headers = new TreeMap<>();
        for (Map.Entry<String, String> e : request.getHeaders().entrySet()) {
            String name = e.getKey().toLowerCase(Locale.ROOT);
            if (!name.equals("authorization")) {
                headers.put(name, e.getValue() == null ? "" : e.getValue().trim());
            }
        }
        if (!headers.containsKey("host")) {
            int port = url.getPort();
            headers.put("host", port == -1 || port == url.getDefaultPort() ? url.getHost() : url.getHost() + ":" + port);
        }
        StringBuilder canonicalHeaders = new StringBuilder();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            canonicalHeaders.append(e.getKey()).append(':').append(e.getValue()).append('\n');
        }
        String signedHeaders = String.join(";", headers.keySet());

        String body = request.getBody() == null ? "" : request.getBody();
        String canonicalRequest = request.getMethod().toUpperCase(Locale.ROOT) + "\n"
                + canonicalPath(url.getPath()) + "\n"
                + canonicalQuery(url.getQuery()) + "\n"
                + canonicalHeaders + "\n"
                + signedHeaders + "\n"
                + hex(sha256(body.getBytes(StandardCharsets.UTF_8)));
        String stringToSign = ALGORITHM + "\n" + date + "\n"
                + hex(sha256(canonicalRequest.getBytes(StandardCharsets.UTF_8)));

        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(request.getSecret().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String signature = hex(mac.doFinal(stringToSign.getBytes(StandardCharsets.UTF_8)));

        request.addHeader(AUTHORIZATION, ALGORITHM + " Access=" + request.getKey()
                + ", SignedHeaders=" + signedHeaders + ", Signature=" + signature);
    }

    private static String header(Request request, String name) {
        for (Map.Entry<String, String> e : request.getHeaders().entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    private static String canonicalPath(String path) {
        StringBuilder sb = new StringBuilder();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                sb.append('/').append(encode(decode(segment)));
            }
        }
        return sb.append('/').toString();
    }

    private static String canonicalQuery(String query) {
        if (query == null || query.isEmpty()) {
            return "";
        }
        List<String[]> pairs = new ArrayList<>();
        for (String part : query.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String name = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            pairs.add(new String[]{encode(decode(name)), encode(decode(value))});
        }
        Collections.sort(pairs, (a, b) -> {
            int byName = a[0].compareTo(b[0]);
            return byName != 0 ? byName : a[1].compareTo(b[1]);
        });
        StringBuilder sb = new StringBuilder();
        for (String[] pair : pairs) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(pair[0]).append('=').append(pair[1]);
        }
        return sb.toString();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** RFC 3986: everything but letters, digits and "-_.~" is percent-encoded. */
    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha256(byte[] data) throws GeneralSecurityException {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
