// Stand-in for the ads SDK (see README): the splash names the activity that follows it.
package com.shouhuclean.adsstatecommonshop.listener

import android.app.Activity

interface NextActivityProvider {
    fun getNextActivity(): Class<out Activity>
}
