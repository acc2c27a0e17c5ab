/*
 * Checks the GradientDrawable backgrounds of GradientTextView and GradientConstraintLayout. One
 * test reads them as MainActivity's layouts build them and after their setters run, each setter
 * acting on that same drawable. One maps each corner mode to its eight radii. One pins the
 * attribute order of both styleable arrays.
 */
package com.zalvatec.tq.utils

import android.graphics.Color.*
import android.graphics.drawable.GradientDrawable
import com.zalvatec.tq.AppTest
import com.zalvatec.tq.R
import com.zalvatec.tq.R.attr.*
import com.zalvatec.tq.ui.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class GradientViewsTest : AppTest() {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * This compares the gradient colours, the uniform corner radius, and, through Robolectric's
     * shadow, the stroke width and colour.
     */
    private fun check(bg: GradientDrawable, colors: IntArray?, radius: Float, strokeWidth: Int, strokeColor: Int) {
        assertArrayEquals(colors, bg.colors)
        assertEquals(radius, bg.cornerRadius)
        assertEquals(strokeWidth, shadowOf(bg).strokeWidth)
        assertEquals(strokeColor, shadowOf(bg).strokeColor)
    }

    @Test // default mdpi: 1dp = 1px
    fun appLayoutsAndSetters() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val button = main.findViewById<GradientTextView>(R.id.weight_button)
        val header = main.findViewById<GradientConstraintLayout>(R.id.nav_header)
        val b = button.background as GradientDrawable
        val h = header.background as GradientDrawable
        // The button and the header share this two-colour gradient.
        val colors = intArrayOf(app.getColor(R.color.main_blue_bg), 0xFF64B5F6.toInt())
        check(b, colors, 24f, 2, app.getColor(R.color.font_select_color))
        val grey = app.getColor(R.color.gradient_stroke_default)
        // The header has no stroke width but still reports the default grey stroke colour.
        check(h, colors, 0f, 0, grey)
        // Only the last four values are 16, so the two bottom corners are rounded and the top ones
        // are square.
        assertArrayEquals(FloatArray(8) { if (it < 4) 0f else 16f }, h.cornerRadii, 0f)
        button.setTextColor(RED) // isUseTextColor is off: the stroke keeps its own colour
        button.setStrokeWidth(5)
        // Only the stroke width changes; its colour stays font_select_color.
        check(b, colors, 24f, 5, app.getColor(R.color.font_select_color))
        button.setShapeBgColor(BLACK)
        // The solid colour set by setShapeBgColor is read back as the drawable's colour state
        // list.
        assertEquals(BLACK, b.color!!.defaultColor)
        header.setGradientColorInt(intArrayOf(RED, GREEN))
        header.setCornerRadius(7f)
        // The new gradient and radius replace the old ones while the stroke stays as it was.
        check(h, intArrayOf(RED, GREEN), 7f, 0, grey)
    }

    @Test
    fun cornerModes() { // radii: x,y from top-left clockwise
        // Each digit marks one of the eight radii. For example, "left" is 11000011, so the
        // top-left and bottom-left x,y pairs get the radius.
        for ((mode, radii) in listOf("left" to "11000011", "right" to "00111100", "top" to "11110000", "bottom" to "00001111")) {
            // The radius is given as 10px, so no density scaling applies.
            val attrs = Robolectric.buildAttributeSet().addAttribute(itemCornerMode, mode).addAttribute(itemCornerRadius, "10px").build()
            val bg = GradientConstraintLayout(app, attrs).background as GradientDrawable
            // Subtracting '0' turns each digit into 0 or 1, which is then scaled to 0 or 10 px.
            assertArrayEquals(mode, FloatArray(8) { (radii[it] - '0') * 10f }, bg.cornerRadii, 0f)
        }
    }

    @Test
    fun styleableIndicesMatchTheCode() {
        val gcl = R.styleable.GradientConstraintLayout
        // Any change to the set or order of the layout's 11 attributes fails here.
        assertArrayEquals(intArrayOf(itemCornerMode, itemCornerRadius, itemCenterColor, itemEndColor, itemStartColor,
            itemGradientOrientation, isSetBackground, setItemBackgroundWhite, itemBgColor, gradientStrokeColor, gradientStrokeWidth), gcl)
        // The text view has 13 attributes: itemGradientAngle at index 2 and isUseTextColor at
        // index 9, with the layout's 11 around them in the same order.
        assertArrayEquals(gcl.sliceArray(0..1) + itemGradientAngle + gcl.sliceArray(2..7) + isUseTextColor + gcl.sliceArray(8..10),
            R.styleable.GradientTextView)
    }
}
