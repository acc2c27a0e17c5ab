/*
 * Robolectric checks of the launch path: SplashActivity, taken through setup, either starts
 * MainActivity and finishes, or, with its boolean extra set, only finishes. AppTest clears
 * MainApplication.instance after each test, so each test sees the application created for it.
 */
package com.zalvatec.tq.ui

import android.content.Intent
import com.zalvatec.tq.AppTest
import com.zalvatec.tq.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {

    @Test
    fun launcherHandsOverToMainScreen() {
        assertSame(RuntimeEnvironment.getApplication(), MainApplication.instance)
        // setup() runs create, start and resume, so whatever the splash does on launch has already
        // happened by the next line.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun skipExtraJustFinishes() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent().putExtra("", true)).setup().get()
        // A null here means the splash queued no intent, so it started nothing.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(splash.isFinishing)
    }
}
