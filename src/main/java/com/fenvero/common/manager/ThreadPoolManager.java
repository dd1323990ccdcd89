/*
 * Process-wide thread pool singleton that runs background work such as the event-report HTTP
 * calls; the holder class creates it lazily on the first getInstance call.
 */
package com.fenvero.common.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolManager extends ThreadPoolExecutor {
    /**
     * With 4 processors this gives 8 core threads and a queue of 1000, then grows to 200 threads;
     * once all are busy and the queue is full, execute throws RejectedExecutionException.
     */
    private ThreadPoolManager() {
        //构造方法
        //参数说明：
        //corePoolSize：核心线程池数据大小
        //maximumPoolSize:线程池最大容量
        //keepAliveTime:线程池空闲时，线程存活的时间
        //TimeUnit：时间单位
        //BlockingQueue:任务队列
        //Handler：任务拒绝策略
        super(Runtime.getRuntime().availableProcessors() * 2, Runtime.getRuntime().availableProcessors() * 50, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(1000), new AbortPolicy());
    }

    public static ThreadPoolManager getInstance() {
        return ThreadPoolHolder.INSTANCE;
    }

    /**
     * Class initialization of this holder happens only on first access and is thread-safe, so no
     * explicit locking is needed.
     */
    private static class ThreadPoolHolder {
        private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    }
}
