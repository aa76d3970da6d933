/*
 * Creates two bounded thread pools and one single-thread executor when the class loads. Static
 * getters expose each of them as an RxJava Scheduler. The network and background pools are sized
 * the same, but they have separate queues and thread names, so tasks in one never wait in the
 * other's queue. Every caller of the same getter shares the same threads.
 */
package ru.melmeno.tickets.utils;

import android.support.annotation.NonNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Обертка на {@link ThreadPoolExecutor} и {@link Scheduler}, для удобства использования.
 */
public class CacheThreadPool {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * On a 4-core device this gives 5 core threads and at most 9 threads.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * Seconds that a thread above the core count may stay idle before it ends.
     */
    private static final int KEEP_ALIVE = 1;

    /**
     * With capacity 128, ThreadPoolExecutor starts threads beyond the core size only once this
     * queue is full. When the queue and the maximum thread count are both full, a new task is
     * rejected with RejectedExecutionException under the default abort policy.
     */
    private static final BlockingQueue<Runnable> sNetworkPoolWorkQueue =
            new LinkedBlockingQueue<>(128);
    private static final BlockingQueue<Runnable> sBackgroundPoolWorkQueue =
            new LinkedBlockingQueue<>(128);

    private static final Executor NETWORK_THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE,
            KEEP_ALIVE,
            TimeUnit.SECONDS,
            sNetworkPoolWorkQueue,
            new DefaultThreadFactory("network-pool"));

    private static final Executor BACKGROUND_THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE,
            KEEP_ALIVE,
            TimeUnit.SECONDS,
            sBackgroundPoolWorkQueue,
            new DefaultThreadFactory("background-pool"));

    private static final Scheduler NETWORK_SCHEDULER = Schedulers.from(NETWORK_THREAD_POOL_EXECUTOR);
    private static final Scheduler BACKGROUND_SCHEDULER = Schedulers.from(BACKGROUND_THREAD_POOL_EXECUTOR);
    /**
     * Runs tasks one at a time, in submission order, on a thread from the default thread factory.
     */
    private static final Scheduler SINGLE_SCHEDULER = Schedulers.from(Executors.newSingleThreadExecutor());

    public static Scheduler getNetworkScheduler() {
        return NETWORK_SCHEDULER;
    }

    public static Scheduler getBackgroundScheduler() {
        return BACKGROUND_SCHEDULER;
    }

    public static Scheduler getSingleScheduler() {
        return SINGLE_SCHEDULER;
    }

    private static class DefaultThreadFactory implements ThreadFactory {
        private final AtomicInteger mCount = new AtomicInteger(1);
        private final String factoryName;

        private DefaultThreadFactory(String name) {
            factoryName = name;
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // Threads are named like network-pool-1, network-pool-2. The counter is atomic because
            // a pool may create threads from several threads at once.
            return new Thread(r, factoryName + "-" + mCount.getAndIncrement());
        }
    }
}
