/*
 * Shows a saved weight and lets the user change it through WeightDialog. onInitView fills
 * weightText from PrefsHelper under WEIGHT_KEY and wires the button. The dialog callback writes
 * the chosen weight to PrefsHelper as a string and updates the text to match.
 */
package com.zalvatec.tq.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.utils.library.viewmodel.BaseViewModel
import com.utils.library.ui.AbstractBaseFragment
import com.zalvatec.tq.StringDecoder
import com.zalvatec.tq.databinding.FragmentWeightBinding
import com.zalvatec.tq.utils.PrefsHelper
import com.zalvatec.tq.widget.dialog.WeightDialog

class WeightFragment : AbstractBaseFragment<FragmentWeightBinding, BaseViewModel>() {
    private fun onWeightClicked(view: View?) {
        // The callback receives the chosen weight, stores its string form, then shows that same
        // string so the view and the stored value agree.
        val dialog = WeightDialog { weight ->
            PrefsHelper.getInstance().putString(StringDecoder.decode(""), weight.toString())
            getBinding().weightText.text = weight.toString()
        }
        dialog.show(parentFragmentManager, StringDecoder.decode(""))
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun onInitView(view: View?, savedInstanceState: Bundle?) {
        // The second argument is what is shown when no weight has been stored yet.
        getBinding().weightText.text = PrefsHelper.getInstance().getString(WEIGHT_KEY, StringDecoder.decode(""))
        getBinding().weightButton.setOnClickListener { it ->
            onWeightClicked(it)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWeightBinding {
        return FragmentWeightBinding.inflate(inflater)
    }

    companion object {
        @JvmField
        val WEIGHT_KEY = StringDecoder.decode("")
    }
}
