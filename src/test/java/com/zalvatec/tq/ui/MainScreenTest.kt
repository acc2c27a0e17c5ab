/*
 * Checks MainActivity's two-tab bottom bar: each tab's icon and title colour swap between selected
 * and unselected forms when the selection changes. When ChannelSwitch.openChannels holds an entry,
 * the second tab carries a different icon. Selecting the second tab shows an ad banner, and its
 * close button removes it for the rest of the activity. A font option chosen in a dialog sets the
 * size of the joke rows; that test alone starts a stub server. It loads that server's jokes first.
 */
package com.zalvatec.tq.ui

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.shouhuclean.adsstateshop.temp.ChannelSwitch
import com.zalvatec.tq.AppTest
import com.zalvatec.tq.R
import localserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class MainScreenTest : AppTest() {

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * The drawable is compared by the resource it was created from, and the title colour by
     * resolving the colour resource against the activity.
     */
    private fun assertTab(main: MainActivity, tab: TabLayout.Tab, icon: Int, color: Int) {
        assertEquals(icon, shadowOf(tab.customView!!.findViewById<ImageView>(R.id.iv_icon_tab).drawable).createdFromResId)
        assertEquals(ContextCompat.getColor(main, color), tab.customView!!.findViewById<TextView>(R.id.tv_title_tab).currentTextColor)
    }

    @Test
    fun tabsSwapIconAndColourOnSelect() {
        val main = start()
        val tabs = main.getBinding().mainContent.tabLayout
        assertEquals(2, tabs.tabCount)
        assertEquals(main.getString(R.string.main_title_video), tabs.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tv_title_tab).text)
        // At start the first tab is selected and the second is not; the _p icons and
        // font_select_color mark selection.
        assertTab(main, tabs.getTabAt(0)!!, R.mipmap.pdd_p, R.color.font_select_color)
        assertTab(main, tabs.getTabAt(1)!!, R.mipmap.meituan, R.color.introduce)
        // Selecting the second tab swaps both tabs' icons and colours.
        tabs.getTabAt(1)!!.select()
        assertTab(main, tabs.getTabAt(0)!!, R.mipmap.pdd, R.color.introduce)
        assertTab(main, tabs.getTabAt(1)!!, R.mipmap.meituan_p, R.color.font_select_color)
    }

    @Test
    fun openChannelShowsNewsTabs() {
        // openChannels is shared static state, so the finally block empties it to keep later tests
        // in the process unaffected.
        ChannelSwitch.openChannels.add("")
        try {
            val tabs = start().getBinding().mainContent.tabLayout
            assertEquals(2, tabs.tabCount)
            // The second tab carries the wangyi icon here, in place of meituan.
            assertEquals(R.mipmap.wangyi, shadowOf(tabs.getTabAt(1)!!.customView!!.findViewById<ImageView>(R.id.iv_icon_tab).drawable).createdFromResId)
        } finally {
            ChannelSwitch.openChannels.clear()
        }
    }

    @Test
    fun bannerShowsOnceAndCloses() {
        val content = start().getBinding().mainContent
        // The banner appears only once the second tab is selected, holding one child view.
        content.tabLayout.getTabAt(1)!!.select()
        assertEquals(View.VISIBLE, content.rlAdContainer.visibility)
        assertEquals(1, content.rlAdContainer.childCount)
        // Closing hides the container and the close button and removes the banner view.
        content.ivAdClose.performClick()
        assertEquals(View.GONE, content.rlAdContainer.visibility)
        assertEquals(View.GONE, content.ivAdClose.visibility)
        assertEquals(0, content.rlAdContainer.childCount)
        // Going back to the first tab leaves the container hidden.
        content.tabLayout.getTabAt(0)!!.select()
        assertEquals(View.GONE, content.rlAdContainer.visibility)
    }

    @Test
    fun fontOptionSetsJokeTextSize() {
        val server = StubServer.start(0, File("stubs/jokes.json"))
        System.setProperty("server_url", server.url())
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
            val list = main.findViewById<RecyclerView>(R.id.recycler_view)
            // This waits up to 100 rounds of 50 ms, about 5 s, for the first joke row to be laid
            // out.
            for (i in 0 until 100) {
                if (list.childCount > 0) break
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // The desTv click opens the font dialog, and item 0 of its list is picked.
            main.getBinding().mainContent.desTv.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
            shadowOf(Looper.getMainLooper()).idle()
            val joke = list.getChildAt(0) as TextView
            // 16 sp in pixels is 16 × scaledDensity; at the default mdpi and font scale that is 16
            // × 1 = 16 px.
            assertEquals(16f * main.resources.displayMetrics.scaledDensity, joke.textSize, 0.01f)
        } finally {
            server.stop()
            System.clearProperty("server_url")
        }
    }
}
