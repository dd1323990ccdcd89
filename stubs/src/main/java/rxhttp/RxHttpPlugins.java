/**
 * Stand-in for RxHttp (rxhttp): the global OkHttpClient, debug logging and the param-assembly hook
 * that every request runs through unless it opts out (setAssemblyEnabled(false)).
 * setCache is accepted but no response cache is kept: every request URL of this app carries a fresh
 * "t=" timestamp, so a cached answer could never match a later request.
 */
package rxhttp;

import java.io.File;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.callback.Consumer;
import rxhttp.wrapper.param.Param;

public final class RxHttpPlugins {

    private static final RxHttpPlugins INSTANCE = new RxHttpPlugins();

    private volatile OkHttpClient okClient;
    private volatile boolean debug;
    private volatile Consumer<Param<?>> onParamAssembly;

    private RxHttpPlugins() {
    }

    public static RxHttpPlugins init(OkHttpClient client) {
        INSTANCE.okClient = client;
        return INSTANCE;
    }

    public RxHttpPlugins setDebug(boolean debug, boolean segmentPrint, int indentSpaces) {
        this.debug = debug;
        return this;
    }

    public RxHttpPlugins setCache(File cacheDir, long maxSize, CacheMode cacheMode) {
        return this;
    }

    public RxHttpPlugins setOnParamAssembly(Consumer<Param<?>> onParamAssembly) {
        this.onParamAssembly = onParamAssembly;
        return this;
    }

    static OkHttpClient getOkHttpClient() {
        OkHttpClient client = INSTANCE.okClient;
        if (client == null) {
            synchronized (INSTANCE) {
                if (INSTANCE.okClient == null) {
                    INSTANCE.okClient = new OkHttpClient();
                }
                client = INSTANCE.okClient;
            }
        }
        return client;
    }

    static boolean isDebug() {
        return INSTANCE.debug;
    }

    static void onParamAssembly(Param<?> param) {
        Consumer<Param<?>> hook = INSTANCE.onParamAssembly;
        if (hook != null) {
            hook.accept(param);
        }
    }
}
