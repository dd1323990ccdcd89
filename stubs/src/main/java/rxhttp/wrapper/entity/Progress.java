/**
 * Stand-in for RxHttp (rxhttp): download progress, as a whole percentage 0..100.
 */
package rxhttp.wrapper.entity;

public class Progress {

    private final int progress;

    public Progress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
