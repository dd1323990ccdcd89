/**
 * Stand-in for RxHttp (rxhttp): a GET with the parameters appended to the query string.
 */
package rxhttp.wrapper.param;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class NoBodyParam extends Param<NoBodyParam> {

    public NoBodyParam(String url) {
        super(url);
    }

    @Override
    public Request buildRequest() {
        HttpUrl.Builder url = HttpUrl.get(getUrl()).newBuilder();
        for (Map.Entry<String, Object> e : getParams().entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        return new Request.Builder().url(url.build()).get().build();
    }
}
