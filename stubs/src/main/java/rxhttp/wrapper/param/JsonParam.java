/**
 * Stand-in for RxHttp (rxhttp): a POST whose body is the parameters as one JSON object (Gson, nulls
 * kept, e.g. {"cmd":"x","param":null}).
 */
package rxhttp.wrapper.param;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class JsonParam extends Param<JsonParam> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public JsonParam(String url) {
        super(url);
    }

    @Override
    public Request buildRequest() {
        RequestBody body = RequestBody.create(GSON.toJson(getParams()), JSON);
        return new Request.Builder().url(getUrl()).post(body).build();
    }
}
