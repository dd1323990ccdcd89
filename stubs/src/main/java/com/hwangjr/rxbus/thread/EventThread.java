/**
 * Stand-in for RxBus (com.hwangjr.rxbus): the thread a subscriber is called on. Only the main
 * thread is used by the app.
 */
package com.hwangjr.rxbus.thread;

public enum EventThread {
    /** Called later on the main looper. */
    MAIN_THREAD
}
