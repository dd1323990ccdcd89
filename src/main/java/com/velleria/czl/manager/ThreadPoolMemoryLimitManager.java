/*
 * Supplies one shared ThreadPoolExecutor that the nested holder class builds lazily the first time
 * getInstance runs, so JVM class initialization creates it only once. Five core threads take tasks
 * first. Extra threads, up to five per available processor, start only once the 1000-slot queue is
 * full, and idle extras end after 60 seconds. Any task beyond that throws
 * RejectedExecutionException.
 */
package com.velleria.czl.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolMemoryLimitManager extends ThreadPoolExecutor {
    private static final int KEEP_ALIVE_TIME = 60;
    private static final int CORE_POOL_SIZE = 5;
    private static final int MAXIMUM_POOL_SIZE = 5 * Runtime.getRuntime().availableProcessors();
    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
    private static final int BLOCKING_QUEUE_CAPACITY = 1000;

    private ThreadPoolMemoryLimitManager() {
        super(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_TIME,
                KEEP_ALIVE_TIME_UNIT, new LinkedBlockingQueue<>(BLOCKING_QUEUE_CAPACITY),
                /*线程池达到最大容量时抛出 RejectedExecutionException 异常*/
                new ThreadPoolExecutor.AbortPolicy());
    }

    public static ThreadPoolMemoryLimitManager getInstance() {
        return ThreadPoolHolder.INSTANCE;
    }

    private static class ThreadPoolHolder {
        private static final ThreadPoolMemoryLimitManager INSTANCE = new ThreadPoolMemoryLimitManager();
    }

}
