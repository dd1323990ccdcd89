/**
 * Stand-in for RxHttp (rxhttp): cache policies. The app only sets "network first, cache on failure".
 */
package rxhttp.wrapper.cache;

public enum CacheMode {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
