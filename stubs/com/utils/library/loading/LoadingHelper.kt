// Stand-in for the utils library (see README): a progress spinner over a fragment's view while it loads.
package com.utils.library.loading

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment

object LoadingHelper {
    private const val TAG = "loading"

    fun show(fragment: Fragment) {
        val root = fragment.view as? ViewGroup ?: return
        if (root.findViewWithTag<ProgressBar>(TAG) == null)
            root.addView(ProgressBar(root.context).apply { tag = TAG }, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
    }

    fun dismiss(fragment: Fragment) {
        val root = fragment.view as? ViewGroup ?: return
        root.findViewWithTag<ProgressBar>(TAG)?.let { root.removeView(it) }
    }
}
