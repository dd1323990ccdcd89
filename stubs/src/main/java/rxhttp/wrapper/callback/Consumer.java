/**
 * Stand-in for RxHttp (rxhttp): a callback taking one value (the param-assembly hook).
 */
package rxhttp.wrapper.callback;

public interface Consumer<T> {
    void accept(T t);
}
