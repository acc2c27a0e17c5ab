// Stand-in for the ads SDK's UrlConfig: the terms, licences and help pages on the local server
// (setting server_url, see README).
package com.shouhuclean.adsstatecommonshop.util

import android.content.Context
import com.zalvatec.tq.utils.ConfigUtils

object UrlConfig {

    @JvmStatic
    fun getTermsUrl(context: Context): String = server(context) + "/terms"

    @JvmStatic
    fun getLicenseUrl(context: Context): String = server(context) + "/licenses"

    @JvmStatic
    fun getHelpUrl(context: Context): String = server(context) + "/help"

    private fun server(context: Context): String = ConfigUtils.read(context, ConfigUtils.SERVER_URL) ?: ""
}
