// Stand-in for the utils library (see README): an activity with a view binding, a view model, click
// listeners and a plain title bar (back button, title, right text) shown by initToolbar.
package com.utils.library.ui

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.utils.library.viewmodel.BaseViewModel

abstract class AbstractBaseActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity(), View.OnClickListener {

    private lateinit var binding: VB
    private val lazyViewModel by lazy { ViewModelProvider(this).get(getViewModelClass()) }
    private lateinit var titleBar: LinearLayout
    private lateinit var titleText: TextView
    private lateinit var rightText: TextView
    private lateinit var rightLayout: FrameLayout

    abstract fun createBinding(): VB

    abstract fun getViewModelClass(): Class<VM>

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initViews(bundle: Bundle?) {}

    override fun onClick(v: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        val height = (48 * resources.displayMetrics.density).toInt()
        titleBar = LinearLayout(this).apply { visibility = View.GONE; gravity = Gravity.CENTER_VERTICAL; setBackgroundColor(Color.WHITE) }
        val back = TextView(this).apply { text = "<"; textSize = 20f; gravity = Gravity.CENTER; setOnClickListener { finish() } }
        titleText = TextView(this).apply { textSize = 18f; setTextColor(Color.BLACK) }
        rightText = TextView(this).apply { textSize = 15f; setTextColor(Color.BLACK) }
        rightLayout = FrameLayout(this).apply { setPadding(height / 3, 0, height / 3, 0); addView(rightText, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER)) }
        titleBar.addView(back, height, height)
        titleBar.addView(titleText, LinearLayout.LayoutParams(0, -2, 1f))
        titleBar.addView(rightLayout, LinearLayout.LayoutParams(-2, -1))
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar, -1, height)
            addView(binding.root, LinearLayout.LayoutParams(-1, 0, 1f))
        })
        initView(savedInstanceState)
        initViews(savedInstanceState)
    }

    fun getBinding(): VB = binding

    fun getViewModel(): VM = lazyViewModel

    fun setClickListeners(vararg views: View) = views.forEach { it.setOnClickListener(this) }

    fun initToolbar(titleRes: Int) {
        titleText.setText(titleRes)
        titleBar.visibility = View.VISIBLE
    }

    fun getRightText(): TextView = rightText

    fun getRightLayout(): View = rightLayout
}
