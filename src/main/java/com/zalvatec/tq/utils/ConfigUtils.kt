package com.zalvatec.tq.utils

import android.content.Context
import java.io.IOException
import java.util.Properties

/**
 * Settings of the app: a Java system property of the same name wins, else assets/config.properties.
 */
object ConfigUtils {

    /** The address of the jokes and web-page server. */
    const val SERVER_URL = "server_url"

    private var properties: Properties? = null

    @JvmStatic
    fun read(context: Context, key: String): String? {
        if (key.isNotEmpty()) System.getProperty(key)?.let { return it }
        return load(context).getProperty(key)
    }

    @Synchronized
    private fun load(context: Context): Properties = properties ?: Properties().also {
        try {
            context.assets.open("config.properties").use { input -> it.load(input) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        properties = it
    }
}
