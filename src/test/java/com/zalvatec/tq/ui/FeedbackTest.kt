/*
 * Drives FeedbackActivity: the screen's title and right-hand text, single selection among the five
 * type buttons, the cap on the content length, and sending through a chooser. When no app can take
 * the send, it shows a failure toast. When no type is picked, the type defaults to tip26.
 * Separately, a ClickThrottle is stepped against Robolectric's system clock to find the edge of
 * its interval.
 */
package com.zalvatec.tq.ui

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.zalvatec.tq.AppTest
import com.zalvatec.tq.R
import com.zalvatec.tq.ui.activity.setting.FeedbackActivity
import com.zalvatec.tq.utils.click.ClickThrottle
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class FeedbackTest : AppTest() {
    private fun open() = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()

    @Test
    fun feedbackScreen() {
        val f = open()
        val b = f.getBinding()
        assertTrue(ArrayList<View>().also { f.window.decorView.findViewsWithText(it, f.getString(R.string.feedback), View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
        assertEquals(f.getString(R.string.contact_service), f.getRightText().text.toString())
        val types = b.run { listOf(typeButton1, typeButton2, typeButton3, typeButton4, typeButton5) }
        types[1].performClick()
        for (t in types) {
            // Only the clicked button has the selected background and white text; the other four
            // have neither.
            assertEquals(t == types[1], shadowOf(t.background).createdFromResId == R.drawable.type_selected_bg)
            assertEquals(t == types[1], t.currentTextColor == Color.WHITE)
        }
        b.feedbackContent.setText("x".repeat(600))
        // Of the 600 characters typed, 500 are kept.
        assertEquals(500, b.feedbackContent.text.length)
        f.getRightLayout().performClick()
        val chooser = shadowOf(f).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        assertNotNull(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))
        // Robolectric now refuses to start activities that no installed app resolves, so the next
        // send fails and the send_failed toast shows.
        shadowOf(f.application).checkActivities(true)
        f.getRightLayout().performClick()
        assertEquals(f.getString(R.string.send_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun typeDefaultsToTip26() {
        val f = open().apply { getRightLayout().performClick() }
        // selectedType is private, so it is read by reflection after a send with no type picked.
        assertEquals(f.getString(R.string.tip26), FeedbackActivity::class.java.getDeclaredField("selectedType").apply { isAccessible = true }.get(f))
    }

    @Test
    fun throttleRefusesClicksWithinInterval() {
        // With a 3000 ms interval, a call 2999 ms after an allowed one is refused, and one at
        // exactly 3000 ms is allowed again.
        val throttle = ClickThrottle(3000L)
        assertTrue(throttle.isAllowed())
        ShadowSystemClock.advanceBy(Duration.ofMillis(2999))
        assertFalse(throttle.isAllowed())
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        assertTrue(throttle.isAllowed())
    }
}
