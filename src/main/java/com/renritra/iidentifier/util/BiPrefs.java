/*
 * A static wrapper over the "bi" SharedPreferences that Bi's other classes share. Until init has
 * been called, every read returns its default (false, 0 or "") and every write is silently
 * dropped. Reads look up the raw stored value, so a value of another type reads as the default
 * instead of throwing ClassCastException.
 */
package com.renritra.iidentifier.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Bi's preferences (set up by init). A key holding a value of another type reads as the default.
 */
public class BiPrefs {

    /**
     * Stays null until init runs; every accessor checks for that.
     */
    private static SharedPreferences sPrefs;

    private static Object get(String key) {
        // getAll is fetched on each read; a missing key and a missing init both yield null here.
        return sPrefs == null ? null : sPrefs.getAll().get(key);
    }

    public static boolean getBoolean(String key) {
        Object value = get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public static long getLong(String key) {
        Object value = get(key);
        // Only a Long matches; an Integer stored under the same key reads as 0.
        return value instanceof Long ? (Long) value : 0L;
    }

    public static String getString(String key) {
        Object value = get(key);
        return value instanceof String ? (String) value : "";
    }

    public static void putBoolean(String key, boolean value) {
        if (sPrefs != null) {
            // apply updates memory at once and writes to disk later, so a following get already
            // sees the new value.
            sPrefs.edit().putBoolean(key, value).apply();
        }
    }

    public static void putLong(String key, long value) {
        if (sPrefs != null) {
            sPrefs.edit().putLong(key, value).apply();
        }
    }

    public static void putString(String key, String value) {
        if (sPrefs != null) {
            sPrefs.edit().putString(key, value).apply();
        }
    }

    public static void init(Context context) {
        // Uses the application context so that no Activity is held in the static field; calling
        // init again only swaps in the same file.
        sPrefs = context.getApplicationContext().getSharedPreferences("bi", Context.MODE_PRIVATE);
    }
}
