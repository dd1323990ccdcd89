/**
 * Stand-in for the Huawei API Gateway signing SDK (com.cloud.apigateway.sdk.utils): the parts of a
 * request that are signed: app key and secret, method, full URL, headers (in insertion order, a
 * header set again replaces the old value) and body.
 */
package com.cloud.apigateway.sdk.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {

    private String key;
    private String secret;
    private String method;
    private String url;
    private String body;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void setAppKey(String key) {
        this.key = key;
    }

    public void setAppSecrect(String secret) {
        this.secret = secret;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getKey() {
        return key;
    }

    public String getSecret() {
        return secret;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
