/*
 * Shares one thread pool, created lazily through the holder idiom, for background work across the
 * app.
 */
package com.velleria.czl.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolManager extends ThreadPoolExecutor {
    private ThreadPoolManager() {
        // For example, with 4 cores there are 8 core threads and up to 40 in all. Extra threads
        // start only once the 1000-slot queue is full, and beyond that AbortPolicy throws
        // RejectedExecutionException.
        super(Runtime.getRuntime().availableProcessors() * 2, Runtime.getRuntime().availableProcessors() * 10, 60L,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(1000), new AbortPolicy());
    }

    public static ThreadPoolManager getInstance() {
        return ThreadPoolHolder.INSTANCE;
    }

    private static class ThreadPoolHolder {
        private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    }

}
