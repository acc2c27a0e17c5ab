/*
 * Enters weights through the tab's WeightDialog and reads back what weightText shows, both on the
 * same tab and on a newly built MainActivity. This shows whether a value outlives the fragment. An
 * empty entry leaves the last weight in place.
 */
package com.zalvatec.tq.ui.fragment

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.zalvatec.tq.AppTest
import com.zalvatec.tq.R
import com.zalvatec.tq.ui.MainActivity
import com.zalvatec.tq.widget.dialog.WeightDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class WeightFragmentTest : AppTest() {

    private fun weightTab() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .supportFragmentManager.fragments.filterIsInstance<WeightFragment>().single()

    private fun shown(tab: WeightFragment) = tab.getBinding().weightText.text.toString()

    /**
     * The looper is idled after the button click so the dialog fragment is committed before it is
     * looked up, and again after OK so the result reaches the tab.
     */
    private fun enter(tab: WeightFragment, text: String) {
        tab.getBinding().weightButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is found among the parent fragment manager's fragments, and single() requires
        // exactly one of them to be a WeightDialog.
        val dialog = tab.parentFragmentManager.fragments.filterIsInstance<WeightDialog>().single().dialog as AlertDialog
        dialog.findViewById<EditText>(R.id.weight_input)!!.setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun typedWeightIsShownAndKept() {
        val tab = weightTab()
        // Before any entry, the tab shows an empty text.
        assertEquals("", shown(tab))
        enter(tab, "70.5")
        assertEquals("70.5", shown(tab))
        // A new MainActivity shows the same value, so it is stored beyond this fragment instance.
        assertEquals("70.5", shown(weightTab()))
    }

    @Test
    fun emptyEntryChangesNothing() {
        val tab = weightTab()
        enter(tab, "70.5")
        // Confirming an empty input keeps 70.5, both here and on a new activity.
        enter(tab, "")
        assertEquals("70.5", shown(tab))
        assertEquals("70.5", shown(weightTab()))
    }
}
