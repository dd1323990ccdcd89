/**
 * Stand-in for RxHttp (rxhttp): the request builder that rxhttp-compiler generates, written by hand.
 * A relative URL gets a domain: the one chosen with setDomainToXxxIfAbsent() (the fields of
 * com.velleria.czl.network.rxhttp.RxHttpUtils, read when called), else RxHttpUtils.baseUrl as the
 * default domain. When the request is made (at subscription, on the subscribing thread) the
 * param-assembly hook of RxHttpPlugins runs unless setAssemblyEnabled(false); the call then runs on
 * Schedulers.io() with the client given by setOkClient or RxHttpPlugins.init, and disposing cancels it.
 * A response outside 2xx ends the Observable with an IOException.
 */
package rxhttp;

import android.util.Log;

import com.velleria.czl.network.rxhttp.RxHttpUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.param.JsonParam;
import rxhttp.wrapper.param.NoBodyParam;
import rxhttp.wrapper.param.Param;

public class RxHttp<P extends Param<P>, R extends RxHttp<P, R>> {

    private static final String TAG = "RxHttp";

    protected final P param;
    private OkHttpClient okClient;
    private boolean assemblyEnabled = true;
    private long connectTimeoutMillis;
    private long readTimeoutMillis;
    private long writeTimeoutMillis;

    protected RxHttp(P param) {
        this.param = param;
    }

    /**
     * The library's generated get and postJson also take format arguments that are filled into the
     * URL; these stubs take the URL alone.
     */
    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(new NoBodyParam(url));
    }

    public static RxHttpJsonParam postJson(String url) {
        return new RxHttpJsonParam(new JsonParam(url));
    }

    public R add(String key, Object value) {
        param.add(key, value);
        return self();
    }

    public R setAssemblyEnabled(boolean enabled) {
        this.assemblyEnabled = enabled;
        return self();
    }

    public R setOkClient(OkHttpClient client) {
        this.okClient = client;
        return self();
    }

    public R connectTimeout(long millis) {
        this.connectTimeoutMillis = millis;
        return self();
    }

    public R readTimeout(long millis) {
        this.readTimeoutMillis = millis;
        return self();
    }

    public R writeTimeout(long millis) {
        this.writeTimeoutMillis = millis;
        return self();
    }

    public R setDomainToTuiWenUrlIfAbsent() {
        return setDomainIfAbsent(RxHttpUtils.tuiWenUrl);
    }

    public R setDomainToStreamUrlIfAbsent() {
        return setDomainIfAbsent(RxHttpUtils.streamUrl);
    }

    public R setDomainToPptUrlIfAbsent() {
        return setDomainIfAbsent(RxHttpUtils.pptUrl);
    }

    public R setDomainToBizUrlIfAbsent() {
        return setDomainIfAbsent(RxHttpUtils.bizUrl);
    }

    /** The response body as a String. */
    public Observable<String> toObservableString() {
        return Observable.defer(() -> {
            Call call = newCall();
            return Observable.<String>create(emitter -> {
                emitter.setCancellable(call::cancel);
                try (Response response = call.execute()) {
                    ResponseBody body = response.body();
                    String text = body == null ? "" : body.string();
                    if (isDebugging()) {
                        Log.d(TAG, response.code() + " " + call.request().url() + "\n" + text);
                    }
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message()
                                + " for " + call.request().url());
                    }
                    emitter.onNext(text);
                    emitter.onComplete();
                } catch (Throwable t) {
                    emitter.tryOnError(t);
                }
            }).subscribeOn(Schedulers.io());
        });
    }

    /** Saves the response body to destPath; see ObservableDownload. */
    public ObservableDownload toDownloadObservable(String destPath) {
        return new ObservableDownload(this::newCall, destPath);
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    private R setDomainIfAbsent(String domain) {
        param.setUrl(withDomain(domain, param.getUrl()));
        return self();
    }

    private static String withDomain(String domain, String url) {
        if (url.startsWith("http://") || url.startsWith("https://") || domain == null) {
            return url;
        }
        if (domain.endsWith("/") && url.startsWith("/")) {
            return domain + url.substring(1);
        }
        if (!domain.endsWith("/") && !url.startsWith("/")) {
            return domain + "/" + url;
        }
        return domain + url;
    }

    private static boolean isDebugging() {
        return RxHttpPlugins.isDebug();
    }

    private Call newCall() {
        param.setUrl(withDomain(RxHttpUtils.baseUrl, param.getUrl()));
        if (assemblyEnabled) {
            RxHttpPlugins.onParamAssembly(param);
        }
        Request request = param.buildRequest();
        if (isDebugging()) {
            Log.d(TAG, request.method() + " " + request.url());
        }
        return client().newCall(request);
    }

    private OkHttpClient client() {
        OkHttpClient client = okClient != null ? okClient : RxHttpPlugins.getOkHttpClient();
        if (connectTimeoutMillis == 0 && readTimeoutMillis == 0 && writeTimeoutMillis == 0) {
            return client;
        }
        OkHttpClient.Builder builder = client.newBuilder();
        if (connectTimeoutMillis != 0) {
            builder.connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS);
        }
        if (readTimeoutMillis != 0) {
            builder.readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS);
        }
        if (writeTimeoutMillis != 0) {
            builder.writeTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }
}
