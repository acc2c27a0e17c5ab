// Stand-in for the ads SDK's ad views (see README): a banner or native ad is a plain placeholder view
// put in the given container; no ad network is called.
package com.shouhuclean.adsstateshop.temp

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.shouhuclean.shohu.adstate.GlobalAdsControl

interface AdCloseListener {
    fun onClose(adName: String)
}

interface AdCallback {
    fun onResult(result: String?)
}

object AdIdConfig {
    fun getAdId() = GlobalAdsControl.config?.bannerAdId ?: ""
}

object AdConfig {
    fun getAdKey() = GlobalAdsControl.config?.nativeAdId ?: ""
}

object ChannelConfig {
    fun getChannel() = GlobalAdsControl.config?.extraChannel ?: ""
}

/** Channels whose main screen has the news and video tabs; none unless one is added. */
object ChannelSwitch {
    val openChannels = mutableSetOf<String>()

    fun isOpen(channel: String) = channel in openChannels
}

private fun placeholder(activity: Activity, container: ViewGroup, text: String) = TextView(activity).also {
    it.text = text
    it.gravity = Gravity.CENTER
    it.setTextColor(Color.WHITE)
    it.setBackgroundColor(Color.rgb(0x60, 0x7D, 0x8B))
    container.removeAllViews()
    container.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}

class AdShowHelper {
    private var container: ViewGroup? = null

    fun show(activity: Activity, adName: String, adId: String, container: ViewGroup, closeListener: AdCloseListener, callback: AdCallback?) {
        this.container = container
        placeholder(activity, container, "Ad").setOnClickListener { closeListener.onClose(adName) }
        callback?.onResult(adId)
    }

    fun release() {
        container?.removeAllViews()
        container = null
    }
}

class AdLoader {
    fun loadAd(activity: Activity?, adName: String, adKey: String, container: ViewGroup, callback: AdCallback) {
        if (activity == null) return callback.onResult(null)
        placeholder(activity, container, "Ad")
        callback.onResult(adKey)
    }
}
