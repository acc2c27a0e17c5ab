/*
 * Binds fragment_weight: a LinearLayout root holding a weight text and a weight button. The button
 * is of the app's GradientTextView class.
 */
package com.zalvatec.tq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zalvatec.tq.R;
import com.zalvatec.tq.utils.GradientTextView;

/** View binding of layout/fragment_weight.xml, written by hand as the build has no binding generator. */
public final class FragmentWeightBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView weightText;
    /**
     * The view with id weight_button must be a GradientTextView, or bind fails on the cast.
     */
    public final GradientTextView weightButton;

    private FragmentWeightBinding(LinearLayout rootView, TextView weightText, GradientTextView weightButton) {
        this.rootView = rootView;
        this.weightText = weightText;
        this.weightButton = weightButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentWeightBinding inflate(LayoutInflater inflater) {
        // The root is created without a parent, so it is not attached by this call.
        return bind(inflater.inflate(R.layout.fragment_weight, null, false));
    }

    public static FragmentWeightBinding bind(View root) {
        // A missing id leaves its field null instead of failing.
        return new FragmentWeightBinding((LinearLayout) root, root.findViewById(R.id.weight_text), root.findViewById(R.id.weight_button));
    }
}
