package com.renritra.iidentifier.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Bi's background work: one thread, so reports go out in the order they are made.
 */
public class BiExecutor {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
