// Stand-in for the ads SDK's application base class (see README): hands onCreate to the app with an InitContext.
package com.shouhuclean.adsstateshop.base

import android.app.Application

abstract class AdsApplication : Application() {

    class InitContext

    final override fun onCreate() {
        super.onCreate()
        onCreate(InitContext())
    }

    abstract fun onCreate(ctx: InitContext)

    /** Ads are on in this build. */
    open fun shouldShowAd(): Boolean = true
}
