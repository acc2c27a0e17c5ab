package com.renritra.iidentifier.ui.track;

import com.renritra.iidentifier.util.BiPrefs;

/**
 * Key events. Rule: a key event is reported once per local id and ad type; the reported
 * (key, ad type, local id) are remembered in Bi's preferences. The active time of a key is when
 * it was first set up (Bi.initKeyEvent), also kept there.
 */
public class BiKeyEventModel {

    public static long getActiveTime(String key) {
        String name = "key_active_" + key;
        long time = BiPrefs.getLong(name);
        if (time == 0) {
            time = System.currentTimeMillis();
            BiPrefs.putLong(name, time);
        }
        return time;
    }

    public static synchronized boolean isReport(int key, String adType, String localId) {
        String name = "key_reported_" + key + "_" + adType + "_" + localId;
        if (BiPrefs.getBoolean(name)) {
            return false;
        }
        BiPrefs.putBoolean(name, true);
        return true;
    }
}
