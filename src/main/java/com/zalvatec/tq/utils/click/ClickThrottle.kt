package com.zalvatec.tq.utils.click

import android.os.SystemClock

/**
 * Allows a click when at least [intervalMillis] have passed since the last allowed one.
 */
class ClickThrottle(private val intervalMillis: Long) {

    private var lastAllowed = -1L

    fun isAllowed(): Boolean {
        val now = SystemClock.uptimeMillis()
        if (lastAllowed >= 0 && now - lastAllowed < intervalMillis) return false
        lastAllowed = now
        return true
    }
}
