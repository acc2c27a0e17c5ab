/*
 * Binds main_content: a LinearLayout holding a title-bar button, a description text, a ViewPager,
 * an ad container with its close icon, and a TabLayout. There is no inflate method; in this code
 * it is bound only through ActivityMainBinding.bind, with the main_content view found inside
 * activity_main.
 */
package com.zalvatec.tq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.zalvatec.tq.R;

/** View binding of layout/main_content.xml, written by hand as the build has no binding generator. */
public final class MainContentBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivTitlebarLeftButton;
    public final TextView desTv;
    /**
     * The ViewPager that the tabs and the page adapter work on.
     */
    public final ViewPager viewPager;
    public final RelativeLayout rlAdContainer;
    public final ImageView ivAdClose;
    public final TabLayout tabLayout;

    private MainContentBinding(LinearLayout rootView, ImageView ivTitlebarLeftButton, TextView desTv, ViewPager viewPager, RelativeLayout rlAdContainer, ImageView ivAdClose, TabLayout tabLayout) {
        this.rootView = rootView;
        this.ivTitlebarLeftButton = ivTitlebarLeftButton;
        this.desTv = desTv;
        this.viewPager = viewPager;
        this.rlAdContainer = rlAdContainer;
        this.ivAdClose = ivAdClose;
        this.tabLayout = tabLayout;
    }

    @Override
    public LinearLayout getRoot() {
        // This root is the main_content view itself, not the activity's DrawerLayout.
        return rootView;
    }

    public static MainContentBinding bind(View root) {
        // Each view is looked up inside this root only. A missing id gives a null field, and a
        // wrong type throws ClassCastException.
        return new MainContentBinding((LinearLayout) root, root.findViewById(R.id.iv_titlebar_left_button), root.findViewById(R.id.des_tv), root.findViewById(R.id.view_pager), root.findViewById(R.id.rl_ad_container), root.findViewById(R.id.iv_ad_close), root.findViewById(R.id.tab_layout));
    }
}
