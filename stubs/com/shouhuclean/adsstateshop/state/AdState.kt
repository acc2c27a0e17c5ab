// Stand-in for the ads SDK (see README): a banner is shown once per state.
package com.shouhuclean.adsstateshop.state

object AdState {
    private const val NOT_SHOWN = "not_shown"
    private const val SHOWN = "shown"

    fun defaultState() = NOT_SHOWN

    fun canShow(state: String?) = state != SHOWN

    fun shownState() = SHOWN
}
