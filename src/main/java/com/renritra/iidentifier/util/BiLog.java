package com.renritra.iidentifier.util;

import android.util.Log;

/**
 * Bi's log: lines are written only when the log is on.
 */
public class BiLog {

    private static boolean sLog;

    public static void i(String tag, String msg) {
        if (sLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (sLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void setLog(boolean isLog) {
        sLog = isLog;
    }

    public static boolean isLog() {
        return sLog;
    }
}
