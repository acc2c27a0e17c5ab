package l.c.a.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Bi's background work: one thread, so reports go out in the order they are made.
 */
public class b {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void a(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
