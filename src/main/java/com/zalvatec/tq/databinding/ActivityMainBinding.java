/*
 * Binds activity_main: a DrawerLayout root that contains the main content and the navigation menu,
 * each bound by its own binding class. Create it with inflate, or with bind on an already inflated
 * view.
 */
package com.zalvatec.tq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import com.zalvatec.tq.R;

/** View binding of layout/activity_main.xml, written by hand as the build has no binding generator. */
public final class ActivityMainBinding implements ViewBinding {

    private final DrawerLayout rootView;
    public final DrawerLayout drawerLayout;
    public final MainContentBinding mainContent;
    public final NavMenuBinding navMenu;

    private ActivityMainBinding(DrawerLayout rootView, MainContentBinding mainContent, NavMenuBinding navMenu) {
        this.rootView = rootView;
        // drawerLayout and the root are the same view object.
        this.drawerLayout = rootView;
        this.mainContent = mainContent;
        this.navMenu = navMenu;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent means the root's layout_ attributes are not applied until the
        // view is attached elsewhere.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View root) {
        // A root that is not a DrawerLayout throws ClassCastException. A missing main_content or
        // nav_menu id passes null to the nested bind call, which then fails when it looks up its
        // own views.
        return new ActivityMainBinding((DrawerLayout) root, MainContentBinding.bind(root.findViewById(R.id.main_content)), NavMenuBinding.bind(root.findViewById(R.id.nav_menu)));
    }
}
