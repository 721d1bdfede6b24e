package com.ralvalor.lbs.tools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Makes the thread pools a provider owns (and shuts down when it stops).
 */
public class ThreadPoolManager {

    /**
     * Each call makes a new pool. The caller owns it and must shut it down, or its threads live
     * on.
     */
    public static ScheduledExecutorService newScheduledThreadPool(int corePoolSize) {
        return Executors.newScheduledThreadPool(corePoolSize);
    }

    public static ExecutorService newFixedThreadPool(int nThreads) {
        return Executors.newFixedThreadPool(nThreads);
    }
}
