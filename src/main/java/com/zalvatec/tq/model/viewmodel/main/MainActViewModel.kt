/*
 * Supplies the main screen's pages and decides whether to open the navigation drawer on the first
 * start. The first-start marker is kept in PrefsHelper: initGuideComponent reads it and firstInit
 * sets it, so the drawer keeps opening until firstInit has been called.
 */
package com.zalvatec.tq.model.viewmodel.main

import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import com.utils.library.viewmodel.BaseViewModel
import com.zalvatec.tq.ui.MainActivity
import com.zalvatec.tq.ui.fragment.HahaFragment
import com.zalvatec.tq.ui.fragment.WeightFragment
import com.zalvatec.tq.utils.PrefsHelper

class MainActViewModel : BaseViewModel() {

    /**
     * Returns the same two pages as the method below.
     */
    fun initNewsVideoViewPager() = initNonNewsAndNonVideoViewPager()

    /**
     * Each call creates new fragment instances.
     */
    fun initNonNewsAndNonVideoViewPager(): List<Fragment> = listOf(HahaFragment(), WeightFragment())

    /** Shows the drawer on the very first start. */
    fun initGuideComponent(activity: MainActivity) {
        // An absent marker reads as "", so the drawer opens on the left side, at START for the
        // layout direction.
        if (PrefsHelper.getInstance().getString(FIRST_START_DONE, "").isEmpty())
            activity.getBinding().drawerLayout.openDrawer(GravityCompat.START)
    }

    /**
     * Any non-empty value works, because the check above only tests for emptiness.
     */
    fun firstInit() = PrefsHelper.getInstance().putString(FIRST_START_DONE, "1")

    companion object {
        private const val FIRST_START_DONE = "first_start_done"
    }
}
