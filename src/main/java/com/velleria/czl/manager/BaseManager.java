/*
 * Base class for managers that are told to refresh through a string message.
 */
package com.velleria.czl.manager;

public abstract class BaseManager {
    abstract public void onRefresh(String message);
}
