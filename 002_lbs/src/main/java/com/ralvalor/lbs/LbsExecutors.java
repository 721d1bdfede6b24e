package com.ralvalor.lbs;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The thread pools all providers share: one scheduler for the periodic cell reads and a pool for
 * network IO. They live as long as the process; a provider never shuts them down.
 */
public class LbsExecutors {

    private static final LbsExecutors INSTANCE = new LbsExecutors();

    /**
     * One thread: the scheduled reads of every provider run one after another, so a slow read
     * delays the rest.
     */
    private final ScheduledExecutorService singleScheduleExecutorService = Executors.newSingleThreadScheduledExecutor();
    /**
     * At most three network calls run at once; further ones wait in an unbounded queue.
     */
    private final ExecutorService networkIO = Executors.newFixedThreadPool(3);

    private LbsExecutors() {
    }

    public static LbsExecutors getInstance() {
        return INSTANCE;
    }

    public ScheduledExecutorService getSingleScheduleExecutorService() {
        return singleScheduleExecutorService;
    }

    public ExecutorService getNetworkIO() {
        return networkIO;
    }
}
