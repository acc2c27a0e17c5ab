/*
 * Binds fragment_haha: a FrameLayout root with a list, a guide area with its image, an error view
 * and an ad container. inflate builds the layout without a parent; bind only looks up views that
 * already exist.
 */
package com.zalvatec.tq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zalvatec.tq.R;

/** View binding of layout/fragment_haha.xml, written by hand as the build has no binding generator. */
public final class FragmentHahaBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final FrameLayout guideLayout;
    public final ImageView guideImage;
    /**
     * The view with id error_layout must be a TextView, or bind throws ClassCastException.
     */
    public final TextView errorLayout;
    public final FrameLayout adContainer;

    private FragmentHahaBinding(FrameLayout rootView, RecyclerView recyclerView, FrameLayout guideLayout, ImageView guideImage, TextView errorLayout, FrameLayout adContainer) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.guideLayout = guideLayout;
        this.guideImage = guideImage;
        this.errorLayout = errorLayout;
        this.adContainer = adContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentHahaBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller attaches the root itself.
        return bind(inflater.inflate(R.layout.fragment_haha, null, false));
    }

    public static FragmentHahaBinding bind(View root) {
        // Each lookup happens once; a missing id leaves its field null, and a view of the wrong
        // type throws ClassCastException.
        return new FragmentHahaBinding((FrameLayout) root, root.findViewById(R.id.recycler_view), root.findViewById(R.id.guide_layout), root.findViewById(R.id.guide_image), root.findViewById(R.id.error_layout), root.findViewById(R.id.ad_container));
    }
}
