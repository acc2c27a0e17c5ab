// Stand-in for the utils library (see README): a fragment with a view binding and a view model.
package com.utils.library.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.utils.library.viewmodel.BaseViewModel

abstract class AbstractBaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    private var binding: VB? = null
    private val lazyViewModel by lazy { ViewModelProvider(this).get(getViewModelClass()) }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun getViewModelClass(): Class<VM>

    abstract fun onInitView(view: View?, savedInstanceState: Bundle?)

    fun getBinding(): VB = binding!!

    fun getViewModel(): VM = lazyViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateBinding(inflater, container).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitView(view, savedInstanceState)
    }
}
