/*
 * Checks two utilities. ListDividerDecoration, for a horizontal list of four items, gives a right
 * offset equal to the theme's divider width only to the inner items. TaskRunner.cancelAll drops a
 * task still waiting in the queue while all workers are blocked.
 */
package com.zalvatec.tq.utils

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.zalvatec.tq.AppTest
import com.zalvatec.tq.adapter.JokeAdapter
import com.zalvatec.tq.model.entity.HaHaModel
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class UtilsTest : AppTest() {

    @Test
    fun dividerOnlyBetweenInnerItems() {
        val context = RuntimeEnvironment.getApplication() // the app's theme: its divider is a 1 px GradientDrawable
        // Four empty jokes give the list four adapter positions.
        val list = RecyclerView(context).apply { adapter = JokeAdapter().apply { setJokes(List(4) { HaHaModel.DataBean.JokesBean() }) } }
        val decoration = ListDividerDecoration(context, RecyclerView.HORIZONTAL, intArrayOf(1, 1))
        val width = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).getDrawable(0)!!.intrinsicWidth
        assertTrue(width > 0)
        // With the theme's 1 px divider, the right offsets read 0, 1, 1, 0: the first and last
        // items get none.
        assertEquals(listOf(0, width, width, 0), (0 until 4).map { Rect().apply { decoration.getItemOffsets(this, it, list) }.right })
    }

    @Test
    fun cancelAllDropsQueuedTask() {
        val started = CountDownLatch(30)
        val release = CountDownLatch(1)
        val ran = CountDownLatch(1)
        try {
            // All 30 tasks must be running at once for the latch to reach zero, each held until
            // release opens.
            repeat(30) { TaskRunner.execute { started.countDown(); release.await() } } // every worker thread busy
            assertTrue(started.await(5, TimeUnit.SECONDS))
            TaskRunner.execute { ran.countDown() } // queued, not started
            TaskRunner.cancelAll()
        } finally {
            // Opening release in finally frees the blocked workers even when an assertion above
            // fails.
            release.countDown()
        }
        // Half a second after the workers are freed, the task that was queued before cancelAll has
        // still not run.
        assertFalse(ran.await(500, TimeUnit.MILLISECONDS))
    }
}
