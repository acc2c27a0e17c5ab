/*
 * Shows a list dialog of text sizes and passes the chosen index times 50 to the listener. The
 * dialog is built once, in the constructor, and is dismissed when the owner's lifecycle reaches
 * ON_DESTROY, so it never outlives its screen.
 */
package com.zalvatec.tq.widget.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zalvatec.tq.R

/**
 * Offers the text sizes; reports 0, 50 or 100 for small, medium and large.
 */
class OptionDialog(context: Context, owner: LifecycleOwner) {

    interface OnOptionSelectedListener {
        fun onOptionSelected(value: Int)
    }

    /**
     * While this is null, a tap still closes the dialog but nothing is reported.
     */
    private var listener: OnOptionSelectedListener? = null

    private val dialog = AlertDialog.Builder(context)
        .setTitle(R.string.font_size)
        .setItems(R.array.font_sizes) { _, which -> listener?.onOptionSelected(which * 50) }
        .create()

    init {
        // Dismissing on destroy keeps a shown dialog from leaking its window after the activity is
        // gone.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss()
        })
    }

    fun setOnOptionSelectedListener(listener: OnOptionSelectedListener) {
        this.listener = listener
    }

    /**
     * Can be called again after a dismiss; the same dialog object is reused.
     */
    fun show() = dialog.show()
}
