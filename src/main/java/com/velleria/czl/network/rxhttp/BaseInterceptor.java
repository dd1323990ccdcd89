/*
 * OkHttp interceptor that adds every entry of its header map to each outgoing request before
 * passing it down the chain; with a null or empty map the request is sent unchanged.
 */
package com.velleria.czl.network.rxhttp;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseInterceptor implements Interceptor {
    /**
     * Header name to value; addHeader appends, so a name already on the request ends up with two
     * values instead of being replaced.
     */
    private Map<String, String> headers;

    public BaseInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (this.headers != null && this.headers.size() > 0) {
            Set<String> keys = this.headers.keySet();
            Iterator<String> iterator = keys.iterator();

            while (iterator.hasNext()) {
                String headerKey = iterator.next();
                builder.addHeader(headerKey, this.headers.get(headerKey)).build();
            }
        }

        return chain.proceed(builder.build());
    }
}
