package l.c.a.a;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Bi's preferences (set up by i). A key holding a value of another type reads as the default.
 */
public class g {

    private static SharedPreferences sPrefs;

    private static Object get(String key) {
        return sPrefs == null ? null : sPrefs.getAll().get(key);
    }

    public static boolean a(String key) {
        Object value = get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public static long b(String key) {
        Object value = get(key);
        return value instanceof Long ? (Long) value : 0L;
    }

    public static String d(String key) {
        Object value = get(key);
        return value instanceof String ? (String) value : "";
    }

    public static void f(String key, boolean value) {
        if (sPrefs != null) {
            sPrefs.edit().putBoolean(key, value).apply();
        }
    }

    public static void g(String key, long value) {
        if (sPrefs != null) {
            sPrefs.edit().putLong(key, value).apply();
        }
    }

    public static void h(String key, String value) {
        if (sPrefs != null) {
            sPrefs.edit().putString(key, value).apply();
        }
    }

    public static void i(Context context) {
        sPrefs = context.getApplicationContext().getSharedPreferences("bi", Context.MODE_PRIVATE);
    }
}
