package l.c.a.a;

import android.util.Log;

/**
 * Bi's log: lines are written only when the log is on.
 */
public class e {

    private static boolean sLog;

    public static void a(String tag, String msg) {
        if (sLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void b(String tag, String msg) {
        if (sLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void c(boolean isLog) {
        sLog = isLog;
    }

    public static boolean d() {
        return sLog;
    }
}
