/*
 * Covers the main screen's drawer with a stub jokes server running: opening the drawer, the
 * screens its items start, and when the notification listener setup runs. The drawer opens by
 * itself on the first MainActivity built in a test, while one built later in the same test starts
 * closed. Each click's result is read from the intents recorded by Robolectric rather than from
 * screens it shows.
 */
package com.zalvatec.tq.ui

import android.content.ComponentName
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import androidx.core.view.GravityCompat.START
import com.zalvatec.tq.AppTest
import com.zalvatec.tq.R
import com.zalvatec.tq.service.NotificationCleanListener
import com.zalvatec.tq.ui.activity.setting.FeedbackActivity
import localserver.StubServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

class DrawerTest : AppTest() {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, and the
     * property is set before any activity is built.
     */
    private val server = StubServer.start(0, File("stubs/jokes.json")).also { System.setProperty("server_url", it.url()) }

    @After fun stop() { System.clearProperty("server_url"); server.stop() }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun drawerAndItsItems() {
        // This is the first MainActivity of the test, and its drawer is already open.
        assertTrue(main().getBinding().drawerLayout.isDrawerOpen(START))
        // The second one starts closed and is the one the rest of the test uses.
        val main = main()
        val drawer = main.getBinding().drawerLayout
        assertFalse(drawer.isDrawerOpen(START))
        main.findViewById<View>(R.id.iv_titlebar_left_button).performClick()
        // no frames are drawn: run their scroll steps
        repeat(50) { drawer.computeScroll(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        // The 50 steps of 20 ms move the looper clock by 1 s, enough for the drawer to settle.
        assertTrue(drawer.isDrawerOpen(START))
        // This drops intents started by the activities built so far, so each click() sees only its
        // own intent.
        shadowOf(main).clearNextStartedActivities()
        // Gives the intent the click started, or null if it started none.
        fun click(id: Int) = main.findViewById<View>(id).performClick().let { shadowOf(main).nextStartedActivity }
        assertEquals(FeedbackActivity::class.java.name, click(R.id.feedback_button).component!!.className)
        for ((id, page) in listOf(R.id.terms_and_conditions_button to "/terms", R.id.open_source_licenses_button to "/licenses", R.id.tv_help to "/help")) {
            val web = Robolectric.buildActivity(WebViewActivity::class.java, click(id)).setup().get()
            // Each page loads from the stub server's base URL plus its path, for example
            // server.url() + "/terms".
            assertEquals(server.url() + page, shadowOf(web.findViewById<WebView>(R.id.webViewId)).lastLoadedUrl)
            web.findViewById<View>(R.id.iv_titlebar_left_button).performClick()
            assertTrue(web.isFinishing)
        }
        // The part of the intent's URI after the scheme is this app's package name.
        assertEquals(main.packageName, click(R.id.tv_check_permission).data!!.schemeSpecificPart)
    }

    @Test
    fun notificationListenerIsSetUpOnlyWhenNotEnabled() {
        val main = main()
        val (pm, listener) = main.packageManager to ComponentName(main, NotificationCleanListener::class.java)
        // With nothing in enabled_notification_listeners, building MainActivity enables the
        // listener component and opens the listener settings screen.
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(listener))
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(main).nextStartedActivity.action)
        // The component is reset to its default state and recorded as granted, using
        // flattenToString's package/class form.
        pm.setComponentEnabledSetting(listener, COMPONENT_ENABLED_STATE_DEFAULT, 0)
        Settings.Secure.putString(main.contentResolver, "enabled_notification_listeners", listener.flattenToString())
        // Once the listener is granted, a new MainActivity starts nothing and leaves the component
        // state as it is.
        assertNull(shadowOf(main()).nextStartedActivity)
        assertEquals(COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(listener))
    }
}
