/**
 * Stand-in for Hawk 1.x (com.orhanobut.hawk): where Hawk keeps its encoded values, one string per key.
 */
package com.orhanobut.hawk;

public interface Storage {
    boolean put(String key, String value);

    String get(String key);

    boolean remove(String key);

    boolean contains(String key);
}
