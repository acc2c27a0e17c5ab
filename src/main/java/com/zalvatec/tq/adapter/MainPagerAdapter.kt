/*
 * Supplies a fixed list of fragments to a ViewPager, one page per list entry, in list order.
 */
package com.zalvatec.tq.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * With this behaviour, only the visible page's fragment is resumed; the others stay at STARTED.
 */
class MainPagerAdapter(fragmentManager: FragmentManager, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = fragments.size

    /**
     * Returns the list's own instance. FragmentPagerAdapter calls this only when no fragment is
     * yet attached for that position.
     */
    override fun getItem(position: Int) = fragments[position]
}
