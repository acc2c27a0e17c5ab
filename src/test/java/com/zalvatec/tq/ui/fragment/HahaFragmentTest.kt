/*
 * Runs the jokes tab inside MainActivity against a stub server fed a temporary file of 12 jokes.
 * The test moves the main looper's clock by hand, while the fetch runs on another thread, so
 * until() alternates looper time with real sleeps. Pages of 10 load as the list is scrolled to its
 * end. The third request brings nothing new and a toast. Other checks cover the text size, the ad,
 * the guide overlay, and the error layout when the server is down or answers without jokes.
 */
package com.zalvatec.tq.ui.fragment

import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvatec.tq.AppTest
import com.zalvatec.tq.ui.MainActivity
import localserver.StubServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class HahaFragmentTest : AppTest() {

    /**
     * Each test gets a fresh temporary folder that JUnit deletes afterwards.
     */
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // The file holds the JSON array ["joke 1", …, "joke 12"]. In pages of 10, page 1 brings
        // jokes 1–10, page 2 brings 11–12, and page 3 brings none.
        server = StubServer.start(0, tmp.newFile().apply { writeText((1..12).joinToString(",", "[", "]") { "\"joke $it\"" }) })
        System.setProperty("server_url", server.url())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("server_url")
    }

    private fun jokesTab(): HahaFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        frames(50)
        // single() fails unless MainActivity holds exactly one HahaFragment.
        return main.supportFragmentManager.fragments.filterIsInstance<HahaFragment>().single()
    }

    /**
     * This runs every main-looper task due within the next ms milliseconds.
     */
    private fun frames(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits at most 5 s for the background fetch. */
    private fun until(done: () -> Boolean) {
        // Each round gives the looper 10 ms to deliver posted results, checks done(), then sleeps
        // 50 ms of real time for the fetch thread.
        repeat(100) {
            frames(10)
            if (done()) return
            Thread.sleep(50)
        }
        fail("timed out")
    }

    /** Scrolls right to the last joke and settles: the scroll listener's path. */
    private fun scrollToEnd(list: RecyclerView): TextView {
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
        // Each check also runs 90 ms of frames so the smooth scroll keeps moving, and the scroll
        // is done when the list is idle.
        until { frames(90); list.scrollState == RecyclerView.SCROLL_STATE_IDLE }
        // The last laid-out child is the last visible row.
        return list.getChildAt(list.childCount - 1) as TextView
    }

    @Test
    fun jokesShowPageByPage() {
        ShadowChoreographer.setPaused(true) // frames run as the clock moves: the guide's animation stays on
        val tab = jokesTab()
        val view = tab.getBinding()
        val sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, tab.resources.displayMetrics)
        // Only the first page has arrived at this point.
        until { tab.jokes.size == 10 }
        frames(50)
        assertEquals("joke 1", (view.recyclerView.getChildAt(0) as TextView).text.toString())
        // Rows start at 26 sp, converted with the display's density.
        assertEquals(26 * sp, (view.recyclerView.getChildAt(0) as TextView).textSize)
        tab.setTextSize(16)
        frames(20)
        // setTextSize takes effect on laid-out rows within 20 ms of looper time.
        assertEquals(16 * sp, (view.recyclerView.getChildAt(0) as TextView).textSize)
        assertTrue(view.adContainer.childCount > 0)
        assertEquals(View.VISIBLE, view.guideLayout.visibility)
        view.guideLayout.performClick()
        assertEquals(View.GONE, view.guideLayout.visibility)

        // Reaching joke 10, the end of page 1, makes the scroll listener request page 2.
        assertEquals("joke 10", scrollToEnd(view.recyclerView).text.toString())
        until { tab.jokes.size == 12 }
        // The toast count is taken before the last scroll, so the wait below can see a new toast.
        val toasts = ShadowToast.shownToastCount()
        assertEquals("joke 12", scrollToEnd(view.recyclerView).text.toString())
        // The empty third page raises a toast and adds nothing, leaving 12 jokes.
        until { ShadowToast.shownToastCount() > toasts }
        assertEquals(12, tab.jokes.size)
        // Exactly three requests were made, in page order, each with pageSize 10.
        assertEquals((1..3).map { "/jokes?page=$it&pageSize=10" }, server.requests())
    }

    @Test
    fun serverDownShowsError() {
        // The server is stopped before the tab is built, so the first fetch fails and the list
        // stays hidden behind the error layout.
        server.stop()
        val view = jokesTab().getBinding()
        until { view.errorLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, view.recyclerView.visibility)
    }

    @Test
    fun answerWithoutJokesShowsError() {
        System.setProperty("server_url", server.url() + "/other") // answered "ok", not a page of jokes
        val tab = jokesTab()
        until { tab.getBinding().errorLayout.visibility == View.VISIBLE }
        // The adapter holds no rows after an answer without jokes.
        assertEquals(0, tab.adapter.itemCount)
    }
}
