// Stand-in for the ads SDK's configuration (see README): holds what the app passes to GlobalAdsControl.init.
package com.shouhuclean.adsstatecommonshop.config

import android.app.Activity

class AdsConfig(
    val appKey: String?,
    val appId: String,
    val splashAdId: String,
    val bannerAdId: String,
    val nativeAdId: String,
    val rewardAdId: String,
    val splashActivity: Class<out Activity>,
    val backSplashActivity: Class<out Activity>,
    val showAd: Boolean,
    val extraAdId: String = "",
    val spareAdId: String = "",
    val extraChannel: String = ""
)
