/*
 * Runs submitted work on one shared background thread pool.
 */
package com.zaldelor.steward.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程：耗时的活（定位启动、解析本地数据）放到共用的线程池里跑。
 */
public class ThreadUtils {
    /**
     * A cached pool creates threads as needed and reuses idle ones, with no upper limit; it is
     * never shut down.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    public static void runOnBackgroundThread(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }
}
