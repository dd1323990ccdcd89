/**
 * Stand-in for RxHttp (rxhttp): a download waiting for its progress callback. onMainProgress gives
 * an Observable that, when subscribed, runs the call on Schedulers.io(), writes the body to the
 * destination path (parent folders made, a partial file removed on failure), and on the main
 * looper reports each new whole percentage (when the length is known) to the consumer and then
 * emits the path. A response outside 2xx ends it with an IOException.
 */
package rxhttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.entity.Progress;

public class ObservableDownload {

    private final Callable<Call> callFactory;
    private final String destPath;

    ObservableDownload(Callable<Call> callFactory, String destPath) {
        this.callFactory = callFactory;
        this.destPath = destPath;
    }

    public Observable<String> onMainProgress(Consumer<Progress> progressConsumer) {
        return Observable.defer(() -> {
            Call call = callFactory.call();
            return Observable.<Object>create(emitter -> {
                emitter.setCancellable(call::cancel);
                File file = new File(destPath);
                try (Response response = call.execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " " + response.message()
                                + " for " + call.request().url());
                    }
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists() && !parent.mkdirs()) {
                        throw new IOException("cannot create " + parent);
                    }
                    long total = body.contentLength();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int lastPercent = -1;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                int percent = (int) (done * 100 / total);
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    emitter.onNext(new Progress(percent));
                                }
                            }
                        }
                    }
                    emitter.onNext(destPath);
                    emitter.onComplete();
                } catch (Throwable t) {
                    file.delete();
                    emitter.tryOnError(t);
                }
            }).subscribeOn(Schedulers.io());
        }).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(item -> {
                    if (item instanceof Progress) {
                        progressConsumer.accept((Progress) item);
                    }
                })
                .ofType(String.class);
    }
}
