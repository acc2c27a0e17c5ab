/*
 * Sets up the application at startup. It first stores itself in a companion-object singleton
 * guarded by ValueHolder, which allows a single assignment. It then starts GlobalAdsControl with
 * an AdsConfig built from ConfigUtils reads and decoded strings. Font scaling is initialised last.
 */
package com.zalvatec.tq

import android.util.Log
import com.shouhuclean.adsstatecommonshop.config.AdsConfig
import com.shouhuclean.adsstateshop.base.AdsApplication
import com.shouhuclean.shohu.adstate.GlobalAdsControl
import com.tools.base.fontscale.FontScaleHelper
import com.zalvatec.tq.ui.SplashActivity
import com.zalvatec.tq.utils.ConfigUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class MainApplication : AdsApplication() {

    companion object {

        /**
         * Reading this before onCreate assigns it throws IllegalStateException, and so does a
         * second assignment.
         */
        var instance: MainApplication by ValueHolder()
    }

    /**
     * Holds a value that may be assigned only once and must be assigned before it is read.
     */
    private class ValueHolder<T : Any> : ReadWriteProperty<Any?, T> {

        /**
         * Null means not yet assigned, which is why T is bounded to non-null types.
         */
        private var value: T? = null

        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            return value ?: throw IllegalStateException(StringDecoder.decode(""))
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            // Any second assignment is rejected, even one with the same value.
            if (this.value != null) throw IllegalStateException(StringDecoder.decode(""))
            this.value = value
        }
    }


    override fun onCreate(ctx: AdsApplication.InitContext) {
        // Assigned first, so the rest of onCreate can read instance safely.
        instance = this
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""))
        // SplashActivity is passed for both activity slots. extraChannel becomes an empty string
        // when ConfigUtils.read returns null.
        GlobalAdsControl.init(this, AdsConfig(
            ConfigUtils.read(this, StringDecoder.decode("")),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            SplashActivity::class.java,
            SplashActivity::class.java,
            shouldShowAd(),
            extraAdId = StringDecoder.decode(""),
            spareAdId = StringDecoder.decode(""),
            extraChannel = ConfigUtils.read(this, StringDecoder.decode("")) ?: ""
        ), this)

        FontScaleHelper.init()
    }


}
