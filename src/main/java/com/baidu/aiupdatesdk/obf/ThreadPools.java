/*
 * Builds two executors: one runs tasks one at a time from an unbounded queue, and one grows and
 * reuses threads as tasks arrive.
 */
package com.baidu.aiupdatesdk.obf;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

    public static ExecutorService createSingleThreadExecutor() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Lets the lone thread exit after 60 idle seconds, so an idle executor keeps no thread.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ExecutorService createCachedExecutor() {
        return Executors.newCachedThreadPool();
    }
}
