/**
 * Stand-in for RxHttp (rxhttp): a request's URL and its parameters in the order added. Subclasses
 * turn them into an OkHttp request (JSON body or query string).
 */
package rxhttp.wrapper.param;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class Param<P extends Param<P>> {

    private String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    protected Param(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public P add(String key, Object value) {
        params.put(key, value);
        return (P) this;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    protected Map<String, Object> getParams() {
        return params;
    }

    /** The OkHttp request for the current URL and parameters. */
    public abstract Request buildRequest();
}
