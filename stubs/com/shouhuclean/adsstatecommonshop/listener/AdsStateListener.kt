// Stand-in for the ads SDK (see README): told when ads are switched on or off.
package com.shouhuclean.adsstatecommonshop.listener

interface AdsStateListener {
    fun onAdsStateOpen()
    fun onAdsStateClose()
}
