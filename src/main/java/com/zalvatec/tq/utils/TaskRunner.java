/*
 * Runs Runnables on one shared 30-thread scheduled pool and records each submission so cancelAll
 * can drop those still queued.
 */
package com.zalvatec.tq.utils;

import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskRunner {

    private static final ScheduledThreadPoolExecutor executor;

    static {
        executor = new ScheduledThreadPoolExecutor(30);
        executor.setKeepAliveTime(60, TimeUnit.SECONDS);
        // A rejected task is discarded silently instead of raising RejectedExecutionException.
        executor.setRejectedExecutionHandler((r, executor) -> {
            // 被拒绝的任务直接丢弃
        });
    }

    private static ArrayList<Runnable> pendingTasks = new ArrayList<>();

    public static synchronized void execute(Runnable runnable) {
        if (pendingTasks == null)
            pendingTasks = new ArrayList<>();
        // submit returns a RunnableScheduledFuture, which is also a Runnable and is the object
        // that sits in the pool's queue, so remove can find it later.
        pendingTasks.add((Runnable) executor.submit(runnable));
    }

    public static synchronized void cancelAll() {
        if (pendingTasks != null) {
            if (!pendingTasks.isEmpty()) {
                for (int i = 0; i < pendingTasks.size(); i++) {
                    // remove drops a task only if it has not started; a task already running
                    // carries on.
                    executor.remove(pendingTasks.get(i));
                }
            }
            // The list is cleared by nulling it; the next execute creates a fresh one.
            pendingTasks = null;
        }
    }
}
