/*
 * Classifies the active network with the ConnectivityManager NetworkInfo API. A missing manager or
 * an unconnected network gives "none". A SecurityException, thrown when the network-state
 * permission is missing, gives "unknown".
 */
package com.renritra.iidentifier.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Bi's network type: "wifi", "mobile", "other" or "none"; "unknown" without the network-state permission.
 */
public class NetworkUtils {

    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // If no network is active, info is null; if a network is connecting but not yet
            // usable, isConnected is false. Both cases count as "none".
            if (info == null || !info.isConnected()) {
                return "none";
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return "wifi";
                case ConnectivityManager.TYPE_MOBILE:
                    return "mobile";
                // Any other transport, for example ethernet or Bluetooth, falls here.
                default:
                    return "other";
            }
        } catch (SecurityException e) {
            return "unknown";
        }
    }
}
