/*
 * Reports a page_view through Bi.track each time an activity of the app resumes, using the
 * activity's class name as the page, unless that name occurs in an exclusion text stored in Bi's
 * preferences. getInstance creates the single instance and registers it with the Application on
 * the first call only, so later calls neither register again nor use their context. Only
 * onActivityResumed does any work; the other callbacks are empty.
 */
package com.renritra.iidentifier.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import com.renritra.iidentifier.util.BiPrefs;

/**
 * Lifecycle tracking started by Bi.initLife: each activity shown is tracked as a page view
 * (through Bi.track, so once DataEye is set up), except the activities Bi.initExcludeUI names.
 */
public class BiLife implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared by all callers and assigned only inside the synchronized getInstance.
     */
    private static BiLife sInstance;

    public static synchronized BiLife getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BiLife();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(sInstance);
        }
        return sInstance;
    }

    /**
     * Runs on every resume, not once per creation, so returning to an activity from another one
     * reports it again.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        String page = activity.getClass().getName();
        // This is a substring test: a stored text containing "com.a.MainActivityX" also excludes
        // "com.a.MainActivity".
        if (BiPrefs.getString(StringFog.decrypt("")).contains(page)) {
            return;
        }
        // The catch is needed only because JSONObject.put declares the checked JSONException; if
        // it is thrown, this page view is not reported.
        try {
            Bi.track("page_view", new JSONObject().put("page", page));
        } catch (JSONException e) {
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
