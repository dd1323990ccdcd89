/**
 * Stand-in for the Huawei API Gateway signing SDK (com.cloud.apigateway.sdk.utils): thrown for an HTTP
 * method the client cannot send.
 */
package com.cloud.apigateway.sdk.utils;

public class UnknownHttpMethodException extends RuntimeException {

    public UnknownHttpMethodException(String message) {
        super(message);
    }
}
