/*
 * Static helpers that read install and app facts for Bi: an install id, the OS release, the
 * version code and name, the package name and the current process name. No state is held here
 * apart from the stored id. Lookups that can fail return a fallback instead of throwing: 0 for the
 * version code, and "" for the version name and the process name.
 */
package com.renritra.iidentifier.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import java.util.List;
import java.util.UUID;

/**
 * Bi's ids and app info.
 */
public class AppInfo {

    /** A stable id of this install, made once and kept in preferences. */
    public static synchronized String getId(Context context) {
        // The id lives in its own "bi_id" preferences file, separate from BiPrefs' "bi" file, so
        // reading it does not depend on BiPrefs.init having run.
        SharedPreferences prefs = context.getSharedPreferences("bi_id", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        // The method is synchronized, so two first calls at the same moment cannot each create a
        // different UUID. apply writes to disk in the background, but it updates the in-memory
        // value at once, so the next call reads the same id.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }

    /** The Android version. */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The app's version code. */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** The app's package name. */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The name of the current process, "" if unknown. */
    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Both the manager and the returned list can be null; in either case the loop is skipped
        // and "" is returned.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The list can hold several processes, so the entry is matched by this process's
                // pid.
                if (process.pid == Process.myPid()) {
                    return process.processName;
                }
            }
        }
        return "";
    }

    /** The app's version name. */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // versionName is null when the manifest declares none, so that case maps to "" just like a
        // failed lookup.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 request only the basic package fields, which is all that versionCode and
            // versionName need.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The callers in this class turn this null into 0 or "".
            return null;
        }
    }
}
