// Stand-in for the ads SDK's global control (see README): ads are on; the splash shows no ad and
// starts the next activity at once.
package com.shouhuclean.shohu.adstate

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.shouhuclean.adsstatecommonshop.config.AdsConfig
import com.shouhuclean.adsstatecommonshop.listener.AdsStateListener
import com.shouhuclean.adsstatecommonshop.listener.NextActivityProvider

class GlobalAdsControl {

    fun showSplash(activity: Activity) {
        if (activity is NextActivityProvider) activity.startActivity(Intent(activity, activity.getNextActivity()))
        activity.finish()
    }

    companion object {
        @JvmField
        val instance = GlobalAdsControl()
        var config: AdsConfig? = null
            private set

        fun init(application: Application, config: AdsConfig, listener: Any?) {
            this.config = config
        }

        fun initAds(listener: AdsStateListener) {
            if (isAdsOpen()) listener.onAdsStateOpen() else listener.onAdsStateClose()
        }

        fun isAdsOpen(): Boolean = config?.showAd == true

        fun isAdsEnabled(): Boolean = isAdsOpen()
    }
}
