package com.velleria.czl.network.bean;

/**
 * Generic answer {code, data:T, list:T}.
 */
public class BaseNetBean<T> {
    private int code;
    private T data;
    /**
     * Some answers (c=1182) carry their payload under list instead of data.
     */
    private T list;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public T getList() {
        return list;
    }
}
