/*
 * Reads and writes string settings in the app's "tq_prefs" SharedPreferences through one shared
 * instance. It takes its Context from MainApplication.instance on each access, so it needs no
 * Context of its own but works only once that instance is set.
 */
package com.zalvatec.tq.utils

import android.content.Context
import com.zalvatec.tq.MainApplication

/**
 * The app's own settings, kept in its SharedPreferences.
 */
class PrefsHelper private constructor() {

    /**
     * Fetched on every use; Android caches SharedPreferences by name, so repeated calls return the
     * same object.
     */
    private val prefs get() = MainApplication.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    /**
     * The platform result may be null, which the Elvis operator maps to defValue.
     */
    fun getString(key: String, defValue: String): String = prefs.getString(key, defValue) ?: defValue

    companion object {
        private const val PREFS_NAME = "tq_prefs"
        /**
         * Created when the companion is first used; it holds no context itself.
         */
        private val instance = PrefsHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
