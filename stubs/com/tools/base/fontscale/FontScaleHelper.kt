// Stand-in for the font-scale library (see README): the app keeps the system font scale, so there is nothing to set up.
package com.tools.base.fontscale

object FontScaleHelper {
    fun init() {}
}
