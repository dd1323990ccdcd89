/**
 * Stand-in for the Huawei API Gateway signing SDK (com.cloud.apigateway.sdk.utils): base of a client
 * that turns a call into a signed OkHttp request with an app key (ak) and secret (sk).
 */
package com.cloud.apigateway.sdk.utils;

import com.cloud.sdk.auth.signer.Signer;
import com.cloud.sdk.http.HttpMethodName;

import java.util.Map;

public abstract class AccessServiceOkhttp {

    protected String ak;
    protected String sk;
    protected String messageDigestAlgorithm;

    public AccessServiceOkhttp(String ak, String sk) {
        this(ak, sk, Signer.ALGORITHM);
    }

    public AccessServiceOkhttp(String ak, String sk, String messageDigestAlgorithm) {
        this.ak = ak;
        this.sk = sk;
        this.messageDigestAlgorithm = messageDigestAlgorithm;
    }

    public abstract okhttp3.Request access(String path, Map<String, String> headers, String data,
                                           HttpMethodName method) throws Exception;
}
