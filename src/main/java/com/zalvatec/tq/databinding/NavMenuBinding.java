/*
 * Binds nav_menu, the drawer's menu: a LinearLayout holding five TextView entries for feedback,
 * terms, open-source licenses, help and the permission check. It is bound only from
 * ActivityMainBinding.bind, with the nav_menu view found inside activity_main.
 */
package com.zalvatec.tq.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zalvatec.tq.R;

/** View binding of layout/nav_menu.xml, written by hand as the build has no binding generator. */
public final class NavMenuBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView feedbackButton;
    public final TextView termsAndConditionsButton;
    public final TextView openSourceLicensesButton;
    public final TextView tvHelp;
    /**
     * Entry for the permission check; this class only holds the view.
     */
    public final TextView tvCheckPermission;

    private NavMenuBinding(LinearLayout rootView, TextView feedbackButton, TextView termsAndConditionsButton, TextView openSourceLicensesButton, TextView tvHelp, TextView tvCheckPermission) {
        this.rootView = rootView;
        this.feedbackButton = feedbackButton;
        this.termsAndConditionsButton = termsAndConditionsButton;
        this.openSourceLicensesButton = openSourceLicensesButton;
        this.tvHelp = tvHelp;
        this.tvCheckPermission = tvCheckPermission;
    }

    @Override
    public LinearLayout getRoot() {
        // The root is the nav_menu view, not the whole drawer.
        return rootView;
    }

    public static NavMenuBinding bind(View root) {
        // If nav_menu is missing from activity_main, root is null and the first lookup throws
        // NullPointerException.
        return new NavMenuBinding((LinearLayout) root, root.findViewById(R.id.feedback_button), root.findViewById(R.id.terms_and_conditions_button), root.findViewById(R.id.open_source_licenses_button), root.findViewById(R.id.tv_help), root.findViewById(R.id.tv_check_permission));
    }
}
