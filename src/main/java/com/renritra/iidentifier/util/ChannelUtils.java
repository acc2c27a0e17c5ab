/*
 * Reads the CHANNEL entry from the application's manifest meta-data, falling back to "" when there
 * is no meta-data, no entry or no package info.
 */
package com.renritra.iidentifier.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Bi's channel info: the app's CHANNEL meta-data, "" if none.
 */
public class ChannelUtils {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString with a default also returns "" when the entry holds a non-string
            // value such as a number.
            return info.metaData == null ? "" : info.metaData.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
