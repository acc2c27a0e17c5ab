package com.zalvatec.tq

import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The host creates a new MainApplication for every test in one process, while MainApplication.instance
 * may be set only once: each test gives it up again when it ends.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @After
    fun releaseAppInstance() {
        val holder = MainApplication::class.java.getDeclaredField("instance\$delegate").apply { isAccessible = true }.get(null)
        holder.javaClass.getDeclaredField("value").apply { isAccessible = true }.set(holder, null)
    }
}
