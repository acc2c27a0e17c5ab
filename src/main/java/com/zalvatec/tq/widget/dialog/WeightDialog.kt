/*
 * A DialogFragment that asks for a number and passes it to onWeight when the user confirms. The
 * text is parsed on OK; input that is not a number, as well as cancel, calls nothing.
 */
package com.zalvatec.tq.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zalvatec.tq.R

/**
 * Asks for the weight; a number typed and confirmed goes to [onWeight], anything else to nobody.
 */
class WeightDialog(private val onWeight: (Float) -> Unit) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply {
            // Giving the EditText an id lets Android save and restore its text when the dialog is
            // recreated.
            id = R.id.weight_input
            // Allows digits and a decimal point only; no sign can be typed.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.weight_title)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> input.text.toString().toFloatOrNull()?.let(onWeight) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
