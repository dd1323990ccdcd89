/**
 * Stand-in for the Huawei API Gateway signing SDK (com.cloud.sdk): the HTTP methods a request can use.
 */
package com.cloud.sdk.http;

public enum HttpMethodName {
    GET, POST, PUT, DELETE, PATCH, HEAD, OPTIONS
}
